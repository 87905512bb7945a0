package jp.melvemex.jsade.util;

import jp.melvemex.jsade.effector.Effector;
import jp.melvemex.jsade.effector.EffectorKind;
import jp.melvemex.jsade.model.Joint;

/**
 * エフェクタを作成するクラスのインターフェイス
 *
 */
public interface EffectorCreator {

    /**
     * 発言する効果エフェクタを作成する
     * @param aMessage 発言内容
     * @return 発言する効果エフェクタ
     */
    Effector createSayEffector(final String aMessage);

    /**
     * 関節エフェクタの新しいインスタンスを作成する
     * @param aJoint 作用させる関節
     * @param aAngularVelocity 作用させる角速度
     * @return エフェクタ
     */
    Effector createJointEffector(Joint aJoint, double aAngularVelocity);
   
    /**
     * RoboCup3DにおけるBeamエフェクタを作成する
     * @param aX グローバル座標上の位置配置X
     * @param aY グローバル座標上の位置配置Y
     * @param aRotation 向き（度）
     * @return エフェクタ
     */
    Effector createBeamEffector(double aX, double aY, double aRotation);

    /**
     * 汎用エフェクタを作成する
     * @param aKind エフェクタの種類
     * @param aValue 作用する値
     * @return エフェクタ
     */
    Effector createEffector(EffectorKind aKind, double aValue);
}
