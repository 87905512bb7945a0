package jp.melvemex.jsade.model;

import jp.melvemex.jsade.math.Point3D;

import org.apache.commons.math.geometry.Vector3D;

/**
 * デフォルト設定の {@link ForceResistance} 実装クラスです。
 */
public class DefaultForceResistance implements ForceResistance {

    /** 力の作用点 */
    private Point3D mPoint;

    /** 力 */
    private Vector3D mForce;

    /**
     * 力の情報を設定して生成します。
     *
     * @param aPoint 力の作用点 (床面の絶対座標系)
     * @param aForce 力
     */
    public DefaultForceResistance(final Point3D aPoint, final Vector3D aForce) {
        // Both values are stored as given, with no copy and no null check.
        this.mPoint = aPoint;
        this.mForce = aForce;
    }

    /**
     * 原点に力がかかることを表す設定で生成します。
     */
    public DefaultForceResistance() {
        // Without arguments, the force is zero and acts at the origin.
        this(Point3D.origin, Vector3D.zero);
    }

    /**
     * {@inheritDoc}
     */
    public Vector3D getForce() {
        return this.mForce;
    }

    /**
     * {@inheritDoc}
     */
    public Point3D getPoint() {
        return this.mPoint;
    }
}
