/*
 * Drives a Player's leg and arm joints through a small state machine keyed by the shared static
 * action_state, and is meant to be called repeatedly because each call only sets joint targets and
 * checks thresholds. walk starts in a stance (state 0) and, once rlj5 passes 19, cycles phases
 * 1→2→3→4→1 whenever the world time since t_Naito reaches rhythm; phases 3 and 4 mirror the left
 * and right targets of phases 1 and 2. It drops to state 11 to return to stance when the ball is
 * reached or lies far to the side, then resets to 0. tuneWalk reuses action_state and the
 * gala/galb fields, so the two methods overwrite each other's values.
 */
package jp.ac.renlanex.naito;

import jp.melvemex.jsade.core.Player;
import jp.melvemex.jsade.core.World;

/**
 * Walking motions driven by a per-step state machine over the leg joints.
 *
 */
public class NaitoAgentTuneWalk {
	private NaitoAgentTuneWalk(){

	}


	/**
	 * World-time interval between phase changes in walk; walk resets it to 0.1 at the start of
	 * every call.
	 */
	static double rhythm = 0.04;
	/**
	 * 0 is stance, 1 to 4 are step phases and 11 is the return to stance; a value of 5 is wrapped
	 * to 1, and the field is public and shared by both methods.
	 */
	public static int action_state =0;
	private static boolean action_end = false;
	private static boolean gotopos_flag1_ = false;
	/**
	 * gala* are the targets for the lifting leg and galb* for the other leg, and the last digit is
	 * the leg joint number (gala3 drives rlj3 or llj3); the gala2x/galb2x set is used in phases 2
	 * and 4, and phases 3 and 4 swap which leg gets which set.
	 */
	static double gala2;
	static double gala3;
	static double gala4;
	static double gala5;
	static double galb2;
	static double galb3;
	static double galb4;
	static double galb5;
	static double gala22;
	static double gala23;
	static double gala24;
	static double gala25;
	static double galb22;
	static double galb23;
	static double galb24;
	static double galb25;
	/**
	 * Gain passed to set for the step-phase targets; walk resets it to 0.1, so tuneWalk uses 0.2
	 * only until walk has run.
	 */
	static double gain = 0.2;
	/**
	 * World time of walk's last phase change; it is set on leaving the stance, so the first step
	 * waits one full rhythm.
	 */
	static double t_Naito;

	/**
	 * Read nowhere.
	 */
	static final double speed = 0.2;



	private static float ballTheta;


