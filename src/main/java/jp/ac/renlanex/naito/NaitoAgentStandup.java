/*
 * Drives get-up motions as call-by-call state machines: each call of standUpForward or standUpBack
 * sends one phase's joint targets through NaitoAgentUtil.set and advances action_state once chosen
 * joint angles (read back via NaitoAgentUtil.get) or gyro rates pass a threshold, so the caller
 * must invoke it repeatedly. action_state is a single static shared by both methods, so a phase
 * number left by one carries into the other. checkStandup picks the sequence by writing
 * NaitoAgentUtil.state from the world's orientation vectors. On finishing, the back sequence
 * switches state to STANDUP_FORWARD, while the forward sequence sets ASHIMO.
 */
package jp.ac.renlanex.naito;

import jp.melvemex.jsade.core.Player;
import jp.melvemex.jsade.core.World;

/**
 * 起き上がり動作クラス.
 */
public class NaitoAgentStandup {

	/**
	 * Private constructor; every member is static, so the class is used without instances.
	 */
	private NaitoAgentStandup(){}

	/**
	 * Never read or written.
	 */
	private static double t_shimoebi3=0;
	/**
	 * Current phase of whichever get-up sequence is running; 0 is the start, forward uses 0 to 5
	 * and back 0 to 6, and any other value falls to default and does nothing.
	 */
	private static int action_state=0;
	/**
	 * Set true when either sequence finishes; nothing shown resets it to false.
	 */
	private static boolean action_end=false;
	/**
	 * Never read.
	 */
	private static double rhythm=0.11;

	private static double angle_l;
	private static double angle_r;

