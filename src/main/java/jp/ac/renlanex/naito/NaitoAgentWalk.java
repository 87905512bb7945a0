/*
 * Drives a walking gait as a state machine on static fields, so there is one walk state for the
 * whole program. Each call to walk or walk2 first advances the phase once rhythm time units of
 * world time have passed, then sends the joint targets for the current phase, each with its own
 * gain. Phase 0 holds a preparation pose until the robot settles, phases 1 to 4 cycle the stepping
 * poses, and phase 11 returns to the preparation pose before dropping to 0. The two methods differ
 * only in how phase 0 decides the robot has settled.
 */
package jp.ac.renlanex.naito;

import jp.melvemex.jsade.core.Player;
import jp.melvemex.jsade.core.World;

/**
 * 歩行を実装するクラス
 *
 */
public class NaitoAgentWalk {
	/**
	 * World time at which the current phase began; 0 means not yet started, and the first walk
	 * call fills it in.
	 */
	private static double steptime = 0;
	/**
	 * 0 is preparation, 1 to 4 are the step phases and 11 is the stop pose, which nothing in this
	 * class assigns. A value of 5 never survives a call because it wraps to 1.
	 */
	public static int action_state = 0;
	private static double rhythm = 0.11;
	
	/**
	 * Clears phase and start time so the next walk call starts over at the preparation pose;
	 * rhythm keeps its value.
	 */
	public static void reset(){
		steptime = 0;
		action_state = 0;
	}
	
	public static void walk(Player aPlayer, World aWorld) {
	    if (steptime == 0){
	        steptime = aWorld.getTime();
	    }
	    if (action_state != 0 && action_state != 11){
	    	// Example: phase 1 starts at 10.00 with rhythm 0.11; a call at 10.12 moves to phase 2
	    	// and restarts the clock at 10.12, while a call at 10.05 stays in phase 1.
	    	if (aWorld.getTime() - steptime >= rhythm){
	    		action_state++;
	    		steptime = aWorld.getTime();
	    		// After phase 4 the cycle wraps to phase 1 and signals STOP, so state becomes STOP
	    		// once per four-phase cycle; the switch below then runs phase 1 in this same call.
	    		if (action_state == 5){
	    		    action_state = 1;
	    		    NaitoAgentUtil.state = BehaviorState.STOP;
	    		}
	    	}
	    }
	    switch (action_state) {
	    case 0:
			//歩行の動作を始めるための準備姿勢
	    	set(aPlayer, "raj1",-90d,0.05);
	    	set(aPlayer, "laj1",-90d,0.05);
	    	set(aPlayer, "raj3", 90d,0.05);
	    	set(aPlayer, "laj3",-90d,0.05);
	    	set(aPlayer, "raj4", 90d,0.02);
	    	set(aPlayer, "laj4",-90d,0.02);
	    	
	    	set(aPlayer, "rlj3",20d,0.02);
	    	set(aPlayer, "llj3",20d,0.02);
	    	set(aPlayer, "rlj2", -2d,0.05);
	    	set(aPlayer, "llj2", 2d,0.05);
	    	set(aPlayer, "rlj4",-30d,0.05);
	    	set(aPlayer, "llj4",-30d,0.05);
	    	set(aPlayer, "rlj5",20d,0.02);
	    	set(aPlayer, "llj5",20d,0.02);
	    	set(aPlayer, "rlj6",0d,0.05);
	    	set(aPlayer, "llj6",0d,0.05);
	    	// The check uses 19 rather than the 20 degree target because the calculator halts a
	    	// joint anywhere within 0.2 degrees of its target, so a test against 20 itself might
	    	// never pass. Restarting steptime here keeps the time spent preparing from cutting
	    	// phase 1 short.
	    	if (get(aPlayer, "rlj5") > 19){
	    		action_state = 1;
	    		steptime = aWorld.getTime();
	    	}
	    	break;
	    // Phases 1 and 3 are mirror images with right and left swapped, as are phases 2 and 4;
	    // phases 2 and 4 leave the arm joints and rlj2/llj2 at whatever phases 1 and 3 last set.
	    case 1:
			//歩行の自作パターン1
			set(aPlayer, "raj1",-110d,0.15);
			set(aPlayer, "laj1",-45d,0.15);
			set(aPlayer, "rlj1",0d,0.20);
			set(aPlayer, "llj1",0d,0.20);
			set(aPlayer, "rlj2",-1d,0.20);
			set(aPlayer, "llj2",1d,0.20);
			set(aPlayer, "rlj3",60d,0.30);
			set(aPlayer, "llj3",5d,0.15);
			set(aPlayer, "rlj4",-69d,0.20);
			set(aPlayer, "llj4",-25d,0.15);
			set(aPlayer, "rlj5",30d,0.20);
			set(aPlayer, "llj5",25d,0.20);
			set(aPlayer, "rlj6",0d,0.20);
			set(aPlayer, "llj6",0d,0.20);
	    	break;
	    case 2:
			//歩行の自作パターン2
			set(aPlayer, "rlj1",0d,0.10);
			set(aPlayer, "llj1",0d,0.15);
			set(aPlayer, "rlj3",15d,0.20);
			set(aPlayer, "llj3",-5d,0.15);
			set(aPlayer, "rlj4",-30d,0.20);
			set(aPlayer, "llj4",-45d,0.15);
			set(aPlayer, "rlj5",15d,0.20);
			set(aPlayer, "llj5",55d,0.20);
			set(aPlayer, "rlj6",0d,0.20);
			set(aPlayer, "llj6",0d,0.20);
			break;
	    case 3:
			//歩行の自作パターン3
			set(aPlayer, "raj1",-45d,0.15);
			set(aPlayer, "laj1",-110d,0.15);
			set(aPlayer, "rlj1",0d,0.20);
			set(aPlayer, "llj1",0d,0.20);
			set(aPlayer, "rlj3",5d,0.15);
			set(aPlayer, "llj3",60d,0.30);
			set(aPlayer, "rlj4",-25d,0.15);
			set(aPlayer, "llj4",-69d,0.20);
			set(aPlayer, "rlj5",25d,0.20);
			set(aPlayer, "llj5",30d,0.20);
			set(aPlayer, "rlj6",0d,0.20);
			set(aPlayer, "llj6",0d,0.20);
			break;
	    case 4:
			//歩行の自作パターン4
			set(aPlayer, "rlj1",0d,0.10);
			set(aPlayer, "llj1",0d,0.10);
			set(aPlayer, "rlj3",-5d,0.15);
			set(aPlayer, "llj3",15d,0.20);
			set(aPlayer, "rlj4",-45d,0.15);
			set(aPlayer, "llj4",-30d,0.20);
			set(aPlayer, "rlj5",55d,0.20);
			set(aPlayer, "llj5",15d,0.20);
			set(aPlayer, "rlj6",0d,0.20);
			set(aPlayer, "llj6",0d,0.20);
			if (rhythm <= 0.09){
				rhythm += 0.0005;
			}
			break;
	    case 11:
	    	//歩行中止用
	    	set(aPlayer, "raj1",-90d,0.05);
	    	set(aPlayer, "laj1",-90d,0.05);
	    	set(aPlayer, "raj3", 90d,0.05);
	    	set(aPlayer, "laj3",-90d,0.05);
	    	set(aPlayer, "raj4", 90d,0.02);
	    	set(aPlayer, "laj4",-90d,0.02);
	    	
	    	set(aPlayer, "rlj3",20d,0.02);
	    	set(aPlayer, "llj3",20d,0.02);
	    	set(aPlayer, "rlj2", -2d,0.05);
	    	set(aPlayer, "llj2", 2d,0.05);
	    	set(aPlayer, "rlj4",-30d,0.05);
	    	set(aPlayer, "llj4",-30d,0.05);
	    	set(aPlayer, "rlj5",20d,0.02);
	    	set(aPlayer, "llj5",20d,0.02);
	    	set(aPlayer, "rlj6",0d,0.05);
	    	set(aPlayer, "llj6",0d,0.05);
	    	// Returns to phase 0 only when rlj5 and rlj3 are above 19 degrees and raj4 is above
	    	// -22 degrees; phase 0 then repeats the same pose and its own check before stepping
	    	// again.
	    	if (get(aPlayer, "rlj5") > 19 && get(aPlayer, "rlj3") > 19 && get(aPlayer, "raj4") > -22){
	    		action_state = 0;
	    	}
	    	break;
	    }

	}
	
