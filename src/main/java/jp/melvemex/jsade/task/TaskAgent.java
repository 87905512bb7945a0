/*
 * Agent that runs a queue of tasks one at a time, always working on the one at index 0. The first
 * think() call for a new head checks canExecute(), adds a listener for completion and cancel,
 * calls init(), and then executes the task in the same step. Later calls only execute it. When the
 * task completes or is canceled, the listener drops it from the list and flags the next call to
 * start the new head.
 */
package jp.melvemex.jsade.task;

import java.util.ArrayList;
import java.util.List;

import jp.melvemex.jsade.core.Agent;
import jp.melvemex.jsade.core.Player;
import jp.melvemex.jsade.core.World;
import jp.melvemex.jsade.util.Executor;

import org.apache.commons.lang.NullArgumentException;

/**
 * 与えられたタスクを実行するエージェント
 *
 */
public class TaskAgent implements Agent {

    /**
     * 次のステップがタスク完了後か否か
     */
    private boolean mNewTask;

    /**
     * タスク群
     */
    private List<AgentTask> mTaskList;

    /**
     * コンストラクタ
     */
    public TaskAgent() {
        super();
        mTaskList = new ArrayList<AgentTask>();
        // Starting as true makes the first think() initialise the first task.
        mNewTask = true;
    }

    /**
     * シミュレーションステップの1単位の中で先頭のタスクを実行する
     *
     * @param aWorld 環境が与える感覚に対応したワールドオブジェクト
     * @param aPlayer 環境へ影響するためのオブジェクト
     */
    @Override
    public void think(World aWorld, Player aPlayer) {
        if (mTaskList.size() == 0) {
            return;
        }
        AgentTask tCurrentTask;
        tCurrentTask = mTaskList.get(0);

        if (mNewTask) {
            // A task that is not yet allowed to run stays at the head and is asked again on the
            // next call, without init.
            if (!tCurrentTask.canExecute()) {
                return;
            }
            mNewTask = false;
            //次のタスクに移動する処理
            Executor tListener = new Executor() {
                /**
                 * 次のタスクに処理を移行する
                 */
                @Override
                public void execute() {
                    mNewTask = true;
                    // Assumes the finished task is still at index 0.
                    mTaskList.remove(0);
                }
            };
            tCurrentTask.addCompletedListener(tListener);
            tCurrentTask.addCanceledListener(tListener);
            // The listener is added before init(), so a task that completes or cancels inside
            // init() is still removed.
            tCurrentTask.init();
        }
        tCurrentTask.execute(aWorld, aPlayer);
    }

    /**
     * タスクを挿入する
     * @param aTask 挿入対象のタスク
     */
    public void InsertTask(AgentTask aTask) {
        if (aTask == null) {
            // Null is rejected here because think() would otherwise fail later on the null head.
            throw new NullArgumentException("aTask");
        }
        // New tasks go to the end of the queue, not the front.
        mTaskList.add(aTask);
    }

    /**
     * 開始前のタスクを取り除く
     * @param aIndex 取り除くタスクのインデックス
     */
    public void removeTask(int aIndex) {
        // An index outside the list throws IndexOutOfBoundsException from ArrayList.
        mTaskList.remove(aIndex);
    }

    /**
     * 登録されたタスクの数を取得する
     * @return 登録されているタスクの数
     */
    public int getTaskCount() {
        return mTaskList.size();
    }

    /**
     * 要求したインデックスのタスクを取得する
     * @param aIndex 取得するタスクのインデックス（登録順・再生順）
     * @return 要求したインデックスのタスク
     */
    public AgentTask getTask(int aIndex) {
        return mTaskList.get(aIndex);
    }
}
