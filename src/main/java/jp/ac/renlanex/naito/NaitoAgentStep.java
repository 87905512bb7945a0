/*
 * Holds four cyclic stepping routines that move a simulated player's joints one stage per call
 * through NaitoAgentUtil.set. A routine advances a stage once NaitoAgentUtil reports that the
 * joints have stopped. All four read and write the single static action_state, so whichever
 * routine is called continues from the stage left by the previous one. stepLeft and stepRight run
 * stages 0 to 6 with gain 0.05 and isStop, then loop back to stage 1. stepLeftNew and stepRightNew
 * alternate between two whole-body poses with gain 0.1 and isStopExceptHead. Each routine must be
 * called again every cycle to keep progressing.
 */
package jp.ac.renlanex.naito;

import jp.melvemex.jsade.core.Player;
import jp.melvemex.jsade.core.World;

public class NaitoAgentStep {

    /**
     * Shared stage counter for all four routines and for every player. stepLeft and stepRight use
     * values 0 to 6, the New variants only 0 and 1. A value from 2 to 6 makes a New variant match
     * no case and only print its label.
     */
    private static int action_state = 0;

    /**
     * Stage 0 runs only while action_state is 0. Completed cycles go from 6 back to 1, so later
     * cycles skip stage 0's starting pose.
     */
    public static void stepLeft(Player aPlayer, World aWorld) {
        switch (action_state) {
            // The saj and slj names go to NaitoAgentUtil.set unchanged; how they map onto joints
            // is decided there.
            case 0:
                set(aPlayer, "saj1", -90);
                set(aPlayer, "saj3", 90);
                set(aPlayer, "saj4", 90);
                set(aPlayer, "slj1", 0);
                set(aPlayer, "slj2", 0);
                set(aPlayer, "slj3", 0);
                set(aPlayer, "slj4", 0);
                set(aPlayer, "slj5", 0);
                set(aPlayer, "slj6", 0);
                // While isStop is false, the same targets are re-sent on the next call, so a stage
                // lasts as many calls as the joints need to settle.
                if (NaitoAgentUtil.isStop(aPlayer)) {
                    action_state++;
                }
                break;
            case 1:// 胴体のバランスを重心のほうに傾ける
                set(aPlayer, "slj1", -10);
                set(aPlayer, "slj3", 30);
                set(aPlayer, "slj4", -20);
                set(aPlayer, "slj5", 0);
                if (NaitoAgentUtil.isStop(aPlayer)) {
                    action_state++;
                }
                break;
            // rlj3 and rlj4 bend further (40, -30) than llj3 and llj4 (20, -10). stepRight mirrors
            // this by swapping the legs and flipping the joint 6 target from -8 to 8.
            case 2:// 右足の膝を曲げる
                set(aPlayer, "rlj3", 40);
                set(aPlayer, "rlj4", -30);
                set(aPlayer, "rlj6", -8);
                set(aPlayer, "llj3", 20);
                set(aPlayer, "llj4", -10);
                if (NaitoAgentUtil.isStop(aPlayer)) {
                    action_state++;
                    // Both vertical foot forces are printed once, on the call that ends stage 2,
                    // before the stage 3 targets go out.
                    System.out.println("rite"
                            + aPlayer.getRightFootForceResistance().getForce().getZ());
                    System.out.println(aPlayer.getLeftFootForceResistance().getForce().getZ());

                }
                break;
            case 3:// 右足の着地の準備
                set(aPlayer, "slj2", -45);
                set(aPlayer, "slj4", -60);
                set(aPlayer, "slj5", 30);
                set(aPlayer, "rlj6", 0);
                set(aPlayer, "llj3", 40);
                set(aPlayer, "llj6", -45);

                if (NaitoAgentUtil.isStop(aPlayer)) {
                    action_state++;
                }
                break;
            // rlj3 to rlj6 return to 0, while llj6 moves from the -45 set in stage 3 to 20.
            case 4:// 左足を四の字にする
                set(aPlayer, "rlj3", 0);
                set(aPlayer, "rlj4", 0);
                set(aPlayer, "rlj5", 0);
                set(aPlayer, "rlj6", 0);
                set(aPlayer, "llj2", -20);
                set(aPlayer, "llj6", 20);

                if (NaitoAgentUtil.isStop(aPlayer)) {
                    action_state++;
                }
                break;
            // Stage 5 bends the right leg again with rlj2 -30, rlj3 40, rlj4 -80 and rlj5 40.
            case 5:
                set(aPlayer, "rlj2", -30);
                set(aPlayer, "rlj3", 40);
                set(aPlayer, "rlj4", -80);
                set(aPlayer, "rlj5", 40);
                set(aPlayer, "rlj6", 0);
                if (NaitoAgentUtil.isStop(aPlayer)) {
                    action_state++;
                }
                break;
            case 6: // 左足の着地の準備
                set(aPlayer, "slj1", -10);
                set(aPlayer, "slj2", 0);
                set(aPlayer, "slj3", 40);
                set(aPlayer, "slj4", -60);
                set(aPlayer, "slj5", 30);
                set(aPlayer, "slj6", 0);
                if (NaitoAgentUtil.isStop(aPlayer)) {
                    // The routine jumps to stage 1, not 0. Stage 1 then moves slj3, slj4 and slj5
                    // from 40, -60 and 30 back to 30, -20 and 0.
                    action_state = 1;
                }
                break;

        }
    }

