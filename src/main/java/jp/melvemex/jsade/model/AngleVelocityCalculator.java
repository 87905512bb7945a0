package jp.melvemex.jsade.model;

import jp.melvemex.jsade.core.Player;
import jp.melvemex.jsade.math.Angle;
import jp.melvemex.jsade.math.AngleVelocity;

/**
 * 角速度を計算するクラスのインターフェースです。
 */
public interface AngleVelocityCalculator {

    /**
     * 角速度を計算します。
     *
     * @param aAgent        入力元となった {@link Player}
     * @param aIdentifier   処理を限定する場合は角速度の対象となる {@link JointIdentifier}
     * @param aTargetAngle  理想の値 (入力値)
     * @return aIdentifier への角速度
     */
    AngleVelocity calc(Player aAgent, JointIdentifier aIdentifier, Angle aTargetAngle);
}
