/*
 * Drives one simulated humanoid agent each cycle: before kick-off it beams to a fixed spot and
 * stops walking, when fallen it runs the stand-up routine, and otherwise it picks between turning
 * and walking toward a fixed target direction. The choice is kept across cycles in the static
 * NaitoAgentUtil.state, which the turn, walk and stand-up helpers share, so one cycle's decision
 * selects which helper later cycles call. main reads host, port and uniform number, then runs the
 * agent on a separate runner thread and waits for it.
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

import org.apache.commons.math.geometry.Vector3D;

/**
 * サンプルエージェント
 * 
 */
public class NaitoRun implements Agent
{

	/*
	 * (非 Javadoc)
	 * @see jp.melvemex.jsade.core.Agent#think(jp.melvemex.jsade.core.World,
	 * jp.melvemex.jsade.core.Player)
	 */
	@Override
	public void think(World aWorld, Player aPlayer)
	{
		// The beam is issued on every pre-kick-off cycle, and the return skips all state handling.
		if (aWorld.getGameState() == GameState.BEFORE_KICK_OFF) {

			// AgentUtilのメソッド呼び出し(勝手に動かない様にする)
			NaitoAgentUtil.setWalkZero(aPlayer );
			aPlayer.appendBeam(-6, 2, 0);
			return;
		}

		// Once STANDUP_BACK is set, standUp keeps running each cycle even after checkStandup turns
		// false, until other code changes the shared state.
		if (NaitoAgentStandup_09spring.checkStandup(aPlayer, aWorld) || NaitoAgentUtil.state == BehaviorState.STANDUP_BACK) {
			// 倒れているなら・・・ 起き上がる動作を開始する

			NaitoAgentUtil.state = BehaviorState.STANDUP_BACK;
			NaitoAgentStandup_09spring.standUp(aPlayer, aWorld);

		} else {

		Vector3D gotopos = null;

			if(aWorld.isLeft()){
				gotopos = new Vector3D(1.0, 0.0, 0.0); // 場によって座標の正負が変わることを記述するのを忘れないこと
			} else {
				gotopos = new Vector3D(-1.0, 0.0, 0.0);
			}

			if (NaitoAgentStandup_09spring.checkStandup(aPlayer, aWorld) || NaitoAgentUtil.state == BehaviorState.STANDUP_BACK) {
				// 倒れているなら・・・ 起き上がる動作を開始する

				NaitoAgentUtil.state = BehaviorState.STANDUP_BACK;
				System.out.println("standUp!");
				NaitoAgentStandup_09spring.standUp(aPlayer, aWorld);

				} else if (NaitoAgentUtil.state == BehaviorState.STOP) {

					// とまっているという状態なら・・・歩き出す

					final Vector3D tForward = Vector3D.plusI;
					Vector3D tVector = NaitoAgentUtil.neglectZ(gotopos);
					final double tPlusminus = 40;

					System.out.println(tVector.getNorm());
					// Angle between the target and the forward axis, in degrees from 0 to 180.
					final double tDifference = Math.toDegrees( Vector3D.angle( tVector, tForward ));
					System.out.println("角度の差:"+tDifference);

					// Turning needs both an angle over 40 degrees and a nonzero Y sign; for
					// example, a 60 degree offset with Y = 0.5 turns left, Y = -0.5 turns right,
					// and Y exactly 0 falls through to walk2 whatever the angle.
					if(  tDifference > tPlusminus && tVector.getY() > 0.0){

						NaitoAgentTurn_09spring.turnLeft( aPlayer, aWorld );
						NaitoAgentUtil.state = BehaviorState.TURN_LEFT; // 歩行状態を左旋回に
						System.out.println(" Left");

					}else if( tDifference > tPlusminus && tVector.getY() < 0.0){

						NaitoAgentTurn_09spring.turnRight( aPlayer, aWorld );
						NaitoAgentUtil.state = BehaviorState.TURN_RIGHT; // 歩行状態を右旋回に
						System.out.println(" Right");

					}else {

					NaitoAgentWalk.walk2(aPlayer, aWorld);

					}

				}else if(NaitoAgentUtil.state == BehaviorState.WALK ){

						NaitoAgentWalk.walk2(aPlayer, aWorld);

				} else if (NaitoAgentUtil.state == BehaviorState.TURN_RIGHT) {

					NaitoAgentTurn_09spring.turnRight(aPlayer, aWorld);

				} else if (NaitoAgentUtil.state == BehaviorState.TURN_LEFT) {

					NaitoAgentTurn_09spring.turnLeft(aPlayer, aWorld);
				}
		}
	}

	public static void main(String[] args)
	{
		/*
		 * 起動引数からサーバーのIPアドレスとポート番号, ユニフォーム番号を取得し,
		 */
		AgentContext tContext = null;
		// Exactly three arguments are required, or a usage message prints and the program ends
		// without connecting; a non-numeric port or uniform number makes parseInt throw
		// NumberFormatException.
		if (args.length != 3) {
			System.out.println("起動引数に、IPアドレス、ポートNo、ユニフォームNoを与えてください");
			return;
		}
		else {
			InetSocketAddress tAddress = new InetSocketAddress(args[0], Integer
					.parseInt(args[1]));
			int tNumber = Integer.parseInt(args[2]);
			tContext = new NaitoAgentContext(tAddress, tNumber);
		}

		// AgentRunnerの生成
		DefaultAgentRunner tRunner = new DefaultAgentRunner(
				new DefaultWorld(new NaoModelManager(0),
						new NopSeeObjectCalculator()), tContext, new NaitoRun());
		// AgentRunner（別スレッド）の起動
		tRunner.start();

		// メインスレッドの終了待ち
		// AgentRunner（別スレッド）が終了するまで待つ
		try {
			// join blocks main until the runner thread finishes, and an interruption only prints
			// the stack trace.
			tRunner.join();
		}
		catch (InterruptedException e) {
			e.printStackTrace();
		}
		return;
	}

}
