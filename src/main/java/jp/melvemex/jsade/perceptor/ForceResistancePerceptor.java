/*
 * Holds one part's force reading as a name plus a ForceResistance that pairs the contact point
 * with the force. It hands itself to the visitor's ForceResistancePerceptor overload. getPoint and
 * getForce read through the wrapped ForceResistance and return whatever it stores.
 */
package jp.melvemex.jsade.perceptor;

import jp.melvemex.jsade.math.Point3D;
import jp.melvemex.jsade.model.DefaultForceResistance;
import jp.melvemex.jsade.model.ForceResistance;

import org.apache.commons.math.geometry.Vector3D;

/**
 * JointへのForceResistance情報
 */
public class ForceResistancePerceptor
	implements
		Perceptor
{
	/**
	 * パーツの名前
	 */
	private String mName;
	
	/** ForceResistance情報 */
	private ForceResistance mForceResistance;
	
	/**
	 * コンストラクタ
	 * @param aName
	 * @param aPoint
	 * @param aForce
	 */
	public ForceResistancePerceptor(
			String aName,
			Point3D aPoint,
			Vector3D aForce)
	{
		mName = aName;
		// Point and force are wrapped together once here; the perceptor keeps no separate fields
		// for them.
		mForceResistance = new DefaultForceResistance(aPoint, aForce);
	}

	/* (非 Javadoc)
	 * @see jp.melvemex.jsade.perceptor.Perceptor#accept(jp.melvemex.jsade.perceptor.PerceptorVisitor)
	 */
	@Override
	public void accept(
			PerceptorVisitor aVisitor)
	{
		// Dispatches to the visit overload for this type.
		aVisitor.visit(this);
	}

	/**
	 * @return mName を取得します。
	 */
	public String getName()
	{
		return mName;
	}
	
	/**
	 * Pointを返す
	 * @return
	 */
	public Point3D getPoint()
	{
		return mForceResistance.getPoint();
	}
	
	/**
	 * Forceを返す
	 * @return
	 */
	public Vector3D getForce()
	{
		return mForceResistance.getForce();
	}
	
	/**
	 * @return mForceResistance を取得します。
	 */
	public ForceResistance getForceResistance()
	{
		return mForceResistance;
	}

}
