/*
 * Drives a simulated player through a fixed seven-stage joint sequence for getting up, one stage
 * per call, and also offers a foot-force test and two single-pose helpers. standUp reads the
 * static action_state and sends that stage's joint targets through the private set wrappers to
 * NaitoAgentUtil.set. It moves to the next stage only when NaitoAgentUtil.isStopLoose reports
 * true. The caller must keep calling standUp every cycle until the last stage completes, which
 * resets action_state to 0, zeroes velocities and writes BehaviorState.STOP into
 * NaitoAgentUtil.state.
 */
package jp.ac.renlanex.naito;

import jp.melvemex.jsade.core.Player;
import jp.melvemex.jsade.core.World;

import org.apache.commons.math.geometry.Vector3D;

public class NaitoAgentStandup_09spring {

    /**
     * Every member is static, so the private constructor keeps the class from being instantiated.
     */
    private NaitoAgentStandup_09spring() {
    }

    private static boolean action_end = false; // 行動の終了シグナル
    /**
     * Current stage of standUp, from 0 to 6. It is static, so it is shared by every caller and
     * every player, and only one get-up sequence can be in progress at a time.
     */
    private static int action_state = 0; // 行動の状態

    /**
     * Each call sends only the current stage's targets. They are re-sent on every call until the
     * stage settles, so one stage may span many calls.
     */
    public static void standUp(Player aPlayer, World aWorld) {

        switch (action_state) {
            /* 寝ている状態からの起き上がり */
            case 0:
                // Stage 0 sets laj1 and raj1 to -90 and every other joint to 0. This is the same
                // pose as stage 6, so the sequence starts and ends in one posture.
                setStandupBack0(aPlayer);
                // isStopLoose is checked right after the targets are sent. While it is false,
                // action_state stays put and the next call sends the same pose again.
                if (NaitoAgentUtil.isStopLoose(aPlayer)) {
                    action_state++;
                }
                break;
            case 1:
                // Stage 1 sets joint 3 to 100, joint 4 to -74 and joint 5 to -45 on both legs. It
                // moves laj1 and raj1 to -120 and gives the arms opposite-signed targets on joints
                // 3 and 4.
                setStandupBack1(aPlayer);
                if (NaitoAgentUtil.isStopLoose(aPlayer)) {
                    action_state++;
                }
                break;
            case 2:
                // Stage 2 keeps the leg targets of stage 1, except llj1 and rlj1, which go from
                // -30 to -90. The arms move onto laj2 and raj2 at 95 and -95.
                setStandupBack2(aPlayer);
                if (NaitoAgentUtil.isStopLoose(aPlayer)) {
                    action_state++;
                }
                break;
            case 3:
                // Stage 3 has the same leg targets as stage 2 and only returns every arm joint to
                // 0.
                setStandupBack3(aPlayer);
                if (NaitoAgentUtil.isStopLoose(aPlayer)) {
                    action_state++;
                }
                break;
            case 4:
                // A right-foot force norm under 0.1 restarts the whole sequence. For a norm of
                // 0.05, action_state becomes 0 and the break leaves the switch before
                // setStandupBack4 runs, so the next call sends stage 0 again.
                if (aPlayer.getRightFootForceResistance().getForce().getNorm() < 0.1) {
                    action_state = 0;
                    break;
                }
                // Stage 4 sets llj1 and rlj1 to -80, joint 4 to -95 and joint 5 to -25, and keeps
                // joint 3 at 100.
                setStandupBack4(aPlayer);
                if (NaitoAgentUtil.isStopLoose(aPlayer)) {
                    action_state++;
                }
                break;
            case 5:
                // Stage 5 eases both legs to joint 1 at -30, joint 3 at 80, joint 4 at -60 and
                // joint 5 at 0.
                setStandupBack5(aPlayer);
                if (NaitoAgentUtil.isStopLoose(aPlayer)) {
                    action_state++;
                }
                break;
            case 6:
                setStandupBack6(aPlayer);
                // The stage is reset first so the next standUp call starts at stage 0. Velocities
                // are then zeroed, and the shared behavior state is set to STOP.
                if (NaitoAgentUtil.isStopLoose(aPlayer)) {
                    action_state = 0;
                    NaitoAgentUtil.setAllZeroVelocity(aPlayer);
                    NaitoAgentUtil.state = BehaviorState.STOP;
                }
                break;
        }
    }

    /**
     * Each call sends one target, -45 with gain 0.05, to llj5 and rlj5. It keeps no stage and
     * leaves action_state alone.
     */
    public static void fallBack(Player aPlayer, World aWorld) {
        set(aPlayer, "llj5", -45, 0.05);
        set(aPlayer, "rlj5", -45, 0.05);
        System.out.println("fallBack");
    }

