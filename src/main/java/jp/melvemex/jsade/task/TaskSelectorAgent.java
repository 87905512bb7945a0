package jp.melvemex.jsade.task;

import jp.melvemex.jsade.action.AgentAction;
import jp.melvemex.jsade.core.Agent;
import jp.melvemex.jsade.core.Player;
import jp.melvemex.jsade.core.World;

/**
 * TaskSelectorを使用して次に行うタスクをエージェントに指定するクラス
 *
 */
public class TaskSelectorAgent implements Agent {

    /**
     * タスクを選択するオブジェクト
     */
    private TaskSelector mSelector;

    /**
     * タスクエージェント
     */
    private TaskAgent mTaskAgent;

    /**
     * コンストラクタ
     * @param aSelector タスクを選択するオブジェクト
     */
    public TaskSelectorAgent(TaskSelector aSelector) {
        mSelector = aSelector;
        mTaskAgent = new TaskAgent();
    }

    /**
     * 新しいタスクが選択されれば現在のタスクを中断して登録し、タスクを実行させる
     *
     * @param aWorld 環境が与える感覚に対応したワールドオブジェクト
     * @param aPlayer 環境へ影響するためのオブジェクト
     */
    @Override
    public void think(World aWorld, Player aPlayer) {
        AgentTask tNewTask = mSelector.selectTask(aWorld);
        if (tNewTask != null) {
            // Canceling a started head fires its cancel listener, which removes it from the list; a
            // head that has not started has no listener yet, so it is removed here.
            if (mTaskAgent.getTaskCount() != 0) {
                AgentTask tCurrentTask = mTaskAgent.getTask(0);
                tCurrentTask.cancel();
                if (mTaskAgent.getTaskCount() != 0 && mTaskAgent.getTask(0) == tCurrentTask) {
                    mTaskAgent.removeTask(0);
                }
            }
            // The new task is appended after any other queued tasks, so it starts only when they
            // have all been removed.
            mTaskAgent.InsertTask(tNewTask);
        }
        mTaskAgent.think(aWorld, aPlayer);

        //行動があれば書き出し
        // The selector's action is appended after the task has run for this step, regardless of
        // whether a task was chosen.
        AgentAction tAction = mSelector.getAgentAction(aWorld);
        if (tAction != null) {
            aPlayer.append(tAction.getActionEffector());
        }
    }

    /**
     * TaskSelectorを設定する
     * @param aSelector 次に行うタスクを決定するTaskSelector
     */
    public void setSelector(TaskSelector aSelector) {
        mSelector = aSelector;
    }

}
