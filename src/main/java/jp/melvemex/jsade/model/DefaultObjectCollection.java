/*
 * Keeps an ordered, changeable list of model objects and derives totals from it: the plain mean of
 * their absolute coordinates, the mass-weighted centre of gravity, the summed mass and a joined
 * name. Each total is recomputed from the members on every call, so it follows later changes to
 * them. An empty collection gives the origin for both positions, zero mass and an empty name.
 */
package jp.melvemex.jsade.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jp.melvemex.jsade.math.Point3D;

import org.apache.commons.math.geometry.Vector3D;

/**
 * デフォルト動作の {@link ObjectCollection} 実装クラスです。
 */
public class DefaultObjectCollection implements ObjectCollection {

    /** 保持しているオブジェクト */
    private List<ModelObject> mObjects;

    /**
     * {@link ModelObject} の配列を元に生成します。
     *
     * @param aObjects {@link ModelObject} の配列
     */
    public DefaultObjectCollection(final ModelObject... aObjects) {
        // The list is sized to the array and filled in argument order, which the indices of
        // getObject(int) follow.
        this.mObjects = new ArrayList<ModelObject>(aObjects.length);
        for (final ModelObject tObj : aObjects) {
            this.mObjects.add(tObj);
        }
    }

    /**
     * {@inheritDoc}
     */
    public void add(final ModelObject aObject) {
        this.mObjects.add(aObject);
    }

    /**
     * {@inheritDoc}
     */
    public void remove(final ModelObject aObject) {
        // If the object was added twice, only its first entry is removed. An object that is not
        // present leaves the list unchanged.
        this.mObjects.remove(aObject);
    }

    /**
     * {@inheritDoc}
     */
    public ModelObject getObject(final String aName) {
        // Linear search: with duplicate names the earliest added member wins, and no match gives
        // null.
        for (final ModelObject tObj : this.mObjects) {
            if (tObj.getName().equals(aName)) {
                return tObj;
            }
        }
        return null;
    }

    /**
     * {@inheritDoc}
     */
    public int getObjectCount() {
        return this.mObjects.size();
    }

    /**
     * {@inheritDoc}
     */
    public ModelObject getObject(final int aIndex) {
        // An out-of-range index throws IndexOutOfBoundsException from the list, unlike
        // ModelPart.getChildJoint, which returns null.
        return this.mObjects.get(aIndex);
    }

    /**
     * 絶対座標を取得します。
     * 実装ではオブジェクトの平均座標を返します。
     */
    public Point3D getAbsoluteCoordinate() {
        if (this.getObjectCount() == 0) {
            return Point3D.origin;

        } else {
            double tX = 0.0;
            double tY = 0.0;
            double tZ = 0.0;

            for (final ModelObject tObj : this.mObjects) {
                final Point3D tPoint = tObj.getAbsoluteCoordinate();
                tX += tPoint.getX();
                tY += tPoint.getY();
                tZ += tPoint.getZ();
            }

            final int tCount = this.getObjectCount();
            // Unweighted mean, in which mass plays no part. For example, members at (0,0,0) and
            // (2,4,0) give (1,2,0).
            return new Point3D(tX / tCount, tY / tCount, tZ / tCount);
        }
    }

    /**
     * 重心位置を取得します。
     */
    public Point3D getCenterOfGravity() {
        if (this.getObjectCount() == 0) {
            return Point3D.origin;

        } else {
            Vector3D tTotalVector = Vector3D.zero;
            double tTotalMass = 0.0;
            for (final ModelObject tObj : this.mObjects) {
                tTotalVector = tTotalVector.add(tObj.getMass(), tObj.getCenterOfGravity().getVector());
                tTotalMass += tObj.getMass();
            }

            // With no mass at all (every member a joint) there is nothing to weigh, as when empty.
            if (tTotalMass == 0.0) {
                return Point3D.origin;
            }
            // Divides the mass-weighted sum by the total mass. For example, masses 1 and 3 at x=0
            // and x=4 sum to 12 over a total mass of 4, giving x=3.
            return new Point3D(tTotalVector.scalarMultiply(1.0 / tTotalMass));
        }
    }

    /**
     * 重量を取得します。
     */
    public double getMass() {
        double tResult = 0.0;
        for (final ModelObject tObj : this.mObjects) {
            tResult += tObj.getMass();
        }
        return tResult;
    }

    /**
     * 保持しているオブジェクトの名前を結合した文字列を返します。
     */
    public String getName() {
        final StringBuilder tBuilder = new StringBuilder();
        for (final ModelObject tObj : this.mObjects) {
            tBuilder.append(tObj.getName());
        }
        return tBuilder.toString();
    }

    /**
     * 集合に属するモデルオブジェクトの {@link Iterator} を返します。
     */
    public Iterator<ModelObject> iterator() {
        return this.mObjects.iterator();
    }
}
