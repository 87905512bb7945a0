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
		NaitoAgentUtil.state = BehaviorState.STABLE;
		NaitoAgentWalk.reset();
		NaitoAgentTurn_09world.setActionState(2);
		NaitoAgentActions.headIsRight = true;
		NaitoAgentActions.mNoGoalCount = 0;
	}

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
		final String[] tSent = new String[1];
		String tOut = stdout(() -> tSent[0] = think(striker(1), message("PlayOn", 22.5, BALL_AHEAD)));
		Assert.assertTrue(tOut.contains("think:Go To BALL"));
		Assert.assertFalse(tSent[0].contains("beam"));
		Assert.assertTrue(tSent[0].contains("(rle3 "));
	}

	@Test
	public void keeperBeamsToItsGoalOutsidePlayOn() throws Exception {
		String tSent = think(new NaitoGK(null, new GameData()), message("KickOff_Left", 22.5, ""));
		Assert.assertTrue(tSent.contains("(beam -5.8 0.3 0.0)"));
	}

	@Test
	public void keeperSavesWhileStanding() throws Exception {
		String tSent = think(new NaitoGK(null, new GameData()), message("PlayOn", 22.5, ""));
		Assert.assertFalse(tSent.contains("beam"));
		// 右受身: 両腕 aj1 を 90 度へ
		Assert.assertTrue(tSent.contains("(rae1 2.61"));
		Assert.assertTrue(tSent.contains("(lae1 2.61"));
	}

	@Test
	public void ballChasingKeeperGoesToANearBall() throws Exception {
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
		Assert.assertTrue(think(new NaitoRun(), message("BeforeKickOff", 22.5, "")).contains("(beam -6.0 2.0 0.0)"));
	}

	@Test
	public void sampleAgentWalksOnTheRightTeamOnceStopped() throws Exception {
		NaitoAgentUtil.state = BehaviorState.STOP;
		String tSent = think(new NaitoRun(), message("PlayOn", 22.5, "").replace("(team left)", "(team right)"));
		Assert.assertTrue(tSent.contains("(rle3 "));
		Assert.assertTrue(tSent.contains("(lle3 "));
	}

	@Test
	public void walkerWalksInPlay() throws Exception {
		String tSent = think(new NaitoRunNew(null, new GameData()), message("PlayOn", 22.5, ""));
		Assert.assertFalse(tSent.contains("beam"));
		// 歩行の準備姿勢: raj1 を -90 度へ
		Assert.assertTrue(tSent.contains("(rae1 -3.91"));
	}

	@Test
	public void seraphSendsItsRightStepJoints() throws Exception {
		String tSent = think(new SeraphAgent(), message("PlayOn", 22.5, ""));
		Assert.assertTrue(tSent.contains("(rae1 -3.91"));
		Assert.assertTrue(tSent.contains("(rle5 0.86"));
	}

	@Test
	public void testAgentPrintsTheMarkerNames() throws Exception {
		String tOut = stdout(() -> think(new TestAgent(null, null), message("PlayOn", 22.5, "")));
		Assert.assertTrue(tOut.contains("left-field1:F1L"));
		Assert.assertTrue(tOut.contains("right-goal2:G2R"));
	}

	@Test
	public void geneticProgramReadsTheGaFileAndWalks() throws Exception {
		Path tFile = Paths.get("/home/user/tmp/ga.txt");
		// プログラムが読む固定のパス: 書けない機械では飛ばす
		try {
			Files.createDirectories(tFile.getParent());
		} catch (IOException e) {
			Assume.assumeNoException(e);
		}
		Assume.assumeTrue(Files.isWritable(tFile.getParent()));
		Path tSaved = Files.exists(tFile) ? Files.move(tFile, Files.createTempFile("ga", ".txt"),
				StandardCopyOption.REPLACE_EXISTING) : null;
		try {
			StringBuilder tRows = new StringBuilder();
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
			Files.delete(tFile);
			if (tSaved != null) {
				Files.move(tSaved, tFile);
			}
		}
	}
}