	/**
	 * 前方転倒時起き上がり動作.
	 * (実際に転倒時は前後左右を識別して呼び出すこと)
	 *
	 * @param aPlayer プレイヤー
	 * @param aWorld ワールド
	 */
	public static void standUpForward(Player aPlayer, World aWorld) {

		// One phase per call: each case re-sends its full set of targets on every call, then tests
		// whether the sensors show the pose is reached before moving on.
		switch(action_state) {
			case 0:
				// Prints on every call, so the log gets one line per call for as long as a phase
				// waits.
				System.out.println("standUpForward 0");
				set(aPlayer,"raj2",0,0.05);
				set(aPlayer,"laj2",0,0.05);
				set(aPlayer,"raj3",0,0.05);
				set(aPlayer,"laj3",0,0.05);
				set(aPlayer,"raj4",0,0.05);
				set(aPlayer,"laj4",0,0.05);
				set(aPlayer,"rlj1",0,0.05);
				set(aPlayer,"llj1",0,0.05);
				set(aPlayer,"rlj2",0,0.05);
				set(aPlayer,"llj2",0,0.05);
				set(aPlayer,"rlj3",0,0.05);
				set(aPlayer,"llj3",0,0.05);
				set(aPlayer,"rlj4",0,0.05);
				set(aPlayer,"llj4",0,0.05);
				set(aPlayer,"rlj5",0,0.05);
				set(aPlayer,"llj5",0,0.05);
				set(aPlayer,"rlj6",0,0.05);
				set(aPlayer,"llj6",0,0.05);
				// Relaxes every joint to 0 and waits until all three gyro rates are below 0.5 in
				// magnitude, so the body is still before the push-up starts.
				if((Math.abs(aPlayer.getGyroValue().getX())<0.5)&&(Math.abs(aPlayer.getGyroValue().getY())<0.5)&&(Math.abs(aPlayer.getGyroValue().getZ())<0.5)){
					action_state=1;
				}
				break;
			case 1:
				System.out.println("standUpForward 1");
				set(aPlayer,"raj1",40,0.1);
				set(aPlayer,"laj1",40,0.1);
				set(aPlayer,"raj2",-100,0.1);
				set(aPlayer,"laj2",100,0.1);
				set(aPlayer,"raj3",0,0.1);
				set(aPlayer,"laj3",0,0.1);
				set(aPlayer,"raj4",90,0.1);
				set(aPlayer,"laj4",-90,0.1);

				set(aPlayer,"rlj1",0,0.1);
				set(aPlayer,"llj1",0,0.1);
				set(aPlayer,"rlj3",100,0.1);
				set(aPlayer,"llj3",100,0.1);
				set(aPlayer,"rlj2",0,0.1);
				set(aPlayer,"llj2",0,0.1);
				set(aPlayer,"rlj4",-130,0.1);
				set(aPlayer,"llj4",-130,0.1);
				set(aPlayer,"rlj5",75,0.1);
				set(aPlayer,"llj5",75,0.1);
				set(aPlayer,"rlj6",0,0.1);
				set(aPlayer,"llj6",0,0.1);
				// Advances once raj4 is within 2 of its 90 target; the other joints are not
				// checked.
				if(get(aPlayer,"raj4")>88){
					action_state=2;
				}
				break;
			case 2:
				System.out.println("standUpForward 2");
				set(aPlayer,"raj1",40,0.1);
				set(aPlayer,"laj1",40,0.1);
				set(aPlayer,"raj2",-50,0.1);
				set(aPlayer,"laj2",50,0.1);
				set(aPlayer,"raj3",0,0.1);
				set(aPlayer,"laj3",0,0.1);
				set(aPlayer,"raj4",90,0.1);
				set(aPlayer,"laj4",-90,0.1);

				set(aPlayer,"rlj1",-60,0.1);
				set(aPlayer,"llj1",-60,0.1);
				set(aPlayer,"rlj3",100,0.1);
				set(aPlayer,"llj3",100,0.1);
				set(aPlayer,"rlj2",0,0.1);
				set(aPlayer,"llj2",0,0.1);
				set(aPlayer,"rlj4",-125,0.1);
				set(aPlayer,"llj4",-125,0.1);
				set(aPlayer,"rlj5",75,0.1);
				set(aPlayer,"llj5",75,0.1);
				set(aPlayer,"rlj6",0,0.1);
				set(aPlayer,"llj6",0,0.1);
				// raj2 moves from the -100 of phase 1 toward -50, so it passes -50.5 only when
				// within half a degree of the target.
				if(get(aPlayer,"raj2")>-50.5)action_state=3;
				break;
			case 3:
				System.out.println("standUpForward 3");
				set(aPlayer,"raj1",25,0.1);
				set(aPlayer,"laj1",25,0.1);
				set(aPlayer,"raj2",0,0.1);
				set(aPlayer,"laj2",0,0.1);
				set(aPlayer,"raj3",0,0.1);
				set(aPlayer,"laj3",0,0.1);
				set(aPlayer,"raj4",0,0.1);
				set(aPlayer,"laj4",0,0.1);

				set(aPlayer,"rlj1",-60,0.1);
				set(aPlayer,"llj1",-60,0.1);
				set(aPlayer,"rlj3",100,0.1);
				set(aPlayer,"llj3",100,0.1);
				set(aPlayer,"rlj2",18,0.1);
				set(aPlayer,"llj2",-18,0.1);
				set(aPlayer,"rlj4",-125,0.1);
				set(aPlayer,"llj4",-125,0.1);
				set(aPlayer,"rlj5",40,0.1);
				set(aPlayer,"llj5",40,0.1);
				set(aPlayer,"rlj6",0,0.1);
				set(aPlayer,"llj6",0,0.1);
				// Both must hold: rlj5 within 1 of its new 40 target (coming from 75) and rlj2
				// within 1 of 18 (coming from 0).
				if(get(aPlayer,"rlj5")<41&&get(aPlayer,"rlj2")>17)action_state=4;
				break;
			case 4:
				System.out.println("standUpForward 4");

				set(aPlayer,"raj1",-45,0.05);
				set(aPlayer,"laj1",-45,0.05);
				set(aPlayer,"raj2",0,0.1);
				set(aPlayer,"laj2",0,0.1);
				set(aPlayer,"raj3",0,0.1);
				set(aPlayer,"laj3",0,0.1);
				set(aPlayer,"raj4",0,0.1);
				set(aPlayer,"laj4",0,0.1);

				set(aPlayer,"rlj1",-25,0.02);
				set(aPlayer,"llj1",-25,0.02);
				set(aPlayer,"rlj3",10,0.02);
				set(aPlayer,"llj3",10,0.02);
				set(aPlayer,"rlj2",18,0.1);
				set(aPlayer,"llj2",-18,0.1);
				set(aPlayer,"rlj4",-30,0.02);
				set(aPlayer,"llj4",-30,0.02);
				set(aPlayer,"rlj5",15,0.03);
				set(aPlayer,"llj5",15,0.03);
				set(aPlayer,"rlj6",0,0.1);
				set(aPlayer,"llj6",0,0.1);
				// rlj3 heads from 100 toward 10, but the phase ends once it drops below 50,
				// roughly halfway, so phase 5 starts before the legs finish extending.
				if(get(aPlayer,"rlj3")<50) action_state=5;

				break;
			case 5:
				System.out.println("standUpForward 5");
				set(aPlayer,"raj1",-90,0.1);
				set(aPlayer,"laj1",-90,0.1);
				set(aPlayer,"raj2",-20,0.1);
				set(aPlayer,"laj2",20,0.1);
				set(aPlayer,"raj3",90,0.1);
				set(aPlayer,"laj3",-90,0.1);
				set(aPlayer,"raj4",0,0.1);
				set(aPlayer,"laj4",0,0.1);

				set(aPlayer,"rlj1",0,0.02);
				set(aPlayer,"llj1",0,0.02);
				set(aPlayer,"rlj3",0,0.02);
				set(aPlayer,"llj3",0,0.02);
				set(aPlayer,"rlj2",0,0.1);
				set(aPlayer,"llj2",0,0.1);
				set(aPlayer,"rlj4",0,0.02);
				set(aPlayer,"llj4",0,0.02);
				set(aPlayer,"rlj5",0,0.03);
				set(aPlayer,"llj5",0,0.03);
				set(aPlayer,"rlj6",0,0.1);
				set(aPlayer,"llj6",0,0.1);
				// Finishes only when the arms are lowered (raj1 below -89) and all gyro rates are
				// under 1.0 in magnitude, then resets the phase and hands control to ASHIMO.
				if(get(aPlayer,"raj1")<-89&&Math.abs(aPlayer.getGyroValue().getX())<1.0
													&&Math.abs(aPlayer.getGyroValue().getY())<1.0
													&&Math.abs(aPlayer.getGyroValue().getZ())<1.0){
					// Zeroing matters because standUpBack reads the same counter; leaving 5 here
					// would make a later back sequence start at its phase 5.
					action_state=0;
					action_end=true;
					NaitoAgentUtil.state = BehaviorState.ASHIMO;
				}
				break;
			default:
				break;
		}
	}

