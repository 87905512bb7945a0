package jp.melvemex.jsade.model;

import jp.melvemex.jsade.math.Point3D;

/**
 * モデルを構成する各種コンポーネントを表すインターフェースです。
 */
public interface ModelObject {

    /**
     * 名前を取得します。
     *
     * @return 名前
     */
    String getName();

    /**
     * 絶対座標を取得します。
     *
     * @return 絶対座標
     */
    Point3D getAbsoluteCoordinate();

    /**
     * 重心位置を取得します。
     *
     * @return 重心位置
     */
    Point3D getCenterOfGravity();

    /**
     * 重量を取得します。
     *
     * @return 重量
     */
    double getMass();
}
