/*
 * Builds, inside its one method, a sample raw perceptor message as a single concatenated string.
 * The message holds a time entry, a game state entry, a gyro entry, hinge joint and foot force
 * entries, and a See section. That section lists a player's four body parts, four landmark entries
 * and a ball entry, each in pol form. The method takes no arguments and returns nothing.
 */
package jp.melvemex.jsade.core;

public class DefaultWorldTest {

	/**
	 * 単位ベクトル計算のテスト
	 */
	public void unitVectorsTest() {
		/* テストメッセージ */
		String tMessage =
			"(time (now 10.84))" +
			"(GS (t 2.92) (pm KickOff_Left))" +
			"(GYR (n torso) (rt -1.33 -0.36" +
			"0.02))" +
			"(HJ (n hj1) (ax 0.00))" +
			"(HJ (n hj2) (ax -29.90))" +
			"(See " +
				"(P (team Sample) (id 2)" +
					"(rlowerarm (pol 0.20 -37.74 -36.55)) " +
					"(llowerarm (pol 0.20 37.69 -36.49)) " +
					"(rfoot (pol0.51 -11.41 -53.24)) " +
					"(lfoot (pol 0.51 12.15 -53.40))" +
				") " +
				"(G2R (pol 8.92 -6.23 44.49))" +
				"(G1R (pol 8.91 6.28 44.40)) " +
				"(F1R (pol 9.76 30.25 35.45)) " +
				"(F2R (pol 9.75 -30.34" +
				"35.23)) " +
				"(B (pol 2.92 -0.06 33.33))" +
			")" +
			"(HJ (n raj1) (ax -89.77))" +
			"(HJ (n raj2) (ax0.00))" +
			"(HJ (n raj3) (ax 89.81))" +
			"(HJ (n raj4) (ax 90.02))" +
			"(HJ (n laj1) (ax -89.81))" +
			"(HJ (nlaj2) (ax 0.00))" +
			"(HJ (n laj3) (ax -89.81))" +
			"(HJ (n laj4) (ax -90.03))" +
			"(HJ (n rlj1) (ax0.12))" +
			"(HJ (n rlj2) (ax -1.84))" +
			"(HJ (n rlj3) (ax 21.28))" +
			"(HJ (n rlj4) (ax -29.81))" +
			"(HJ (nrlj5) (ax 21.38))" +
			"(FRP (n rf) (c -0.04 0.08 -0.02) (f 0.72 0.24 22.83))" +
			"(HJ (n rlj6)(ax 0.01))" +
			"(HJ (n llj1) (ax -0.00))" +
			"(HJ (n llj2) (ax 1.76))" +
			"(HJ (n llj3) (ax 21.38))" +
			"(HJ(n llj4) (ax -29.81))" +
			"(HJ (n llj5) (ax 21.34))" +
			"(FRP (n lf) (c 0.04 -0.05 -0.01) (f-0.62 -0.22 22.45))" +
			"(HJ (n llj6) (ax 0.03))";
	}
}
