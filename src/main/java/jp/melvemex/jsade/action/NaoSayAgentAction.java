/*
 * Holds a say action whose Effector is built once in the constructor and returned as the same
 * instance on every call.
 */
package jp.melvemex.jsade.action;

import jp.melvemex.jsade.effector.Effector;
import jp.melvemex.jsade.util.NaoEffectorCreator;

public class NaoSayAgentAction implements AgentAction
{

	private Effector mEffector;

	public NaoSayAgentAction(String aMessage)
	{
		mEffector = new NaoEffectorCreator().createSayEffector(aMessage);
	}

	public Effector getActionEffector()
	{
		return mEffector;
	}

}
