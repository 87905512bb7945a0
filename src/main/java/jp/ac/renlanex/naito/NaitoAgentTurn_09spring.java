/*
 * Turns a humanoid player in place. turnTo looks at a horizontal target vector, decides whether a
 * turn is needed and which way, and records that choice in NaitoAgentUtil.state. turnLeft and
 * turnRight each run a four-step sequence of joint poses and advance at most one step per call. A
 * step changes only when a joint reading or a foot force passes a threshold, or when step 1 times
 * out. Both sequences share the static action_state and turn1_time, so switching direction partway
 * through resumes at the same step number.
 */
package jp.ac.renlanex.naito;

import jp.melvemex.jsade.core.Player;
import jp.melvemex.jsade.core.World;

import org.apache.commons.math.geometry.Vector3D;

// 回転動作。
public class NaitoAgentTurn_09spring {
  /**
   * Private constructor, since the class holds only static members.
   */
  private NaitoAgentTurn_09spring(){}

  /**
   * Current step of the turn sequence, from 0 to 3. turnLeft and turnRight both use it, and it is
   * left at 0 when a sequence ends.
   */
  public static int action_state = 0;
  /**
   * World time at which step 1 began, used to send the sequence back to step 0 once more than 1.0
   * time units pass.
   */
  public static double turn1_time = 0;

  /**
   * Returns true when the target is within the angle threshold of the x axis. Otherwise it sets
   * TURN_LEFT or TURN_RIGHT from the sign of y and returns false, and it moves no joints itself.
   */
  public static boolean turnTo(Player aPlayer, World aWorld, Vector3D aVector){
    Vector3D tForward = Vector3D.plusI; //自己座標x軸方向
    Vector3D tVector = NaitoAgentUtil.neglectZ(aVector);
    double tPlusminus = 20.0;

    // The allowed error widens as the target gets closer: 20 degrees at norm 1 or more, 40 below
    // 1, and 60 below 0.25. Example: (0.5, 0.5, 0) has a norm of about 0.71, so 40 applies; its 45
    // degree angle exceeds that and y > 0, so the result is TURN_LEFT.
    if(tVector.getNorm() < 1) tPlusminus = 40.0;
    if(tVector.getNorm() < 0.25) tPlusminus = 60.0;

    // Vector3D.angle is unsigned (0 to 180 degrees), so the direction comes from the sign of y
    // below. Example: (3, 1, 0) has a norm of about 3.16 and a threshold of 20; its angle of about
    // 18.4 degrees gives true.
    double tDifference = Math.toDegrees(Vector3D.angle(tVector, tForward));

    //角度の差が閾値より大きければTurnAction
    if(tDifference > tPlusminus && tVector.getY() > 0){
      NaitoAgentUtil.state = BehaviorState.TURN_LEFT;
      System.out.println("Turn Left");
      
      return false;
    }else if(tDifference > tPlusminus && tVector.getY() < 0){
      NaitoAgentUtil.state = BehaviorState.TURN_RIGHT;
      System.out.println("Turn Right");
      
      return false;
    }else{
      // Also reached when y is exactly 0, so a target straight behind (angle 180) returns true.
      return true;
    }
  }


  /**
   * Uses the right leg. Step 0 holds setTurn0 until rlj1 is above -5. Step 1 holds setTurn3_1
   * until the right foot's z force falls below 2.0. Step 2 holds setTurn3_2 until rlj5 passes 37.
   * Step 3 holds setTurn0 until rlj1 is above -5 again, then sets STOP and returns to 0.
   */
  public static void turnLeft(Player aPlayer, World aWorld){
    switch(action_state){
    case 0:
      setTurn0(aPlayer);
      // setTurn0 targets rlj1 = 0, so the -5 bound accepts a joint up to 5 short of its target.
      if(get(aPlayer, "rlj1") > -5){
        action_state = 1;
        turn1_time = aWorld.getTime();
      }
      break;

    case 1:
      setTurn3_1(aPlayer);
      // After more than 1.0 time units the sequence falls back to step 0. The force test runs
      // after this one, so when both conditions hold in the same call, step 2 wins.
      if(aWorld.getTime() - turn1_time > 1.0) action_state = 0;

      if(aPlayer.getRightFootForceResistance().getForce().getZ() < 2.0){
        action_state = 2;
      }
      break;

    case 2:
      setTurn3_2(aPlayer);
      // setTurn3_2 targets rlj5 = 40, so 37 accepts the joint 3 short of its target.
      if(get(aPlayer, "rlj5") > 37){
        action_state = 3;
      }
      break;

    case 3:
      setTurn0(aPlayer);
      if(get(aPlayer, "rlj1") > -5) {
        action_state = 0;
        // This is the only place the sequence writes NaitoAgentUtil.state.
        NaitoAgentUtil.state = BehaviorState.STOP;
      }
      break;        
    }
  }


