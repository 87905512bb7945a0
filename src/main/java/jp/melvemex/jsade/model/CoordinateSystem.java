package jp.melvemex.jsade.model;

import jp.melvemex.jsade.math.Angle;
import jp.melvemex.jsade.math.Point3D;

import org.apache.commons.math.geometry.Vector3D;

/**
 * 座標系を表現するインターフェースです。
 * 座標系の親は 1 つです。
 */
public interface CoordinateSystem {

    /**
     * 親モデルからの相対位置を取得します。
     *
     * @return 親モデルからの相対位置
     */
    Vector3D getTranslation();

    /**
     * 回転する軸の方向を取得します。
     *
     * @return 回転する軸の方向
     */
    Vector3D getAxis();

    /**
     * 親に対する角度を取得します。
     *
     * @return 親に対する角度
     */
    Angle getRelativeAngle();

    /**
     * 親に対する角度 (ラジアン値) を取得します。
     *
     * @return 親に対する角度 (ラジアン値)
     */
    double getRelativeAngleAsRad();

    /**
     * 自身をルートとみなすか取得します。
     *
     * @return true なら常にルートとして振る舞う
     */
    boolean isRoot();

    /**
     * 指定した相対座標をルートとの相対座標系に変換します。
     *
     * @param aLocalPoint 座標系付属オブジェクトに対する相対座標
     * @return ルート (原点) に対する相対座標
     */
    Point3D getCoordinateAsRoot(Point3D aLocalPoint);
}
