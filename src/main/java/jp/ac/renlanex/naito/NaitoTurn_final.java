/*
 * Static gait routines that turn the robot left or right by driving leg and arm joints through a
 * phase machine held in the shared action_state. Phase 0 sets a standing posture and moves to
 * phase 1 once rlj5 passes 19 degrees; phases 1 to 4 cycle on a timer, each setting joint targets
 * through NaitoAgentUtil.set; phase 11 eases every joint back to a neutral pose and, after
 * settling for 2 seconds, resets this machine to 0 and NaitoAgentWalk.action_state to -1. Both
 * turn methods share action_state, t_Naito and wait, so switching direction mid-turn continues
 * from the current phase. Phase 11 is never entered here and must be set from outside.
 */
package jp.ac.renlanex.naito;

import jp.melvemex.jsade.core.Player;
import jp.melvemex.jsade.core.World;
import jp.melvemex.jsade.math.AngleVelocity;
import jp.melvemex.jsade.model.nao.NaoJointIdentifier;

/**
 * 旋回の記述
 *
 */
public class NaitoTurn_final
{

	private NaitoTurn_final()
	{}	// インスタンス化されない

	private static float ballTheta;

	/**
	 * Time of the last call made outside phase 11; the phase 11 exit measures its 2 second delay
	 * from it.
	 */
	private static double wait;

	/**
	 * Public so other gait code can read or force the phase; the values handled here are 0 to 4
	 * and 11.
	 */
	public static int action_state = 0;

/**
 * Gain shared by most phase 1 to 4 targets in both directions, so changing it alters the speed of
 * all those joint moves.
 */
static	double gain = 0.2;

	/**
	 * World time of the last phase advance; it is also set when phase 0 hands over to 1, so phase
	 * 1 gets its full interval.
	 */
	static	double t_Naito;

