package jp.melvemex.jsade.perceptor;

import jp.melvemex.jsade.math.Angle;

/**
 *(hear time horizontalAngle message) のS式です。
 */
public class HearPerceptor
	implements Perceptor
{

	/**音の方向。
	 *nullなら自分の声
	 */
	private Angle mAngle;
	
	/**
	 * 時間
	 */
	private double mTime;
	
	/**
	 * メッセージ本体
	 */
	private String mMessage;
	
	/**
	 * コンストラクタ
	 * @param aTime
	 * @param aMessage
	 */
	public HearPerceptor(
			double aTime,
			String aMessage)
	{
		// A null angle means the message is the agent's own voice; see isSelf.
		this(aTime ,null, aMessage);
	}
	
	/**
	 * コンストラクタ
	 * @param aTime
	 * @param aAngle
	 * @param aMessage
	 */
	public HearPerceptor(
			double aTime,
			Angle aAngle,
			String aMessage)
	{
		mTime = aTime;
		mAngle = aAngle;
		mMessage = aMessage;
	}
	
	/**
	 * @return 自分の声かどうかを返します。
	 */
	public boolean isSelf()
	{
		// The angle is null only for the agent's own voice, so getAngle returns null whenever this
		// is true.
		if (mAngle == null)
		{
			return true;
		}
		return false;
	}

	/**
	 * @return time を取得します。
	 */
	public double getTime()
	{
		return mTime;
	}
	
	/**
	 * @return angle を取得します。
	 */
	public Angle getAngle()
	{
		return mAngle;
	}
	
	/**
	 * メッセージを返します。
	 */
	public String getMessage()
	{
		return mMessage;
	}

	public void accept(PerceptorVisitor aVisitor)
	{
		aVisitor.visit(this);
	}

	
}
