package jp.melvemex.jsade.model;

import jp.melvemex.jsade.math.Angle;
import jp.melvemex.jsade.math.Point3D;

import org.apache.commons.math.geometry.Rotation;
import org.apache.commons.math.geometry.Vector3D;

/**
 * デフォルト動作の {@link Joint} 実装クラスです。
 */
public class DefaultJoint implements Joint {

    /** 識別子 */
    private JointIdentifier mIdentifier;

    /** 名前 */
    private String mName;

    /** パーツ属性: 親 */
    private ModelPart mParent;

    /** パーツ属性: 自分 */
    private ModelPart mChild;

    /** 親からの並進 */
    private Vector3D mTranslation;

    /** 軸の向き */
    private Vector3D mAxis;

    /** 最小可動範囲 */
    private Angle mMinAngle;

    /** 最大可動範囲 */
    private Angle mMaxAngle;

    /** 現在の角度 */
    private Angle mAngle;

    /**
     * パラメータを設定せずに生成します。
     * 情報の設定は {@link #init(JointIdentifier, String, ModelPart, ModelPart, Vector3D, Vector3D, Angle, Angle)} を参照してください。
     */
    public DefaultJoint() {
    }

    /**
     * 各パラメータの設定は {@link #init(JointIdentifier, String, ModelPart, ModelPart, Vector3D, Vector3D, Angle, Angle)} を参照してください。
     *
     * @param aIdentifier 対応するパーツ識別子
     * @param aName 名前
     * @param aParent パーツ属性: 親
     * @param aChild パーツ属性: 自分
     * @param aTranslation 親の座標系から見た、自分の座標系の並進
     * @param aAxis 軸の向きの単位ベクトル
     * @param aMinAngle 最小可動範囲
     * @param aMaxAngle 最大可動範囲
     */
    public DefaultJoint(final JointIdentifier aIdentifier, final String aName, final ModelPart aParent, final ModelPart aChild, final Vector3D aTranslation, final Vector3D aAxis, final Angle aMinAngle, final Angle aMaxAngle) {
        this.init(aIdentifier, aName, aParent, aChild, aTranslation, aAxis, aMinAngle, aMaxAngle);
    }

    /**
     * 各パラメータの設定は {@link #init(JointIdentifier, String, ModelPart, ModelPart, Vector3D, Vector3D, Angle, Angle)} を参照してください。
     *
     * @param aIdentifier 対応するパーツ識別子
     * @param aName 名前
     * @param aParent パーツ属性: 親
     * @param aChild パーツ属性: 自分
     * @param aTranslation 親の座標系から見た、自分の座標系の並進
     * @param aAxis 軸の向きの単位ベクトル
     * @param aMinAngle 最小可動範囲 (単位: Degree)
     * @param aMaxAngle 最大可動範囲 (単位: Degree)
     */
    public void init(final JointIdentifier aIdentifier, final String aName, final ModelPart aParent, final ModelPart aChild, final Vector3D aTranslation, final Vector3D aAxis, final double aMinAngle, final double aMaxAngle) {
        // Degree limits are turned into Angle objects before the shared initializer runs, so both
        // init forms end in the same state.
        this.init(aIdentifier, aName, aParent, aChild, aTranslation, aAxis, Angle.createAngleAsDegree(aMinAngle), Angle.createAngleAsDegree(aMaxAngle));
    }

    /**
     * 状態を初期化します。
     *
     * @param aIdentifier 対応するパーツ識別子
     * @param aName 名前
     * @param aParent パーツ属性: 親
     * @param aChild パーツ属性: 自分
     * @param aTranslation 親の座標系から見た、自分の座標系の並進
     * @param aAxis 軸の向きの単位ベクトル
     * @param aMinAngle 最小可動範囲
     * @param aMaxAngle 最大可動範囲
     */
    public void init(final JointIdentifier aIdentifier, final String aName, final ModelPart aParent, final ModelPart aChild, final Vector3D aTranslation, final Vector3D aAxis, final Angle aMinAngle, final Angle aMaxAngle) {
        this.mIdentifier = aIdentifier;
        this.mName = aName;
        this.mParent = aParent;
        this.mChild = aChild;
        this.mTranslation = aTranslation;
        this.mAxis = aAxis;
        this.mMinAngle = aMinAngle;
        this.mMaxAngle = aMaxAngle;

        // Each init resets the current angle to zero, so calling init again discards any angle set
        // before.
        this.mAngle = Angle.ZERO;
    }