	/**
	 * 後方転倒時起き上がり動作.
	 * (実際に転倒時は前後左右を識別して呼び出すこと)
	 *
	 * @param aPlayer プレイヤー
	 * @param aWorld ワールド
	 */
	public static void standUpBack(Player aPlayer, World aWorld) {
		// Unlike the forward sequence there is no gyro wait at phase 0; arms and legs are driven
		// asymmetrically (laj1 120, rlj2 -45, llj4 -80) from the first call.
		switch(action_state) {
			case 0:
				System.out.println("standUpBack 0");
				set(aPlayer,"raj1",0,0.1);
				set(aPlayer,"laj1",120,0.1);
				set(aPlayer,"raj2",0,0.1);
				set(aPlayer,"laj2",0,0.1);
				set(aPlayer,"raj3",0,0.1);
				set(aPlayer,"laj3",-90,0.1);
				set(aPlayer,"raj4",0,0.1);
				set(aPlayer,"laj4",-90,0.1);

				set(aPlayer,"rlj1",0,0.1);
				set(aPlayer,"llj1",-5,0.1);
				set(aPlayer,"rlj3",90,0.05);
				set(aPlayer,"llj3",-20,0.02);
				set(aPlayer,"rlj2",-45,0.3);
				set(aPlayer,"llj2",0,0.3);
				set(aPlayer,"rlj4",0,0.01);
				set(aPlayer,"llj4",-80,0.05);
				set(aPlayer,"rlj5",0,0.05);
				set(aPlayer,"llj5",45,0.1);
				set(aPlayer,"rlj6",0,0.1);
				set(aPlayer,"llj6",0,0.1);
				// Targets are llj3 -20 and llj5 45, so this waits until each is within 2 and 3 of
				// its target respectively.
				if(get(aPlayer,"llj3")<-18&&get(aPlayer,"llj5")>42)
					action_state=1;
				break;
			case 1:
				System.out.println("standUpBack 1");
				set(aPlayer,"raj1",0,0.1);
				set(aPlayer,"laj1",120,0.1);
				set(aPlayer,"raj2",0,0.1);
				set(aPlayer,"laj2",0,0.1);
				set(aPlayer,"raj3",0,0.1);
				set(aPlayer,"laj3",90,0.1);
				set(aPlayer,"raj4",90,0.03);
				set(aPlayer,"laj4",90,0.1);

				set(aPlayer,"rlj1",-20,0.1);
				set(aPlayer,"llj1",-5,0.1);
				set(aPlayer,"rlj3",90,0.05);
				set(aPlayer,"llj3",-35,0.5);
				set(aPlayer,"rlj2",-20,0.3);
				set(aPlayer,"llj2",0,0.3);
				set(aPlayer,"rlj4",0,0.05);
				set(aPlayer,"llj4",-80,0.05);
				set(aPlayer,"rlj5",0,0.5);
				set(aPlayer,"llj5",-50,0.2);
				set(aPlayer,"rlj6",0,0.1);
				set(aPlayer,"llj6",0,0.1);
				// llj5 is reversed from 45 toward -50; the test fires once it is below -42, 8
				// short of the target, together with raj4 within 2 of 90.
				if(get(aPlayer,"llj5")<-42 && get(aPlayer,"raj4")>88)
					action_state=2;
				break;
			case 2:
				System.out.println("standUpBack 2");
				set(aPlayer,"raj1",0,0.1);
				set(aPlayer,"laj1",0,0.1);
				set(aPlayer,"raj2",0,0.1);
				set(aPlayer,"laj2",0,0.1);
				set(aPlayer,"raj3",0,0.1);
				set(aPlayer,"laj3",0,0.1);
				set(aPlayer,"raj4",0,0.1);
				set(aPlayer,"laj4",0,0.1);

				set(aPlayer,"rlj1",5,0.005);
				set(aPlayer,"llj1",0,0.1);
				set(aPlayer,"rlj3",90,0.005);
				set(aPlayer,"llj3",90,0.02);
				set(aPlayer,"rlj2",0,0.01);
				set(aPlayer,"llj2",0,0.3);
				set(aPlayer,"rlj4",0,0.1);
				set(aPlayer,"llj4",0,0.02);
				set(aPlayer,"rlj5",0,0.05);
				set(aPlayer,"llj5",0,0.1);
				set(aPlayer,"rlj6",0,0.1);
				set(aPlayer,"llj6",0,0.1);
				// Only llj3 is tested as it rises from -35 toward 90; rlj1 and rlj3, sent with a
				// 0.005 gain, are not waited on.
				if(get(aPlayer,"llj3")>89)
					action_state=3;
				break;
			case 3:
				System.out.println("standUpBack 3");
				set(aPlayer,"raj1",0,0.1);
				set(aPlayer,"laj1",0,0.1);
				set(aPlayer,"raj2",0,0.1);
				set(aPlayer,"laj2",0,0.1);
				set(aPlayer,"raj3",0,0.1);
				set(aPlayer,"laj3",0,0.1);
				set(aPlayer,"raj4",0,0.1);
				set(aPlayer,"laj4",0,0.1);

				set(aPlayer,"rlj1",0,0.01);
				set(aPlayer,"llj1",0,0.1);
				set(aPlayer,"rlj3",-25,0.5);
				set(aPlayer,"llj3",90,0.01);
				set(aPlayer,"rlj2",0,0.01);
				set(aPlayer,"llj2",0,0.3);
				set(aPlayer,"rlj4",-90,0.1);
				set(aPlayer,"llj4",0,0.1);
				set(aPlayer,"rlj5",0,0.05);
				set(aPlayer,"llj5",0,0.1);
				set(aPlayer,"rlj6",0,0.1);
				set(aPlayer,"llj6",0,0.1);
				// llj3 already passed 89 to leave phase 2; this tighter 89.3 test holds the phase
				// until it settles closer while rlj3 is sent to -25 and rlj4 to -90.
				if(get(aPlayer,"llj3")>89.3)
					action_state=4;
				break;
			case 4:
				System.out.println("standUpBack 4");
				set(aPlayer,"raj1",90,0.05);
				set(aPlayer,"laj1",0,0.05);
				set(aPlayer,"raj2",0,0.05);
				set(aPlayer,"laj2",0,0.05);
				set(aPlayer,"raj3",0,0.05);
				set(aPlayer,"laj3",0,0.05);
				set(aPlayer,"raj4",0,0.05);
				set(aPlayer,"laj4",0,0.05);

				set(aPlayer,"rlj1",0,0.1);
				set(aPlayer,"llj1",0,0.1);
				set(aPlayer,"rlj3",-25,0.05);
				set(aPlayer,"llj3",90,0.05);
				set(aPlayer,"rlj2",0,0.1);
				set(aPlayer,"llj2",0,0.1);
				set(aPlayer,"rlj4",0,0.1);
				set(aPlayer,"llj4",-40,0.03);
				set(aPlayer,"rlj5",0,0.1);
				set(aPlayer,"llj5",0,0.1);
				set(aPlayer,"rlj6",0,0.1);
				set(aPlayer,"llj6",0,0.1);
				// Needs rlj3 within 2 of -25 and llj4 within 2 of -40.
				if(get(aPlayer,"rlj3")<-23&&get(aPlayer,"llj4")<-38)
					action_state=5;
				break;
			case 5:
				System.out.println("standUpBack 5");
				set(aPlayer,"raj1",90,0.03);
				set(aPlayer,"laj1",90,0.05);
				set(aPlayer,"raj2",0,0.05);
				set(aPlayer,"laj2",0,0.05);
				set(aPlayer,"raj3",0,0.05);
				set(aPlayer,"laj3",0,0.05);
				set(aPlayer,"raj4",0,0.05);
				set(aPlayer,"laj4",0,0.05);

				set(aPlayer,"rlj1",0,0.1);
				set(aPlayer,"llj1",0,0.1);
				set(aPlayer,"rlj3",-25,0.03);
				set(aPlayer,"llj3",0,0.05);
				set(aPlayer,"rlj2",0,0.1);
				set(aPlayer,"llj2",0,0.1);
				set(aPlayer,"rlj4",0,0.1);
				set(aPlayer,"llj4",0,0.1);
				set(aPlayer,"rlj5",0,0.1);
				set(aPlayer,"llj5",0,0.1);
				set(aPlayer,"rlj6",0,0.1);
				set(aPlayer,"llj6",0,0.1);
				// Only laj1 is checked; 85 against a 90 target leaves a 5-degree margin, looser
				// than the other phases.
				if(get(aPlayer,"laj1")>85)
					action_state=6;
				break;
			case 6:
				System.out.println("standUpBack 6");
				set(aPlayer,"raj1",-90,0.03);
				set(aPlayer,"laj1",-90,0.05);
				set(aPlayer,"raj2",0,0.05);
				set(aPlayer,"laj2",0,0.05);
				set(aPlayer,"raj3",0,0.05);
				set(aPlayer,"laj3",0,0.05);
				set(aPlayer,"raj4",0,0.05);
				set(aPlayer,"laj4",0,0.05);

				set(aPlayer,"rlj1",0,0.1);
				set(aPlayer,"llj1",0,0.1);
				set(aPlayer,"rlj3",0,0.03);
				set(aPlayer,"llj3",0,0.05);
				set(aPlayer,"rlj2",0,0.1);
				set(aPlayer,"llj2",0,0.1);
				set(aPlayer,"rlj4",0,0.1);
				set(aPlayer,"llj4",0,0.1);
				set(aPlayer,"rlj5",0,0.1);
				set(aPlayer,"llj5",0,0.1);
				set(aPlayer,"rlj6",0,0.1);
				set(aPlayer,"llj6",0,0.1);
				// Phase 6 has no sensor test: its targets are sent once, and the same call resets
				// the phase and sets STANDUP_FORWARD, so a following standUpForward call begins at
				// phase 0.
				action_state=0;
				NaitoAgentUtil.state = BehaviorState.STANDUP_FORWARD;
				action_end=true;
				break;
			default:
		}
	}

