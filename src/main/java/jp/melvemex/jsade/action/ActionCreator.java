package jp.melvemex.jsade.action;

/**
 * {@link AgentAction}の作成を担うクラス。<br>
 * 環境やエージェントに応じたAgentActionを生成するファクトリ
 *
 */
public interface ActionCreator
{

	/**
	 * 指定位置へビームするアクションを生成する
	 *
	 * @param aX
	 * @param aY
	 * @param aRotation
	 * @return
	 */
	AgentAction createBeamAction(double aX, double aY, double aRotation);

	/**
	 * メッセージを発話するアクションを生成する
	 *
	 * @param aMessage
	 * @return
	 */
	AgentAction createSayAction(String aMessage);

}
