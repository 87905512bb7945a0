/*
 * Sets fall-response poses: each method runs setzero first, then sets saj1 to 90 and a few leg
 * joints through NaitoAgentUtil.set, writing targets only and keeping no state.
 */
package jp.ac.renlanex.naito;

import jp.melvemex.jsade.core.Player;

/**
 * 転倒時応答行動クラス.
 */
public class NaitoAgentSaving {
	/**
	 * 右受身.
	 *
	 * @param aPlayer プレイヤー
	 */
	public static void saveRight(Player aPlayer) {
		NaitoAgentUtil.setzero(aPlayer);
		NaitoAgentUtil.set(aPlayer, "saj1", 90.0);
		NaitoAgentUtil.set(aPlayer, "rlj2", 25.0);
		NaitoAgentUtil.set(aPlayer, "llj2", 25.0);
	}

	/**
	 * 左受身.
	 *
	 * @param aPlayer プレイヤー
	 */
	public static void saveLeft(Player aPlayer) {
		NaitoAgentUtil.setzero(aPlayer);
		NaitoAgentUtil.set(aPlayer, "saj1", 90.0);
		// Mirrors saveRight by negating rlj2 and llj2 (25 becomes -25); the standup pair mirrors
		// the same way, swapping which leg's lj3 and lj4 bend and the sign of the other leg's lj2.
		NaitoAgentUtil.set(aPlayer, "rlj2", -25.0);
		NaitoAgentUtil.set(aPlayer, "llj2", -25.0);
	}

	/**
	 * 横転右起き上がり.
	 *
	 * @param aPlayer プレイヤー
	 */
	public static void standupRight(Player aPlayer) {
		NaitoAgentUtil.setzero(aPlayer);
		NaitoAgentUtil.set(aPlayer, "saj1", 90.0);
		NaitoAgentUtil.set(aPlayer, "rlj3", -25.0);
		NaitoAgentUtil.set(aPlayer, "rlj4", -40.0);
		NaitoAgentUtil.set(aPlayer, "llj2", 15.0);
	}

	/**
	 * 横転左起き上がり.
	 *
	 * @param aPlayer プレイヤー
	 */
	public static void standupLeft(Player aPlayer) {
		NaitoAgentUtil.setzero(aPlayer);
		NaitoAgentUtil.set(aPlayer, "saj1", 90.0);
		NaitoAgentUtil.set(aPlayer, "llj3", -25.0);
		NaitoAgentUtil.set(aPlayer, "llj4", -40.0);
		NaitoAgentUtil.set(aPlayer, "rlj2", -15.0);
	}
}