    /**
     * {@inheritDoc}
     */
    public Vector3D getTranslation() {
        return this.mTranslation;
    }

    /**
     * {@inheritDoc}
     */
    public Angle getAngle() {
        return this.mAngle;
    }

    /**
     * {@inheritDoc}
     */
    public void setAngle(final Angle aAngle) {
        // The angle is stored without checking it against the minimum and maximum limits.
        this.mAngle = aAngle;
    }

    /**
     * {@inheritDoc}
     */
    public Vector3D getAxis() {
        return this.mAxis;
    }

    /**
     * {@inheritDoc}
     */
    public Angle getMaxAngle() {
        return this.mMaxAngle;
    }

    /**
     * {@inheritDoc}
     */
    public Angle getMinAngle() {
        return this.mMinAngle;
    }

    /**
     * {@inheritDoc}
     */
    public JointIdentifier getIdentifier() {
        return this.mIdentifier;
    }

    /**
     * {@inheritDoc}
     */
    public String getName() {
        return this.mName;
    }

    /**
     * {@inheritDoc}
     */
    public ModelPart getObject() {
        return this.mChild;
    }

    /**
     * {@inheritDoc}
     */
    public ModelPart getParentObject() {
        return this.mParent;
    }

    /**
     * 親に対する角度 (現在値) を取得します。
     *
     * @return 親に対する角度 (現在値)
     */
    public Angle getRelativeAngle() {
        return this.getAngle();
    }

    /**
     * 親に対する角度 (ラジアン値) を取得します。
     *
     * @return 親に対する角度 (ラジアン値)
     */
    public double getRelativeAngleAsRad() {
        return this.getAngle().getRad();
    }

    /**
     * 自身をルート要素とみなすか取得します。
     *
     * @return 常に false なので、ルートとして振る舞うことはない
     */
    public boolean isRoot() {
        return false;
    }

    /**
     * 指定した相対座標をルートとの相対座標系に変換します。
     * 変換の際、自身の座標系の回転が考慮されます。
     *
     * @param aLocalPoint 座標系付属オブジェクトに対する相対座標
     * @return ルート (原点) に対する相対座標
     */
    public Point3D getCoordinateAsRoot(final Point3D aLocalPoint) {
        final Vector3D tLocalVector = new Vector3D(aLocalPoint.getX(), aLocalPoint.getY(), aLocalPoint.getZ());
        // Rotates about this joint's axis by its current angle; a zero-length axis makes the
        // Rotation constructor throw.
        final Rotation tRotation = new Rotation(this.getAxis(), this.getRelativeAngleAsRad());
        final Vector3D tRotatedVector = tRotation.applyTo(tLocalVector);
        // The offset is applied after the rotation, so the translation is given in the parent
        // frame and is not rotated by this joint.
        final Point3D tRelativePoint = Point3D.origin.add(this.getTranslation()).add(tRotatedVector);
        // Recurses up through the parent part until a root part returns the point; a null parent
        // throws NullPointerException.
        return this.getParentObject().getCoordinateAsRoot(tRelativePoint);
    }

    /**
     * {@inheritDoc}
     */
    public Point3D getAbsoluteCoordinate() {
        // The joint origin, carried through every ancestor transform, gives its position relative
        // to the root.
        return this.getCoordinateAsRoot(Point3D.origin);
    }

    /**
     * 重心位置を取得します。
     * この実装では {@link #getAbsoluteCoordinate()} と同じ値を返します。
     */
    public Point3D getCenterOfGravity() {
        return this.getAbsoluteCoordinate();
    }

    /**
     * 関節自体に質量はないとして常に 0.0
     */
    public double getMass() {
        // Fixed at zero, so joints add nothing to the mass-weighted sums in
        // DefaultObjectCollection.
        return 0.0;
    }
}
