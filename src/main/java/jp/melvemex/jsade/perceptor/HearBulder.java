/*
 * Reads a hear expression by position rather than by key: time first, then direction, then
 * message.
 */
package jp.melvemex.jsade.perceptor;

import jp.melvemex.jsade.math.Angle;
import jp.melvemex.jsade.sexpression.Node;

/**
 * (hear time horizontalAngle message) のS式をパースします。
 */
public class HearBulder
	implements PerceptorBuilder
{
	/**
	 * hear を解析します。
	 * @param aNode hearの中身が入ったノード
	 * @return
	 */
	@Override
	public Perceptor build(
			Node aNode)
	{
		// hear
		double tTime = aNode.getChildAsLeaf(1).getValueAsDouble();
		String tStrAngle = aNode.getChildAsLeaf(2).getValue();
		String tMessage = aNode.getChildAsLeaf(3).getValue();
		// The direction "self" becomes a null angle, which HearPerceptor.isSelf reports as true.
		// Any other value is read as degrees, so "-45" gives -45 degrees.
		Angle tAngle = "self".equals(tStrAngle) ? null : Angle.createAngleAsDegree(Double.parseDouble(tStrAngle));
		return new HearPerceptor(tTime, tAngle, tMessage);
	}
}
