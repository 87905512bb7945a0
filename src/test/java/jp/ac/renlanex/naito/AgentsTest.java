/*
 * Runs each agent program through a single server turn built by Turns.message and checks what it
 * sends or prints. The checks cover beam positions before kick-off, walking or seeking in play,
 * the keeper's poses and the genetic program's file-driven gait. The agents keep behaviour in
 * static fields, so setUp resets them before every test; without that, the test order would change
 * the results. Printed decisions are captured with Turns.stdout, and sent effectors are matched as
 * substrings of the string Turns.think returns.
 */
package jp.ac.renlanex.naito;

import static jp.melvemex.jsade.core.Turns.message;
import static jp.melvemex.jsade.core.Turns.stdout;
import static jp.melvemex.jsade.core.Turns.think;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import org.junit.Assert;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;

/**
 * 各プログラムのエージェントを、サーバのメッセージ1ターン分で動かすテスト
 */
public class AgentsTest {

	/** 前方 3m に見えるボール */
	static final String BALL_AHEAD = "(See (B (pol 3.00 0.00 20.00)))";

	@Before
	public void setUp() {
		// These statics outlive agent instances and tests. A leftover value, such as the STOP
		// state one test sets or a flipped head direction, would otherwise alter the next agent's
		// first turn.
		NaitoAgentUtil.state = BehaviorState.STABLE;
		NaitoAgentWalk.reset();
		NaitoAgentTurn_09world.setActionState(2);
		NaitoAgentActions.headIsRight = true;
		NaitoAgentActions.mNoGoalCount = 0;
	}

	/**
	 * Each striker gets a new context and game data, so only the uniform number differs between
	 * calls; the next test shows it selects the kick-off beam spot.
	 */
	static NaitoAgent striker(int aNumber) {
		return new NaitoAgent(new NaitoAgentContext(new InetSocketAddress("127.0.0.1", 3100), aNumber), new GameData());
	}

	@Test
	public void strikerBeamsByUniformNumberBeforeKickOff() throws Exception {
		Assert.assertTrue(think(striker(1), message("BeforeKickOff", 22.5, "")).contains("(beam -11.5 0.0 0.0)"));
		Assert.assertTrue(think(striker(5), message("BeforeKickOff", 22.5, "")).contains("(beam -4.0 -2.5 0.0)"));
	}

	@Test
	public void strikerWalksToTheBallInPlay() throws Exception {
		// A one-element array lets the lambda pass the sent string out, because a lambda may only
		// capture effectively final locals.
		final String[] tSent = new String[1];
		// With 22.5 on each foot the agent is not judged fallen, so it acts on the ball seen 3 m
		// straight ahead.
		String tOut = stdout(() -> tSent[0] = think(striker(1), message("PlayOn", 22.5, BALL_AHEAD)));
		Assert.assertTrue(tOut.contains("think:Go To BALL"));
		Assert.assertFalse(tSent[0].contains("beam"));
		Assert.assertTrue(tSent[0].contains("(rle3 "));
	}

	@Test
	public void strikerAtTheBallStepsToTheSideOfTheEnemyCorner() throws Exception {
		// 足元のボール, 正面の敵ゴール, 左 (60 度) か右 (-60 度) の敵コーナー F1R
		String tSee = "(See (B (pol 0.05 0.00 0.00)) (G1R (pol 3.00 10.00 0.00)) (G2R (pol 3.00 -10.00 0.00))"
				+ " (F1R (pol 5.00 %s 0.00)))";
		// The two turns differ only in the sign of the corner flag's angle, so the step direction
		// depends on that sign alone.
		Assert.assertTrue(stdout(() -> think(striker(1), message("PlayOn", 22.5, String.format(tSee, "60.00"))))
				.contains("STEP LEFT"));
		Assert.assertTrue(stdout(() -> think(striker(1), message("PlayOn", 22.5, String.format(tSee, "-60.00"))))
				.contains("STEP RIGHT"));
	}

	@Test
	public void keeperBeamsToItsGoalOutsidePlayOn() throws Exception {
		// KickOff_Left is not PlayOn, so the keeper beams to its goal position instead of acting.
		String tSent = think(new NaitoGK(null, new GameData()), message("KickOff_Left", 22.5, ""));
		Assert.assertTrue(tSent.contains("(beam -5.8 0.3 0.0)"));
	}

	@Test
	public void keeperSavesWhileStanding() throws Exception {
		// An empty See part is enough here: standing in PlayOn, the keeper sends its save pose and
		// no beam.
		String tSent = think(new NaitoGK(null, new GameData()), message("PlayOn", 22.5, ""));
		Assert.assertFalse(tSent.contains("beam"));
		// 右受身: 両腕 aj1 を 90 度へ
		Assert.assertTrue(tSent.contains("(rae1 2.61"));
		Assert.assertTrue(tSent.contains("(lae1 2.61"));
	}

	@Test
	public void ballChasingKeeperGoesToANearBall() throws Exception {
		// A ball at 1.5 m leads to chasing it, while the next test's 5.0 m leads to seeking the
		// goal, so the keeper's switch distance lies between those two values.
		String tOut = stdout(() -> think(new NaitoGK09world(null, new GameData()),
				message("PlayOn", 22.5, "(See (B (pol 1.50 0.00 20.00)))")));
		Assert.assertTrue(tOut.contains("think:Go To BALL"));
	}

	@Test
	public void ballChasingKeeperSeeksItsGoalWhenTheBallIsFar() throws Exception {
		String tOut = stdout(() -> think(new NaitoGK09world(null, new GameData()),
				message("PlayOn", 22.5, "(See (B (pol 5.00 0.00 20.00)))")));
		Assert.assertTrue(tOut.contains("think:SEEK GOAL"));
	}

