package jp.melvemex.jsade.task;

import jp.melvemex.jsade.action.AgentAction;
import jp.melvemex.jsade.core.World;

/**
 * 現在のエージェントの状況から次に行うべきタスクを選択するクラスのイターフェイス
 *
 */
public interface TaskSelector {

    /**
     * 現在の状況から実行すべきタスクを決定する
     * @param aWorld エージェントの状況
     * @return 次に行うタスク
     */
    AgentTask selectTask(World aWorld);

    /**
     * エージェント操作に反映させたい動作を取得する
     * @param aWorld エージェントの状況
     * @return エージェント操作に反映させたい動作
     */
    AgentAction getAgentAction(World aWorld);
}
