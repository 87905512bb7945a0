/*
 * Builds Nao-specific beam and say actions; each call constructs a new action object.
 */
package jp.melvemex.jsade.action;

/**
 * Nao環境用の{@link ActionCreator}
 *
 * @see ActionCreator
 */
public class NaoActionCreator implements ActionCreator
{

	/**
	 * {@inheritDoc}
	 */
	public AgentAction createBeamAction(double aX, double aY,
			double aRotation)
	{
		// Coordinates and rotation are passed through unchanged to the beam action.
		return new NaoBeamAgentAction(aX, aY, aRotation);
	}

	/**
	 * {@inheritDoc}
	 */
	public AgentAction createSayAction(String aMessage)
	{
		// The message is handed on as given.
		return new NaoSayAgentAction(aMessage);
	}

}