	@Test
	public void sampleAgentBeamsBeforeKickOff() throws Exception {
		// The sample agent's beam spot is fixed and does not come from a uniform number.
		Assert.assertTrue(think(new NaitoRun(), message("BeforeKickOff", 22.5, "")).contains("(beam -6.0 2.0 0.0)"));
	}

	@Test
	public void sampleAgentWalksOnTheRightTeamOnceStopped() throws Exception {
		// The state must be STOP before the turn starts. The team is switched by rewriting the
		// message's team field, because Turns.message always builds a left-team message.
		NaitoAgentUtil.state = BehaviorState.STOP;
		String tSent = think(new NaitoRun(), message("PlayOn", 22.5, "").replace("(team left)", "(team right)"));
		Assert.assertTrue(tSent.contains("(rle3 "));
		Assert.assertTrue(tSent.contains("(lle3 "));
	}

	@Test
	public void walkerWalksInPlay() throws Exception {
		// The walker's first PlayOn turn drives toward the ready posture, so arm joint commands
		// appear and no beam is sent.
		String tSent = think(new NaitoRunNew(null, new GameData()), message("PlayOn", 22.5, ""));
		Assert.assertFalse(tSent.contains("beam"));
		// 歩行の準備姿勢: raj1 を -90 度へ
		Assert.assertTrue(tSent.contains("(rae1 -3.91"));
	}

	@Test
	public void walkerStartsItsGaitOnlyOnceTheReadyPostureIsReached() throws Exception {
		// tReady sets every joint of the ready posture except rlj4, which each turn appends
		// itself, so that single joint decides whether the gait starts.
		String tReady = "(HJ (n raj1) (ax -90))(HJ (n laj1) (ax -90))(HJ (n raj3) (ax 90))(HJ (n laj3) (ax -90))"
				+ "(HJ (n raj4) (ax 90))(HJ (n laj4) (ax -90))(HJ (n rlj3) (ax 20))(HJ (n llj3) (ax 20))"
				+ "(HJ (n rlj2) (ax -2))(HJ (n llj2) (ax 2))(HJ (n llj4) (ax -30))(HJ (n rlj5) (ax 20))(HJ (n llj5) (ax 20))";
		// rlj4 はまだ 0 度: -30 度へ負の速度で動く間は準備姿勢のまま
		think(new NaitoRunNew(null, new GameData()), message("PlayOn", 22.5, tReady + "(HJ (n rlj4) (ax 0))"));
		Assert.assertEquals(0, NaitoAgentWalk.action_state);
		// With rlj4 at -30 every listed joint matches the ready posture, and the gait state
		// advances to 1 in this same turn.
		think(new NaitoRunNew(null, new GameData()), message("PlayOn", 22.5, tReady + "(HJ (n rlj4) (ax -30))"));
		Assert.assertEquals(1, NaitoAgentWalk.action_state);
	}

	@Test
	public void seraphSendsItsRightStepJoints() throws Exception {
		// Checks only two of the sent joint values, one arm and one leg.
		String tSent = think(new SeraphAgent(), message("PlayOn", 22.5, ""));
		Assert.assertTrue(tSent.contains("(rae1 -3.91"));
		Assert.assertTrue(tSent.contains("(rle5 0.86"));
	}

	@Test
	public void testAgentPrintsTheMarkerNames() throws Exception {
		// The marker names are printed even with null constructor arguments and an empty See part.
		String tOut = stdout(() -> think(new TestAgent(null, null), message("PlayOn", 22.5, "")));
		Assert.assertTrue(tOut.contains("left-field1:F1L"));
		Assert.assertTrue(tOut.contains("right-goal2:G2R"));
	}

	@Test
	public void geneticProgramReadsTheGaFileAndWalks() throws Exception {
		// The genetic program reads this fixed path. The test writes its own rows there and puts
		// back any file that was already present.
		Path tFile = Paths.get("/home/user/tmp/ga.txt");
		// プログラムが読む固定のパス: 書けない機械では飛ばす
		try {
			Files.createDirectories(tFile.getParent());
		} catch (IOException e) {
			// assumeNoException turns a failure to create the directory into a skipped test rather
			// than a failing one.
			Assume.assumeNoException(e);
		}
		Assume.assumeTrue(Files.isWritable(tFile.getParent()));
		// An existing file is moved aside so the finally block can restore it. REPLACE_EXISTING is
		// needed because createTempFile has already created the target file.
		Path tSaved = Files.exists(tFile) ? Files.move(tFile, Files.createTempFile("ga", ".txt"),
				StandardCopyOption.REPLACE_EXISTING) : null;
		try {
			StringBuilder tRows = new StringBuilder();
			// Writes five rows whose last values are 0.5, 1.5, 2.5, 3.5 and 4.5. The expected
			// printout is the fifth row, with its integers shown as doubles (1 as 1.0).
			for (int i = 0; i < 5; i++) {
				tRows.append("1 2 3 4 5 6 7 8 9 10 11 12 " + (i + 0.5) + "\n");
			}
			Files.write(tFile, tRows.toString().getBytes());
			final String[] tSent = new String[1];
			String tOut = stdout(() -> tSent[0] = think(new NaitoGenetic(), message("PlayOn", 22.5, "")));
			Assert.assertTrue(tOut.contains("1.0 2.0 3.0 4.0 5.0 6.0 7.0 8.0 9.0 10.0 11.0 12.0 4.5"));
			// 開始姿勢 raj1 -90 度
			Assert.assertTrue(tSent[0].contains("(rae1 -"));
		} finally {
			// Runs even when an assertion fails. The saved file is moved back only if one existed,
			// after the test's own file is deleted.
			Files.delete(tFile);
			if (tSaved != null) {
				Files.move(tSaved, tFile);
			}
		}
	}
}
