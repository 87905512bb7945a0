/*
 * Holds the server address, team name, uniform number and model initializer given to the
 * constructor, and the getters return them unchanged with no checks, so nulls pass through.
 */
package jp.melvemex.jsade.core;

import java.net.InetSocketAddress;

public class DefaultAgentContext implements AgentContext
{

	private InetSocketAddress mAddress;
	private String mTeamName;
	private String mModelInitializer;
	private int mNumber;

	/**
	 * Arguments come in address, team, number, initializer order, which differs from the order the
	 * fields are declared in.
	 */
	public DefaultAgentContext(InetSocketAddress aAddress, String aTeamName,
			int aUniformNumber, String aModelInitializer)
	{
		mAddress = aAddress;
		mTeamName = aTeamName;
		mModelInitializer = aModelInitializer;
		mNumber = aUniformNumber;
	}

	public String getModelInitializer()
	{
		return mModelInitializer;
	}

	public InetSocketAddress getServerAddress()
	{
		return mAddress;
	}

	public String getTeamName()
	{
		return mTeamName;
	}

	public int getUniformNumber()
	{
		return mNumber;
	}

}
