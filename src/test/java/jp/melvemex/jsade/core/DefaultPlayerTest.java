/*
 * Checks that a player records the velocity each setJointAngle sends, with either the default
 * calculator or a given one, and that the rendered effectors match. It also checks that a new
 * player starts with no velocities, and that gyro readings from two messages appear as the latest
 * value and as a running total.
 */
package jp.melvemex.jsade.core;

import jp.melvemex.jsade.math.Angle;
import jp.melvemex.jsade.math.AngleVelocity;
import jp.melvemex.jsade.model.AngleVelocityCalculator;
import jp.melvemex.jsade.model.JointIdentifier;
import jp.melvemex.jsade.model.nao.NaoJointIdentifier;

import org.junit.Assert;
import org.junit.Test;

public class DefaultPlayerTest {

	@Test
	public void setJointAngleRecordsTheVelocityItSends() throws Exception {
		World tWorld = Turns.world("(HJ (n hj1) (ax 10.00))");
		Player tPlayer = tWorld.getModelManager().createPlayer();
		Assert.assertEquals(AngleVelocity.ZERO, tPlayer.getJointAngleVelocity(NaoJointIdentifier.HJ1));

		// 既定の計算: 差 (rad) の 2√x + 0.5 度
		AngleVelocity tDefault = tPlayer.setJointAngle(NaoJointIdentifier.HJ1, Angle.createAngleAsDegree(100));
		// Worked numbers: HJ1 moves from 10 to 100 degrees, a gap of π/2 rad, so the default gives
		// 2·√(π/2) + 0.5 ≈ 3.007 degrees.
		Assert.assertEquals(2 * Math.sqrt(Math.PI / 2) + 0.5, tDefault.getDegree(), 1e-9);
		// 1 度未満の差では動かさない
		Assert.assertEquals(AngleVelocity.ZERO,
				tPlayer.setJointAngle(NaoJointIdentifier.HJ2, Angle.createAngleAsDegree(0.5)));

		AngleVelocityCalculator tGiven = new AngleVelocityCalculator() {
			public AngleVelocity calc(Player aAgent, JointIdentifier aIdentifier, Angle aTargetAngle) {
				// Sends the whole remaining gap in one step; RAJ1 starts at 0, so the velocity is
				// -23.
				return AngleVelocity.createAsDegree(aTargetAngle.getDegree() - aAgent.getJointAngle(aIdentifier).getDegree());
			}
		};
		tPlayer.setJointAngle(NaoJointIdentifier.RAJ1, Angle.createAngleAsDegree(-23), tGiven);
		Assert.assertEquals(-23, tPlayer.getJointAngleVelocity(NaoJointIdentifier.RAJ1).getDegree(), 1e-9);

		// Each velocity appears divided by 1.15, so -23 is sent as -20.0. HJ2's ZERO is still sent
		// as he2 0.0.
		Assert.assertEquals("(he1 " + tDefault.getDegree() / 1.15 + ")(he2 0.0)(rae1 -20.0)", Turns.effectors(tPlayer));
		// 新しい Player は速度を持ち越さない
		Assert.assertEquals(AngleVelocity.ZERO,
				tWorld.getModelManager().createPlayer().getJointAngleVelocity(NaoJointIdentifier.RAJ1));
	}

	@Test
	public void gyroReadingsReachThePlayerWithTheirRunningTotal() throws Exception {
		World tWorld = Turns.world("(GYR (n torso) (rt 1.00 2.00 3.00))");
		// Totals add up per axis: x 1 + 0.5 = 1.5, y 2 + 0 = 2, z 3 - 1 = 2. getGyroValue holds
		// only the second reading.
		Turns.feed(tWorld, "(GYR (n torso) (rt 0.50 0.00 -1.00))");
		Player tPlayer = tWorld.getModelManager().createPlayer();
		Assert.assertEquals(0.5, tPlayer.getGyroValue().getX(), 1e-9);
		Assert.assertEquals(-1.0, tPlayer.getGyroValue().getZ(), 1e-9);
		Assert.assertEquals(1.5, tPlayer.getTotalGyroValue().getX(), 1e-9);
		Assert.assertEquals(2.0, tPlayer.getTotalGyroValue().getY(), 1e-9);
		Assert.assertEquals(2.0, tPlayer.getTotalGyroValue().getZ(), 1e-9);
	}
}
