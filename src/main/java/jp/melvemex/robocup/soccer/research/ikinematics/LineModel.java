/*
 * Models a planar chain of rigid segments in which each segment stores only its angle relative to
 * its parent, and solves two-link inverse kinematics to put its end on a target. Positions are
 * computed on demand: getCoordinateAsRoot rotates a local point about the z axis and hands it up
 * the parent chain, adding each parent's length, until it reaches the root frame. setEndPoint
 * moves this segment and its parent together, asking the parent chain to move first when the
 * target is out of reach. setAngle keeps the last change as the angle velocity.
 */
package jp.melvemex.robocup.soccer.research.ikinematics;

import jp.melvemex.jsade.math.Angle;
import jp.melvemex.jsade.math.Point3D;

import org.apache.commons.math.geometry.Rotation;
import org.apache.commons.math.geometry.Vector3D;

public class LineModel {

    public LineModel(LineModel aParent, int aLength) {
        mParent = aParent;
        mLength = aLength;
        mRelativeAngle = Angle.ZERO;
        mAngleVelocity = Angle.ZERO;
        // Local end of the segment: its length along its own x axis before rotation.
        mTranslation = new Vector3D(aLength, 0, 0);
    }

    private LineModel mParent;
    private int mLength;
    private Angle mRelativeAngle;
    private Vector3D mAxis = Vector3D.plusK;
    private Vector3D mTranslation;
    private Angle mAngleVelocity;

    public Point3D getStartPoint() {
        if (isRoot()) {
            return Point3D.origin;
        } else {
            return mParent.getEndPoint();
        }
    }

    public Point3D getEndPoint() {
        return getCoordinateAsRoot(new Point3D(mTranslation));
    }

    public double getLength() {
        return mLength;
    }

    public Angle getAngle() {
        return mRelativeAngle;
    }

    public Angle getAngleVelocity() {
        return mAngleVelocity;
    }

    public void setAngle(Angle aAngle) {
        mAngleVelocity = aAngle.subtract(mRelativeAngle);
        mRelativeAngle = aAngle;
    }

    public Point3D getCoordinateAsRoot(Point3D aLocalPoint) {
        Vector3D tRotatedVector = new Vector3D(
                aLocalPoint.getX(), aLocalPoint.getY(), aLocalPoint.getZ());
        // The rotation is about mAxis (z), so z coordinates are kept and the chain stays in the
        // xy-plane.
        Rotation tRotation = new Rotation(mAxis, mRelativeAngle.getRad());
        tRotatedVector = tRotation.applyTo(tRotatedVector);
        double tLength = tRotatedVector.getNorm();
        // A NaN norm collapses the rotated vector to zero, so a NaN does not spread into every
        // coordinate returned further up the chain.
        if (Double.isNaN(tLength))
            tRotatedVector = Vector3D.zero;
        if (isRoot()) {
            return new Point3D(tRotatedVector);
        } else {
            // In the parent's frame this segment starts at the parent's end, (parent length, 0,
            // 0), so that offset is added before converting through the parent.
            Point3D tRelativePoint = new Point3D(mParent.getLength(), 0, 0).add(tRotatedVector);
            return mParent.getCoordinateAsRoot(tRelativePoint);
        }
    }

