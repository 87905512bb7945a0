/*
 * Turns the player toward a target in repeated small cycles. Each cycle applies a stepping pose
 * and then the base pose, and each phase waits until NaitoAgentUtil.isStopExceptHead reports rest.
 * Each turnTo call first checks, but only between cycles (action_state 2), whether the target's
 * azimuth lies within a distance-based threshold, and ends with false if it does. Otherwise it
 * picks left or right from the sign of y and runs one step of turnLeft or turnRight. The static
 * action_state cycles 2, 0, 1, 2, is shared by both directions and is exposed through accessors.
 * All joint targets go to NaitoAgentUtil.set with a gain of 0.1.
 */
package jp.ac.renlanex.naito;

import jp.melvemex.jsade.core.Player;
import jp.melvemex.jsade.core.World;

import org.apache.commons.math.geometry.Vector3D;

public class NaitoAgentTurn_09world{
	//インスタンス化を防ぐ
	private NaitoAgentTurn_09world(){}
	
	/**
	 * Starts at 2, the between-cycles value, so the first turnTo call can end at once if the
	 * target is already in range.
	 */
	private static int action_state = 2;
	/**
	 * The accessors let other code read the cycle step or force it, for example back to 2 so the
	 * next turnTo runs its end check.
	 */
	public static int getActionState(){return action_state;}
	public static void setActionState(int aState){action_state=aState;}

	private static double turn1_time = 0;
	
	public static boolean turnTo(Player aPlayer, World aWorld, Vector3D aVector){

		// 初期化
		double tPlusminus = 60;// 更新用プラスマイナス
		double tForward = NaitoAgentUtil.getTorsoAngle(aPlayer).getDegree();// 胴体の向き（度）
		Vector3D tVector = NaitoAgentUtil.neglectZ(aVector);// 調べたい角度（Vector3D）

		// 距離に応じて閾値を変える
		if (tVector.getNorm() < 2.0)
			tPlusminus = 45;
		// Given these checks, 45 applies only to norms from 1.0 up to 2.0; norms below 1.0 or at
		// 2.0 and above get 60.
		if (tVector.getNorm() < 1.0)
			tPlusminus = 60;
		if (tVector.getNorm() < 0.5)
			tPlusminus = 60;

		// 角度の差
		final double tDifference = Math.toDegrees(tVector.getAlpha()) - tForward;

		// 閾値をラジアンに変換
		final double RADIAN = tPlusminus * Math.PI * 2 / 360;
		
		// State:Endの段階で"2"になる
		// 角度がプラスマイナス内ならfalseを返してAction状態を次に遷移させる
		if (   action_state == 2
				&& (!(aVector.getAlpha() < -RADIAN) 
				&& !(RADIAN < aVector.getAlpha()))
				) {
			// The range check uses aVector's azimuth (atan2 of y and x) against ±RADIAN, and a
			// threshold of 60 gives about 1.047 rad. Example: (1, 1.5, 0) has norm 1.80, so the
			// threshold is 45 (0.785 rad); its azimuth of 0.983 rad is outside, so the turn
			// continues to the left.
			System.out
					.println("turn to:End");
			// After this, later turnTo calls skip the range check until a full cycle brings the
			// state back to 2.
			action_state = 0;
			// false means the turn is done; true means it is still turning.
			return false;
		}

		// 目標が左側なら反時計回りに回転
		if (tVector.getY() > 0) {
			NaitoAgentUtil.state = BehaviorState.TURN_LEFT;
			turnLeft(aPlayer, aWorld);
			System.out.println("turn to:Left");

			// それ以外は時計回りに回転
		} else {
			// Taken for any y of 0 or below.
			NaitoAgentUtil.state = BehaviorState.TURN_RIGHT;
			turnRight(aPlayer, aWorld);
			System.out.println("turn to:Right");
		}

		return true;
	}
	
	///////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	
	public static int turnLeft(Player aPlayer, World aWorld){
		System.out.println("turnLeft:"+action_state);
		// Case 2 falls through into case 0 with no break, so a new cycle applies the left pose in
		// the same call. Case 0 holds setTurnLeft until isStopExceptHead(aPlayer, 0.3), then marks
		// STABLE and moves to 1. Case 1 holds setTurn0 until rest again, then moves to 2.
		switch(action_state){	
		case 2: action_state=0;
		case 0: setTurnLeft(aPlayer);
			if(NaitoAgentUtil.isStopExceptHead(aPlayer, 0.3)){NaitoAgentUtil.state=BehaviorState.STABLE; action_state++;}
			break;
			
		case 1: setTurn0(aPlayer);
			if(NaitoAgentUtil.isStopExceptHead(aPlayer, 0.3)){action_state++;}
			break;
		}
		// Returned so callers can see when the cycle has reached 2.
		return action_state;
	}
	