    /**
     * Every call sends all twenty joint targets with gain 0.1, so each stage is a full pose rather
     * than a change to a few joints.
     */
    public static void stepLeftNew(Player aPlayer, World aWorld) {

        // Printed on every call, not only when the stage changes.
        System.out.println("STEP LEFT");
        switch (action_state) {
            case 0:
                set(aPlayer, "llj4", 0, 0.1);
                set(aPlayer, "llj6", -1, 0.1);
                set(aPlayer, "laj4", -90, 0.1);
                set(aPlayer, "llj5", 0, 0.1);
                set(aPlayer, "raj1", -90, 0.1);
                set(aPlayer, "rlj3", 0, 0.1);
                set(aPlayer, "rlj6", 9, 0.1);
                set(aPlayer, "rlj2", -9, 0.1);
                set(aPlayer, "laj3", -90, 0.1);
                set(aPlayer, "raj2", 0, 0.1);
                set(aPlayer, "llj2", -9, 0.1);
                set(aPlayer, "llj3", 0, 0.1);
                set(aPlayer, "laj2", -1, 0.1);
                set(aPlayer, "raj3", 90, 0.1);
                set(aPlayer, "raj4", 90, 0.1);
                set(aPlayer, "rlj1", 0, 0.1);
                set(aPlayer, "llj1", 0, 0.1);
                set(aPlayer, "laj1", -90, 0.1);
                set(aPlayer, "rlj5", 0, 0.1);
                set(aPlayer, "rlj4", 0, 0.1);
                // Progress is judged by isStopExceptHead with 0.1 as its second argument, instead
                // of the isStop used by stepLeft.
                if (NaitoAgentUtil.isStopExceptHead(aPlayer, 0.1)) {
                    action_state++;
                }
                break;

            // Differs from stage 0 only in llj6 (-1 to 3), rlj6 (9 to 2), rlj2 (-9 to -32), llj2
            // (-9 to -11) and rlj1 (0 to 1).
            case 1:
                set(aPlayer, "llj4", 0, 0.1);
                set(aPlayer, "llj6", 3, 0.1);
                set(aPlayer, "laj4", -90, 0.1);
                set(aPlayer, "llj5", 0, 0.1);
                set(aPlayer, "raj1", -90, 0.1);
                set(aPlayer, "rlj3", 0, 0.1);
                set(aPlayer, "rlj6", 2, 0.1);
                set(aPlayer, "rlj2", -32, 0.1);
                set(aPlayer, "laj3", -90, 0.1);
                set(aPlayer, "raj2", 0, 0.1);
                set(aPlayer, "llj2", -11, 0.1);
                set(aPlayer, "llj3", 0, 0.1);
                set(aPlayer, "laj2", -1, 0.1);
                set(aPlayer, "raj3", 90, 0.1);
                set(aPlayer, "raj4", 90, 0.1);
                set(aPlayer, "rlj1", 1, 0.1);
                set(aPlayer, "llj1", 0, 0.1);
                set(aPlayer, "laj1", -90, 0.1);
                set(aPlayer, "rlj5", 0, 0.1);
                set(aPlayer, "rlj4", 0, 0.1);
                if (NaitoAgentUtil.isStopExceptHead(aPlayer, 0.1)) {
                    // Returning to 0 makes the routine swing between the two poses for as long as
                    // it is called.
                    action_state = 0;
                }
                break;
        }

    }

