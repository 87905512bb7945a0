/*
 * Diagnostic agent that prints the type names of eight field and goal marker constants from
 * SeeObjectType on every cycle, ignoring the world and player it receives. main checks for host,
 * port and uniform number, creates a GameData and a single NaitoAgentContext, then waits for the
 * runner thread.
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
import jp.melvemex.jsade.perceptor.SeeObjectType;

import org.apache.commons.math.geometry.Vector3D;

/**
 * JSADEのデータ取得テスト用のAgent
 */
public class TestAgent implements Agent
{
	/**
	 * エージェントを生成します
	 * 
	 * @param aContext エージェントコンテキスト
	 * @param aGameData ゲームのデータを保持したオブジェクト
	 */
	public TestAgent(AgentContext aContext, GameData aGameData)
	{
		// The context and game data are only stored; think reads neither.
		mContext = aContext;
		mGameData = aGameData;
	}

	private boolean mFlag = true;
	private AgentContext mContext;
	private GameData mGameData;
	private Vector3D mBallVector;

	/*
	 * (非 Javadoc)
	 * 
	 * @see
	 * jp.melvemex.jsade.core.Agent#think(jp.melvemex.jsade.core.World,
	 * jp.melvemex.jsade.core.Player)
	 */
	@Override
	public void think(World aWorld, Player aPlayer)
	{
		// The output is the same each cycle because it depends only on the constants, and a blank
		// line follows to separate cycles.
		System.out
				.println("left-field1:" + SeeObjectType.LEFT_FIELD_1.getTypeName());
		System.out
				.println("left-field2:" + SeeObjectType.LEFT_FIELD_2.getTypeName());
		System.out
				.println("right-field1:" + SeeObjectType.RIGHT_FIELD_1.getTypeName());
		System.out
				.println("right-field2:" + SeeObjectType.RIGHT_FIELD_2.getTypeName());
		System.out
				.println("left-goal1:" + SeeObjectType.LEFT_GOAL_1.getTypeName());
		System.out
				.println("left-goal2:" + SeeObjectType.LEFT_GOAL_2.getTypeName());
		System.out
				.println("right-goal1:" + SeeObjectType.RIGHT_GOAL_1.getTypeName());
		System.out
				.println("right-goal2:" + SeeObjectType.RIGHT_GOAL_2.getTypeName());
		System.out.println();

	}

	public static void main(String[] args)
	{
		/*
		 * 起動引数からサーバーのIPアドレスとポート番号, ユニフォーム番号を取得し,
		 */
		if (args.length != 3) {
			// Any count other than three prints usage and exits before GameData or a connection is
			// created.
			System.out.println("起動引数に、IPアドレス、ポートNo、ユニフォームNoを与えてください");
			return;
		}
		GameData tGameData = new GameData();

		InetSocketAddress tAddress = new InetSocketAddress(args[0], Integer.parseInt(args[1]));
		int tNumber = Integer.parseInt(args[2]);
		// The same context object is passed to both the runner and the agent.
		AgentContext tContext = new NaitoAgentContext(tAddress, tNumber);

		DefaultAgentRunner tRunner = new DefaultAgentRunner(
				new DefaultWorld(new NaoModelManager(0), new NopSeeObjectCalculator()),
				tContext, new TestAgent(tContext, tGameData));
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
