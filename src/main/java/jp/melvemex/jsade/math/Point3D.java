/*
 * Represents a point in space whose coordinates are set only in its constructors, and whose
 * equality is a distance test against the receiver's tolerance. Adding or subtracting an Apache
 * Commons Math Vector3D yields a new point. Subtracting another point yields a Vector3D, which
 * getDistance uses to measure length.
 */
package jp.melvemex.jsade.math;

import java.text.DecimalFormat;

import org.apache.commons.math.geometry.Vector3D;

/**
 * 空間上の点を表すクラス。
 */
public class Point3D {

	public Point3D(double x, double y, double z) {
		// Every constructor except the four-argument one ends here, so they all get the default
		// tolerance of 0.1.
		this(x, y, z, 0.1);
	}

	public Point3D(double x, double y, double z, double aTolerance) {
		this.mX = x;
		this.mY = y;
		this.mZ = z;
		this.mTolerance = aTolerance;
	}

	public Point3D() {
		this(0,0,0);
	}

	public Point3D(Vector3D aBaseVector){
		this(aBaseVector.getX(),aBaseVector.getY(),aBaseVector.getZ());
	}


	/**
	 * 原点を表す定数
	 */
	public static final Point3D origin = new Point3D();

	/** X座標 */
	private double mX;
	/** Y座標 */
	private double mY;
	/** Z座標 */
	private double mZ;
	/** この点を等値判別するのに使う許容差 */
	private double mTolerance;

	/**
	 * コンストラクタです。
	 * <p>
	 * aOriginからaTargetへのベクトルを座標とする。
	 * </p>
	 */
	public Point3D(Vector3D aOrigin, Vector3D aTarget){
		// The target minus the origin becomes the coordinates, e.g. origin (1, 1, 1) and target
		// (4, 5, 1) give the point (3, 4, 0).
		this(aTarget.subtract(aOrigin));
	}

	public double getX() {
		return mX;
	}

	public double getY() {
		return mY;
	}

	public double getZ() {
		return mZ;
	}

	/**
	 * 座標を示す内部データに引数の座標データを加え、新たに座標を生成し返します。
	 * @param aV　加算するベクトル
	 * @return 生成された座標
	 */
	public Point3D add(Vector3D aV){
		// Built with the three-argument constructor, so the result carries the default tolerance
		// of 0.1 rather than this point's tolerance; subtract with a vector does the same.
		return new Point3D(this.mX + aV.getX(),this.mY + aV.getY(),this.mZ + aV.getZ());
	}

	/**
	 * 座標を示す内部データから引数に渡された座標データを減じ、新たに座標を生成して返します。
	 * @param aV 減算するベクトル
	 */
	public Point3D subtract(Vector3D aV){
		return new Point3D(this.mX - aV.getX(),this.mY - aV.getY(),this.mZ - aV.getZ());
	}

	public Vector3D subtract(Point3D aP){
		return new Vector3D(this.mX - aP.getX(), this.mY - aP.getY(), this.mZ - aP.getZ());
	}

	public Vector3D getVector(){
		return new Vector3D(this.mX,this.mY,this.mZ);
	}

	/**
	 * このPoint3Dと、ターゲットのPoint3D間の距離を返します。
	 * @param aTarget 距離を測る相手の点
	 * @return　このPoint3Dと、ターゲットのPoint3D間の距離
	 */
	public double getDistance(Point3D aTarget){
		// Length of the difference vector, e.g. from (0, 0, 0) to (3, 4, 0) gives 5.
		return this.subtract(aTarget).getNorm();
	}

	/**
	 * X,Y,Zを文字列にして返します。
	 */
	@Override
	public String toString() {
		return new StringBuilder()
				.append("(")
				.append(this.getX())
				.append(", ")
				.append(this.getY())
				.append(", ")
				.append(this.getZ())
				.append(")")
				.toString();
	}

	/**
	 * 浮動小数点を文字列にした際の小数点以下の桁数を指定して文字列を返します。
	 * @param aFractionDigits 小数点以下の桁数
	 * @return 座標を表す文字列
	 */
	public String toString(int aFractionDigits){
		return new StringBuilder()
			.append("(")
			.append(toString(this.getX(), aFractionDigits))
			.append(", ")
			.append(toString(this.getY(), aFractionDigits))
			.append(", ")
			.append(toString(this.getZ(), aFractionDigits))
			.append(")")
			.toString()
			;
	}

	private String toString(double aValue, int aFractionDigits){
		DecimalFormat tFormat = new DecimalFormat();
		// Pattern "0" drops grouping separators and keeps at least one integer digit. Setting both
		// the minimum and the maximum fraction digits pads or rounds to exactly that count, e.g.
		// 1.5 with 2 digits gives 1.50. The decimal separator follows the default locale.
		tFormat.applyPattern("0");
		tFormat.setMaximumFractionDigits(aFractionDigits);
		tFormat.setMinimumFractionDigits(aFractionDigits);
		return tFormat.format(aValue);
	}


	/**
	 * 判定を行う。<br />
	 * Point3Dのインスタンスであれば、距離が許容差以内かどうかで等価と判定する。<br />
	 * それ以外の場合はfalseを返す。
	 */
	@Override
	public boolean equals(Object aObj) {
		if (!(aObj instanceof Point3D)) {
			return false;
		}
		Point3D tObj = (Point3D) aObj;
		// The bound is inclusive and only this point's tolerance is used. With the default 0.1,
		// (0, 0, 0) equals (0.05, 0, 0) but not (0.2, 0, 0).
		if (this.getDistance(tObj) <= this.mTolerance) {
			return true;
		}
		return false;
	}

	/**
	 * equalsは許容差を使った座標による比較を行うため、座標からハッシュ値は計算せず
	 * 親クラスの実装をそのまま使う。
	 */
	@Override
	public int hashCode() {
		return super.hashCode();
	}

}
