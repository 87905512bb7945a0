/*
 * Computes a joint speed proportional to the remaining angle error, with a settable gain and a
 * dead band of 0.2 degrees where it returns zero.
 */
package jp.ac.renlanex.naito;

import jp.melvemex.jsade.core.Player;
import jp.melvemex.jsade.math.Angle;
import jp.melvemex.jsade.math.AngleVelocity;
import jp.melvemex.jsade.model.AngleVelocityCalculator;
import jp.melvemex.jsade.model.JointIdentifier;

/**
 * calculatorのinterfaceを実装 gainをsettableにしたもの
 */
public class NaitoCalculator implements AngleVelocityCalculator {

	public void setGain(double aGain) {
		mGain = aGain;
	}
	private double mGain = 0.05;  // ゲイン
	private static final double EPS = 0.2;

	@Override
	public AngleVelocity calc(Player aPlayer, JointIdentifier aTargetJoint, Angle aTargetAngle) {
		Angle tCurrentAngle = aPlayer.getJointAngle(aTargetJoint);
		Angle tSub = tCurrentAngle.subtract(aTargetAngle);
		
		double tDiff = tSub.abs().getDegree();
		// 誤差がEPSより小さい場合はこれ以上動かさない
		// これを設定しないとあるところで停止→位置がずれて停止→ずれたことが
		// Calculatorはわからないため元の場所にもどそうと動く
		// →また位置がずれて→・・・
		// をエンドレス
		if (tDiff <= EPS) {
			return AngleVelocity.ZERO;
		}
		// Example: gain 0.05, current 10, target 30 gives 0.05 × 20 = 1.0 degree; current 29.9
		// returns ZERO.
		double tResult = (mGain * (aTargetAngle.getDegree() - tCurrentAngle.getDegree()));
		return AngleVelocity.createAsDegree(tResult);
	}
}
