package jp.melvemex.jsade.core;

/**
 * シミュレーション環境でエージェントを制御するために必要なインターフェイスの定義。<br>
 * ライブラリの利用者はこのインターフェイスを実装してエージェントの行動を定義する
 *
 */
public interface Agent
{

	/**
	 * Agentを現在のWorldから1ターン分思考させ、行動をPlayerに設定する。<br>
	 *
	 * @param aWorld 現在の世界の状態
	 * @param aPlayer 行動を設定するプレイヤー
	 */
	void think(World aWorld, Player aPlayer);

}
