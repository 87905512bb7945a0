package jp.melvemex.jsade.model;

import java.util.List;

/**
 * {@link JointIdentifier} を複数格納する集合クラスのインターフェースです。
 */
public interface JointIdentifierContainer extends Iterable<JointIdentifier> {

    /**
     * {@link JointIdentifier} のリストを取得します。
     *
     * @return {@link JointIdentifier} のリスト
     */
    List<JointIdentifier> getIdentifiers();

    /**
     * 文字列に対応する {@link JointIdentifier} を取得します。
     *
     * @param aId 識別子の文字列表現
     * @return 対応する {@link JointIdentifier}
     */
    JointIdentifier getIdentifier(String aId);
}
