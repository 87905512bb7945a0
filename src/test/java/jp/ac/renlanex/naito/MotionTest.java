/*
 * Checks the fall test, the stand-up sequences, turning and the head sweep by feeding hand-built
 * messages through Turns and reading the agents' static state. Several classes keep their current
 * step in a static action_state field, some of them private. field() uses reflection to set or
 * read those fields, and setUp returns every one of them to its starting value. turnsToStandUp
 * simulates joints that move by exactly the velocity sent each turn, so a whole stand-up sequence
 * can run without a server.
 */
package jp.ac.renlanex.naito;

import static jp.melvemex.jsade.core.Turns.effectors;
import static jp.melvemex.jsade.core.Turns.message;
import static jp.melvemex.jsade.core.Turns.stdout;
import static jp.melvemex.jsade.core.Turns.think;
import static jp.melvemex.jsade.core.Turns.world;

import java.lang.reflect.Field;

import jp.melvemex.jsade.core.Player;
import jp.melvemex.jsade.core.World;
import jp.melvemex.jsade.math.Angle;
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
		// The field is reached by reflection, so its name here must match the declared field
		// exactly, and null is passed because the field is static.
		field(NaitoAgentStandup_09spring.class, "action_state").setInt(null, 0);
	}

	/** ボールの見えない視覚 */
	static final String NO_BALL = "(See (F1R (pol 8.00 30.00 0.00)))";

	/**
	 * The two placeholders are the z forces of the left and right foot, in that order.
	 */
	static final String FRP = "(FRP (n lf) (c 0 0 0) (f 0 0 %s))(FRP (n rf) (c 0 0 0) (f 0 0 %s))";

	static boolean fallen(String aLeft, String aRight) throws Exception {
		World tWorld = world(String.format(FRP, aLeft, aRight));
		// Returns true when the robot is judged fallen. In the test below, 4.0 + 4.0 counts as
		// fallen while 5.0 + 5.0 and 0.0 + 10.0 do not, so the check depends on the combined force
		// rather than on either foot alone.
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
		// Uses a new player each turn, so the returned string holds only this turn's effectors.
		Player tPlayer = aWorld.getModelManager().createPlayer();
		NaitoAgentStandup_09spring.standUp(tPlayer, aWorld);
		return effectors(tPlayer);
	}

	@Test
	public void standUpMovesOnOnlyWhenEveryVelocityIsAtMost05() throws Exception {
		// 腕が -120 度: 姿勢0 (-90 度) へ正の速度で動く間は姿勢0のまま
		World tMoving = world("(HJ (n laj1) (ax -120))(HJ (n raj1) (ax -120))");
		// The same world serves two turns, and only the second turn's effectors are checked, after
		// the first has run from the reset state.
		standUp(tMoving);
		Assert.assertTrue(standUp(tMoving).contains("(lae1 1.30"));
		// 姿勢0に着いたら次は姿勢1 (laj3 を 120 度へ)
		World tArrived = world("(HJ (n laj1) (ax -90))(HJ (n raj1) (ax -90))");
		standUp(tArrived);
		Assert.assertTrue(standUp(tArrived).contains("(lae3 5.21"));
		// 腕が -60 度: 負の速度で動く間も姿勢0のまま
		setUp();
		World tBack = world("(HJ (n laj1) (ax -60))(HJ (n raj1) (ax -60))");
		standUp(tBack);
		Assert.assertTrue(standUp(tBack).contains("(lae1 -1.30"));
	}

	static Field field(Class<?> aClass, String aName) throws Exception {
		// getDeclaredField finds private fields but only those declared in that class itself;
		// setAccessible lifts the access check for get and set.
		Field tField = aClass.getDeclaredField(aName);
		tField.setAccessible(true);
		return tField;
	}

	/** 前方転倒からの起き上がりを1ターン進め, その姿勢番号を返す */
	static int standUpForward(String aMessage) throws Exception {
		World tWorld = world(aMessage);
		NaitoAgentStandup.standUpForward(tWorld.getModelManager().createPlayer(), tWorld);
		// Reads the static step after the turn, so the caller sees the posture the sequence
		// reached.
		return field(NaitoAgentStandup.class, "action_state").getInt(null);
	}

	@Test
	public void forwardStandUpWaitsUntilTheBodyIsStill() throws Exception {
		String tSpinning = "(GYR (n torso) (rt -5.00 -5.00 -5.00))(HJ (n raj1) (ax -90))";
		// Starts at posture 0; the rotation reported by the gyro keeps it there.
		field(NaitoAgentStandup.class, "action_state").setInt(null, 0);
		Assert.assertEquals(0, standUpForward(tSpinning));
		// 最後の姿勢: 腕は下りたが回転中なら終わらない, 止まれば歩行へ
		field(NaitoAgentStandup.class, "action_state").setInt(null, 5);
		Assert.assertEquals(5, standUpForward(tSpinning));
		// Without the GYR element there is no rotation, so the last posture finishes: the step
		// returns to 0 and the behaviour switches to ASHIMO.
		Assert.assertEquals(0, standUpForward("(HJ (n raj1) (ax -90))"));
		Assert.assertEquals(BehaviorState.ASHIMO, NaitoAgentUtil.state);
	}

	@Test
	public void turnLiftsTheRightLegThenSetsItDown() throws Exception {
		// Starts in state 1 with rlj3 at 45 degrees; one turn is enough to reach state 2.
		NaitoAgentTurn.action_state = 1;
		World tLifted = world("(HJ (n rlj3) (ax 45))");
		NaitoAgentTurn.turn(tLifted.getModelManager().createPlayer(), tLifted, Angle.createAngleAsDegree(30));
		Assert.assertEquals(2, NaitoAgentTurn.action_state);
	}

	/** 中立姿勢に着いた体で旋回を時刻 aTime に1ターン進め, 状態を返す */
	static int turnFinal(boolean aLeft, double aTime) throws Exception {
		// Sets the clock through the time element, so each call can place its turn at a chosen
		// moment with the body already in the neutral pose.
		World tWorld = world("(time (now " + aTime + "))(HJ (n rlj5) (ax 15))(HJ (n rlj3) (ax 20))");
		Player tPlayer = tWorld.getModelManager().createPlayer();
		if (aLeft) {
			NaitoTurn_final.turnLeft(tPlayer, tWorld);
		} else {
			NaitoTurn_final.turnRight(tPlayer, tWorld);
		}
		return NaitoTurn_final.action_state;
	}

	@Test
	public void finalTurnHoldsTheNeutralPoseForTwoSecondsThenEnds() throws Exception {
		for (boolean tLeft : new boolean[] { true, false }) {
			// The turn at time 10.0, run from state 1, is the moment the later checks are measured
			// against.
			NaitoTurn_final.action_state = 1;
			turnFinal(tLeft, 10.0);
			NaitoTurn_final.action_state = 11;
			// Times 10.5 and 11.5 are 0.5 and 1.5 seconds after that turn and keep state 11. At
			// 12.5, 2.5 seconds later, the hold ends and the state returns to 0.
			Assert.assertEquals(11, turnFinal(tLeft, 10.5));
			Assert.assertEquals(11, turnFinal(tLeft, 11.5));
			Assert.assertEquals(0, turnFinal(tLeft, 12.5));
		}
	}

	/** 送った速度 (1ステップの角度) どおりに関節が動くとして, 起き上がり終わるまでのターン数 (終わらなければ -1) */
	static int turnsToStandUp(String aFootForce) throws Exception {
		World tWorld = world(String.format(FRP, aFootForce, aFootForce));
		// Caps the run at 3000 turns; if the cap is reached the method returns -1, meaning the
		// sequence never finished.
		for (int i = 1; i <= 3000; i++) {
			Player tPlayer = tWorld.getModelManager().createPlayer();
			NaitoAgentStandup_09spring.standUp(tPlayer, tWorld);
			// STOP marks a finished stand-up, and the count includes the turn that reached it.
			if (NaitoAgentUtil.state == BehaviorState.STOP) {
				return i;
			}
			for (Joint tJoint : tPlayer.getAllJoints()) {
				// Advances each joint by the velocity the player recorded. Joints not set this
				// turn read ZERO and stay where they are.
				tJoint.setAngle(tJoint.getAngle().addDegree(tPlayer.getJointAngleVelocity(tJoint.getIdentifier()).getDegree()));
			}
		}
		return -1;
	}

	@Test
	public void standUpEndsOnlyWithWeightOnTheRightFoot() throws Exception {
		NaitoAgentUtil.state = BehaviorState.STANDUP;
		// With no force on the feet the sequence does not finish within 3000 turns, while 22.5 on
		// each foot lets it end.
		Assert.assertEquals(-1, turnsToStandUp("0.0"));
		// Resets the reflected step and the statics, so the second run starts from posture 0 like
		// the first.
		setUp();
		NaitoAgentUtil.state = BehaviorState.STANDUP;
		Assert.assertTrue(turnsToStandUp("22.5") > 0);
	}

	@Test
	public void fallenAgentsStandUpAfterTheirConfirmationCount() throws Exception {
		NaitoAgent tStriker = AgentsTest.striker(1);
		// With 0.0 foot force the striker stays STABLE for 11 turns and switches to STANDUP on the
		// 12th; the keeper below needs 22 turns.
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