  /**
   * Mirror of turnLeft on the left leg: the same steps and thresholds, using llj1, llj5, the left
   * foot force, and the setTurn2_1 and setTurn2_2 poses.
   */
  public static void turnRight(Player aPlayer, World aWorld){
    switch(action_state){
    case 0:
      setTurn0(aPlayer);
      if(get(aPlayer, "llj1") > -5){
        action_state = 1;
        turn1_time = aWorld.getTime();
      }
      break;

    case 1:
      setTurn2_1(aPlayer);
      if(aWorld.getTime() - turn1_time > 1.0) action_state = 0;

      if(aPlayer.getLeftFootForceResistance().getForce().getZ() < 2.0){
        action_state = 2;
      }
      break; 

    case 2:
      setTurn2_2(aPlayer);
      if(get(aPlayer, "llj5") > 37){
        action_state = 3;
      }
      break;

    case 3:
      setTurn0(aPlayer);
      if(get(aPlayer, "llj1") > -5){
        action_state = 0;
        NaitoAgentUtil.state = BehaviorState.STOP;
      }
      break;

    }
  }


  /**
   * Symmetric pose: both legs are 0 at joints 1, 2 and 6 and 15, -20, 10 at joints 3 to 5. Every
   * pose in this class uses the same eight arm values.
   */
  private static void setTurn0(Player aPlayer){
    set(aPlayer, "laj1", -90);
    set(aPlayer, "raj1", -90);
    set(aPlayer, "laj2", 0);
    set(aPlayer, "raj2", 0);
    set(aPlayer, "laj3", -90);
    set(aPlayer, "raj3", 90);
    set(aPlayer, "laj4", -90);
    set(aPlayer, "raj4", 90);

    set(aPlayer, "llj1", 0);
    set(aPlayer, "rlj1", 0);
    set(aPlayer, "llj2", 0);
    set(aPlayer, "rlj2", 0);
    set(aPlayer, "llj3", 15);
    set(aPlayer, "rlj3", 15);
    set(aPlayer, "llj4", -20);
    set(aPlayer, "rlj4", -20);
    set(aPlayer, "llj5", 10);
    set(aPlayer, "rlj5", 10);
    set(aPlayer, "llj6", 0);
    set(aPlayer, "rlj6", 0); 
  }

  /**
   * Left leg moved, right leg close to neutral. setTurn2_2 is identical except llj5 goes from 25
   * to 40 and llj6 from -6 to -20.
   */
  private static void setTurn2_1(Player aPlayer){
    set(aPlayer, "laj1", -90);
    set(aPlayer, "raj1", -90);
    set(aPlayer, "laj2", 0);
    set(aPlayer, "raj2", 0);
    set(aPlayer, "laj3", -90);
    set(aPlayer, "raj3", 90);
    set(aPlayer, "laj4", -90);
    set(aPlayer, "raj4", 90);

    set(aPlayer, "llj1", -30);
    set(aPlayer, "rlj1", 0);
    set(aPlayer, "llj2", 35);
    set(aPlayer, "rlj2", 15);
    set(aPlayer, "llj3", -25);
    set(aPlayer, "rlj3", 15);
    set(aPlayer, "llj4", -30);
    set(aPlayer, "rlj4", -20);
    set(aPlayer, "llj5", 25);
    set(aPlayer, "rlj5", 15);
    set(aPlayer, "llj6", -6);
    set(aPlayer, "rlj6", -15); 
  }


