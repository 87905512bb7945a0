/*
 * Represents one agent action as the Effector that carries it out.
 */
package jp.melvemex.jsade.action;

import jp.melvemex.jsade.effector.Effector;

/**
 * エージェントの行動の表現するインターフェイス。<br>
 * 行動は{@link Effector}としてカプセル化される
 *
 */
public interface AgentAction
{

	Effector getActionEffector();

}
