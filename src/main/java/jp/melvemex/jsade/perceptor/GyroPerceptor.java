/*
 * Holds one gyro reading as a three-axis vector and returns its components. accept passes the
 * perceptor to the visitor's overload for this type, which is how a reading reaches whoever
 * consumes it.
 */
package jp.melvemex.jsade.perceptor;

import org.apache.commons.math.geometry.Vector3D;

/**
 * ジャイロセンサの情報(3次元)
 * 
 * @see GyroBuilder
 */
public class GyroPerceptor
	implements
		Perceptor
{
	/** 各軸の値 */
	private Vector3D mValue;
	
	/**
	 * コンストラクタ
	 * @param aName パーツの名前 (保持しない)
	 * @param aValue
	 */
	public GyroPerceptor(
			String aName,
			Vector3D aValue)
	{
		mValue = aValue;
	}

	/* (非 Javadoc)
	 * @see jp.melvemex.jsade.perceptor.Perceptor#accept(jp.melvemex.jsade.perceptor.PerceptorVisitor)
	 */
	@Override
	public void accept(
			PerceptorVisitor aVisitor)
	{
		// The static type of this selects the visitor's GyroPerceptor overload.
		aVisitor.visit(this);
	}

	/**
	 * @return X 軸の値
	 */
	public double getX()
	{
		return mValue.getX();
	}

	/**
	 * @return Y 軸の値
	 */
	public double getY()
	{
		return mValue.getY();
	}

	/**
	 * @return Z 軸の値
	 */
	public double getZ()
	{
		return mValue.getZ();
	}

}
