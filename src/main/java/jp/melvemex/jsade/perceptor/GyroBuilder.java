/*
 * Reads the sensor name from n and three rates from rt, and wraps the rates as a Vector3D in a
 * GyroPerceptor.
 */
package jp.melvemex.jsade.perceptor;

import jp.melvemex.jsade.sexpression.Node;

import org.apache.commons.math.geometry.Vector3D;

/**
 * 文字から ジャイロセンサの情報(3次元)を取得するビルダー
 */
public class GyroBuilder
	implements PerceptorBuilder
{

	/* (非 Javadoc)
	 * @see jp.melvemex.jsade.perceptor.PerceptorBuilder#build(jp.melvemex.jsade.sexpression.Node)
	 */
	@Override
	public Perceptor build(
			Node aNode)
	{
		String tName = aNode.getValue("n");
		String[] tValues = aNode.getValues("rt");
		// rt must hold exactly three values, taken in x, y, z order. Text that is not a number
		// throws from parseDouble.
		if (tName == null || tValues.length != 3)
		{
			throw new IllegalArgumentException("ノードの構造が想定のものと違います。");
		}
		double tX = Double.parseDouble(tValues[0]);
		double tY = Double.parseDouble(tValues[1]);
		double tZ = Double.parseDouble(tValues[2]);
		
		return new GyroPerceptor(tName, new Vector3D(tX, tY, tZ));
	}

}
