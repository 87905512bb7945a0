package jp.ac.renlanex.naito;

import static jp.melvemex.jsade.core.Turns.effectors;
import static jp.melvemex.jsade.core.Turns.message;
import static jp.melvemex.jsade.core.Turns.stdout;
import static jp.melvemex.jsade.core.Turns.think;
import static jp.melvemex.jsade.core.Turns.world;

import java.lang.reflect.Field;

import jp.melvemex.jsade.core.Player;
import jp.melvemex.jsade.core.World;
import jp.melvemex.jsade.model.Joint;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

/**
 * 転倒判定, 起き上がり, ボール探索のテスト
 */
public class MotionTest {

	@Before
	public void setUp() throws Exception {
		NaitoAgentUtil.state = BehaviorState.STABLE;
		NaitoAgentActions.headIsRight = true;
		NaitoAgentActions.mNoGoalCount = 0;
		Field tPhase = NaitoAgentStandup_09spring.class.getDeclaredField("action_state");
		tPhase.setAccessible(true);
		tPhase.setInt(null, 0);
	}

	/** ボールの見えない視覚 */
	static final String NO_BALL = "(See (F1R (pol 8.00 30.00 0.00)))";

	static final String FRP = "(FRP (n lf) (c 0 0 0) (f 0 0 %s))(FRP (n rf) (c 0 0 0) (f 0 0 %s))";

	static boolean fallen(String aLeft, String aRight) throws Exception {
		World tWorld = world(String.format(FRP, aLeft, aRight));
		return NaitoAgentStandup_09spring.checkStandup(tWorld.getModelManager().createPlayer(), tWorld);
	}

	@Test
	public void fallIsACombinedFootForceBelow98() throws Exception {
		Assert.assertTrue(fallen("4.0", "4.0"));
		Assert.assertFalse(fallen("5.0", "5.0"));
		Assert.assertFalse(fallen("0.0", "10.0"));
	}

	/** 起き上がりを1ターン進め, 送信する文字列を返す */
	static String standUp(World aWorld) {
		Player tPlayer = aWorld.getModelManager().createPlayer();
		NaitoAgentStandup_09spring.standUp(tPlayer, aWorld);
		return effectors(tPlayer);
	}

	@Test
	public void standUpMovesOnOnlyWhenEveryVelocityIsAtMost05() throws Exception {
		// 腕が -120 度: 姿勢0 (-90 度) へ正の速度で動く間は姿勢0のまま
		World tMoving = world("(HJ (n laj1) (ax -120))(HJ (n raj1) (ax -120))");
		standUp(tMoving);
		Assert.assertTrue(standUp(tMoving).contains("(lae1 1.30"));
		// 姿勢0に着いたら次は姿勢1 (laj3 を 120 度へ)
		World tArrived = world("(HJ (n laj1) (ax -90))(HJ (n raj1) (ax -90))");
		standUp(tArrived);
		Assert.assertTrue(standUp(tArrived).contains("(lae3 5.21"));
	}

	/** 送った速度 (1ステップの角度) どおりに関節が動くとして, 起き上がり終わるまでのターン数 (終わらなければ -1) */
	static int turnsToStandUp(String aFootForce) throws Exception {
		World tWorld = world(String.format(FRP, aFootForce, aFootForce));
		for (int i = 1; i <= 3000; i++) {
			Player tPlayer = tWorld.getModelManager().createPlayer();
			NaitoAgentStandup_09spring.standUp(tPlayer, tWorld);
			if (NaitoAgentUtil.state == BehaviorState.STOP) {
				return i;
			}
			for (Joint tJoint : tPlayer.getAllJoints()) {
				tJoint.setAngle(tJoint.getAngle().addDegree(tPlayer.getJointAngleVelocity(tJoint.getIdentifier()).getDegree()));
			}
		}
		return -1;
	}

	@Test
	public void standUpEndsOnlyWithWeightOnTheRightFoot() throws Exception {
		NaitoAgentUtil.state = BehaviorState.STANDUP;
		Assert.assertEquals(-1, turnsToStandUp("0.0"));
		setUp();
		NaitoAgentUtil.state = BehaviorState.STANDUP;
		Assert.assertTrue(turnsToStandUp("22.5") > 0);
	}

	@Test
	public void fallenAgentsStandUpAfterTheirConfirmationCount() throws Exception {
		NaitoAgent tStriker = AgentsTest.striker(1);
		for (int i = 0; i < 11; i++) {
			think(tStriker, message("PlayOn", 0.0, NO_BALL));
		}
		Assert.assertEquals(BehaviorState.STABLE, NaitoAgentUtil.state);
		think(tStriker, message("PlayOn", 0.0, NO_BALL));
		Assert.assertEquals(BehaviorState.STANDUP, NaitoAgentUtil.state);

		NaitoAgentUtil.state = BehaviorState.STABLE;
		NaitoGK tKeeper = new NaitoGK(null, new GameData());
		for (int i = 0; i < 21; i++) {
			think(tKeeper, message("PlayOn", 0.0, NO_BALL));
		}
		Assert.assertEquals(BehaviorState.STABLE, NaitoAgentUtil.state);
		think(tKeeper, message("PlayOn", 0.0, NO_BALL));
		Assert.assertEquals(BehaviorState.STANDUP, NaitoAgentUtil.state);
	}

	@Test
	public void strikerSweepsItsHeadWhileTheBallIsUnseen() throws Exception {
		final String[] tSent = new String[1];
		String tOut = stdout(() -> tSent[0] = think(AgentsTest.striker(1), message("PlayOn", 22.5, NO_BALL)));
		Assert.assertTrue(tOut.contains("think:SEEK BALL"));
		Assert.assertTrue(tSent[0].contains("(he1 -"));
		// 右端 (-115 度より先) に着いたら左へ振り返す
		tSent[0] = think(AgentsTest.striker(1), message("PlayOn", 22.5, NO_BALL + "(HJ (n hj1) (ax -116))"));
		Assert.assertFalse(NaitoAgentActions.headIsRight);
		Assert.assertTrue(tSent[0].contains("(he1 6.15"));
	}
}
