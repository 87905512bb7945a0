/*
 * Holds an angular speed as a raw degree value, built from an Angle times a factor, or straight
 * from degrees or radians. Unlike Angle it is never wrapped into a range. Each arithmetic method
 * returns a new instance through createAsDegree or createAsRad, and the value is set only in the
 * constructors. Degrees are always the stored unit; radians are converted only on the way in and
 * out.
 */
package jp.melvemex.jsade.math;

public class AngleVelocity {

	/**
	 * コンストラクタです。
	 * <p>
	 * 与えられた角度と、倍数値から、角度の速度を生成する。
	 * </p>
	 * @param aBaseAngle 基準となる角度
	 * @param aScaleFactor 速度を創造するためのスケーリング
	 */
	private AngleVelocity(Angle aBaseAngle, double aScaleFactor) {
		// Uses the Angle's stored degree value, which Angle has already normalized. A stored 45
		// with factor 2 gives 90, and a negative factor reverses the direction.
		mDegreeVelocity = aBaseAngle.getDegree() * aScaleFactor;
	}

	/**
	 * コンストラクタです。
	 * <p>
	 * 与えられた角度をそのまま速度にする。単位は度。
	 * </p>
	 * @param aDegree 設定する速度（単位：度）
	 */
	private AngleVelocity(double aDegree) {
		mDegreeVelocity = aDegree;
	}

	/**
	 * 角度から、角度の速度を生成するファクトリメソッドです。
	 * <p>
	 * 倍数は1とする。
	 * </p>
	 * @param aBaseAngle 基準となる角度
	 */
	public static AngleVelocity create(Angle aBaseAngle){
		return create(aBaseAngle,1);
	}

	/**
	 * 角度から、角度の速度を生成する。
	 * <p>
	 * 基準となる角度に対し、第２引数の倍数分を積算した結果を返す。
	 * </p>
	 * @param aBaseAngle 基準となる角度
	 * @param aScaleFactor 速度を算出するための積算元となる倍数
	 * @return　速度
	 */
	public static AngleVelocity create(Angle aBaseAngle,double aScaleFactor){
		return new AngleVelocity(aBaseAngle,aScaleFactor);
	}

	/**
	 * 度を指定して、AngleVelocityを生成する。
	 */
	public static AngleVelocity createAsDegree(double aDegree){
		return new AngleVelocity(aDegree);
	}

	/**
	 * ラジアンを指定して、AngleVelocityを生成する。
	 */
	public static AngleVelocity createAsRad(double aRad){
		// Stored in degrees, so a radian input passes through Math.toDegrees here and back through
		// Math.toRadians in getRad, which can leave small rounding differences.
		return new AngleVelocity(Math.toDegrees(aRad));
	}


	/** 速度０をあらわす定数。 */
	public final static AngleVelocity ZERO = new AngleVelocity(0);

	public AngleVelocity add(AngleVelocity aVelocity){
		return createAsDegree(this.getDegree() + aVelocity.getDegree());
	}

	public AngleVelocity addDegree(double aDegree){
		return createAsDegree(mDegreeVelocity + aDegree);
	}

	public AngleVelocity addRad(double aRad){
		// Converts to radians, adds, then converts back to degrees, so the result goes through the
		// conversion twice; subtractRad works the same way.
		return createAsRad(this.getRad() + aRad);
	}

	public AngleVelocity subtract(AngleVelocity aVelocity){
		return createAsDegree(this.getDegree() - aVelocity.getDegree());
	}

	public AngleVelocity subtractDegree(double aDegree){
		return createAsDegree(mDegreeVelocity - aDegree);
	}

	public AngleVelocity subtractRad(double aRad){
		return createAsRad(this.getRad() - aRad);
	}

	public AngleVelocity scale(double aScaleFactor){
		return createAsDegree(mDegreeVelocity * aScaleFactor);
	}

	public double getDegree() {
		return mDegreeVelocity;
	}

	public double getRad() {
		return Math.toRadians(mDegreeVelocity);
	}

	/**
	 * オブジェクトの設定データによる一致比較を行う。<br />
	 * 実際は、設定された速度が等価かどうかを判断している。
	 */
	@Override
	public boolean equals(Object aObj) {
		if (!(aObj instanceof AngleVelocity)) {
			return false;
		}
		AngleVelocity tArg = (AngleVelocity) aObj;
		// Exact double comparison, so velocities that differ only by conversion rounding are not
		// equal.
		if (tArg.getDegree() == this.getDegree()) {
			return true;
		}else{
			return false;
		}
	}

	@Override
	public int hashCode() {
		long bits = Double.doubleToLongBits(mDegreeVelocity);
		return (int) (bits ^ (bits << 32));
	}

	/**
	 * 角度の速度を表す値。
	 */
	private double mDegreeVelocity;


}
