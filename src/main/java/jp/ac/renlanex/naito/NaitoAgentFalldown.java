package jp.ac.renlanex.naito;

import jp.melvemex.jsade.core.Player;
import jp.melvemex.jsade.core.World;

/**
 * 転倒時の姿勢を戻すクラス
 */
public class NaitoAgentFalldown {
	/** インスタンス化ダメ */
	private NaitoAgentFalldown() {}
	
	/**
	 * Nothing reads or writes this field.
	 */
	public static int falldown_state = 0;
	
	/**
	 * 後ろ向きに戻す
	 * @param aPlayer
	 * @param aWorld
	 */
	public static void fallDownBack(Player aPlayer, World aWorld) {
		set(aPlayer, "llj5", -45, 0.05);
        set(aPlayer, "rlj5", -45, 0.05);
	}
	
	/**
	 * 前向きに戻す
	 * @param aPlayer
	 * @param aWorld
	 */
	public static void fallDownForward(Player aPlayer, World aWorld) {
		set(aPlayer, "llj5", 75, 0.05);
        set(aPlayer, "rlj5", 75, 0.05);
	}
	
	private static void set(Player aPlayer, String aJoint, double aAngle, double aGain) {
    	NaitoAgentUtil.set(aPlayer, aJoint, aAngle, aGain);
    }
	
	private static double get(Player aPlayer, String aJoint) {
		return NaitoAgentUtil.get(aPlayer, aJoint);
	}
}
