package jp.melvemex.jsade.model;

/**
 * エージェントの各モデルを表す識別子クラスのインターフェースです。
 */
public interface ModelObjectIdentifier {

    /**
     * 対応するモデル名を取得します。
     *
     * @return 対応するモデル名
     */
    String toObjectName();

    /**
     * @return 識別子の文字列表現
     */
    String toString();
}