	/**
	 * 転倒チェック.
	 * 転倒前後方向チェック.
	 *
	 * @param aPlayer プレイヤー
	 * @param aWorld ワールド
	 */
	public static boolean checkStandup(Player aPlayer, World aWorld) {
		// A get-up already marked in state returns true without re-reading orientation, so the
		// direction chosen at the fall is kept until a sequence changes state.
		if(NaitoAgentUtil.state==BehaviorState.STANDUP_FORWARD||
			NaitoAgentUtil.state==BehaviorState.STANDUP_BACK){
			return true;
		}else if(aWorld.getUnitVectorZ().getZ()<0.5) {
			// The sign of the X unit vector's z component picks the direction: negative (say -0.8)
			// selects STANDUP_FORWARD, zero or positive selects STANDUP_BACK.
			if(aWorld.getUnitVectorX().getZ()<0){
				NaitoAgentUtil.state = BehaviorState.STANDUP_FORWARD;
			}else{
				NaitoAgentUtil.state = BehaviorState.STANDUP_BACK;
			}
			return true;
		}
		return false;
	}

	/**
	 * Keeps the many joint calls short; aGain is passed on unchanged to NaitoAgentUtil.set.
	 */
	private static void set(Player aPlayer, String aJoint, double aAngle, double aGain) {
		NaitoAgentUtil.set(aPlayer, aJoint, aAngle, aGain);
	}

	/**
	 * Returns the named joint's current angle as NaitoAgentUtil.get reports it; each phase
	 * compares this value against its thresholds.
	 */
	private static double get(Player aPlayer, String aJoint) {
		return NaitoAgentUtil.get(aPlayer, aJoint);
	}
}
