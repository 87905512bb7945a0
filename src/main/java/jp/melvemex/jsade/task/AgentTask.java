package jp.melvemex.jsade.task;

import jp.melvemex.jsade.core.Player;
import jp.melvemex.jsade.core.World;
import jp.melvemex.jsade.util.Executor;

/**
 * エージェントに与えるタスクのイターフェイス
 *
 */
public interface AgentTask {

    /**
     * タスクの初期化を行う
     */
    void init();

    /**
     * タスクの評価を行う
     * @param aWorld Gym内のエージェントに与えられている情報のワールド
     * @param aPlayer Gym内のエージェントに与えられている本体のオブジェクト
     */
    void execute(World aWorld, Player aPlayer);

    /**
     * 実行中のタスクをキャンセルする
     */
    void cancel();

    /**
     * タスクの実行を許可するか否かを返す
     * @return タスクの実行を許可したらtrue
     */
    boolean canExecute();

    /**
     * このオブジェクトが実行中かを表す
     * @return 実行中であればtrue
     */
    boolean isRunning();

    /**
     * 完了イベントにオブザーバーを追加する
     * @param aListener 完了イベント発生時に実行されるオブジェクト
     */
    void addCompletedListener(Executor aListener);

    /**
     * 完了イベントからオブザーバを削除する
     * @param aListener 完了イベント発生時に実行されるオブジェクト
     */
    void removeCompletedListener(Executor aListener);

    /**
     * 中断イベントにオブザーバーを追加する
     * @param aListener 中断イベント発生時に実行されるオブジェクト
     */
    void addCanceledListener(Executor aListener);

    /**
     * 中断イベントからオブザーバーを削除する
     * @param aListener 中断イベント発生時に実行されるオブジェクト
     */
    void removeCanceledListener(Executor aListener);

    /**
     * 初期化イベントにオブザーバーを追加する
     * @param aListener 初期化イベント発生時に実行されるオブジェクト
     */
    void addInitiatedListener(Executor aListener);

    /**
     * 初期化イベントからオブザーバーを削除する
     * @param aListener 初期化イベント発生時に実行されるオブジェクト
     */
    void removeInitiatedListener(Executor aListener);
}