    /**
     * Same as fallBack but with a target of 75.
     */
    public static void fallForward(Player aPlayer, World aWorld) {
        set(aPlayer, "llj5", 75, 0.05);
        set(aPlayer, "rlj5", 75, 0.05);
        System.out.println("fallBack");
    }

    /**
     * 転倒したかどうかの判断を行う
     */
    public static boolean checkStandup(Player aPlayer, World aWorld) {

        // The two foot force vectors are added before the z component is read, so the test sees
        // the total vertical force on both feet.
        Vector3D footforce = aPlayer.getLeftFootForceResistance().getForce().add(
                aPlayer.getRightFootForceResistance().getForce());
        double fz = footforce.getZ();
        // For z forces of 3.0 and 4.0, the sum is 7.0 and the method returns true. Forces of 5.0
        // and 5.0 sum to 10.0 and give false. A sum of exactly 9.8 also gives false.
        if (9.8 > fz) {
            System.out.println("fall down...");
            return true;
        } else {
            return false;
        }
    }

// #######################  以下で各StandUpModeについて定義 ######################
// #######################  以下はmode 0の処理 ######################
    private static void setStandupBack0(Player aPlayer) {
        set(aPlayer, "laj1", -90);
        set(aPlayer, "raj1", -90);
        set(aPlayer, "laj2", 0);
        set(aPlayer, "raj2", 0);
        set(aPlayer, "laj3", 0);
        set(aPlayer, "raj3", 0);
        set(aPlayer, "laj4", 0);
        set(aPlayer, "raj4", 0);
        set(aPlayer, "llj1", 0);
        set(aPlayer, "rlj1", 0);
        set(aPlayer, "llj2", 0);
        set(aPlayer, "rlj2", 0);
        set(aPlayer, "llj3", 0);
        set(aPlayer, "rlj3", 0);
        set(aPlayer, "llj4", 0);
        set(aPlayer, "rlj4", 0);
        set(aPlayer, "llj5", 0);
        set(aPlayer, "rlj5", 0);
        set(aPlayer, "llj6", 0);
        set(aPlayer, "rlj6", 0);
    }

    // #######################  以下はmode 1の処理 ######################
    private static void setStandupBack1(Player aPlayer) {
        set(aPlayer, "laj1", -120);
        set(aPlayer, "raj1", -120);
        set(aPlayer, "laj2", 0);
        set(aPlayer, "raj2", 0);
        set(aPlayer, "laj3", 120);
        set(aPlayer, "raj3", -120);
        set(aPlayer, "laj4", -30);
        set(aPlayer, "raj4", 30);
        set(aPlayer, "llj1", -30);
        set(aPlayer, "rlj1", -30);
        set(aPlayer, "llj2", 0);
        set(aPlayer, "rlj2", 0);
        set(aPlayer, "llj3", 100);
        set(aPlayer, "rlj3", 100);
        set(aPlayer, "llj4", -74);
        set(aPlayer, "rlj4", -74);
        set(aPlayer, "llj5", -45);
        set(aPlayer, "rlj5", -45);
        set(aPlayer, "llj6", 0);
        set(aPlayer, "rlj6", 0);
    }

