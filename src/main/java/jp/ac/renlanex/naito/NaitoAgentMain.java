/*
 * Entry point that reads the server address, port and uniform number from the command line. It
 * wires a NaitoAgent, its NaitoAgentContext, a GameData and a DefaultWorld into a
 * DefaultAgentRunner, then starts the runner and joins it.
 */
package jp.ac.renlanex.naito;

import java.net.InetSocketAddress;

import jp.melvemex.jsade.core.AgentContext;
import jp.melvemex.jsade.core.DefaultAgentRunner;
import jp.melvemex.jsade.core.DefaultWorld;
import jp.melvemex.jsade.core.NopSeeObjectCalculator;
import jp.melvemex.jsade.model.nao.NaoModelManager;

public class NaitoAgentMain
{

	public static void main(String[] aArguments)
	{
		// コマンドライン引数チェック
		if (aArguments.length != 3)
		{
			System.out.println("起動引数に、IPアドレス、ポートNo、ユニフォームNoを与えてください");
			return;
		}

		// DefaultRunner実行
		InetSocketAddress tAddress = new InetSocketAddress(aArguments[0],
				Integer.parseInt(aArguments[1]));
		// Integer.parseInt, here and for the port above, throws NumberFormatException on
		// non-numeric text, which ends main before any runner is built.
		int tNumber = Integer.parseInt(aArguments[2]);
		AgentContext tContext = new NaitoAgentContext(tAddress, tNumber);
		GameData tGameData = new GameData();
		DefaultAgentRunner tRunner = new DefaultAgentRunner(new DefaultWorld(
				new NaoModelManager(0), new NopSeeObjectCalculator()), tContext,
				new NaitoAgent(tContext, tGameData));
		tRunner.start();

		try
		{
			tRunner.join();
		}
		catch (InterruptedException e)
		{
			e.printStackTrace();
		}
	}

}