    /**
     * Mirror of stepLeftNew, with the same twenty joints, the same gain and the same stop test.
     */
    public static void stepRightNew(Player aPlayer, World aWorld) {

        System.out.println("STEP RIGHT");
        switch (action_state) {
            case 0:
                set(aPlayer, "llj4", 0, 0.1);
                set(aPlayer, "llj6", -9, 0.1);
                set(aPlayer, "laj4", -90, 0.1);
                set(aPlayer, "llj5", 0, 0.1);
                set(aPlayer, "raj1", -90, 0.1);
                set(aPlayer, "rlj3", 0, 0.1);
                set(aPlayer, "rlj6", 1, 0.1);
                set(aPlayer, "rlj2", 9, 0.1);
                set(aPlayer, "laj3", -90, 0.1);
                set(aPlayer, "raj2", 1, 0.1);
                set(aPlayer, "llj2", 9, 0.1);
                set(aPlayer, "llj3", 0, 0.1);
                set(aPlayer, "laj2", 0, 0.1);
                set(aPlayer, "raj3", 90, 0.1);
                set(aPlayer, "raj4", 90, 0.1);
                set(aPlayer, "rlj1", 0, 0.1);
                set(aPlayer, "llj1", 0, 0.1);
                set(aPlayer, "laj1", -90, 0.1);
                set(aPlayer, "rlj5", 0, 0.1);
                set(aPlayer, "rlj4", 0, 0.1);
                if (NaitoAgentUtil.isStopExceptHead(aPlayer, 0.1)) {
                    action_state++;
                }
                break;

            // Changes from stage 0 are llj6 -9 to -2, rlj6 1 to -3, rlj2 9 to 11, llj2 9 to 32 and
            // llj1 0 to 1. The large swing is on llj2, where stepLeftNew swings rlj2.
            case 1:
                set(aPlayer, "llj4", 0, 0.1);
                set(aPlayer, "llj6", -2, 0.1);
                set(aPlayer, "laj4", -90, 0.1);
                set(aPlayer, "llj5", 0, 0.1);
                set(aPlayer, "raj1", -90, 0.1);
                set(aPlayer, "rlj3", 0, 0.1);
                set(aPlayer, "rlj6", -3, 0.1);
                set(aPlayer, "rlj2", 11, 0.1);
                set(aPlayer, "laj3", -90, 0.1);
                set(aPlayer, "raj2", 1, 0.1);
                set(aPlayer, "llj2", 32, 0.1);
                set(aPlayer, "llj3", 0, 0.1);
                set(aPlayer, "laj2", 0, 0.1);
                set(aPlayer, "raj3", 90, 0.1);
                set(aPlayer, "raj4", 90, 0.1);
                set(aPlayer, "rlj1", 0, 0.1);
                set(aPlayer, "llj1", 1, 0.1);
                set(aPlayer, "laj1", -90, 0.1);
                set(aPlayer, "rlj5", 0, 0.1);
                set(aPlayer, "rlj4", 0, 0.1);
                if (NaitoAgentUtil.isStopExceptHead(aPlayer, 0.1)) {
                    action_state = 0;
                }
                break;


        }

    }