  private static void setTurn2_2(Player aPlayer){
    set(aPlayer, "laj1", -90);
    set(aPlayer, "raj1", -90);
    set(aPlayer, "laj2", 0);
    set(aPlayer, "raj2", 0);
    set(aPlayer, "laj3", -90);
    set(aPlayer, "raj3", 90);
    set(aPlayer, "laj4", -90);
    set(aPlayer, "raj4", 90);

    set(aPlayer, "llj1", -30);
    set(aPlayer, "rlj1", 0);
    set(aPlayer, "llj2", 35);
    set(aPlayer, "rlj2", 15);
    set(aPlayer, "llj3", -25);
    set(aPlayer, "rlj3", 15);
    set(aPlayer, "llj4", -30);
    set(aPlayer, "rlj4", -20);
    set(aPlayer, "llj5", 40);
    set(aPlayer, "rlj5", 15);
    set(aPlayer, "llj6", -20);
    set(aPlayer, "rlj6", -15); 
  }


  /**
   * Mirror of setTurn2_1 on the right leg. setTurn3_2 differs only in rlj5 going from 25 to 40 and
   * rlj6 from 6 to 20.
   */
  private static void setTurn3_1(Player aPlayer){
    set(aPlayer, "laj1", -90);
    set(aPlayer, "raj1", -90);
    set(aPlayer, "laj2", 0);
    set(aPlayer, "raj2", 0);
    set(aPlayer, "laj3", -90);
    set(aPlayer, "raj3", 90);
    set(aPlayer, "laj4", -90);
    set(aPlayer, "raj4", 90);

    set(aPlayer, "llj1", 0);
    set(aPlayer, "rlj1", -30);
    set(aPlayer, "llj2", -15);
    set(aPlayer, "rlj2", -35);
    set(aPlayer, "llj3", 15);
    set(aPlayer, "rlj3", -25);
    set(aPlayer, "llj4", -20);
    set(aPlayer, "rlj4", -30);
    set(aPlayer, "llj5", 15);
    set(aPlayer, "rlj5", 25);
    set(aPlayer, "llj6", 15);
    set(aPlayer, "rlj6", 6); 
  }


  private static void setTurn3_2(Player aPlayer){
    set(aPlayer, "laj1", -90);
    set(aPlayer, "raj1", -90);
    set(aPlayer, "laj2", 0);
    set(aPlayer, "raj2", 0);
    set(aPlayer, "laj3", -90);
    set(aPlayer, "raj3", 90);
    set(aPlayer, "laj4", -90);
    set(aPlayer, "raj4", 90);

    set(aPlayer, "llj1", 0);
    set(aPlayer, "rlj1", -30);
    set(aPlayer, "llj2", -15);
    set(aPlayer, "rlj2", -35);
    set(aPlayer, "llj3", 15);
    set(aPlayer, "rlj3", -25);
    set(aPlayer, "llj4", -20);
    set(aPlayer, "rlj4", -30);
    set(aPlayer, "llj5", 15);
    set(aPlayer, "rlj5", 40);
    set(aPlayer, "llj6", 15);
    set(aPlayer, "rlj6", 20); 
  }



  /**
   * Forwards to NaitoAgentUtil.set with an explicit gain.
   */
  private static void set(Player aPlayer, String aJoint, double aAngle, double aGain){
    NaitoAgentUtil.set(aPlayer, aJoint, aAngle, aGain);
  }
  /**
   * Applies a gain of 0.05; every pose in this class goes through this overload.
   */
  private static void set(Player aPlayer, String aJoint, double aAngle){
    NaitoAgentUtil.set(aPlayer, aJoint, aAngle, 0.05);
  }
  /**
   * Reads a joint value, which the step conditions use.
   */
  private static double get(Player aPlayer, String aJoint){
    return NaitoAgentUtil.get(aPlayer, aJoint);
  }

}
