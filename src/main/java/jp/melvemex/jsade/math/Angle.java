package jp.melvemex.jsade.math;

import jp.melvemex.jsade.util.GeometoryUtil;

/**
 * Immutable angle held in degrees; every factory and arithmetic result goes through the
 * constructor, so the stored value is always the one GeometoryUtil normalization returns.
 */
public class Angle {
	/**
	 * コンストラクタです。
	 * <p>
	 * 与えられた度をGeometoryUtilで正規化して保持する。
	 * </p>
	 * @param aDegree 設定する度
	 */
	private Angle(double aDegree) {
		// All instances are normalized here, so two angles that differ by whole turns before
		// normalization compare equal afterwards.
		mDegree = GeometoryUtil.normalizeAngleAsDegree(aDegree);

	}

	/**
	 * ラジアン値から、当該クラスのインスタンスを生成する。
	 * @param aRad ラジアン値
	 */
	public static Angle createAngleAsRad(double aRad) {
		return new Angle(Math.toDegrees(aRad));
	}

	/**
	 * 度から、このクラスのインスタンスを生成するファクトリーメソッドです。
	 * @param aDegree 度
	 */
	public static Angle createAngleAsDegree(double aDegree) {
		return new Angle(aDegree);
	}

	/**
	 * 0度をあらわす。
	 */
	public static final Angle ZERO = new Angle(0);
	/**
	 * 180度(=π)を表す定数。
	 */
	public static final Angle PI = new Angle(180);

	/**
	 * ラジアンで角度を取得します。
	 * @return 内部角度をラジアン変換した結果
	 */
	public double getRad() {
		return GeometoryUtil.degreeToRad(mDegree);
	}

	/**
	 * 度を返却します。
	 * @return 度
	 */
	public double getDegree() {
		return mDegree;
	}

	/**
	 * 表現する度に引数を加算した新しいオブジェクトを生成します。
	 * @param aDegree 加算する値
	 * @return 加算した結果
	 */
	public Angle addDegree(double aDegree) {
		// The sum is renormalized through the factory rather than stored raw, so repeated
		// additions stay in the normalized range.
		return createAngleAsDegree(getDegree() + aDegree);
	}

	/**
	 * 表現する度に引数を減算した新しいオブジェクトを生成します。
	 * @param aDegree 減算する値
	 * @return 減算した結果
	 */
	public Angle subtractDegree(double aDegree) {
		return createAngleAsDegree(getDegree() - aDegree);
	}

	/**
	 * 表現する角度に引数(ラジアン単位)を加算した新しいオブジェクトを生成します。
	 * @param aRad 角度を示す数的情報。
	 * @return 加算した結果を持つ新しいオブジェクト
	 */
	public Angle addRad(double aRad) {
		// Round-trips through radians: the current degree is converted, added, then converted back
		// and renormalized, so small floating-point drift can appear compared with addDegree.
		return createAngleAsRad(getRad() + aRad);
	}

	/**
	 * 表現する角度から引数(ラジアン単位)を減算した新しいオブジェクトを生成します。
	 * @param aRad 角度を示す数的情報。
	 * @return 減算した結果を持つ新しいオブジェクト
	 */
	public Angle subtractRad(double aRad) {
		return createAngleAsRad(getRad() - aRad);
	}

	/**
	 * 引数として渡されたAngleのインスタンスの角度を加算します。
	 * @param aAngle 加算する角度を所持する
	 * @return 自身に対して引数に受け取った角度（度）を加算した結果
	 */
	public Angle add(Angle aAngle) {
		return addDegree(aAngle.getDegree());
	}

	/**
	 * 引数として渡されたAngleのインスタンスの角度を減算します。
	 * @param aAngle 減算する角度を所持する
	 * @return 自身に対して引数に受け取った角度（度）を減算した結果
	 */
	public Angle subtract(Angle aAngle) {
		return subtractDegree(aAngle.getDegree());
	}

	/**
	 * 角度をマイナスにしたクラスのインスタンスを生成し返却します。
	 * @return　角度の符号をマイナスに変換した新しいインスタンス
	 */
	public Angle minus() {
		// The negated value is normalized again, so the result's degree may not be exactly
		// -getDegree() when normalization maps it elsewhere.
		return createAngleAsDegree(-mDegree);
	}

	/**
	 * 角度がプラスかどうかを判別します。
	 */
	public boolean isPositive() {
		if (mDegree > 0) {
			return true;
		}else{
			return false;
		}
	}

	/**
	 * 0度未満の場合はminus()により同じ絶対値を持つAngleのインスタンスに変換し、それ以外の場合は自身を返す。
	 * @return　絶対値のインスタンス
	 */
	public Angle abs() {
		// Relies on the normalized degree; an angle stored as positive after normalization is
		// returned as itself.
		if (mDegree < 0) {
			return this.minus();
		} else {
			return this;
		}
	}

	/**
	 * オブジェクトの設定データによる一致比較を行う。<br/>
	 * 実際は、設定された度が等価かどうかを判断している。
	 */
	@Override
	public boolean equals(Object aObj) {
		if (aObj instanceof Angle) {
			Angle tAngle = (Angle) aObj;
			// Exact double comparison with no tolerance, so angles differing only by rounding are
			// not equal.
			if (tAngle.mDegree == this.mDegree) {
				return true;
			}else{
				return false;
			}
		}
		return false;
	}

	/**
	 * hashCodeの計算方法を表現する。<br/>
	 * doubleのbit表現から、hashcodeを計算するようオーバーライドしている。
	 */
	@Override
	public int hashCode() {
		long bits = Double.doubleToLongBits(this.mDegree);
		// The shift is left, not right, so the high 32 bits of the double never reach the low word
		// that the int cast keeps.
		return (int) (bits ^ (bits << 32));
	}
	/** 度単位の角度 */
	private double mDegree;


}
