/*
 * Carries the game phase, the elapsed time and the optional team side of one GS message to the
 * visitor's GameStatePerceptor overload.
 */
package jp.melvemex.jsade.perceptor;

/**
 * ゲーム状況を含むパーセプチャ。
 */
public class GameStatePerceptor
	implements Perceptor
{
	/** 状態*/
	private GameState mState;
	
	/**
	 * ゲーム開始からの時間
	 */
	private double mTimeSpan;
	
	/**チームの左右。なければnull */
	private String mTeam;

	/**
	 * コンストラクタ
	 * @param aState
	 */
	public GameStatePerceptor(
			GameState aState,
			double aTimeSpan,
			String aTeam)
	{
		mState = aState;
		mTimeSpan = aTimeSpan;
		mTeam = aTeam;
	}

	/* (非 Javadoc)
	 * @see jp.melvemex.jsade.perceptor.Perceptor#accept(jp.melvemex.jsade.perceptor.PerceptorVisitor)
	 */
	@Override
	public void accept(
			PerceptorVisitor aVisitor)
	{
		aVisitor.visit(this);
	}
	
	/**
	 * ゲーム状態を返します
	 * @return
	 */
	public GameState getState()
	{
		return mState;
	}
	
	/**
	 * 時間経過を返します。
	 * @return
	 */
	public double getTimeSpan()
	{
		return mTimeSpan;
	}
	
	/**
	 * @return チームの情報を持つかどうかを返します。
	 */
	public boolean hasTeam()
	{
		// True for any non-null side text, whatever its value.
		if (mTeam != null)
		{
			return true;
		}
		return false;
	}
	
	/**
	 * 左チームかどうか返します。
	 * @return
	 */
	public boolean isLeft()
	{
		// Only the exact text "left" gives true, so a missing team and "right" both give false.
		// Use hasTeam to tell those two cases apart.
		return "left".equals(mTeam);
	}
}
