/*
 * Turns the agent in place by stepping while hip yaw is applied, with the remaining angle passed
 * in on every call. State 0 lowers into a crouch; then phase 1 lifts the right leg, phase 2 lowers
 * it, phase 3 lifts the left leg and phase 4 lowers it, each move triggered by a joint passing a
 * threshold. When the absolute angle is below 3 degrees in phase 2 or 4, state 11 stands up, and
 * after more than 2 seconds it sets NaitoAgentWalk.action_state to -1 and resets this class to 0.
 * The angle and the state are printed on every call.
 */
package jp.ac.renlanex.naito;

import jp.melvemex.jsade.core.Player;
import jp.melvemex.jsade.core.World;
import jp.melvemex.jsade.math.Angle;

/**
 * Turning motion that steps in place until the given angle is small.
 *
 */
public class NaitoAgentTurn {
    private NaitoAgentTurn() {

    }

    /**
     * Public step state: 0 crouch, 1 to 4 step phases, 11 stand-up; any other value leaves the
     * switch with nothing set.
     */
    public static int action_state =0;
    private static float ballTheta;
    /**
     * World time when state 11 was entered; it times the 2-second settle.
     */
    private static double wait;

    public static void turn(Player aPlayer, World aWorld, Angle aAngle) {
        System.out.println("turn()");
        System.out.println(aAngle.getDegree());
        System.out.println(action_state);

        // hip yaw direction depends on the side to turn to
        if(aAngle.getDegree() < 0){
            ballTheta = 15;
        }else {
            ballTheta = -15;
        }

        // Wraps a value of 5, which no case here produces, back to 1.
        if (action_state == 5) {
            action_state = 1;
        }
        switch (action_state) {
            case 0:
                set(aPlayer, "raj1", -90.0, 0.05);
                set(aPlayer, "laj1", -90.0, 0.05);
                set(aPlayer, "raj3", 90.0, 0.05);
                set(aPlayer, "laj3", -90.0, 0.05);
                set(aPlayer, "raj4", 90.0, 0.05);
                set(aPlayer, "laj4", -90.0, 0.05);
                set(aPlayer, "rlj3", 12.0, 0.02);
                set(aPlayer, "llj3", 12.0, 0.02);
                set(aPlayer, "rlj2", -1.0, 0.02);
                set(aPlayer, "llj2", 1.0, 0.02);
                set(aPlayer, "rlj4", -13.0, 0.02);
                set(aPlayer, "llj4", -13.0, 0.02);
                set(aPlayer, "rlj5", 10.0, 0.02);
                set(aPlayer, "llj5", 10.0, 0.02);

                // The crouch is held until rlj5 nears its target of 10.
                if(get(aPlayer, "rlj5") > 9.5){
                    action_state = 1;
                }

                break;
            // Phase 1 lifts the right leg, as phase 3 lifts the left one.
            case 1:
                set(aPlayer, "rlj1", 0.0, 0.1);
                set(aPlayer, "llj1", -ballTheta, 0.1);
                set(aPlayer, "rlj3", 60.0, 0.07);
                set(aPlayer, "llj3", 11.0, 0.05);
                set(aPlayer, "rlj2", -1.0, 0.05);
                set(aPlayer, "llj2", 1.0, 0.05);
                set(aPlayer, "rlj4", -100.0, 0.05);
                set(aPlayer, "llj4", -12.0, 0.05);
                set(aPlayer, "rlj5", 50.0, 0.05);
                set(aPlayer, "llj5", 10.0, 0.05);
                set(aPlayer, "rlj6", 1.0, 0.05);
                set(aPlayer, "llj6", -1.0, 0.05);
                // Phase 2 starts once rlj3 is past 40 on its way to the 60 target.
                if(get(aPlayer, "rlj3") > 40){
                    action_state = 2;
                }

                break;
            case 2:
                set(aPlayer, "rlj1", 0.0, 0.1);
                set(aPlayer, "llj1", -ballTheta, 0.1);
                set(aPlayer, "rlj3", 11.0, 0.05);
                set(aPlayer, "llj3", 11.0, 0.05);
                set(aPlayer, "rlj2", -1.0, 0.05);
                set(aPlayer, "llj2", 1.0, 0.05);
                set(aPlayer, "rlj4", -12.0, 0.05);
                set(aPlayer, "llj4", -12.0, 0.05);
                set(aPlayer, "rlj5", 10.0, 0.05);
                set(aPlayer, "llj5", 10.0, 0.05);
                set(aPlayer, "rlj6", 1.0, 0.05);
                set(aPlayer, "llj6", -1.0, 0.05);
                // The finish check happens only in phases 2 and 4, where both legs are targeted to
                // the same low pose, and the break skips the step check that follows.
                if(Math.abs(aAngle.getDegree()) < 3){
                    action_state = 11;
                    wait = aWorld.getTime();
                    break;
                }
                // Otherwise phase 3 starts once rlj5 is past 10.
                if(get(aPlayer, "rlj5") > 10.0){
                    action_state = 3;
                }
                break;
            case 3:
                set(aPlayer, "rlj1", ballTheta, 0.1);
                set(aPlayer, "llj1", 0.0, 0.1);
                set(aPlayer, "rlj3", 11.0, 0.05);
                set(aPlayer, "llj3", 60.0, 0.075);
                set(aPlayer, "rlj2", -1.0, 0.05);
                set(aPlayer, "llj2", 1.0, 0.05);
                set(aPlayer, "rlj4", -12.0, 0.05);
                set(aPlayer, "llj4", -100.0, 0.05);
                set(aPlayer, "rlj5", 10.0, 0.05);
                set(aPlayer, "llj5", 50.0, 0.05);
                set(aPlayer, "rlj6", 1.0, 0.05);
                set(aPlayer, "llj6", -1.0, 0.05);
                // Phase 4 starts once llj3 is past 40 on its way to the 60 target.
                if(get(aPlayer, "llj3") > 40){
                    action_state = 4;
                }
                break;
            case 4:
                set(aPlayer, "rlj1", ballTheta, 0.1);
                set(aPlayer, "llj1", 0.0, 0.1);
                set(aPlayer, "rlj3", 11.0, 0.05);
                set(aPlayer, "llj3", 11.0, 0.05);
                set(aPlayer, "rlj2", -1.0, 0.05);
                set(aPlayer, "llj2", 1.0, 0.05);
                set(aPlayer, "rlj4", -12.0, 0.05);
                set(aPlayer, "llj4", -12.0, 0.05);
                set(aPlayer, "rlj5", 10.0, 0.05);
                set(aPlayer, "llj5", 10.0, 0.05);
                set(aPlayer, "rlj6", 1.0, 0.05);
                set(aPlayer, "llj6", -1.0, 0.05);
                if(Math.abs(aAngle.getDegree()) < 3){
                    action_state = 11;
                    wait = aWorld.getTime();
                    break;
                }
                // Otherwise the cycle returns to phase 1 once llj3 is past 10 on its way to the 11
                // target.
                if(get(aPlayer, "llj3") > 10.0){
                    action_state = 1;
                }
                break;
            case 11:
                set(aPlayer, "raj1", -90.0, 0.05);
                set(aPlayer, "laj1", -90.0, 0.05);
                set(aPlayer, "raj3", 90.0, 0.05);
                set(aPlayer, "laj3", -90.0, 0.05);
                set(aPlayer, "raj4", 90.0, 0.02);
                set(aPlayer, "laj4", -90.0, 0.02);
                set(aPlayer, "rlj1", 0.0, 0.01);
                set(aPlayer, "llj1", 0.0, 0.01);
                set(aPlayer, "rlj2", -2.0, 0.01);
                set(aPlayer, "llj2", 2.0, 0.01);
                set(aPlayer, "rlj3", 20.0, 0.01);
                set(aPlayer, "llj3", 20.0, 0.01);
                set(aPlayer, "rlj4", -30.0, 0.01);
                set(aPlayer, "llj4", -30.0, 0.01);
                set(aPlayer, "rlj5", 15.0, 0.01);
                set(aPlayer, "llj5", 15.0, 0.01);
                set(aPlayer, "rlj6", 0.0, 0.01);
                set(aPlayer, "llj6", 0.0, 0.01);

                // settled in the standing pose for a while: hand control back to walking
                if(get(aPlayer, "rlj5") > 14.8 && get(aPlayer, "rlj3") > 19.8 && aWorld.getTime() - wait > 2.0){
                    NaitoAgentWalk.action_state = -1;
                    // Resetting to 0 makes the next turn begin from the crouch again.
                    action_state = 0;
                }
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

    private static double get(Player aPlayer, String aJoint) {
        return NaitoAgentUtil.get(aPlayer, aJoint);
    }

}