    public boolean setEndPoint(Point3D aPoint) {
        if (isRoot()) {
            return setEndPointAsRoot(aPoint);
        }
        // Solves the triangle with corners at the parent's start, the parent's end and the target;
        // it is solvable only when the distance lies between |L1 - L2| and L1 + L2.
        Point3D tFirstPoint = mParent.getStartPoint();
        double tDistance = tFirstPoint.getDistance(aPoint);
        double tMaxDistance = mParent.getLength() + getLength();
        double tMinDistance = Math.abs(mParent.getLength() - getLength());
        Vector3D tStartToEnd = aPoint.subtract(tFirstPoint);
        // Direction from the root frame's origin to the target, used only to place the retry
        // points below.
        double tTargetRootAngle = Math.atan2(aPoint.getY(), aPoint.getX());
        double tTargetParentAngle = Math.atan2(tStartToEnd.getY(), tStartToEnd.getX());
        if (tMaxDistance < tDistance) {
            // TODO 誤差許容
            double tX = Math.cos(tTargetRootAngle) * (getLength() * 0.99);
            double tY = Math.sin(tTargetRootAngle) * (getLength() * 0.99);
            Point3D tTargetPoint = new Point3D(aPoint.getX() - tX, aPoint.getY() - tY, 0);
            if (!mParent.setEndPoint(tTargetPoint)) {
                return false;
            }
            return setEndPoint(aPoint);
        } else if (tDistance < tMinDistance) {
            // TODO 誤差許容
            double tX = Math.cos(tTargetRootAngle) * getLength();
            double tY = Math.sin(tTargetRootAngle) * getLength();
            Point3D tTargetPoint = new Point3D(aPoint.getX() + tX, aPoint.getY() + tY, 0);
            if (!mParent.setEndPoint(tTargetPoint)) {
                return false;
            }
            return setEndPoint(aPoint);
        } else {
            // 解は2通りあるので、angleの変化量が少ない方を選ぶ
            Angle tParentInnerAngle = getAngleA(getLength(), mParent.getLength(), tDistance);
            Angle tMyAngle = Angle.createAngleAsDegree(180)
                    .subtract(getAngleA(tDistance, getLength(), mParent.getLength()));
            Angle tMyMinusAngle = tMyAngle.minus();
            Angle tSub1 = tMyAngle.subtract(getAngle());
            Angle tSub2 = tMyMinusAngle.subtract(getAngle());
            // Ties keep the positive elbow: from angle 0 in the example above, +90 and -90 tie, so
            // +90 stays and the parent angle becomes 45 - 45 = 0. Flipping the elbow also flips
            // the inner angle so both describe the same mirrored triangle.
            if (tSub2.abs().getDegree() < tSub1.abs().getDegree()) {
                tMyAngle = tMyMinusAngle;
                tParentInnerAngle = tParentInnerAngle.minus();
            }
            Angle tParentAngle = Angle.createAngleAsRad(tTargetParentAngle)
                    .subtract(tParentInnerAngle);
            if (!mParent.isRoot()) {
                // tTargetParentAngle is absolute, so the grandparent's absolute angle is removed
                // to get the parent's relative angle.
                tParentAngle = tParentAngle.subtract(mParent.getParent().getAbsoluteAngle());
            }
            mParent.setAngle(tParentAngle);
            setAngle(tMyAngle);
            return true;
        }
    }

    public Angle getAbsoluteAngle() {
        if (isRoot()) {
            return mRelativeAngle;
        } else {
            return mParent.getAbsoluteAngle().add(mRelativeAngle);
        }
    }

    // 余弦定理: 辺aに対する角度
    private static Angle getAngleA(double a, double b, double c) {
        // The result lies in 0 to 180 degrees; Math.acos gives NaN when the ratio falls outside
        // [-1, 1].
        double tRadAngle = Math.acos((b * b + c * c - a * a) / (2 * b * c));
        return Angle.createAngleAsRad(tRadAngle);
    }

    private boolean setEndPointAsRoot(Point3D aPoint) {
        // Reports failure for any point farther than 0.1 from the origin; otherwise only the
        // direction of the point is used.
        double tDistance = aPoint.getDistance(Point3D.origin);
        if (tDistance > 0.1)
            return false;
        double tRadAngle = Math.atan2(aPoint.getY(), aPoint.getX());
        setAngle(Angle.createAngleAsRad(tRadAngle));
        return true;
    }

    public LineModel getParent() {
        return mParent;
    }

    public boolean isRoot() {
        if (mParent == null) {
            return true;
        } else {
            return false;
        }
    }

}
