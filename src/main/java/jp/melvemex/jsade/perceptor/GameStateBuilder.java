/*
 * Builds a GameStatePerceptor from the time t, the phase pm and the optional team of a GS
 * expression.
 */
package jp.melvemex.jsade.perceptor;

import jp.melvemex.jsade.sexpression.Node;

/**
 * (GS (t 260.00) (pm PlayOn))
 */
public class GameStateBuilder
	implements PerceptorBuilder
{

	/* (非 Javadoc)
	 * @see jp.melvemex.jsade.perceptor.PerceptorBuilder#build(jp.melvemex.jsade.sexpression.Node)
	 */
	@Override
	public Perceptor build(
			Node aNode)
	{
		String tStateStr = aNode.getValue("pm");
		String tTimeStr = aNode.getValue("t");
		if (tStateStr == null || tTimeStr == null)
		{
			throw new IllegalArgumentException("ノードの構造が想定のものと違います。");
		}
		String tTeam = aNode.getValue("team");
		GameState tState = null;
		double tTime = 0.0d;
		// An unknown phase name or an unparsable time is printed and replaced by a NullPerceptor,
		// so visitors never see that message.
		try
		{
			tState = GameState.getState(tStateStr);
			tTime = Double.parseDouble(tTimeStr);
		}
		catch(Exception e)
		{
			// パースに失敗したら無視して先に進む
			e.printStackTrace();
			return new NullPerceptor();
		}
		// (GS (t 260.00) (pm PlayOn)) gives PLAY_ON at 260.0 with a null team.
		return new GameStatePerceptor(tState, tTime, tTeam);
	}

}
