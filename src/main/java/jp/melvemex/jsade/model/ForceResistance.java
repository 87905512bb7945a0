package jp.melvemex.jsade.model;

import jp.melvemex.jsade.math.Point3D;

import org.apache.commons.math.geometry.Vector3D;

/**
 * 反発する力を保持するクラスのインターフェースです。
 */
public interface ForceResistance {

    /**
     * 力の作用点を取得します。
     * 座標系は床面の絶対座標系です。
     *
     * @return 力の作用点
     */
    Point3D getPoint();

    /**
     * 力を取得します。
     *
     * @return 力
     */
    Vector3D getForce();
}
