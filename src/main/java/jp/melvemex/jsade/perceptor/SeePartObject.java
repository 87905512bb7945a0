/*
 * Holds one visible part both as polar readings (distance, plus horizontal and latitudal angles in
 * degrees) and as the matching Cartesian vector. Each constructor takes one form and derives the
 * other, so the two views agree up to rounding.
 */
package jp.melvemex.jsade.perceptor;

import jp.melvemex.jsade.util.GeometoryUtil;

import org.apache.commons.math.geometry.Vector3D;

public class SeePartObject {

	public SeePartObject(String aName, double aDistance, double aHorizontalAngle, double aLatitudalAngle) {

		mName = aName;

		mDistance = aDistance;
		mHorizontalAngle = aHorizontalAngle;
		mLatitudalAngle = aLatitudalAngle;

		// 直角座標に変換します。
		// 変換の式は sin, cos を使った一般的な式を使います。
		double tRadHorizontal = GeometoryUtil.degreeToRad(aHorizontalAngle);
		double tRadLatitudal = GeometoryUtil.degreeToRad(aLatitudalAngle);
		// Example: distance 10, horizontal 90°, latitudal 0° gives roughly (0, 10, 0).
		double tX = aDistance * Math.cos(tRadLatitudal) * Math.cos(tRadHorizontal);
		double tY = aDistance * Math.cos(tRadLatitudal) * Math.sin(tRadHorizontal);
		double tZ = aDistance * Math.sin(tRadLatitudal);

		mVector = new Vector3D(tX, tY, tZ);
	}

	public SeePartObject(String aName, Vector3D aVector) {

		mName = aName;

		// A zero vector gives distance 0, so the asin below gets 0/0, which is NaN, and the
		// latitudal angle becomes NaN.
		mDistance = aVector.getNorm();
		mVector = aVector;

		// 緯度角と水平角を計算します。
		double tRadLatitudal = Math.asin(mVector.getZ() / mDistance);
		// atan2 keeps the quadrant: (-1, 0, 0) gives 180°, not 0°.
		double tRadHorizontal = Math.atan2(mVector.getY(), mVector.getX());
		mHorizontalAngle = GeometoryUtil.radToDegree(tRadHorizontal);
		mLatitudalAngle = GeometoryUtil.radToDegree(tRadLatitudal);
	}

	public String getName() {
		return mName;
	}

	public Vector3D getVector() {
		return mVector;
	}

	public double getDistance() {
		return mDistance;
	}

	public double getHorizontalAngle() {
		return mHorizontalAngle;
	}

	public double getLatitudalAngle() {
		return mLatitudalAngle;
	}

	private String mName;
	private Vector3D mVector;
	private double mDistance;
	private double mHorizontalAngle;
	private double mLatitudalAngle;
}
