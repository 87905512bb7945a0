package jp.melvemex.jsade.model;

import jp.melvemex.jsade.math.Angle;

/**
 * 関節を表すインターフェースです。
 */
public interface Joint extends ModelObject, CoordinateSystem {

    /**
     * 識別子を取得します。
     *
     * @return 識別子
     */
    JointIdentifier getIdentifier();

    /**
     * 名前を取得します。
     *
     * @return 名前
     */
    String getName();

    /**
     * 関節に関連付けられたパーツを取得します。
     *
     * @return 関連付けられたパーツ
     */
    ModelPart getObject();

    /**
     * 親パーツを取得します。
     *
     * @return 親パーツ
     */
    ModelPart getParentObject();

    /**
     * 可動範囲下限を取得します。
     *
     * @return 可動範囲下限
     */
    Angle getMinAngle();

    /**
     * 可動範囲上限を取得します。
     *
     * @return 可動範囲上限
     */
    Angle getMaxAngle();

    /**
     * 関節の状態 (角度) を取得します。
     *
     * @return 状態
     */
    Angle getAngle();

    /**
     * 関節の状態 (角度) を設定します。
     *
     * @param aAngle 設定する状態
     */
    void setAngle(Angle aAngle);

}
