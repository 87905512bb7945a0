package jp.melvemex.jsade.util;

/**
 * オブザーバ（イべントハンドラ）が実行するメソッドを定義したインターフェイス
 */
public interface Executor {

    /**
     * このメソッドの実装は、オブザーバ（イベントハンドラ）として
     * イベント発生時に実行されるメソッドである
     */
    void execute();
}