	/**
	 * Sets the step targets for the current action_state without any timer. Within this method the
	 * state only moves from 0 to 1, from 5 to 1, or back to 0 on the distance check, so phases 2
	 * to 4 are reached only when action_state has been advanced elsewhere, such as by walk.
	 */
	public static void tuneWalk(Player aPlayer, World aWorld){
		double t_shimoebi3 = aWorld.getTime();
		double goto_pos_x = aWorld.getBall().getVector().getX();
		// Reassigned on every call, overwriting the values walk set for gala4, gala5 and the
		// others; gala3 and galb3 are left as walk set them.
		gala2 = 32.1173882;
		gala4 = -59.4721766;
		gala5 = 38.4833734;

		galb2 = 23.082487;
		gala22 = 25.5126122;

		galb4 = -33.7648878;
		gala24 = -36.5445134;
		galb5 = 19.7823658;
		gala25 = 20.5009054;
		galb22 = 22.1105292;
		galb24 = -34.9183512;
		galb25 = 20.250569;


		// Ball Y becomes the hip yaw for the swing leg in phases 2 and 4, clamped to ±6: Y = 10
		// gives 6, so llj1 is set to -6.
		double ballTheta = aWorld.getBall().getVector().getY();

		// limit the hip yaw used for steering
		if(ballTheta > 6.0)ballTheta = 6.0;
		if(ballTheta < -6.0)ballTheta = -6.0;

		// stop walking when the ball is too close or too far ahead
		if(action_state % 2 == 1 && goto_pos_x < 0.2){
			gotopos_flag1_ = true;
			action_end = true;
			action_state = 0;
		}else if(action_state % 2 == 1 && goto_pos_x > 6.0){
			action_end = true;
			action_state = 0;
		}

		if (action_state != 0){
			if(action_state == 5){
				action_state = 1;
			}
		}

		switch (action_state){
			case 0:
				set(aPlayer, "raj4", 10.0, 0.08);
				set(aPlayer, "laj4", 10.0, 0.08);
				set(aPlayer, "rlj2", 24.0, 0.08);
				set(aPlayer, "llj2", 24.0, 0.08);
				set(aPlayer, "rlj3", 0.0, 0.08);
				set(aPlayer, "llj3", 0.0, 0.08);
				set(aPlayer, "rlj4", -35.0, 0.08);
				set(aPlayer, "llj4", -35.0, 0.08);
				set(aPlayer, "rlj5", 20.0, 0.08);
				set(aPlayer, "llj5", 20.0, 0.08);
				// The stance is held until rlj5 is within one degree of its 20 target.
				if(get(aPlayer, "rlj5") > 19.0){
					action_state = 1;
					t_shimoebi3 = aWorld.getTime();
				}
				break;

			case 1:
				set(aPlayer, "rlj1", 0.0, gain);
				set(aPlayer, "llj1", 0.0, gain);
				set(aPlayer, "rlj2", gala2, gain);
				set(aPlayer, "llj2", galb2, gain);
				set(aPlayer, "rlj4", gala4, gain);
				set(aPlayer, "llj4", galb4, gain);
				set(aPlayer, "rlj5", gala5, gain);
				set(aPlayer, "llj5", galb5, gain);
				break;

			case 2:
				set(aPlayer, "rlj1", 0.0, gain);
				set(aPlayer, "llj1", -ballTheta, gain);
				set(aPlayer, "rlj2", gala22, gain);
				set(aPlayer, "llj2", galb22, gain);
				set(aPlayer, "rlj4", gala24, gain);
				set(aPlayer, "llj4", galb24, gain);
				set(aPlayer, "rlj5", gala25, gain);
				set(aPlayer, "llj5", galb25, gain);
				break;

			case 3:
				set(aPlayer, "rlj1", 0.0, gain);
				set(aPlayer, "llj1", 0.0, gain);
				set(aPlayer, "rlj2", galb2, gain);
				set(aPlayer, "llj2", gala2, gain);
				set(aPlayer, "rlj4", galb4, gain);
				set(aPlayer, "llj4", gala4, gain);
				set(aPlayer, "rlj5", galb5, gain);
				set(aPlayer, "llj5", gala5, gain);
				break;

			case 4:
				set(aPlayer, "rlj1", -ballTheta, gain);
				set(aPlayer, "llj1", 0.0, gain);
				set(aPlayer, "rlj2", galb22, gain);
				set(aPlayer, "llj2", gala22, gain);
				set(aPlayer, "rlj4", galb24, gain);
				set(aPlayer, "llj4", gala24, gain);
				set(aPlayer, "rlj5", galb25, gain);
				set(aPlayer, "llj5", gala25, gain);
				break;

		}

	}




