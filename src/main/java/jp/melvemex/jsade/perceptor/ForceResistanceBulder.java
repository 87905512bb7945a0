/*
 * Turns an FRP expression into a ForceResistancePerceptor: the part name comes from n, the contact
 * point from c and the force vector from f.
 */
package jp.melvemex.jsade.perceptor;

import jp.melvemex.jsade.math.Point3D;
import jp.melvemex.jsade.sexpression.Node;

import org.apache.commons.math.geometry.Vector3D;

/**
 * (FRP (n 名前) (c x y z) (f x y z)) を解析するビルダー
 * c:作用点
 * f:力
 */
public class ForceResistanceBulder
	implements
		PerceptorBuilder
{

	/* (非 Javadoc)
	 * @see jp.melvemex.jsade.perceptor.PerceptorBuilder#build(jp.melvemex.jsade.sexpression.Node)
	 */
	@Override
	public Perceptor build(
			Node aNode)
	{
		String tName = aNode.getValue("n");
		String[] tCenterValues = aNode.getValues("c");
		String[] tForceValues = aNode.getValues("f");
		// c and f must each hold exactly three values. Text that is not a number still throws
		// NumberFormatException from parseDouble below.
		if (tName == null || tCenterValues.length != 3 || tForceValues.length != 3)
		{
			throw new IllegalArgumentException("ノードの構造が想定のものと違います。");
		}
		
		// 作用点取得
		double tPointX = Double.parseDouble(tCenterValues[0]);
		double tPointY = Double.parseDouble(tCenterValues[1]);
		double tPointZ = Double.parseDouble(tCenterValues[2]);
		
		double tForceX = Double.parseDouble(tForceValues[0]);
		double tForceY = Double.parseDouble(tForceValues[1]);
		double tForceZ = Double.parseDouble(tForceValues[2]);

		// For (FRP (n lf) (c 0.1 0.2 0.3) (f 1 2 3)) this yields point (0.1, 0.2, 0.3) and force
		// (1, 2, 3).
		return new ForceResistancePerceptor(
				tName,
				new Point3D(tPointX, tPointY, tPointZ),
				new Vector3D(tForceX, tForceY, tForceZ));
	}

}
