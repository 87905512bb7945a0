/*
 * Carries the time the server reported, as a double, and hands itself to a visitor through accept.
 */
package jp.melvemex.jsade.perceptor;

/**
 * サーバーより通知された時刻を表します。
 * 
 * @see Perceptor
 * @see TimeBuilder
 */
public class TimePerceptor implements Perceptor {

	public TimePerceptor(double aValue) {
		mValue = aValue;
	}

	public void accept(PerceptorVisitor aVisitor) {
		aVisitor.visit(this);
	}

	public double getValue() {
		return mValue;
	}

	private double mValue;
}
