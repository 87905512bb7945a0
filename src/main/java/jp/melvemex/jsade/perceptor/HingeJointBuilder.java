/*
 * Turns (HJ (n hj1) (ax -0.00)) into a HingeJointPerceptor named hj1, whose ax value becomes an
 * angle in degrees.
 */
package jp.melvemex.jsade.perceptor;

import jp.melvemex.jsade.sexpression.Node;

/**
 * HingeJointの情報を取得するBuilder
 * (HJ (n torso_1_1) (ax 0.00))
 */
public class HingeJointBuilder
	implements PerceptorBuilder
{

	public Perceptor build(
			Node aNode)
	{
		String tName = aNode.getValue("n");
		String tAngleStr = aNode.getValue("ax");
		// Both n and ax are required.
		if (tName == null || tAngleStr == null)
		{
			throw new IllegalArgumentException("ノードの構造が想定のものと違います。");
		}
		return new HingeJointPerceptor(tName, Double.parseDouble(tAngleStr));
	}
}