	public static void turnLeft( Player aPlayer, World aWorld ){

		// 一定時間ごとに次の姿勢へ進め、4の次は1に戻る
		if(action_state != 0 && action_state != 11){
		// The state advances at most once per 0.078 of world time, whatever the cycle rate. After
		// 4 it wraps to 1, so state 0 is never re-entered this way; state 11 stays until it ends.
		if( aWorld.getTime() - t_Naito >= 0.078 ){
			// For example, with t_Naito at 3.000, a call at 3.050 keeps the phase, while a call at
			// 3.080 records 3.080 and advances; phase 4 becomes 5 and is wrapped to 1 in the same
			// call.
			t_Naito = aWorld.getTime();
		action_state++;
		}
		if( action_state == 5 ) action_state = 1;}
		// wait holds the last time before state 11 began, for its 2 second settling delay.
		if( action_state != 11 ) wait = aWorld.getTime();

		switch(action_state){

		case 0:

		// The hip joints LLJ2 and RLJ2 get zero velocity directly, before the posture targets are
		// set.
		aPlayer.setJointAngleVelocity(NaoJointIdentifier.LLJ2, AngleVelocity.ZERO);
		aPlayer.setJointAngleVelocity(NaoJointIdentifier.RLJ2, AngleVelocity.ZERO);
		set(aPlayer, "rlj3", 0.0, 0.0);

		set(aPlayer, "raj1", -90);
		set(aPlayer, "raj3",  90);
		set(aPlayer, "raj4",  90);
		set(aPlayer, "laj4", -90);

		set(aPlayer, "rlj2",    0  );
		set(aPlayer, "rlj3",  20.0  );
		set(aPlayer, "rlj4",  -30  );
		set(aPlayer, "rlj5",  20  );
		set(aPlayer, "rlj6",  0  );

		// Leaving phase 0 depends on the measured rlj5 angle, so it takes as many cycles as the
		// joint needs to pass 19 degrees.
		if( get(aPlayer, "rlj5") > 19.0 ){
			action_state = 1;
			t_Naito = aWorld.getTime();
			}

			break;

		case 1:

			aPlayer.setJointAngleVelocity(NaoJointIdentifier.LLJ2, AngleVelocity.ZERO);
			aPlayer.setJointAngleVelocity(NaoJointIdentifier.RLJ2, AngleVelocity.ZERO);

			set(aPlayer, "rlj1", -10.0, 0.1);
			set(aPlayer, "llj1",  0.0, 0.1);

			set(aPlayer, "rlj3",  4.802706, gain);
			set(aPlayer, "llj3",  61.555154, 0.3);

			set(aPlayer, "rlj4",  -27.291406, gain);
			set(aPlayer, "llj4",  -69.917197, gain);

			set(aPlayer, "rlj5",  26.631549, gain);
			set(aPlayer, "llj5",  28.995038, 0.3);

			break;

		case 2:

			set(aPlayer, "rlj1", -10.0, 0.1);
			set(aPlayer, "llj1",  0.0, 0.1);

			set(aPlayer, "rlj3",  -4.455154, gain);
			set(aPlayer, "llj3",  3.885111, 0.3);

			set(aPlayer, "rlj4",  -23.566154, gain);
			set(aPlayer, "llj4",  -26.995479, 0.15);

			set(aPlayer, "rlj5",  24.20609, gain);
			set(aPlayer, "llj5",  27.145643, 0.15);

			break;

		// Phase 3 swaps the left and right targets of phase 1, as phase 4 does for phase 2, while
		// the rlj1/llj1 offset moves to the other leg with the opposite sign.
		case 3:

			set(aPlayer, "rlj1", 0.0, 0.1);
			set(aPlayer, "llj1", 10.0, 0.1);

			set(aPlayer, "rlj3", 61.555154, 0.3);
			set(aPlayer, "llj3",  4.802706, gain);

			set(aPlayer, "rlj4", -69.917197, gain);
			set(aPlayer, "llj4", -27.291406, gain);

			set(aPlayer, "rlj5",  28.995038, 0.3);
			set(aPlayer, "llj5", 26.631549, gain);

			break;

		case 4:

			set(aPlayer, "rlj1", 0.0, 0.1);
			set(aPlayer, "llj1", 10.0, 0.1);

			set(aPlayer, "rlj3",  3.885111, 0.3);
			set(aPlayer, "llj3", -4.455154, gain);

			set(aPlayer, "rlj4", -26.995479, 0.15);
			set(aPlayer, "llj4", -23.566154, gain);

			set(aPlayer, "rlj5",  27.145643, 0.15);
			set(aPlayer, "llj5",  24.20609, gain);

			break;

		case 11:

			set(aPlayer, "raj1", -90.0, 0.05);
			set(aPlayer, "laj1", -90.0, 0.05);

			set(aPlayer, "raj3",  90.0, 0.05);
			set(aPlayer, "laj3", -90.0, 0.05);

			set(aPlayer, "raj4",  90.0, 0.02);
			set(aPlayer, "laj4", -90.0, 0.02);

			set(aPlayer, "rlj1",  0.0, 0.01);
			set(aPlayer, "llj1",  0.0, 0.01);

			set(aPlayer, "rlj2",  -2.0, 0.01);
			set(aPlayer, "llj2",  2.0, 0.01);

			set(aPlayer, "rlj3",  20.0, 0.01);
			set(aPlayer, "llj3",  20.0, 0.01);

			set(aPlayer, "rlj4",  -30.0, 0.01);
			set(aPlayer, "llj4",  -30.0, 0.01);

			set(aPlayer, "rlj5",  15.0, 0.01);
			set(aPlayer, "llj5",  15.0, 0.01);

			set(aPlayer, "rlj6",  0.0, 0.01);
			set(aPlayer, "llj6",  0.0, 0.01);

			// Phase 11 ends only when rlj5 exceeds 14.8, rlj3 exceeds 19.8 and more than 2.0 of
			// world time has passed since wait; the targets are 15 and 20, so both joints must
			// come within 0.2 degrees.
			if( get(aPlayer, "rlj5") > 14.8 && get(aPlayer, "rlj3") > 19.8 && aWorld.getTime() - wait > 2.0 ){
				NaitoAgentWalk.action_state = -1;
				action_state = 0;
				}

		default:
			break;
		}
	}

