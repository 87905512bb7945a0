package jp.melvemex.jsade.core;

/**
 * {@link Agent}の実行を制御するクラス。
 * サーバに向けて接続を行い、{@link Agent}を実行する
 * 
 *
 */
public interface AgentRunner extends Runnable
{

	/**
	 * エージェントを停止する
	 */
	void stopAgent();
	
	/**
	 * エージェントを開始する
	 */
	void startAgent();

}
