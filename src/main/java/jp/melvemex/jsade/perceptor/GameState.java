/*
 * Provides a fixed set of named game phases as shared instances, looked up by the phase name the
 * server sends. Each constructor call registers its instance in a static map keyed by that name,
 * and getState answers from that map. Every constant can therefore be found by name once the class
 * has initialised.
 */
package jp.melvemex.jsade.perceptor;

import java.util.HashMap;
import java.util.Map;

import jp.melvemex.jsade.message.MessageUtil;

/**
 * ゲームのフェーズを表すクラス。
 */
public class GameState
{
	
	/**
	 * コンストラクタ
	 */
	private GameState(
			String aName)
	{
		mName = aName;
		// Static fields initialise in source order, so the map must stay declared above the
		// constants; otherwise it would still be null when they register here.
		GAME_STATE_MAP.put(aName, this);
	}

	/**
	 * キャッシュ
	 */
	private static Map<String, GameState> GAME_STATE_MAP = new HashMap<String, GameState>();
	
	/**
	 * サーバ上の名前を指定して探す。
	 * @param aName
	 * @return
	 */
	public static GameState getState(
			String aName)
	{
		// Lookup is exact and case-sensitive: "PlayOn" gives PLAY_ON, but "playon" matches
		// nothing.
		GameState tResult = GAME_STATE_MAP.get(aName);
		if (tResult == null)
		{
			// A name with no match throws rather than mapping to UNKNOWN; only the literal
			// "unknown" returns that constant.
			throw new IllegalArgumentException(MessageUtil.enumValueNotFound("GameState", aName));
		}
		return tResult;
	}
	
	/**
	 * RoboCupSimServer 上でのフェーズ名
	 */
	private String mName;
	
	/**
	 * 名前を取得する
	 * @return
	 */
	public String getName()
	{
		// Returns the server-side name, which is also the lookup key.
		return mName;
	}
	
	/**
	 * KickOff前
	 */
	public static GameState BEFORE_KICK_OFF = new GameState("BeforeKickOff");

	/**
	 * 左KickOff
	 */
	public static GameState KICK_OFF_LEFT = new GameState("KickOff_Left");

	/**
	 * 右KickOff
	 */
	public static GameState KICK_OFF_RIGHT = new GameState("KickOff_Right");
	
	/**
	 * 通常
	 */
	public static GameState PLAY_ON = new GameState("PlayOn");

	/**
	 * 左スローイン
	 */
	public static GameState KICK_IN_LEFT = new GameState("KickIn_Left");
	
	/**
	 * 右スローイン
	 */
	public static GameState KICK_IN_RIGHT = new GameState("KickIn_Right");
	
	/**
	 * 左コーナーキック
	 */
	public static GameState CORNER_KICK_LEFT = new GameState("corner_kick_left");
	
	/**
	 * 右コーナーキック
	 */
	public static GameState CORNER_KICK_RIGHT = new GameState("corner_kick_right");
	
	/**
	 * 左ゴールキック
	 */
	public static GameState GOAL_KICK_LEFT = new GameState("goal_kick_left");
	
	/**
	 * 右ゴールキック
	 */
	public static GameState GOAL_KICK_RIGHT = new GameState("goal_kick_right");
	
	/**
	 * 左がオフサイド
	 */
	public static GameState OFFSIDE_LEFT = new GameState("offside_left");
	
	/**
	 * 右がオフサイド
	 */
	public static GameState OFFSIDE_RIGHT = new GameState("offside_right");
	
	/**
	 * ゲームオーバー
	 */
	public static GameState GAME_OVER = new GameState("GameOver");
	
	/**
	 * ゴール(左がゴール）
	 */
	public static GameState GOAL_LEFT = new GameState("Goal_Left");
	
	/**
	 * ゴール（右がゴール）
	 */
	public static GameState GOAL_RIGHT = new GameState("Goal_Right");
	
	/**
	 * フリーキック（左)
	 */
	public static GameState FREE_KICK_LEFT = new GameState("free_kick_left");
	
	/**
	 * フリーキック（右)
	 */
	public static GameState FREE_KICK_RIGHT = new GameState("free_kick_right");
	
	/**
	 * 不明な状態
	 */
	public static GameState UNKNOWN = new GameState("unknown");
	
}
