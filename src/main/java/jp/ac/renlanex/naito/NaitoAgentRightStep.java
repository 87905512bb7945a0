/*
 * Runs a stepping cycle as a state machine, at most one stage per call to action, mirroring
 * NaitoAgentLeftStep: rlj3 and rlj4 do the lifting while llj2 and llj6 shift the other side. Each
 * stage sends a pose through set and advances action_state_ when one joint read through get passes
 * a threshold. Stages run 0 to 5 and back to 0, so repeated calls keep stepping; the private
 * static state is shared by all callers and changed only by action.
 */
package jp.ac.renlanex.naito;

import jp.melvemex.jsade.core.Player;
import jp.melvemex.jsade.core.World;

/**
 * 右すり足
 */
public class NaitoAgentRightStep {
	/**
	 * The constructor is private, so no instances are made and everything goes through static
	 * members.
	 */
	private NaitoAgentRightStep() {
	}

	private static int action_state_ = 0;

	public static void action(Player aPlayer, World aWorld) {
		switch (action_state_) {
		// This stage ends as soon as rlj5 reads above 1.0, far short of the 20 passed.
		case 0:
			// すり足　用意
			set(aPlayer, "raj1", -90, 0.05); // 両腕上げ
			set(aPlayer, "laj1", -90, 0.05);
			set(aPlayer, "raj2", 0, 0.05); // 腕開き
			set(aPlayer, "laj2", 0, 0.05);
			set(aPlayer, "raj4", 10, 0.05); // ひじ２
			set(aPlayer, "laj4", 10, 0.05);

			set(aPlayer, "rlj2", 0, 0.05); // 股関節開き
			set(aPlayer, "llj2", 0, 0.05); // 股関節開き
			set(aPlayer, "rlj3", 15, 0.05); // 股関節開き２
			set(aPlayer, "llj3", 15, 0.05); // 股関節開き２
			set(aPlayer, "rlj4", -32, 0.05); // ひざ下げ
			set(aPlayer, "llj4", -32, 0.05); // ひざ下げ
			set(aPlayer, "rlj5", 20, 0.05); // つま先からだいたい下向くように
			set(aPlayer, "llj5", 20, 0.05);
			set(aPlayer, "rlj6", 0, 0.05); // 足あしの左右傾きなくす
			set(aPlayer, "llj6", 0, 0.05);

			if (get(aPlayer, "rlj5") > 1.0)
				action_state_ = 1;

			break;

		// This stage keeps stage 0's pose but sends llj2 to -20, and now rlj5 must read above 14.0
		// of its 20 before the stage ends.
		case 1:
			// すり足　腕上げて少しみぎに
			set(aPlayer, "raj1", -90, 0.05);
			set(aPlayer, "laj1", -90, 0.05);
			set(aPlayer, "raj4", 10, 0.05);
			set(aPlayer, "laj4", 10, 0.05);
			set(aPlayer, "rlj2", 0, 0.05); // 股関節開き
			set(aPlayer, "llj2", -20, 0.05); // 股関節開き
			set(aPlayer, "rlj3", 15, 0.05); // 股関節開き２
			set(aPlayer, "llj3", 15, 0.05); // 股関節開き２
			set(aPlayer, "rlj4", -32, 0.05); // ひざ下げ
			set(aPlayer, "llj4", -32, 0.05); // ひざ下げ
			set(aPlayer, "rlj5", 20, 0.05); // つま先からだいたい下向くように
			set(aPlayer, "llj5", 20, 0.05);
			set(aPlayer, "rlj6", 0, 0.05); // 足あしの左右傾きなくす
			set(aPlayer, "llj6", 0, 0.05);

			if (get(aPlayer, "rlj5") > 14.0)
				action_state_ = 2;
			break;

		// Gains drop to 0.02, and rlj3 goes to 60; the stage ends once rlj3 passes 29, which is 14
		// of the 45 between 15 and 60.
		case 2:
			// すり足　左腕後ろに右腕を斜め前に
			set(aPlayer, "raj2", -40, 0.02); // 腕開き
			set(aPlayer, "laj2", 50, 0.02);

			set(aPlayer, "rlj2", 0, 0.02); // 股関節開き
			set(aPlayer, "llj2", -20, 0.02); // 股関節開き
			set(aPlayer, "rlj3", 60, 0.02); // 股関節開き２
			set(aPlayer, "llj3", 15, 0.02); // 股関節開き２
			set(aPlayer, "rlj4", -120, 0.02); // ひざ下げ
			set(aPlayer, "llj4", -32, 0.02); // ひざ下げ
			set(aPlayer, "rlj5", 60, 0.02); // つま先からだいたい下向くように
			set(aPlayer, "llj5", 20, 0.02);
			set(aPlayer, "rlj6", 0, 0.02); // 左足傾けて重心へ
			set(aPlayer, "llj6", 20, 0.05);

			if (get(aPlayer, "rlj3") > 29)
				action_state_ = 3;
			break;

		// This stage is the same as stage 2 except that rlj2 is sent to -30, and it ends when rlj4
		// is below -114, within 6 of the -120 asked for.
		case 3:
			// すり足　ひざあげ
			set(aPlayer, "raj2", -40, 0.02); // 腕開き
			set(aPlayer, "laj2", 50, 0.02);

			set(aPlayer, "rlj2", -30, 0.02); // 股関節開き
			set(aPlayer, "llj2", -20, 0.02); // 股関節開き
			set(aPlayer, "rlj3", 60, 0.02); // 股関節開き２
			set(aPlayer, "llj3", 15, 0.02); // 股関節開き２
			set(aPlayer, "rlj4", -120, 0.02); // ひざ下げ
			set(aPlayer, "llj4", -32, 0.02); // ひざ下げ
			set(aPlayer, "rlj5", 60, 0.02); // つま先からだいたい下向くように
			set(aPlayer, "llj5", 20, 0.02);
			set(aPlayer, "rlj6", 0, 0.02);
			set(aPlayer, "llj6", 20, 0.05);

			if (get(aPlayer, "rlj4") < -114)
				action_state_ = 4;
			break;

		// rlj3 and rlj4 return to 15 and -32, and llj2 goes to 15 with gain 0.07; the stage ends
		// once rlj4 rises above -65, which is 55 of the 88 up from -120.
		case 4:
			// すり足　ひざ戻してひだりに足つく
			set(aPlayer, "raj2", -40, 0.02); // 腕開き
			set(aPlayer, "laj2", 50, 0.02);

			set(aPlayer, "rlj2", -17, 0.02); // 股関節開き
			set(aPlayer, "llj2", 15, 0.07); // 股関節開き
			set(aPlayer, "rlj3", 15, 0.02); // 股関節開き２
			set(aPlayer, "llj3", 15, 0.02); // 股関節開き２
			set(aPlayer, "rlj4", -32, 0.02); // ひざ下げ
			set(aPlayer, "llj4", -32, 0.02); // ひざ下げ
			set(aPlayer, "rlj5", 20, 0.02); // つま先からだいたい下向くように
			set(aPlayer, "llj5", 20, 0.02);
			set(aPlayer, "rlj6", 0, 0.02); // 左足傾けて重心へ
			set(aPlayer, "llj6", 0, 0.07);

			if (get(aPlayer, "rlj4") > -65)
				action_state_ = 5;

			break;

		// raj1, laj1, raj4 and laj4 are set to 0, and llj2 moves from 15 toward -10; once llj2 is
		// below -8, stage 0 sets the arm joints back to -90 and 10 and the cycle repeats.
		case 5:
			// すり足　両腕戻して左足上げる
			set(aPlayer, "raj1", 0, 0.05); // 両腕戻して足倍にひらく
			set(aPlayer, "laj1", 0, 0.05);
			set(aPlayer, "raj4", 0, 0.05);
			set(aPlayer, "laj4", 0, 0.05);
			set(aPlayer, "raj2", 0, 0.02); // 腕開き
			set(aPlayer, "laj2", 50, 0.02);

			set(aPlayer, "rlj2", 0, 0.02); // 股関節開き
			set(aPlayer, "llj2", -10, 0.07); // 股関節開き
			set(aPlayer, "rlj3", 15, 0.02); // 股関節開き２
			set(aPlayer, "llj3", 15, 0.02); // 股関節開き２
			set(aPlayer, "rlj4", -32, 0.02); // ひざ下げ
			set(aPlayer, "llj4", -32, 0.02); // ひざ下げ
			set(aPlayer, "rlj5", 20, 0.02); // つま先からだいたい下向くように
			set(aPlayer, "llj5", 20, 0.02);
			set(aPlayer, "rlj6", 0, 0.02); // 右右足傾けて重心へ
			set(aPlayer, "llj6", 0, 0.07);

			if (get(aPlayer, "llj2") < -8)
				action_state_ = 0;
			break;

		default:
			break;

		}
	}

	private static void set(Player aPlayer, String aJoint, double aAngle,
			double aGain)
	{
		NaitoAgentUtil.set(aPlayer, aJoint, aAngle, aGain);
	}

	private static double get(Player aPlayer, String aJoint)
	{
		return NaitoAgentUtil.get(aPlayer, aJoint);
	}
}
