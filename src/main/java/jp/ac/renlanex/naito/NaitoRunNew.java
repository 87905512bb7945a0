/*
 * Agent that beams to a fixed start point and zeroes its joints outside PLAY_ON, and during play
 * walks with walk2 unless it has stayed fallen long enough to start standing up. A GameData
 * instance passed in carries the fall counter between cycles, while the STANDUP mode lives in the
 * static NaitoAgentUtil.state.
 */
package jp.ac.renlanex.naito;

import java.net.InetSocketAddress;

import jp.melvemex.jsade.core.Agent;
import jp.melvemex.jsade.core.AgentContext;
import jp.melvemex.jsade.core.DefaultAgentRunner;
import jp.melvemex.jsade.core.DefaultWorld;
import jp.melvemex.jsade.core.NopSeeObjectCalculator;
import jp.melvemex.jsade.core.Player;
import jp.melvemex.jsade.core.World;
import jp.melvemex.jsade.model.nao.NaoModelManager;
import jp.melvemex.jsade.perceptor.GameState;

public class NaitoRunNew implements Agent
{

	private AgentContext mContext;
	private GameData mGameData;

	public NaitoRunNew(AgentContext aContext, GameData aGameData)
	{
		mContext = aContext;
		mGameData = aGameData;
	}


	@Override
	public void think(World aWorld, Player aPlayer)
	{
		if(aWorld.getGameState() != GameState.PLAY_ON){

			aPlayer.appendBeam(-5.8, 0.3, 0);
			NaitoAgentUtil.setzero(aPlayer);
			return;
		}

		if (NaitoAgentStandup_09spring.checkStandup(aPlayer, aWorld) || NaitoAgentUtil.state == BehaviorState.STANDUP) {
			// 倒れているなら・・・ 起き上がる動作を開始する

			// 倒れた状態が100回を超えて続いたら起き上がる
			if(mGameData.fallDownConsideration > 100 || NaitoAgentUtil.state == BehaviorState.STANDUP){

				mGameData.fallDownConsideration = 0;
				NaitoAgentUtil.state = BehaviorState.STANDUP;

				System.out.println("standUp!");

				NaitoAgentStandup_09spring.standUp(aPlayer, aWorld);

			}else{

				mGameData.fallDownConsideration++;
				System.out.println("fall"+mGameData.fallDownConsideration);
			}

		} else {

			// Any upright cycle resets the count, so falls shorter than the threshold never
			// trigger standUp.
			mGameData.fallDownConsideration = 0;

			NaitoAgentWalk.walk2(aPlayer, aWorld);

		}
	}

	public static void main(String[] args)
	{
		/*
		 * 起動引数からサーバーのIPアドレスとポート番号, ユニフォーム番号を取得し,
		 */
		if (args.length != 3) {
			System.out.println("起動引数に、IPアドレス、ポートNo、ユニフォームNoを与えてください");
			return;
		}
		InetSocketAddress tAddress = new InetSocketAddress(args[0], Integer.parseInt(args[1]));
		int tNumber = Integer.parseInt(args[2]);
		AgentContext tContext = new NaitoAgentContext(tAddress, tNumber);

		GameData tGameData = new GameData();

		// The runner gets a second NaitoAgentContext built from the same address and number, not
		// the tContext object given to the agent.
		DefaultAgentRunner tRunner = new DefaultAgentRunner(
				new DefaultWorld(new NaoModelManager(0), new NopSeeObjectCalculator()), new NaitoAgentContext(tAddress, tNumber), new NaitoRunNew(tContext, tGameData));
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

	}
}