    /**
     * Stages 0, 1 and 6 send the same saj and slj targets as stepLeft. Stages 2 to 5 swap the legs
     * and flip the signs of the joint 2 and joint 6 targets.
     */
    public static void stepRight(Player aPlayer, World aWorld) {

        switch (action_state) {
            case 0:
                set(aPlayer, "saj1", -90);
                set(aPlayer, "saj3", 90);
                set(aPlayer, "saj4", 90);
                set(aPlayer, "slj1", 0);
                set(aPlayer, "slj2", 0);
                set(aPlayer, "slj3", 0);
                set(aPlayer, "slj4", 0);
                set(aPlayer, "slj5", 0);
                set(aPlayer, "slj6", 0);
                if (NaitoAgentUtil.isStop(aPlayer)) {
                    action_state++;
                }
                break;
            case 1:// 胴体のバランスを重心のほうに傾ける
                set(aPlayer, "slj1", -10);
                set(aPlayer, "slj3", 30);
                set(aPlayer, "slj4", -20);
                set(aPlayer, "slj5", 0);
                if (NaitoAgentUtil.isStop(aPlayer)) {
                    action_state++;
                }
                break;
            case 2:// 左足の膝を曲げる
                set(aPlayer, "llj3", 40);
                set(aPlayer, "llj4", -30);
                set(aPlayer, "llj6", 8);
                set(aPlayer, "rlj3", 20);
                set(aPlayer, "rlj4", -10);
                // Advancing here also moves stepLeft forward, since both routines share
                // action_state.
                if (NaitoAgentUtil.isStop(aPlayer)) {
                    action_state++;
                    System.out.println("rite"
                            + aPlayer.getRightFootForceResistance().getForce().getZ());
                    System.out.println(aPlayer.getLeftFootForceResistance().getForce().getZ());

                }
                break;
            // rlj6 goes to 45, the sign-flipped counterpart of llj6 -45 in stepLeft's stage 3.
            case 3:// 左足の着地の準備
                set(aPlayer, "slj2", -45);
                set(aPlayer, "slj4", -60);
                set(aPlayer, "slj5", 30);
                set(aPlayer, "llj6", 0);
                set(aPlayer, "rlj3", 40);
                set(aPlayer, "rlj6", 45);

                if (NaitoAgentUtil.isStop(aPlayer)) {
                    action_state++;
                }
                break;
            case 4:// 右足を四の字にする
                set(aPlayer, "llj3", 0);
                set(aPlayer, "llj4", 0);
                set(aPlayer, "llj5", 0);
                set(aPlayer, "llj6", 0);
                set(aPlayer, "rlj2", 20);
                set(aPlayer, "rlj6", -20);

                if (NaitoAgentUtil.isStop(aPlayer)) {
                    action_state++;
                }
                break;
            case 5:
                set(aPlayer, "llj2", 30);
                set(aPlayer, "llj3", 40);
                set(aPlayer, "llj4", -80);
                set(aPlayer, "llj5", 40);
                set(aPlayer, "llj6", 0);
                if (NaitoAgentUtil.isStop(aPlayer)) {
                    action_state++;
                }
                break;
            case 6:
                set(aPlayer, "slj1", -10);
                set(aPlayer, "slj2", 0);
                set(aPlayer, "slj3", 40);
                set(aPlayer, "slj4", -60);
                set(aPlayer, "slj5", 30);
                set(aPlayer, "slj6", 0);
                if (NaitoAgentUtil.isStop(aPlayer)) {
                    action_state = 1;
                }
                break;

        }
    }

    /**
     * Both step families send their joint commands through this wrapper. The overload below
     * supplies 0.05, the gain stepLeft and stepRight use.
     */
    private static void set(Player aPlayer, String aJoint, double aAngle,
            double aGain) {

        NaitoAgentUtil.set(aPlayer, aJoint, aAngle, aGain);

    }

    private static void set(Player aPlayer, String aJoint, double aAngle) {

        NaitoAgentUtil.set(aPlayer, aJoint, aAngle, 0.05);
    }
}
