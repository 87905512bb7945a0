/*
 * Supplies what a runner needs to join the server: address, model scene, team and uniform number.
 */
package jp.melvemex.jsade.core;

import java.net.InetSocketAddress;

public interface AgentContext
{

	public static final String NAO_MODEL_INITIALIZER = "(scene rsg/agent/nao/nao.rsg)";

	String getModelInitializer();

	InetSocketAddress getServerAddress();

	String getTeamName();

	int getUniformNumber();

}
