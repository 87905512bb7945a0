package jp.melvemex.jsade.task;

import java.util.Collections;
import java.util.Iterator;

import jp.melvemex.jsade.core.Player;
import jp.melvemex.jsade.core.World;
import jp.melvemex.jsade.util.Executor;

/**
 * 複数のタスクを列挙的に実行するタスク
 *
 */
public abstract class EnumerableTask extends AbstractTask {
    /**
     * 登録されたタスクの列挙器
     */
    private Iterator<AgentTask> mTasks;

    /**
     * 現在ターゲットとなっているタスク
     */
    private AgentTask mCurrentTask;

    /**
     * インスタンスの初期化処理を行う
     * @param aTasks 実行するタスク群
     */
    protected void initialize(Iterator<AgentTask> aTasks) {
        // With an empty iterator mTasks becomes null, so the first execute() completes this task
        // at once.
        if (aTasks.hasNext()) {
            mTasks = aTasks;
            mCurrentTask = mTasks.next();
            initialize(mCurrentTask);
        }
        else {
            mTasks = null;
        }
    }

    /**
     * 次に実行するタスクを初期化する
     * @param aTask 実行するタスク
     */
    private void initialize(AgentTask aTask) {
        //次のタスクに移動する処理
        Executor tExecutor = new Executor() {
            /**
             * 次のタスクに処理を移行する
             */
            @Override
            public void execute() {
                // The child's completed or canceled listener runs this, so the iterator moves
                // forward once per finished child.
                if (mTasks.hasNext()) {
                    AgentTask tTask = mTasks.next();
                    // The next task becomes current before it is initialised, so a task that
                    // completes inside init() hands on to the one after it.
                    mCurrentTask = tTask;
                    initialize(tTask);
                }
                else {
                    mTasks = null;
                    mCurrentTask = null;
                }
            }
        };
        aTask.addCompletedListener(tExecutor);
        aTask.addCanceledListener(tExecutor);
        aTask.init();
    }

    /**
     * 登録されたタスクのすべてを実行完了しているかチェックし、未完了なら実行させる
     * @param aWorld Gym内のエージェントに与えられている情報のワールド
     * @param aPlayer Gym内のエージェントに与えられている本体のオブジェクト
     */
    @Override
    public void execute(World aWorld, Player aPlayer) {
        // Null means every child has finished, or there were none; initialize() must have run
        // first or mCurrentTask is null here.
        if (mTasks == null) {
            complete();
            return;
        }
        mCurrentTask.execute(aWorld, aPlayer);
    }

    /**
     * 現在のタスクを中断し、このタスク自身も中断する
     */
    @Override
    public void cancel() {
        // The child is canceled first; with the remaining children dropped, its listener ends the
        // sequence instead of starting the next child, then this task's own cancel listeners run.
        if (mCurrentTask != null) {
            mTasks = Collections.<AgentTask>emptyIterator();
            mCurrentTask.cancel();
        }
        super.cancel();
    }
}
