/*
 * Runs a right-leg kick as a state machine that moves at most one stage per call to kickRightLeg.
 * Each stage passes a whole pose to NaitoAgentUtil through set, one joint at a time with an angle
 * and a gain. It then reads one joint back through get and advances kick_state once that reading
 * crosses a threshold. Stages run 0, 10, 1, 11, 2, 3, 4, 5 and back to 0, so repeated calls kick
 * again and again. kick_state is public and static, so all callers share one sequence.
 */
package jp.ac.renlanex.naito;

import jp.melvemex.jsade.core.Player;
import jp.melvemex.jsade.core.World;
import jp.melvemex.jsade.math.AngleVelocity;
import jp.melvemex.jsade.model.nao.NaoJointIdentifier;

public class NaitoAgentKick
{

	private NaitoAgentKick()
	{
	}

	/**
	 * Any value outside the listed cases falls to default, and each call then does nothing until
	 * the value is changed.
	 */
	public static int kick_state = 0;

	public static void kickRightLeg(Player aPlayer, World aWorld)
	{
		switch (kick_state)
		{
		// This stage advances to 10, not 1, once RAJ1's angle velocity equals AngleVelocity.ZERO.
		case 0:
			set(aPlayer, "raj1", -90, 0.05);
			set(aPlayer, "laj1", -90, 0.05);

			// ひじを水平に（左足振り上げ前）
			set(aPlayer, "raj3", 90, 0.05); 
			set(aPlayer, "laj3", -90, 0.05);

			// ひじ直角に
			set(aPlayer, "raj4", 90, 0.05);
			set(aPlayer, "laj4", -90, 0.05);

			// ひざ引き上げる
			set(aPlayer, "rlj3", 20, 0.05);
			set(aPlayer, "llj3", 20, 0.05);

			// 股関節を正にしたり閉じたりする
			set(aPlayer, "rlj2", -2, 0.05);
			set(aPlayer, "llj2", 2, 0.05);

			// ひざを曲げる
			set(aPlayer, "rlj4", -30, 0.05);
			set(aPlayer, "llj4", -30, 0.05);

			// つま先下げ
			
			set(aPlayer, "rlj5", 20, 0.01);
			set(aPlayer, "llj5", 20, 0.01);

			// 足の左右傾きをなくす
			set(aPlayer, "rlj6", 0, 0.05);
			set(aPlayer, "llj6", 0, 0.05);

			// 腕の動きが止まったら次へ
			if (aPlayer.getJointAngleVelocity(NaoJointIdentifier.RAJ1).equals(AngleVelocity.ZERO))
				kick_state = 10;

			break;

		case 1:
			set(aPlayer, "rlj3", 60, 0.05);
			set(aPlayer, "llj3", 22, 0.05);
			set(aPlayer, "rlj4", -100, 0.03);
			set(aPlayer, "llj4", -40, 0.05);
			set(aPlayer, "rlj5", 0, 0.01);
			set(aPlayer, "llj5", 20, 0.05);
			set(aPlayer, "rlj6", -8, 0.05);
			set(aPlayer, "llj6", 12, 0.02);

			// The stage ends once llj6 reads above 11.8, which is within 0.2 of the 12 passed
			// above.
			if (get(aPlayer, "llj6") > 11.8)
				kick_state = 11;

			break;

		// Stage 11 sent rlj4 toward -130; this stage sends it toward 0 and ends once it reads
		// above -22.
		case 2:
			set(aPlayer, "rlj3", 90, 0.2);
			set(aPlayer, "llj3", 22, 0.1);
			set(aPlayer, "rlj4", 0, 0.2);
			set(aPlayer, "llj4", -30, 0.03);
			set(aPlayer, "rlj5", -35, 0.36);
			set(aPlayer, "llj5", 15, 0.1);
			set(aPlayer, "rlj6", 0.0, 0.001);
			set(aPlayer, "llj6", 10, 0.1);

			// 右足振り下げ・蹴り終了
			if (get(aPlayer, "rlj4") > -22)
				kick_state = 3;

			break;

		case 3:
			set(aPlayer, "rlj3", 60, 0.1);
			set(aPlayer, "llj3", 22, 0.1);
			set(aPlayer, "rlj4", -100, 0.1);
			set(aPlayer, "llj4", -30, 0.03);
			set(aPlayer, "rlj5", 35, 0.1);
			set(aPlayer, "llj5", 15, 0.1);
			set(aPlayer, "rlj6", 0.0, 0.001);
			set(aPlayer, "llj6", 10, 0.1);

			// 右足振り下げ・蹴り終了
			if (get(aPlayer, "rlj4") < -92)
				kick_state = 4;

			break;

		case 4:
			set(aPlayer, "rlj2", 0, 0.05);
			set(aPlayer, "llj2", 0, 0.05);
			set(aPlayer, "rlj3", 22, 0.05);
			set(aPlayer, "llj3", 22, 0.05);
			set(aPlayer, "rlj4", -40, 0.05);
			set(aPlayer, "llj4", -40, 0.07);
			set(aPlayer, "rlj5", 20, 0.05);
			set(aPlayer, "llj5", 20, 0.1);
			set(aPlayer, "rlj6", -8, 0.05);
			set(aPlayer, "llj6", 10, 0.05);

			// rlj4 rises from below -92 toward -40, and the stage ends above -42, within 2 of the
			// -40 passed.
			if (get(aPlayer, "rlj4") > -42)
				kick_state = 5;

			break;

		// This stage sets the same pose as stage 0 but ends on readings: rlj5 and rlj3 must both
		// be above 19, against the 20 asked for each, and then the kick restarts at 0.
		case 5:
			set(aPlayer, "raj1", -90, 0.05);
			set(aPlayer, "laj1", -90, 0.05);
			set(aPlayer, "raj3", 90, 0.05); // ひじを水平に
			set(aPlayer, "laj3", -90, 0.05);
			set(aPlayer, "raj4", 90, 0.05); // ひじ直角に
			set(aPlayer, "laj4", -90, 0.05);

			set(aPlayer, "rlj3", 20, 0.05);
			set(aPlayer, "llj3", 20, 0.05);
			set(aPlayer, "rlj2", -2, 0.05);
			set(aPlayer, "llj2", 2, 0.05);
			set(aPlayer, "rlj4", -30, 0.05);
			set(aPlayer, "llj4", -30, 0.05);

			set(aPlayer, "rlj5", 20, 0.01);
			set(aPlayer, "llj5", 20, 0.01);
			set(aPlayer, "rlj6", 0.0, 0.05);
			set(aPlayer, "llj6", 0.0, 0.05);

			// 復帰終了
			if (get(aPlayer, "rlj5") > 19 && get(aPlayer, "rlj3") > 19)
				kick_state = 0;
			break;

		// ここから左足を用いる（右版）
		case 10:

			// 足振り上げ２に向けて支度
			set(aPlayer, "rlj2", 0, 0.05);
			set(aPlayer, "llj2", -6, 0.05);
			set(aPlayer, "rlj3", 18, 0.05);
			set(aPlayer, "llj3", 22, 0.05);
			set(aPlayer, "rlj4", -40, 0.05);
			set(aPlayer, "llj4", -40, 0.05);
			set(aPlayer, "rlj5", 20, 0.05);
			set(aPlayer, "llj5", 20, 0.05);
			set(aPlayer, "rlj6", -8.0, 0.05);
			set(aPlayer, "llj6", 8.0, 0.05);

			// This uses the same test as stage 1: llj6 is set to 8.0 and the stage ends once it
			// reads above 7.8.
			if (get(aPlayer, "llj6") > 7.8)
				kick_state = 1;

			break;

		case 11:
			set(aPlayer, "rlj3", 20, 0.02);
			set(aPlayer, "llj3", 22, 0.05);
			set(aPlayer, "rlj4", -130, 0.05);
			set(aPlayer, "llj4", -30, 0.05);
			set(aPlayer, "rlj5", 20, 0.05);
			set(aPlayer, "llj5", 20, 0.05);
			set(aPlayer, "rlj6", 0.0, 0.05);
			set(aPlayer, "llj6", 10, 0.05);
			// rlj3 was set to 60 in stage 1, and here it only has to fall below 51, far short of
			// the 20 asked for, before stage 2 begins.
			if (get(aPlayer, "rlj3") < 51)
				kick_state = 2;
			break;

		default:
			break;

		}
	}

	private static void set(Player aPlayer, String aJoint, double aAngle,double aGain)
	{
		NaitoAgentUtil.set(aPlayer,aJoint,aAngle,aGain);
	}

	private static double get(Player aPlayer, String aJoint)
	{
		return NaitoAgentUtil.get(aPlayer,aJoint);
   }
}
