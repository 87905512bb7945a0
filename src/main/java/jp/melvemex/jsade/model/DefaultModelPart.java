package jp.melvemex.jsade.model;

import jp.melvemex.jsade.math.Angle;
import jp.melvemex.jsade.math.Point3D;

import org.apache.commons.math.geometry.Vector3D;

/**
 * デフォルト動作の {@link ModelPart} 実装クラスです。
 */
public class DefaultModelPart implements ModelPart {

    /** 名前 */
    private String mName;

    /** 親からの並進 */
    private Vector3D mTranslation;

    /** 親の関節 */
    private Joint mParentJoint;

    /** 子の関節 */
    private Joint[] mChildJoints;

    /** 重量 */
    private double mMass;

    /**
     * パラメータを設定せずに生成します。
     * 情報の設定は {@link #init(String, double, Vector3D, Joint, Joint...)} を参照してください。
     */
    public DefaultModelPart() {
    }

    /**
     * 各値の設定は {@link #init(String, double, Vector3D, Joint, Joint...)} を参照してください。
     *
     * @param aName 名前
     * @param aMass 重量
     * @param aTranslation 親の座標系から見たときの並進変換
     * @param aParentJoint 親の関節
     * @param aChildJoints 子の関節
     */
    public DefaultModelPart(final String aName, final double aMass, final Vector3D aTranslation, final Joint aParentJoint, final Joint... aChildJoints) {
        this.init(aName, aMass, aTranslation, aParentJoint, aChildJoints);
    }

    /**
     * 状態を初期化します。
     *
     * @param aName 名前
     * @param aMass 重量
     * @param aTranslation 親の座標系から見たときの並進変換
     * @param aParentJoint 親の関節
     * @param aChildJoints 子の関節
     */
    public void init(final String aName, final double aMass, final Vector3D aTranslation, final Joint aParentJoint, final Joint... aChildJoints) {
        this.mName = aName;
        this.mMass = aMass;
        this.mTranslation = aTranslation;
        this.mParentJoint = aParentJoint;
        // The varargs array is kept by reference; calling with no joints gives an empty array,
        // while passing null explicitly makes the child lookups throw.
        this.mChildJoints = aChildJoints;
    }

    /**
     * {@inheritDoc}
     */
    public Joint getChildJoint(final int aIndex) {
        // An index out of range returns null instead of throwing.
        if (0 <= aIndex && aIndex < this.mChildJoints.length) {
            return this.mChildJoints[aIndex];
        }
        return null;
    }

    /**
     * {@inheritDoc}
     */
    public Joint getChildJoint(final String aName) {
        for (final Joint tJoint : this.mChildJoints) {
            // Calls equals on each joint's name, so a joint with a null name throws; with
            // duplicate names the first match wins.
            if (tJoint.getName().equals(aName)) {
                return tJoint;
            }
        }
        return null;
    }

    /**
     * {@inheritDoc}
     */
    public ModelObject getChildObject(final int aIndex) {
        final Joint tChild = this.getChildJoint(aIndex);
        if (tChild == null) {
            return null;
        }
        return tChild.getObject();
    }

    /**
     * {@inheritDoc}
     */
    public ModelObject getChildObject(final String aName) {
        final Joint tChild = this.getChildJoint(aName);
        if (tChild == null) {
            return null;
        }
        return tChild.getObject();
    }

    /**
     * {@inheritDoc}
     */
    public int getJointCount() {
        return this.mChildJoints.length;
    }

    /**
     * {@inheritDoc}
     */
    public Joint getParentJoint() {
        return this.mParentJoint;
    }

    /**
     * {@inheritDoc}
     */
    public ModelObject getParentObject() {
        if (this.isRoot()) {
            return null;
        }
        // Part to joint to part: the parent part is found through the parent joint.
        return this.getParentJoint().getParentObject();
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
    public boolean isRoot() {
        // A part is root exactly when it has no parent joint; init with a null joint makes it one.
        if (this.mParentJoint == null) {
            return true;
        }
        return false;
    }

    /**
     * {@inheritDoc}
     */
    public Point3D getAbsoluteCoordinate() {
        if (this.isRoot()) {
            return Point3D.origin;
        }
        // Goes through the same chain as getCoordinateAsRoot, starting from this part's origin.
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
     * 重量は {@link #mMass} を返します。
     */
    public double getMass() {
        return this.mMass;
    }

    /**
     * {@inheritDoc}
     */
    public String getName() {
        return this.mName;
    }

    /**
     * {@link ModelPart} は並進のみで回転成分を持たないことを表すゼロベクトルを返します。
     */
    public Vector3D getAxis() {
        // A zero axis marks this as a frame with no rotation; it must never be used to build a
        // Rotation.
        return Vector3D.zero;
    }

    /**
     * {@inheritDoc}
     */
    public Point3D getCoordinateAsRoot(final Point3D aLocalPoint) {
        if (this.isRoot()) {
            // At the root the point is already in root coordinates, so the recursion stops here.
            return aLocalPoint;
        }
        // The part's own translation is added before handing the point to the parent joint, which
        // then rotates it and adds its own offset.
        return this.getParentJoint().getCoordinateAsRoot(aLocalPoint.add(this.getTranslation()));
    }

    /**
     * 並進のみの {@link ModelPart} は回転角ゼロを返します。
     */
    public Angle getRelativeAngle() {
        return Angle.ZERO;
    }

    /**
     * 並進のみの {@link ModelPart} は回転角ゼロを返します。
     */
    public double getRelativeAngleAsRad() {
        return 0.0;
    }
}
