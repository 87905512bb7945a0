/*
 * Models a sum of terms, each a coefficient times the argument raised to an exponent, kept in a
 * list in insertion order. The constructors and addEntry fill the list, and eval sums the terms
 * for a given argument. getEntries and the iterator expose the terms.
 */
package jp.melvemex.jsade.math;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 多項式のパラメータ表現のクラス。
 */
public class PolynomialFunction implements Iterable<PolynomialFunction.TermEntry> {

	/**
	 * コンストラクタです。
	 * @param aParameters 係数と指数を交互に並べたもの
	 */
	public PolynomialFunction(double... aParameters) {
		int tLength = aParameters.length;
		// Parameters come in coefficient, exponent pairs, so (3, 2, 1, 0) becomes 3x^2 + 1; an odd
		// count cannot be paired and is rejected.
		if (tLength % 2 != 0){
			throw new IllegalArgumentException("このコンストラクタに渡すパラメータ数は偶数でなければなりません"); //$NON-NLS-1$
		}
		int tCount = tLength / 2;
		TermEntry[] tEntries = new TermEntry[tCount];
		for (int i = 0; i < tCount; i++) {
			tEntries[i] = new TermEntry(aParameters[2 * i], aParameters[2 * i + 1]);
		}
		this.init(tEntries);
	}

	/**
	 * 引数なしコンストラクタです。
	 */
	public PolynomialFunction() {
		this(new TermEntry[0]);

	}
	/**
	 * コンストラクタです。
	 *
	 * @param aEntries 項
	 */
	public PolynomialFunction(TermEntry...aEntries) {
		this.init(aEntries);
	}

	/**
	 * 初期化処理です。
	 * @param aEntries 項
	 */
	private void init(TermEntry...aEntries){
		// Copies the entries into a new list, so later changes to the passed array do not alter
		// this polynomial.
		mEntries = new ArrayList<TermEntry>();
		for (TermEntry tEntry : aEntries) {
			mEntries.add(tEntry);
		}
	}

	/**
	 * 多項式の項を構成する係数と指数の順序対です。
	 */
	private List<TermEntry> mEntries = null;

	/**
	 * 項成分を追加登録します。
	 * <p>
	 * 実際に何をするかというと、係数と指数の順序対を一つ追加します。
	 * </p>
	 * @param aEntry 追加する項
	 */
	public void addEntry(TermEntry aEntry) {
		this.mEntries.add(aEntry);
	}

	/**
	 * 係数と指数を指定して項を生成するメソッドです。
	 * @param aCoefficient 係数
	 * @param aExponent 指数
	 */
	public void addEntry(double aCoefficient, double aExponent) {
		addEntry(new TermEntry(aCoefficient, aExponent));
	}

	/**
	 * 引数を代入した多項式の値を返します。
	 */
	public double eval(double aArgument) {
		double tResult = 0;
		for (TermEntry tEntry : mEntries) {
			// Duplicate exponents simply add up, and an empty polynomial evaluates to 0. For 3x^2
			// + 1 at x = 2 the sum is 12 + 1 = 13. Math.pow with a negative argument and a
			// non-integer exponent yields NaN.
			tResult += tEntry.getCoefficient() * Math.pow(aArgument, tEntry.getExponent());
		}
		return tResult;
	}

	/**
	 * 多項式の項を保持するエントリーの配列
	 */
	public TermEntry[] getEntries(){
		// Returns a fresh array on each call, whereas the iterator walks the live list.
		return mEntries.toArray(new TermEntry[0]);
	}

	@Override
	public Iterator<TermEntry> iterator() {
		return mEntries.iterator();
	}

	/**
	 * この多項式関数のパラメータです。
	 */
	static public class TermEntry {

		/**
		 * コンストラクタです。
		 *
		 * @param aCoefficient 係数
		 * @param aExponent 指数
		 */
		public TermEntry(double aCoefficient ,double aExponent) {
			this.mCoefficient = aCoefficient;
			this.mExponent = aExponent;
		}

		/**
		 * 係数
		 */
		private double mCoefficient;

		/**
		 * 指数
		 */
		private double mExponent;

		/**
		 * 係数を取得します。
		 */
		public double getCoefficient() {
			return mCoefficient;
		}

		/**
		 * 指数を取得します。
		 */
		public double getExponent() {
			return mExponent;
		}

	}

}
