/*
 * Minimal agent whose every cycle calls NaitoAgentRightStep.action, whatever the game state. main
 * takes no arguments and builds its connection context with NaitoAgentContext's no-argument
 * constructor, then waits on the runner thread.
 */
package jp.ac.renlanex.naito;

import jp.melvemex.jsade.core.Agent;
import jp.melvemex.jsade.core.DefaultAgentRunner;
import jp.melvemex.jsade.core.DefaultWorld;
import jp.melvemex.jsade.core.NopSeeObjectCalculator;
import jp.melvemex.jsade.core.Player;
import jp.melvemex.jsade.core.World;
import jp.melvemex.jsade.model.nao.NaoModelManager;

/**
 * サンプルエージェント
 * 
 */
public class SeraphAgent implements Agent
{

	/*
	 * (非 Javadoc)
	 * @see jp.melvemex.jsade.core.Agent#think(jp.melvemex.jsade.core.World,
	 * jp.melvemex.jsade.core.Player)
	 */
	@Override
	public void think(World aWorld, Player aPlayer)
	{
		// No beam or fall handling happens here, so any such behaviour must come from the called
		// routine.
		NaitoAgentRightStep.action(aPlayer, aWorld);
	}

	public static void main(String[] args)
	{
		// AgentRunnerの生成
		DefaultAgentRunner tRunner = new DefaultAgentRunner(new DefaultWorld(new NaoModelManager(0),
				new NopSeeObjectCalculator()), new NaitoAgentContext(), new SeraphAgent());
		// AgentRunner（別スレッド）の起動
		tRunner.start();

		// メインスレッドの終了待ち
		// AgentRunner（別スレッド）が終了するまで待つ
		try {
			tRunner.join();
		}
		catch (InterruptedException e) {
			e.printStackTrace();
		}
		return;
	}

}