    // #######################  以下はmode 2の処理 ######################
    private static void setStandupBack2(Player aPlayer) {
        set(aPlayer, "laj1", 0);
        set(aPlayer, "raj1", 0);
        set(aPlayer, "laj2", 95);
        set(aPlayer, "raj2", -95);
        set(aPlayer, "laj3", 0);
        set(aPlayer, "raj3", 0);
        set(aPlayer, "laj4", 0);
        set(aPlayer, "raj4", 0);
        set(aPlayer, "llj1", -90);
        set(aPlayer, "rlj1", -90);
        set(aPlayer, "llj2", 0);
        set(aPlayer, "rlj2", 0);
        set(aPlayer, "llj3", 100);
        set(aPlayer, "rlj3", 100);
        set(aPlayer, "llj4", -74);
        set(aPlayer, "rlj4", -74);
        set(aPlayer, "llj5", -45);
        set(aPlayer, "rlj5", -45);
        set(aPlayer, "llj6", 0);
        set(aPlayer, "rlj6", 0);
    }

// #######################  以下はmode 3の処理 ######################
    private static void setStandupBack3(Player aPlayer) {
        set(aPlayer, "laj1", 0);
        set(aPlayer, "raj1", 0);
        set(aPlayer, "laj2", 0);
        set(aPlayer, "raj2", 0);
        set(aPlayer, "laj3", 0);
        set(aPlayer, "raj3", 0);
        set(aPlayer, "laj4", 0);
        set(aPlayer, "raj4", 0);
        set(aPlayer, "llj1", -90);
        set(aPlayer, "rlj1", -90);
        set(aPlayer, "llj2", 0);
        set(aPlayer, "rlj2", 0);
        set(aPlayer, "llj3", 100);
        set(aPlayer, "rlj3", 100);
        set(aPlayer, "llj4", -74);
        set(aPlayer, "rlj4", -74);
        set(aPlayer, "llj5", -45);
        set(aPlayer, "rlj5", -45);
        set(aPlayer, "llj6", 0);
        set(aPlayer, "rlj6", 0);
    }

// #######################  以下はmode 4の処理 ######################
    private static void setStandupBack4(Player aPlayer) {
        set(aPlayer, "laj1", 0);
        set(aPlayer, "raj1", 0);
        set(aPlayer, "laj2", 0);
        set(aPlayer, "raj2", 0);
        set(aPlayer, "laj3", 0);
        set(aPlayer, "raj3", 0);
        set(aPlayer, "laj4", 0);
        set(aPlayer, "raj4", 0);
        set(aPlayer, "llj1", -80);
        set(aPlayer, "rlj1", -80);
        set(aPlayer, "llj2", 0);
        set(aPlayer, "rlj2", 0);
        set(aPlayer, "llj3", 100);
        set(aPlayer, "rlj3", 100);
        set(aPlayer, "llj4", -95);
        set(aPlayer, "rlj4", -95);
        set(aPlayer, "llj5", -25);
        set(aPlayer, "rlj5", -25);
        set(aPlayer, "llj6", 0);
        set(aPlayer, "rlj6", 0);
    }

// #######################  以下はmode 5の処理 #######################
    private static void setStandupBack5(Player aPlayer) {
        set(aPlayer, "laj1", 0);
        set(aPlayer, "raj1", 0);
        set(aPlayer, "laj2", 0);
        set(aPlayer, "raj2", 0);
        set(aPlayer, "laj3", 0);
        set(aPlayer, "raj3", 0);
        set(aPlayer, "laj4", 0);
        set(aPlayer, "raj4", 0);
        set(aPlayer, "llj1", -30);
        set(aPlayer, "rlj1", -30);
        set(aPlayer, "llj2", 0);
        set(aPlayer, "rlj2", 0);
        set(aPlayer, "llj3", 80);
        set(aPlayer, "rlj3", 80);
        set(aPlayer, "llj4", -60);
        set(aPlayer, "rlj4", -60);
        set(aPlayer, "llj5", 0);
        set(aPlayer, "rlj5", 0);
        set(aPlayer, "llj6", 0);
        set(aPlayer, "rlj6", 0);
    }

// #######################  以下はmode 6の処理 #######################
    private static void setStandupBack6(Player aPlayer) {
        set(aPlayer, "laj1", -90);
        set(aPlayer, "raj1", -90);
        set(aPlayer, "laj2", 0);
        set(aPlayer, "raj2", 0);
        set(aPlayer, "laj3", 0);
        set(aPlayer, "raj3", 0);
        set(aPlayer, "laj4", 0);
        set(aPlayer, "raj4", 0);
        set(aPlayer, "llj1", 0);
        set(aPlayer, "rlj1", 0);
        set(aPlayer, "llj2", 0);
        set(aPlayer, "rlj2", 0);
        set(aPlayer, "llj3", 0);
        set(aPlayer, "rlj3", 0);
        set(aPlayer, "llj4", 0);
        set(aPlayer, "rlj4", 0);
        set(aPlayer, "llj5", 0);
        set(aPlayer, "rlj5", 0);
        set(aPlayer, "llj6", 0);
        set(aPlayer, "rlj6", 0);
    }

// #########################   以下set系のメソッド ##########################
    private static void set(Player aPlayer, String aJoint, double aAngle,
            double aGain) {
        // Every joint command in this class ends up here. The three-argument overload below only
        // fills in the gain.
        NaitoAgentUtil.set(aPlayer, aJoint, aAngle, aGain);
    }

    /*
     * ジョイントのデフォルトのゲインは0.05
     */
    private static void set(Player aPlayer, String aJoint, double aAngle) {
        NaitoAgentUtil.set(aPlayer, aJoint, aAngle, .05);
    }

// #########################   以下はget系のメソッド ###########################
private static double get(Player aPlayer, String aJoint) {
        return NaitoAgentUtil.get(aPlayer, aJoint);
    }
}
