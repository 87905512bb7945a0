package jp.melvemex.jsade.model;

/**
 * 姿勢制御の傾きデータを保持するインターフェースです。
 */
public interface GyroValue {

    /**
     * X 軸方向への傾きを取得します。
     *
     * @return X 軸方向への傾き
     */
    double getX();

    /**
     * Y 軸方向への傾きを取得します。
     *
     * @return Y 軸方向への傾き
     */
    double getY();

    /**
     * Z 軸方向の傾きを取得します。
     *
     * @return Z 軸方向の傾き
     */
    double getZ();

    /**
     * 自分の量と指定された {@link GyroValue} の量のベクトル和を取得します。
     *
     * @param aValue 加算する {@link GyroValue}
     * @return 自分の量と指定された {@link GyroValue} のベクトル和
     */
    GyroValue add(GyroValue aValue);
}
