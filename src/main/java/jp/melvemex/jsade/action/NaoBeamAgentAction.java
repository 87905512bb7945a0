/*
 * Holds a single beam effector, built once in the constructor from the given position and
 * rotation, and returns that same instance every time getActionEffector is called.
 */
package jp.melvemex.jsade.action;

import jp.melvemex.jsade.effector.Effector;
import jp.melvemex.jsade.util.NaoEffectorCreator;

/**
 * Beam action whose effector is built once, at construction, from the given position.
 */
public class NaoBeamAgentAction implements AgentAction
{

	private Effector mEffector;

	public NaoBeamAgentAction(double aX, double aY, double aRotation)
	{
		mEffector = new NaoEffectorCreator().createBeamEffector(aX, aY, aRotation);
	}

	public Effector getActionEffector()
	{
		return mEffector;
	}

}