	/**
	 * Same timing and phase handling as turnLeft, but the arm targets below are set on every call
	 * at the default 0.05 gain, before the phase switch.
	 */
	public static void turnRight( Player aPlayer, World aWorld ){

		// 一定時間ごとに次の姿勢へ進め、4の次は1に戻る
		if(action_state != 0 && action_state != 11){
		if( aWorld.getTime() - t_Naito >= 0.078 ){
			t_Naito = aWorld.getTime();
		action_state++;
		}
		if( action_state == 5 ) action_state = 1;}
		if( action_state != 11 ) wait = aWorld.getTime();
		set(aPlayer, "raj1", -90);
		set(aPlayer, "raj3",  90);
		set(aPlayer, "raj4",  90);
		set(aPlayer, "laj1", 0);
		set(aPlayer, "laj4", -90);

		switch(action_state){

		case 0:

		set(aPlayer, "rlj2",    0  );
		set(aPlayer, "rlj3",  20.0  );
		set(aPlayer, "rlj4",  -30  );
		set(aPlayer, "rlj5",  20  );
		set(aPlayer, "rlj6",  0  );

		if( get(aPlayer, "rlj5") > 19.0 ){
			action_state = 1;
			t_Naito = aWorld.getTime();
			}

			break;

		// Phases 1 to 4 here use turnLeft's phases 3, 4, 1 and 2 with the rlj1/llj1 value negated,
		// which reverses the leg order and the hip offset.
		case 1:

			aPlayer.setJointAngleVelocity(NaoJointIdentifier.LLJ2, AngleVelocity.ZERO);
			aPlayer.setJointAngleVelocity(NaoJointIdentifier.RLJ2, AngleVelocity.ZERO);

			set(aPlayer, "rlj1",  0.0, 0.1);
			set(aPlayer, "llj1", -10.0, 0.1);

			set(aPlayer, "rlj3",  61.555154, 0.3);
			set(aPlayer, "llj3",  4.802706, gain);

			set(aPlayer, "rlj4",  -69.917197, gain);
			set(aPlayer, "llj4",  -27.291406, gain);

			set(aPlayer, "rlj5",  28.995038, 0.3);
			set(aPlayer, "llj5",  26.631549, gain);

			break;

		case 2:

			set(aPlayer, "rlj1", 0.0, 0.1);
			set(aPlayer, "llj1",-10.0, 0.1);

			set(aPlayer, "rlj3",  3.885111, 0.3);
			set(aPlayer, "llj3",  -4.455154, gain);

			set(aPlayer, "rlj4",  -26.995479, 0.15);
			set(aPlayer, "llj4",  -23.566154, gain);

			set(aPlayer, "rlj5",  27.145643, 0.15);
			set(aPlayer, "llj5",  24.20609, gain);

			break;

		case 3:

			set(aPlayer, "rlj1", 10.0, 0.1);
			set(aPlayer, "llj1", 0.0, 0.1);

			set(aPlayer, "rlj3", 4.802706, gain);
			set(aPlayer, "llj3", 61.555154, 0.3);

			set(aPlayer, "rlj4", -27.291406, gain);
			set(aPlayer, "llj4", -69.917197, gain);

			set(aPlayer, "rlj5",  26.631549, gain);
			set(aPlayer, "llj5", 28.995038, 0.3);

			break;

		case 4:

			set(aPlayer, "rlj1",   10.0, 0.1);
			set(aPlayer, "llj1",  0.0, 0.1);

			set(aPlayer, "rlj3",  -4.455154, gain);
			set(aPlayer, "llj3",  3.885111, 0.3);

			set(aPlayer, "rlj4",  -23.566154, gain);
			set(aPlayer, "llj4",  -26.995479, 0.15);

			set(aPlayer, "rlj5",  24.20609, gain);
			set(aPlayer, "llj5",  27.145643, 0.15);

			break;

		case 11:

			set(aPlayer, "raj1", -90.0, 0.05);
			set(aPlayer, "laj1", -90.0, 0.05);

			set(aPlayer, "raj3",  90.0, 0.05);
			set(aPlayer, "laj3", -90.0, 0.05);

			set(aPlayer, "raj4",  90.0, 0.02);
			set(aPlayer, "laj4", -90.0, 0.02);

			set(aPlayer, "rlj1",  0.0, 0.01);
			set(aPlayer, "llj1",  0.0, 0.01);

			set(aPlayer, "rlj2",  -2.0, 0.01);
			set(aPlayer, "llj2",  2.0, 0.01);

			set(aPlayer, "rlj3",  20.0, 0.01);
			set(aPlayer, "llj3",  20.0, 0.01);

			set(aPlayer, "rlj4",  -30.0, 0.01);
			set(aPlayer, "llj4",  -30.0, 0.01);

			set(aPlayer, "rlj5",  15.0, 0.01);
			set(aPlayer, "llj5",  15.0, 0.01);

			set(aPlayer, "rlj6",  0.0, 0.01);
			set(aPlayer, "llj6",  0.0, 0.01);

			if( get(aPlayer, "rlj5") > 14.8 && get(aPlayer, "rlj3") > 19.8 && aWorld.getTime() - wait > 2.0 ){
				NaitoAgentWalk.action_state = -1;
				action_state = 0;
				}

		default:
			break;
		}
	}

	private static void set(Player aPlayer, String aJoint, double aAngle, double aGain){
		NaitoAgentUtil.set(aPlayer, aJoint, aAngle, aGain);
	}

	/**
	 * The two-argument form applies a fixed gain of 0.05.
	 */
	private static void set(Player aPlayer, String aJoint, double aAngle){
		NaitoAgentUtil.set(aPlayer, aJoint, aAngle, 0.05);
	}

	private static double get(Player aPlayer, String aJoint){
		return NaitoAgentUtil.get(aPlayer, aJoint);
	}

}
