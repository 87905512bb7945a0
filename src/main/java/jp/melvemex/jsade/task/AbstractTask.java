/*
 * Base class for agent tasks that keeps a running flag and three listener lists, one each for the
 * init, cancel and complete events. init() sets the flag and runs the init listeners, and cancel()
 * clears it and runs the cancel listeners. Subclasses implement execute() and call complete() when
 * done, which clears the flag, runs the completion listeners and then empties all three lists.
 * Listeners run in the order they were added.
 */
package jp.melvemex.jsade.task;

import java.util.ArrayList;
import java.util.List;

import jp.melvemex.jsade.core.Player;
import jp.melvemex.jsade.core.World;
import jp.melvemex.jsade.util.Executor;

/**
 * AgentTaskの基礎を実装するクラス
 *
 */
public abstract class AbstractTask implements AgentTask {

    /**
     * 完了されたときに実行されるオブジェクトのリスト
     */
    private List<Executor> mCompletedListeners;

    /**
     * キャンセルされたときに実行されるオブジェクトのリスト
     */
    private List<Executor> mCanceledListeners;

    /**
     * 初期化されたときに実行されるオブジェクトのリスト
     */
    private List<Executor> mInitiatedListeners;

    /**
     * このインスタンスが実行中か否か
     */
    private boolean mRunning;

    /**
     * デフォルトコンストラクタ
     */
    public AbstractTask() {
        // Every list starts empty, so firing an event before any listener is added does nothing.
        mCompletedListeners = new ArrayList<Executor>();
        mCanceledListeners = new ArrayList<Executor>();
        mInitiatedListeners = new ArrayList<Executor>();
        mRunning = false;
    }

    @Override
    public boolean isRunning() {
        return mRunning;
    }

    @Override
    public boolean canExecute() {
        // Subclasses override this to hold back their own start; TaskAgent checks it once before
        // calling init().
        return true;
    }

    @Override
    public void addCanceledListener(Executor aListener) {
        // The same listener can be added twice, and it then runs twice per event.
        mCanceledListeners.add(aListener);
    }

    @Override
    public void addCompletedListener(Executor aListener) {
        mCompletedListeners.add(aListener);
    }

    @Override
    public abstract void execute(World aWorld, Player aPlayer);

    @Override
    public void init() {
        // The flag is set before the listeners run, so they see isRunning() as true.
        mRunning = true;
        fireInitiated();
    }

    @Override
    public void cancel() {
        // Unlike complete(), cancel leaves all three lists in place.
        mRunning = false;
        fireCanceled();
    }

    @Override
    public void removeCanceledListener(Executor aListener) {
        // Removes only the first equal entry, and does nothing if the listener is absent.
        mCanceledListeners.remove(aListener);
    }

    @Override
    public void removeCompletedListener(Executor aListener) {
        mCompletedListeners.remove(aListener);
    }

    @Override
    public void addInitiatedListener(Executor aListener) {
        mInitiatedListeners.add(aListener);
    }

    @Override
    public void removeInitiatedListener(Executor aListener) {
        mInitiatedListeners.remove(aListener);
    }

    /**
     * タスク完了のフラグを立て、完了イベントを通知する
     */
    protected void complete() {
        // The flag is cleared before the listeners run, so a listener sees the task as finished.
        mRunning = false;
        fireCompleted();
        // Clearing after firing means that if the task is reused, its next run starts with no
        // listeners left over from this run.
        mCompletedListeners.clear();
        mCanceledListeners.clear();
        mInitiatedListeners.clear();
    }

    /**
     * 完了イベントを通知する
     */
    private void fireCompleted() {
        for (Executor tListener : mCompletedListeners) {
            tListener.execute();
        }
    }

    /**
     * 中断イベントを通知する
     */
    private void fireCanceled() {
        for (Executor tListener : mCanceledListeners) {
            tListener.execute();
        }
    }

    /**
     * 初期化イベントを通知する
     */
    private void fireInitiated() {
        for (Executor tListener : mInitiatedListeners) {
            tListener.execute();
        }
    }
}
