/*
 * Runs a stepping cycle as a state machine that advances at most one stage per call to action.
 * Each stage sends a pose through set to NaitoAgentUtil, then reads one joint back through get and
 * moves action_state_ on once the reading passes a threshold, often long before the joint reaches
 * the value asked for. The stages run 0, 6, 7, 8, 9, 10 and back to 0, so repeated calls repeat
 * the step. llj3 and llj4 do the lifting while rlj2 and rlj6 shift the other side.
 */
package jp.ac.renlanex.naito;

import jp.melvemex.jsade.core.Player;
import jp.melvemex.jsade.core.World;

/**
 * 左すり足
 */
public class NaitoAgentLeftStep
{
	/**
	 * The constructor is private, so the class is used only through its static action method, and
	 * its state lives in one static field.
	 */
	private NaitoAgentLeftStep()
	{
	}

	private static int action_state_ = 0;

	public static void action(Player aPlayer, World aWorld)
	{
		// Stage 0 ends and goes to 6 as soon as rlj5 reads above 1.0, far short of the 20 passed.
		switch (action_state_)
		{
		/**
		 * 用意
		 */
		case 0:
			// すり足1 用意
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

//			 すり足準備終わったら次へ
			if (get(aPlayer, "rlj5") > 1.0)
				action_state_ = 6;
			break;

		// This stage sets rlj2 to 20 and rlj6 to -3 while keeping the rest of stage 0's leg pose,
		// and it ends when llj5 reads above 14.0 of the 20 asked for.
		case 6:
			// すり足2 腕上げて少しみぎに
			set(aPlayer, "raj1", -90, 0.05);
			set(aPlayer, "laj1", -90, 0.05);
			set(aPlayer, "raj4", 10, 0.05);
			set(aPlayer, "laj4", 10, 0.05);
			set(aPlayer, "rlj2", 20, 0.05); // 股関節開き
			set(aPlayer, "llj2", 0, 0.05); // 股関節開き
			set(aPlayer, "rlj3", 15, 0.05); // 股関節開き２
			set(aPlayer, "llj3", 15, 0.05); // 股関節開き２
			set(aPlayer, "rlj4", -32, 0.05); // ひざ下げ
			set(aPlayer, "llj4", -32, 0.05); // ひざ下げ
			set(aPlayer, "rlj5", 20, 0.05); // つま先からだいたい下向くように
			set(aPlayer, "llj5", 20, 0.05);
			set(aPlayer, "rlj6", -3, 0.05); // 足あしの左右傾きなくす
			set(aPlayer, "llj6", 0, 0.05);

			// すり足ふんばったら次へ
			if (get(aPlayer, "llj5") > 14.0)
				action_state_ = 7;
			break;

		// Gains drop to 0.02 for most joints, and llj3 is sent to 60; the stage ends once llj3
		// passes 29, which is 14 of the 45 between 15 and 60.
		case 7:
			// すり足3 右腕後ろに左腕を斜め前に
			set(aPlayer, "raj2", -50, 0.02); // 腕開き
			set(aPlayer, "laj2", 40, 0.02);

			set(aPlayer, "rlj2", 20, 0.02); // 股関節開き
			set(aPlayer, "llj2", 0, 0.02); // 股関節開き
			set(aPlayer, "rlj3", 15, 0.02); // 股関節開き２
			set(aPlayer, "llj3", 60, 0.02); // 股関節開き２
			set(aPlayer, "rlj4", -32, 0.02); // ひざ下げ
			set(aPlayer, "llj4", -120, 0.02); // ひざ下げ
			set(aPlayer, "rlj5", 20, 0.02); // つま先からだいたい下向くように
			set(aPlayer, "llj5", 60, 0.02);
			set(aPlayer, "rlj6", -20, 0.05); // 右右足傾けて重心へ
			set(aPlayer, "llj6", 0, 0.02);

			if (get(aPlayer, "llj3") > 29)
				action_state_ = 8;
			break;

		// This stage differs from stage 7 only in llj2, which is sent to 30, and it ends when llj4
		// reads below -114, within 6 of the -120 asked for since stage 7.
		case 8:
			// すり足　ひざあげ
			set(aPlayer, "raj2", -50, 0.02); // 腕開き
			set(aPlayer, "laj2", 40, 0.02);

			set(aPlayer, "rlj2", 20, 0.02); // 股関節開き
			set(aPlayer, "llj2", 30, 0.02); // 股関節開き
			set(aPlayer, "rlj3", 15, 0.02); // 股関節開き２
			set(aPlayer, "llj3", 60, 0.02); // 股関節開き２
			set(aPlayer, "rlj4", -32, 0.02); // ひざ下げ

			set(aPlayer, "llj4", -120, 0.02); // ひざ下げ

			set(aPlayer, "rlj5", 20, 0.02); // つま先からだいたい下向くように
			set(aPlayer, "llj5", 60, 0.02);
			set(aPlayer, "rlj6", -20, 0.05); // 右右足傾けて重心へ
			set(aPlayer, "llj6", 0, 0.02);

			if (get(aPlayer, "llj4") < -114)
				action_state_ = 9;
			break;

		// llj3 and llj4 return to 15 and -32, with rlj2 at -15 and llj2 at 17; the stage ends once
		// llj4 rises above -65, which is 55 of the 88 up from -120.
		case 9:
			// すり足　ひざ戻してみぎに足つく
			set(aPlayer, "raj2", -50, 0.02); // 腕開き
			set(aPlayer, "laj2", 40, 0.02);

			set(aPlayer, "rlj2", -15, 0.07); // 股関節開き
			set(aPlayer, "llj2", 17, 0.02); // 股関節開き
			set(aPlayer, "rlj3", 15, 0.02); // 股関節開き２
			set(aPlayer, "llj3", 15, 0.02); // 股関節開き２
			set(aPlayer, "rlj4", -32, 0.02); // ひざ下げ
			set(aPlayer, "llj4", -32, 0.02); // ひざ下げ
			set(aPlayer, "rlj5", 20, 0.02); // つま先からだいたい下向くように
			set(aPlayer, "llj5", 20, 0.02);
			set(aPlayer, "rlj6", 0, 0.07); // 右右足傾けて重心へ
			set(aPlayer, "llj6", 0, 0.02);

			if (get(aPlayer, "llj4") > -65)
				action_state_ = 10;
			break;

		// raj1, laj1, raj4 and laj4 are set to 0 and rlj2 moves from -15 toward 10; after rlj2
		// passes 8.0, stage 0 sets the arm joints back to -90 and 10 and the cycle restarts.
		case 10:
			// すり足　両腕戻して足倍にひらく
			set(aPlayer, "raj1", 0, 0.05); // 両腕戻して足倍にひらく
			set(aPlayer, "laj1", 0, 0.05);
			set(aPlayer, "raj4", 0, 0.05);
			set(aPlayer, "laj4", 0, 0.05);
			set(aPlayer, "raj2", -50, 0.02); // 腕開き
			set(aPlayer, "laj2", 0, 0.02);

			set(aPlayer, "rlj2", 10, 0.07); // 股関節開き
			set(aPlayer, "llj2", 0, 0.02); // 股関節開き
			set(aPlayer, "rlj3", 15, 0.02); // 股関節開き２
			set(aPlayer, "llj3", 15, 0.02); // 股関節開き２
			set(aPlayer, "rlj4", -32, 0.02); // ひざ下げ
			set(aPlayer, "llj4", -32, 0.02); // ひざ下げ
			set(aPlayer, "rlj5", 20, 0.02); // つま先からだいたい下向くように
			set(aPlayer, "llj5", 20, 0.02);
			set(aPlayer, "rlj6", 0, 0.07); // 右右足傾けて重心へ
			set(aPlayer, "llj6", 0, 0.02);

			if (get(aPlayer, "rlj2") > 8.0)
				action_state_ = 0;

			break;
		case 11:
			// すり足1 用意 ステップの終わり（終了）腕を肩から上げる
			// 腕を上げたらステップ0に戻る。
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

//			 腕を上げたら次へ
			if (get(aPlayer, "raj1") < -80 && Math.abs(get(aPlayer, "rlj2")) < 1.0
					&& Math.abs(get(aPlayer, "llj2")) < 1.0)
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
