/*
 * Estimates the signed angular velocity that moves a player's joint toward a target angle. It
 * takes the absolute angle difference in radians, scales it, and evaluates a polynomial on it to
 * get a magnitude. The sign comes from the direction of travel.
 */
package jp.melvemex.jsade.model;

import jp.melvemex.jsade.core.Player;
import jp.melvemex.jsade.math.Angle;
import jp.melvemex.jsade.math.AngleVelocity;
import jp.melvemex.jsade.math.PolynomialFunction;

/**
 * {@link PolynomialFunction} で、角速度を推測します。<br>
 *
 */
public class PolynomialAngleVelocityCalculator implements AngleVelocityCalculator {
	
	/**
	 * Maps the scaled radian difference to a speed magnitude, which calc passes on as degrees.
	 */
	private PolynomialFunction mFunction;
	/**
	 * Multiplies the radian difference before it is evaluated; the convenience constructors set it
	 * to 1.
	 */
	private double mScaleFactor;
	
	public PolynomialAngleVelocityCalculator(double... aParameters) {
		init(1, new PolynomialFunction(aParameters));
	}
	
	public PolynomialAngleVelocityCalculator(PolynomialFunction aFunction) {
		this(1, aFunction);
	}
	
	public PolynomialAngleVelocityCalculator(double aScaleFactor, PolynomialFunction aFunction) {
		init(aScaleFactor, aFunction);
	}
	
	private void init(double aScaleFactor, PolynomialFunction aFunction) {
		mScaleFactor = aScaleFactor;
		mFunction = aFunction;
	}
	
	public PolynomialFunction getFunction() {
		return mFunction;
	}
	
	public void setFunction(PolynomialFunction aFunction) {
		mFunction = aFunction;
	}
	
	public double getScaleFactor() {
		return mScaleFactor;
	}
	
	public void setScaleFactor(double aScaleFactor) {
		mScaleFactor = aScaleFactor;
	}
	
	/**
	 * Example with scale 1: current 10°, target 40°. The difference is 30°, which passes the
	 * threshold, and the sign is +1. The polynomial is evaluated at about 0.5236 rad. With target
	 * 5° instead, the sign is -1 and the same kind of magnitude is negated. The skip threshold is
	 * measured in degrees, while the polynomial receives radians.
	 */
	@Override
	public AngleVelocity calc(Player aPlayer, JointIdentifier aTargetJoint, Angle aTargetAngle) {
		Angle tCurrentAngle = aPlayer.getJointAngle(aTargetJoint);
		double tDegreeSub = aTargetAngle.getDegree() - tCurrentAngle.getDegree();
		
		// 1度未満の差なら、動く必要なし
		if(Math.abs(tDegreeSub) < 1) {
			return AngleVelocity.ZERO;
		}
		
		// 多項式からは角速度の絶対値を求めるので、符号はここで決めておく
		int tMinus = tDegreeSub < 0 ? -1 : 1;
		
		// 現在の角度と目標の角度をそれぞれ弧度法で取得
		double tResult = 0;
		double tCurrent = tCurrentAngle.getRad();
		double tTarget = aTargetAngle.getRad();
		
		double tDiff = Math.abs(tTarget - tCurrent);
		
		// スケーリングした角度差で多項式を評価する
		tResult = mFunction.eval(tDiff * mScaleFactor);
		
		// 負にする必要があるならする
		return AngleVelocity.createAsDegree(tResult * tMinus);
	}
}