	/**
	 * Same as walk except in phase 0, which waits until every joint but the head moves slower than
	 * 0.5 rather than testing rlj5 alone.
	 */
	public static void walk2(Player aPlayer, World aWorld) {
	    if (steptime == 0){
	        steptime = aWorld.getTime();
	    }
	    if (action_state != 0 && action_state != 11){
	    	if (aWorld.getTime() - steptime >= rhythm){
	    		action_state++;
	    		steptime = aWorld.getTime();
	    		if (action_state == 5){
	    		    action_state = 1;
	    		    NaitoAgentUtil.state = BehaviorState.STOP;
	    		}
	    	}
	    }
	    switch (action_state) {
	    case 0:
			//歩行の動作を始めるための準備姿勢
	    	set(aPlayer, "raj1",-90d,0.05);
	    	set(aPlayer, "laj1",-90d,0.05);
	    	set(aPlayer, "raj3", 90d,0.05);
	    	set(aPlayer, "laj3",-90d,0.05);
	    	set(aPlayer, "raj4", 90d,0.02);
	    	set(aPlayer, "laj4",-90d,0.02);
	    	
	    	set(aPlayer, "rlj3",20d,0.02);
	    	set(aPlayer, "llj3",20d,0.02);
	    	set(aPlayer, "rlj2", -2d,0.05);
	    	set(aPlayer, "llj2", 2d,0.05);
	    	set(aPlayer, "rlj4",-30d,0.05);
	    	set(aPlayer, "llj4",-30d,0.05);
	    	set(aPlayer, "rlj5",20d,0.02);
	    	set(aPlayer, "llj5",20d,0.02);
	    	set(aPlayer, "rlj6",0d,0.05);
	    	set(aPlayer, "llj6",0d,0.05);
	    	// Settling is judged by speed, not position, so the pose need not be reached exactly,
	    	// only held still apart from the head.
	    	if (NaitoAgentUtil.isStopExceptHead(aPlayer,0.5)){
	    		action_state = 1;
	    		steptime = aWorld.getTime();
	    	}
	    	break;
	    case 1:
			//歩行の自作パターン1
			set(aPlayer, "raj1",-110d,0.15);
			set(aPlayer, "laj1",-45d,0.15);
			set(aPlayer, "rlj1",0d,0.20);
			set(aPlayer, "llj1",0d,0.20);
			set(aPlayer, "rlj2",-1d,0.20);
			set(aPlayer, "llj2",1d,0.20);
			set(aPlayer, "rlj3",60d,0.30);
			set(aPlayer, "llj3",5d,0.15);
			set(aPlayer, "rlj4",-69d,0.20);
			set(aPlayer, "llj4",-25d,0.15);
			set(aPlayer, "rlj5",30d,0.20);
			set(aPlayer, "llj5",25d,0.20);
			set(aPlayer, "rlj6",0d,0.20);
			set(aPlayer, "llj6",0d,0.20);
	    	break;
	    case 2:
			//歩行の自作パターン2
			set(aPlayer, "rlj1",0d,0.10);
			set(aPlayer, "llj1",0d,0.15);
			set(aPlayer, "rlj3",15d,0.20);
			set(aPlayer, "llj3",-5d,0.15);
			set(aPlayer, "rlj4",-30d,0.20);
			set(aPlayer, "llj4",-45d,0.15);
			set(aPlayer, "rlj5",15d,0.20);
			set(aPlayer, "llj5",55d,0.20);
			set(aPlayer, "rlj6",0d,0.20);
			set(aPlayer, "llj6",0d,0.20);
			break;
	    case 3:
			//歩行の自作パターン3
			set(aPlayer, "raj1",-45d,0.15);
			set(aPlayer, "laj1",-110d,0.15);
			set(aPlayer, "rlj1",0d,0.20);
			set(aPlayer, "llj1",0d,0.20);
			set(aPlayer, "rlj3",5d,0.15);
			set(aPlayer, "llj3",60d,0.30);
			set(aPlayer, "rlj4",-25d,0.15);
			set(aPlayer, "llj4",-69d,0.20);
			set(aPlayer, "rlj5",25d,0.20);
			set(aPlayer, "llj5",30d,0.20);
			set(aPlayer, "rlj6",0d,0.20);
			set(aPlayer, "llj6",0d,0.20);
			break;
	    case 4:
			//歩行の自作パターン4
			set(aPlayer, "rlj1",0d,0.10);
			set(aPlayer, "llj1",0d,0.10);
			set(aPlayer, "rlj3",-5d,0.15);
			set(aPlayer, "llj3",15d,0.20);
			set(aPlayer, "rlj4",-45d,0.15);
			set(aPlayer, "llj4",-30d,0.20);
			set(aPlayer, "rlj5",55d,0.20);
			set(aPlayer, "llj5",15d,0.20);
			set(aPlayer, "rlj6",0d,0.20);
			set(aPlayer, "llj6",0d,0.20);
			if (rhythm <= 0.09){
				rhythm += 0.0005;
			}
			break;
	    case 11:
	    	//歩行中止用
	    	set(aPlayer, "raj1",-90d,0.05);
	    	set(aPlayer, "laj1",-90d,0.05);
	    	set(aPlayer, "raj3", 90d,0.05);
	    	set(aPlayer, "laj3",-90d,0.05);
	    	set(aPlayer, "raj4", 90d,0.02);
	    	set(aPlayer, "laj4",-90d,0.02);
	    	
	    	set(aPlayer, "rlj3",20d,0.02);
	    	set(aPlayer, "llj3",20d,0.02);
	    	set(aPlayer, "rlj2", -2d,0.05);
	    	set(aPlayer, "llj2", 2d,0.05);
	    	set(aPlayer, "rlj4",-30d,0.05);
	    	set(aPlayer, "llj4",-30d,0.05);
	    	set(aPlayer, "rlj5",20d,0.02);
	    	set(aPlayer, "llj5",20d,0.02);
	    	set(aPlayer, "rlj6",0d,0.05);
	    	set(aPlayer, "llj6",0d,0.05);
	    	if (get(aPlayer, "rlj5") > 19 && get(aPlayer, "rlj3") > 19 && get(aPlayer, "raj4") > -22){
	    		action_state = 0;
	    	}
	    	break;
	    }

	}
	
	/**
	 * Every walk target passes through NaitoAgentUtil's shared calculator, so each call also
	 * overwrites its gain.
	 */
	private static void set(Player aPlayer, String aJoint, double aAngle, double aGain) {
		NaitoAgentUtil.set(aPlayer, aJoint, aAngle, aGain);
	}
	
	private static double get(Player aPlayer, String aJoint){
		return NaitoAgentUtil.get(aPlayer, aJoint);
	}

}
