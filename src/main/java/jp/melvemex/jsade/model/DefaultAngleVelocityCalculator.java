/*
 * Fixes the polynomial of PolynomialAngleVelocityCalculator to two built-in terms, so callers only
 * choose how the output is scaled. The no-argument constructor uses a scale of 1.0, which leaves
 * the output unscaled.
 */
package jp.melvemex.jsade.model;

import jp.melvemex.jsade.math.PolynomialFunction;

/**
 * デフォルト設定の {@link AngleVelocityCalculator} 実装クラスです。
 */
public class DefaultAngleVelocityCalculator extends PolynomialAngleVelocityCalculator implements AngleVelocityCalculator {

    /**
     * デフォルト設定を用いて生成します。
     */
    public DefaultAngleVelocityCalculator() {
        this(1.0);
    }

    /**
     * デフォルト設定を用いて生成します。
     * 出力する角速度は、指定された倍率の分だけスケーリングされます。
     *
     * @param aScaleFactor スケーリングに用いる倍率
     */
    public DefaultAngleVelocityCalculator(final double aScaleFactor) {
        super(aScaleFactor, new PolynomialFunction(
                new PolynomialFunction.TermEntry(2.0,  0.5),
                new PolynomialFunction.TermEntry(0.5,  0.0)));
    }
}
