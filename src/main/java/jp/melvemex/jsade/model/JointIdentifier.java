package jp.melvemex.jsade.model;

/**
 * エージェントが持つ関節の名称を表す識別子クラスのインターフェースです。
 */
public interface JointIdentifier {

    /**
     * 識別子の文字列表現を取得します。
     *
     * @return 識別子の文字列表現
     */
    String toString();

    /**
     * 対応する関節名を取得します。
     *
     * @return 対応する関節名
     */
    String toJointName();
}