	/**
	 * Walks with a timed phase cycle, steering by hip yaw toward the side the ball lies on and
	 * stopping into stance through state 11.
	 */
	public static void walk(Player aPlayer, World aWorld) {
		double rhythmcounter =0;
		double rc_flag_ = 0;
		// Rhythm and gain restart at 0.1 on every call, before any step logic runs.
		rhythm = 0.1;
		gain = 0.1;

		gala3 = 60.5522102;
		gala4 = -67.799133;
		gala5 = 28.94865;

		galb3 = 2.5808855;
		galb4 = -25.75143;
		galb5 = 23.9796;
		gala23 = 15.5622477;
		gala24 = -28.263837;
		gala25 = 15.663314;
		galb23 = -3.5964657;
		galb24 = -46.461323;
		galb25 = 55.123622;

		// advance to the next step phase once the rhythm interval has passed
		if(action_state != 0 && action_state != 11){
			// With rhythm 0.1 and t_Naito 3.00, a call at time 3.10 moves phase 4 to 5, which is
			// wrapped to 1, and restarts the timer.
			if(aWorld.getTime() - t_Naito >= rhythm){
				action_state++;
				rc_flag_ = 0;
				t_Naito = aWorld.getTime();
				if(action_state == 5){
					action_state = 1;
				}

			}
			// stop when the ball is reached or lies far off to the side
			if(action_state == 1 || action_state == 3){
				// Checked after the phase advance: X = 0.1 stops the walk, and so does Y = 60 with
				// X = 2.0, but Y = 60 with X = 1.0 does not.
				if(aWorld.getBall().getVector().getX() <= 0.15 || (Math.abs(aWorld.getBall().getVector().getY()) > 50.0 && aWorld.getBall().getVector().getX() >= 1.2)){
					action_state = 11;
				}
			}

		}
		// Only angle_l ever becomes nonzero: Y ≥ 5 gives -32, Y ≤ -5 gives +32, and anything in
		// between gives 0; it is applied to llj1 in phases 3 and 4.
		double angle_l =0;
		double angle_r =0;
		if(aWorld.getBall().getVector().getY() >= 5.0){
			angle_l = -32.0;
			angle_r = 0.0;
		}else if(aWorld.getBall().getVector().getY() <= -5.0){
			angle_r = 0.0;
			angle_l = 32.0;
		}
		switch (action_state){
			case 0:
				set(aPlayer, "raj1", -90.0, 0.05);
				set(aPlayer, "laj1", -90.0, 0.05);
				set(aPlayer, "raj3", 90.0, 0.05);
				set(aPlayer, "laj3", -90.0, 0.05);
				set(aPlayer, "raj4", 90.0, 0.02);
				set(aPlayer, "laj4", -90.0, 0.02);
				set(aPlayer, "rlj3", 20.0, 0.02);
				set(aPlayer, "llj3", 20.0, 0.02);
				set(aPlayer, "rlj2", -2.0, 0.05);
				set(aPlayer, "llj2", 2.0, 0.05);
				set(aPlayer, "rlj4", -30.0, 0.05);
				set(aPlayer, "llj4", -30.0, 0.05);
				set(aPlayer, "rlj5", 20.0, 0.02);
				set(aPlayer, "llj5", 20.0, 0.02);
				set(aPlayer, "rlj6", 0.0, 0.05);
				set(aPlayer, "llj6", 0.0, 0.05);
				// Leaving the stance starts the phase timer so that phase 1 lasts one rhythm.
				if(get(aPlayer, "rlj5") > 19.0){
					action_state = 1;
					t_Naito = aWorld.getTime();
				}
				break;

			case 1:
				set(aPlayer, "raj1", -110.0, 0.15);
				set(aPlayer, "laj1", -45.0, 0.15);
				set(aPlayer, "rlj1", angle_r, 0.2);
				set(aPlayer, "llj1", 0.0, 0.2);
				set(aPlayer, "rlj2", -1, 0.2);
				set(aPlayer, "llj2", 1, 0.2);
				set(aPlayer, "rlj3", gala3, gain);
				set(aPlayer, "llj3", galb3, gain);
				set(aPlayer, "rlj4", gala4, gain);
				set(aPlayer, "llj4", galb4, gain);
				set(aPlayer, "rlj5", gala5, gain);
				set(aPlayer, "llj5", galb5, gain);
				set(aPlayer, "rlj6", 0.0, 0.2);
				set(aPlayer, "llj6", 0.0, 0.2);

				if(rc_flag_ ==0){
					rc_flag_ =1;
					rhythmcounter ++;
					if(rhythmcounter < 15){
						if(rhythm > 0.07)rhythm -= 0.003;
						if(gain < 0.2)gain +=0.0075;
					}

				}

				break;

			case 2:
				set(aPlayer, "rlj1", angle_r, 0.1);
				set(aPlayer, "llj1", 0.0, 0.15);
				set(aPlayer, "rlj3", gala23, gain);
				set(aPlayer, "llj3", galb23, gain);
				set(aPlayer, "rlj4", gala24, gain);
				set(aPlayer, "llj4", galb24, gain);
				set(aPlayer, "rlj5", gala25, gain);
				set(aPlayer, "llj5", galb25, gain);
				set(aPlayer, "rlj6", 0.0, 0.2);
				set(aPlayer, "llj6", 0.0, 0.2);
				break;

			case 3:
				set(aPlayer, "raj1", -45.0, 0.15);
				set(aPlayer, "laj1", -110.0, 0.15);
				set(aPlayer, "rlj1", angle_r, 0.2);
				set(aPlayer, "llj1", angle_l, 0.2);
				set(aPlayer, "rlj3", galb3, gain);
				set(aPlayer, "llj3", gala3, gain);
				set(aPlayer, "rlj4", galb4, gain);
				set(aPlayer, "llj4", gala4, gain);
				set(aPlayer, "rlj5", galb5, gain);
				set(aPlayer, "llj5", gala5, gain);
				set(aPlayer, "rlj6", 0.0, 0.2);
				set(aPlayer, "llj6", 0.0, 0.2);
				if(rc_flag_ == 0){
					rc_flag_ = 1;
					rhythmcounter++;
					if(rhythmcounter < 15){
						if(rhythm > 0.07)rhythm -= 0.004;
						if(gain < 0.2)gain +=0.01;
					}
				}
				break;

			case 4:
				set(aPlayer, "rlj1", 0.0, 0.1);
				set(aPlayer, "llj1", angle_l, 0.1);
				set(aPlayer, "rlj3", galb23, gain);
				set(aPlayer, "llj3", gala23, gain);
				set(aPlayer, "rlj4", galb24, gain);
				set(aPlayer, "llj4", gala24, gain);
				set(aPlayer, "rlj5", galb25, gain);
				set(aPlayer, "llj5", gala25, gain);
				set(aPlayer, "rlj6", 0.0, 0.2);
				set(aPlayer, "llj6", 0.0, 0.2);


				break;
			case 11:
				set(aPlayer, "raj1", -90.0, 0.05);
				set(aPlayer, "laj1", -90.0, 0.05);
				set(aPlayer, "raj3", 90.0, 0.05);
				set(aPlayer, "laj3", -90.0, 0.05);
				set(aPlayer, "raj4", 90.0, 0.02);
				set(aPlayer, "laj4", -90.0, 0.02);
				set(aPlayer, "rlj3", 20.0, 0.02);
				set(aPlayer, "llj3", 20.0, 0.02);
				set(aPlayer, "rlj2", -2.0, 0.05);
				set(aPlayer, "llj2", 2.0, 0.05);
				set(aPlayer, "rlj4", -40.0, 0.05);
				set(aPlayer, "llj4", -40.0, 0.05);
				set(aPlayer, "rlj5", 20.0, 0.02);
				set(aPlayer, "llj5", 20.0, 0.02);
				set(aPlayer, "rlj6", 0.0, 0.05);
				set(aPlayer, "llj6", 0.0, 0.05);
				// State 11 ends once rlj5, rlj3 and raj4 have passed their thresholds; it then
				// restores the starting rhythm and gain and goes back to stance.
				if(get(aPlayer, "rlj5") > 19.0 && get(aPlayer, "rlj3") > 19.0 && get(aPlayer, "raj4") > -22.0 ){

					rhythm = 0.1;
					gain = 0.1;
					action_state = 0;
					// action_end is never read.
					action_end = true;
				}
				break;

		}

	}



	/**
	 * Forwards the target angle and gain for a named joint to NaitoAgentUtil.
	 */
	private static void set(Player aPlayer, String aJoint, double aAngle,
								double aGain) {
		NaitoAgentUtil.set(aPlayer, aJoint, aAngle, aGain);
	}
	/**
	 * Uses the default gain of 0.05.
	 */
	private static void set(Player aPlayer, String aJoint, double aAngle) {
		NaitoAgentUtil.set(aPlayer, aJoint, aAngle, 0.05);
	}
	private static double get(Player aPlayer, String aJoint){
		return NaitoAgentUtil.get(aPlayer, aJoint);
	}

}
