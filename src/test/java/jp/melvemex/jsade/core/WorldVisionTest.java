/*
 * Builds See messages for a robot at the origin facing +x. seen turns a point into the pol
 * distance-and-angle form, and assertVector compares vectors to within 1e-6. The first test checks
 * that the team side in GS decides which goal and half count as ours, and that the answers flip
 * when the side changes. The second test checks that DefaultSeeObjectCalculator works out unseen
 * flags from the seen ones, and marks them Unpredictable when there is nothing to go on.
 */
package jp.melvemex.jsade.core;

import jp.melvemex.jsade.perceptor.SeeObject;
import jp.melvemex.jsade.perceptor.SeeObjectConfidence;
import jp.melvemex.jsade.perceptor.SeeObjectType;

import org.apache.commons.math.geometry.Vector3D;
import org.junit.Assert;
import org.junit.Test;

/**
 * 原点で +x を向いたロボットの視覚から、サイド, ゴール, 単位ベクトル, 見えない旗の補間を求めるテスト
 */
public class WorldVisionTest {

	/** 原点から (aX, aY, 0) に見える物体 */
	static String seen(String aName, double aX, double aY) {
		// Example: (6, 4) gives distance √52 ≈ 7.21 and angle atan2(4, 6) ≈ 33.7 degrees. The last
		// value, 0, keeps every object in the floor plane.
		return "(" + aName + " (pol " + Math.hypot(aX, aY) + " " + Math.toDegrees(Math.atan2(aY, aX)) + " 0))";
	}

	static void assertVector(double aX, double aY, double aZ, Vector3D aActual) {
		// Compares by the length of the difference, so one tolerance covers all three axes.
		Assert.assertEquals(0.0, aActual.subtract(new Vector3D(aX, aY, aZ)).getNorm(), 1e-6);
	}

	@Test
	public void sideDecidesWhichGoalAndFieldAreOurs() throws Exception {
		String tSee = "(See " + seen("F1L", -6, 4) + seen("F2L", -6, -4) + seen("F1R", 6, 4)
				+ seen("G1L", -6, 1) + seen("G2L", -6, -1) + seen("G1R", 6, 1) + seen("G2R", 6, -1) + ")";
		World tWorld = Turns.world("(GS (t 0.00) (pm BeforeKickOff))" + tSee);
		// Without a team field in GS the side is unknown, and there is no goal vector for us.
		Assert.assertFalse(tWorld.hasTeam());
		Assert.assertNull(tWorld.getMyGoalVector());

		Turns.feed(tWorld, "(GS (t 0.00) (pm BeforeKickOff) (team right))" + tSee);
		Assert.assertTrue(tWorld.isRight());
		// As the right team, our goal is the midpoint of G1R (6, 1) and G2R (6, -1), which is (6,
		// 0, 0), and our half lies along +x.
		assertVector(6, 0, 0, tWorld.getMyGoalVector());
		assertVector(-6, 0, 0, tWorld.getOpponentGoalVector());
		assertVector(1, 0, 0, tWorld.getMyFieldUnitVector());
		assertVector(0, 1, 0, tWorld.getUnitVectorY());
		assertVector(0, 0, 1, tWorld.getUnitVectorZ());

		// The same view fed as the left team swaps the answers: our goal moves to the G1L/G2L
		// midpoint at -6.
		Turns.feed(tWorld, "(GS (t 0.00) (pm BeforeKickOff) (team left))" + tSee);
		assertVector(-6, 0, 0, tWorld.getMyGoalVector());
		assertVector(1, 0, 0, tWorld.getOpponentFieldUnitVector());
	}

	static SeeObject fill(String aSee, SeeObjectType aType) throws Exception {
		// Uses DefaultSeeObjectCalculator with a DefaultFieldContext instead of the Nop
		// calculator, so flags that were not seen get computed.
		return Turns.world(new DefaultSeeObjectCalculator(new DefaultFieldContext()), "(See " + aSee + ")")
				.getSeeObject(aType);
	}

	@Test
	public void unseenFlagsAreCalculatedFromTheSeenOnes() throws Exception {
		// 同じ側の角とゴールの旗から
		SeeObject tCorner = fill(seen("F2L", -6, -4) + seen("G2L", -6, -1), SeeObjectType.LEFT_FIELD_1);
		Assert.assertEquals(SeeObjectConfidence.Calculation, tCorner.getConfidence());
		assertVector(-6, 4, 0, tCorner.getVector());
		assertVector(-6, 1, 0, fill(seen("F2L", -6, -4) + seen("G2L", -6, -1), SeeObjectType.LEFT_GOAL_1).getVector());
		// ゴールの旗2本だけから
		assertVector(6, -4, 0, fill(seen("G1R", 6, 1) + seen("G2R", 6, -1), SeeObjectType.RIGHT_FIELD_2).getVector());
		// 手がかりがなければ予測不能
		Assert.assertEquals(SeeObjectConfidence.Unpredictable,
				fill(seen("B", 1, 0), SeeObjectType.RIGHT_GOAL_1).getConfidence());
	}
}
