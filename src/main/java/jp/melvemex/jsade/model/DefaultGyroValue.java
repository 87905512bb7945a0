package jp.melvemex.jsade.model;

import jp.melvemex.jsade.perceptor.GyroPerceptor;

/**
 * デフォルト設定の {@link GyroValue} 実装クラスです。
 */
public class DefaultGyroValue implements GyroValue {

    /** X 軸方向への傾き */
    private double mX;

    /** Y 軸方向への傾き */
    private double mY;

    /** Z 軸方向への傾き */
    private double mZ;

    /**
     * 値を指定して生成します。
     *
     * @param x X 軸方向への傾き
     * @param y Y 軸方向への傾き
     * @param z Z 軸方向への傾き
     */
    public DefaultGyroValue(final double x, final double y, final double z) {
        this.mX = x;
        this.mY = y;
        this.mZ = z;
    }

    /**
     * ジャイロ情報から値を取得して生成します。
     *
     * @param aBase 値の取得元
     */
    public DefaultGyroValue(final GyroPerceptor aBase) {
        // Reads each axis from the perceptor once, at construction; later perceptor updates do not
        // reach this value.
        this(aBase.getX(), aBase.getY(), aBase.getZ());
    }

    /**
     * 値をコピーして生成します。
     *
     * @param aBase コピー元
     */
    public DefaultGyroValue(final GyroValue aBase) {
        this(aBase.getX(), aBase.getY(), aBase.getZ());
    }

    /**
     * {@inheritDoc}
     */
    public GyroValue add(final GyroValue aValue) {
        // Returns a new object, so neither operand changes; for example (1,2,3) plus (4,5,6) gives
        // (5,7,9).
        return new DefaultGyroValue(aValue.getX() + getX(), aValue.getY() + getY(), aValue.getZ() + getZ());
    }

    /**
     * {@inheritDoc}
     */
    public double getX() {
        return this.mX;
    }

    /**
     * {@inheritDoc}
     */
    public double getY() {
        return this.mY;
    }

    /**
     * {@inheritDoc}
     */
    public double getZ() {
        return this.mZ;
    }
}