	/**
	 * Same cycle as turnLeft, with setTurnRight as the stepping pose.
	 */
	public static int turnRight(Player aPlayer, World aWorld){
		System.out.println("turnRight:"+action_state);
		switch(action_state){	
		case 2: action_state=0;
		case 0: setTurnRight(aPlayer);
			if(NaitoAgentUtil.isStopExceptHead(aPlayer, 0.3)){NaitoAgentUtil.state=BehaviorState.STABLE; action_state++;}
			break;
			
		case 1: setTurn0(aPlayer);
			if(NaitoAgentUtil.isStopExceptHead(aPlayer, 0.3)){action_state++;}
			break;
		}
		return action_state;
	}
	///////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	
	//基本姿勢に戻す。停止したらtrueを返す
	public static boolean turnZero(Player aPlayer){
		set(aPlayer,"rlj5",28,0.1);
		set(aPlayer,"rlj4",-56,0.1);
		set(aPlayer,"llj6",0,0.1);
		set(aPlayer,"laj4",-60,0.1);
		set(aPlayer,"llj2",0,0.1);
		set(aPlayer,"raj3",91,0.1);
		set(aPlayer,"llj1",-49,0.1);
		set(aPlayer,"rlj2",0,0.1);
		set(aPlayer,"raj2",0,0.1);
		set(aPlayer,"rlj1",-49,0.1);
		set(aPlayer,"llj4",-56,0.1);
		set(aPlayer,"raj1",-102,0.1);
		set(aPlayer,"llj3",0,0.1);
		set(aPlayer,"rlj6",0,0.1);
		set(aPlayer,"laj3",-91,0.1);
		set(aPlayer,"rlj3",0,0.1);
		set(aPlayer,"laj2",-1,0.1);
		set(aPlayer,"llj5",28,0.1);
		set(aPlayer,"raj4",60,0.1);
		set(aPlayer,"laj1",-101,0.1);

	    // Unlike the turn cycle, this marks STABLE on rest and neither reads nor changes
	    // action_state.
	    if(NaitoAgentUtil.isStopExceptHead(aPlayer, 0.3)){NaitoAgentUtil.state=BehaviorState.STABLE;return true;}
	    return false;
	}
	//turn系から呼び出される時用。turnZeroと同じ姿勢を返り値なしで設定する
	private static void setTurn0(Player aPlayer){
		set(aPlayer,"rlj5",28,0.1);
		set(aPlayer,"rlj4",-56,0.1);
		set(aPlayer,"llj6",0,0.1);
		set(aPlayer,"laj4",-60,0.1);
		set(aPlayer,"llj2",0,0.1);
		set(aPlayer,"raj3",91,0.1);
		set(aPlayer,"llj1",-49,0.1);
		set(aPlayer,"rlj2",0,0.1);
		set(aPlayer,"raj2",0,0.1);
		set(aPlayer,"rlj1",-49,0.1);
		set(aPlayer,"llj4",-56,0.1);
		set(aPlayer,"raj1",-102,0.1);
		set(aPlayer,"llj3",0,0.1);
		set(aPlayer,"rlj6",0,0.1);
		set(aPlayer,"laj3",-91,0.1);
		set(aPlayer,"rlj3",0,0.1);
		set(aPlayer,"laj2",-1,0.1);
		set(aPlayer,"llj5",28,0.1);
		set(aPlayer,"raj4",60,0.1);
		set(aPlayer,"laj1",-101,0.1);

	}
	///////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	
	private static void setTurnRight(Player aPlayer){
		set(aPlayer,"raj4",0,0.1);
		set(aPlayer,"llj3",25,0.1);
		set(aPlayer,"laj4",0,0.1);
		set(aPlayer,"llj4",0,0.1);
		set(aPlayer,"laj1",-91,0.1);
		set(aPlayer,"hj1",0,0.1);
		
		set(aPlayer,"rlj1",0,0.1);
		set(aPlayer,"llj5",-25,0.1);
		set(aPlayer,"raj3",0,0.1);
		set(aPlayer,"llj2",0,0.1);
		set(aPlayer,"llj1",0,0.1);
		
		set(aPlayer,"laj2",0,0.1);
		set(aPlayer,"llj6",0,0.1);
		set(aPlayer,"rlj3",-25,0.1);
		set(aPlayer,"rlj2",0,0.1);
		set(aPlayer,"raj2",0,0.1);
		set(aPlayer,"rlj5",25,0.1);
		set(aPlayer,"rlj4",0,0.1);
		set(aPlayer,"rlj6",0,0.1);
		set(aPlayer,"raj1",-91,0.1);
		set(aPlayer,"laj3",0,0.1);
	}
	
	/**
	 * Mirror of setTurnRight: llj3, llj5, rlj3 and rlj5 take opposite signs of 25. Both stepping
	 * poses also hold hj1 at 0, which setTurn0 does not set.
	 */
	private static void setTurnLeft(Player aPlayer){
		set(aPlayer,"raj4",0,0.1);
		set(aPlayer,"llj3",-25,0.1);
		set(aPlayer,"laj4",0,0.1);
		set(aPlayer,"llj4",0,0.1);
		set(aPlayer,"laj1",-91,0.1);
		set(aPlayer,"hj1",0,0.1);
		
		set(aPlayer,"rlj1",0,0.1);
		set(aPlayer,"llj5",25,0.1);
		set(aPlayer,"raj3",0,0.1);
		set(aPlayer,"llj2",0,0.1);
		set(aPlayer,"llj1",0,0.1);
		
		set(aPlayer,"laj2",0,0.1);
		set(aPlayer,"llj6",0,0.1);
		set(aPlayer,"rlj3",25,0.1);
		set(aPlayer,"rlj2",0,0.1);
		set(aPlayer,"raj2",0,0.1);
		set(aPlayer,"rlj5",-25,0.1);
		set(aPlayer,"rlj4",0,0.1);
		set(aPlayer,"rlj6",0,0.1);
		set(aPlayer,"raj1",-91,0.1);
		set(aPlayer,"laj3",0,0.1);
	}

	///////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	//ShortCutMethod
	private static void set(Player aPlayer,String aJoint,double aAngle,double aGain){
		// Every call in this class passes a gain of 0.1.
		NaitoAgentUtil.set(aPlayer,aJoint,aAngle,aGain);
	}
	private static void set(Player aPlayer,String aJoint,double aAngle){
		// Applies the default gain of 0.05.
		NaitoAgentUtil.set(aPlayer,aJoint,aAngle,0.05);
	}
	private static double get(Player aPlayer,String aJoint){
		// Reads a joint value through NaitoAgentUtil.
		return NaitoAgentUtil.get(aPlayer,aJoint);
	}
}
