package jp.melvemex.jsade.perceptor;

import jp.melvemex.jsade.math.Angle;

/**
 * Jointへの値を取得する。
 */
public class HingeJointPerceptor
	implements Perceptor
{
	/**
	 * パーツの名前
	 */
	private String mJointName;
	
	/**
	 * 値
	 */
	private Angle mValue;
	
	/**
	 * @param aJointName
	 * @param aValue
	 */
	public HingeJointPerceptor(
			String aJointName,
			double aValue)
	{
		mJointName = aJointName;
		// The raw value is read as degrees.
		mValue = Angle.createAngleAsDegree(aValue);
	}

	public void accept(PerceptorVisitor aVisitor)
	{
		aVisitor.visit(this);
	}

	/**
	 * @return mJointName を取得します。
	 */
	public String getName()
	{
		return mJointName;
	}

	/**
	 * @return mValue を取得します。
	 */
	public Angle getValue()
	{
		return mValue;
	}
}
