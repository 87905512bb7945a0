/*
 * Static helpers that turn perception into head, turn and walk commands for the agent's decision
 * loop. seekBall and seekMyGoal follow one pattern. When the target is seen, they turn the torso
 * toward it. Otherwise they sweep the neck between -120 and 120 and add a left turn after repeated
 * sweeps. The static headIsRight and mNoGoalCount are shared by both seekers, so a sweep started
 * by one continues in the other. The remaining methods are tests on GameData vectors that choose
 * the caller's branch.
 */
package jp.ac.renlanex.naito;

import jp.melvemex.jsade.core.Player;
import jp.melvemex.jsade.core.World;
import jp.melvemex.jsade.math.AngleVelocity;
import jp.melvemex.jsade.model.nao.NaoJointIdentifier;
import jp.melvemex.jsade.perceptor.SeeObjectConfidence;

import org.apache.commons.math.geometry.Vector3D;

/**
 * 行動を定義し実行するクラス
 */
public class NaitoAgentActions {

    // インスタンス化ダメ
    private NaitoAgentActions() {}
    
    /**
     * Sweep direction: true while the current neck target is -120, false while it is 120.
     */
    static boolean headIsRight = true;
    /**
     * Counts the neck sweeps completed since a target was last seen; it is reset to 0 whenever one
     * is seen.
     */
    static int mNoGoalCount = 0;
    
    ////////************************ボール////////************************
    /**
     * ボールを見つめる
     * @param aPlayer
     * @param aWorld
     * @return
     */
    public static boolean rockOnBall(Player aPlayer, World aWorld) {
        // ボールを見つけるとボールを見続ける動作
        if(aWorld.getBall() != null) {
            // Inside the band of -10 to 10 the neck is stopped and true is returned. Outside it,
            // the neck target becomes the negated angle: a ball at 25 gives a target of -25.
            if(aWorld.getBall().getHorizontalAngle() < 10 && aWorld.getBall().getHorizontalAngle() > -10) {
                aPlayer.setJointAngleVelocity(NaoJointIdentifier.HJ1,AngleVelocity.ZERO);
                return true;
            } else {
                set(aPlayer, "hj1", -aWorld.getBall().getHorizontalAngle(), 0.03);
                return false;
            }
        } else {
            return false;
        }
    }
    
    /**
     * ボールを探す
     * @param aPlayer
     * @param aWorld
     * @return
     */
    public static boolean seekBall(Player aPlayer, World aWorld) {
    	//ただ単に左右に首を振る方法
    	if (aWorld.getBall().getConfidence() == SeeObjectConfidence.Actual) {
        	
    		mNoGoalCount = 0;
    		
    		double goToAngle;
    		
        	// Gives the ball's direction relative to the torso in degrees, and the next line
        	// converts it to radians. Example: a ball at 30 with the torso at 10 gives 20, so the
        	// vector is about (0.94, 0.34, 0).
        	goToAngle = aWorld.getBall().getHorizontalAngle() - NaitoAgentUtil.getTorsoAngle(aPlayer).getDegree();
            
        	System.out.println("seekBall:torso->ball[" + goToAngle + "度]" );
        	
        	// 角度を元にベクトルの正規化
        	Vector3D goToVector = new Vector3D(Math.cos(goToAngle * 2.0* Math.PI/ 360.0), Math.sin(goToAngle * 2.0* Math.PI/ 360.0), 0.0);
            
        	// A true result from turnTo makes seekBall return false, so the caller keeps seeking.
        	// Only a false from turnTo lets the caller move on.
        	if ( NaitoAgentTurn_09world.turnTo(aPlayer, aWorld, goToVector) ) {
                    return false;
                }
                return true;
        } else {
        	// After more than three sweeps without sight (four flips), a left turn is issued on
        	// every cycle on top of the sweep.
        	if(mNoGoalCount > 3) {
        		NaitoAgentTurn_09world.turnLeft(aPlayer, aWorld);
        	}
        	if (headIsRight) {
        		// ボールが見えないときは左右首振り
        		System.out.println("torsoの角度:"+ NaitoAgentUtil.getTorsoAngle(aPlayer) + "度" );
        		set(aPlayer, "hj1", -120, 0.03);
        		// The direction flips once the measured angle passes -115, which is 5 short of the
        		// -120 target. The counter rises by one per flip.
        		if(get(aPlayer, "hj1") < -115) {
        			set(aPlayer, "hj1", 120, 0.03);
        			mNoGoalCount++;
        			headIsRight = false;
        		}
        	} else {
    			// 首左右のあそび部分
        		set(aPlayer, "hj1", 120, 0.03);
        		if(get(aPlayer, "hj1") > 115) {
        			set(aPlayer, "hj1", -120, 0.03);
        			mNoGoalCount++;
        			headIsRight = true;
        		}
        	}
            return false;
        }
    }

    ////////************************ゴール////////************************
    /**
     * ゴールを見つめる
     * @param aPlayer
     * @param aWorld
     * @return
     */
    public static boolean seekGoal(Player aPlayer, World aWorld) {
        // Returns true without reading the world.
        return true;
    }
    
    ////////************************フラグ////////************************
    /**
     * フラグを探すかどうかの判別
     * @param aPlayer
     * @param aWorld
     * @param aGameData
     * @return
     */
    public static boolean noFlag(Player aPlayer, World aWorld, GameData aGameData) {
    	// Returns true only when all eight post and corner vectors are null.
    	if(aGameData.enemyGoal1 == null && aGameData.enemyGoal2 == null &&
    	   aGameData.myGoal1 == null && aGameData.myGoal2 == null &&
    	   aGameData.enemyCorner1 == null && aGameData.enemyCorner2 == null &&
    	   aGameData.myCorner1 == null && aGameData.myCorner2 == null) {
    		return true;
    	} else {
    		return false;
    	}
    }
    
    
    ////////************************ボール戦略////////************************
    /**
     * ボールの近くまで行くように移動する
     * @param aPlayer
     * @param aWorld
     * @param aVector
     * @return
     */
    public static boolean goToVector(Player aPlayer, World aWorld, Vector3D aVector, double threshold) {
        // With threshold 0.1, a norm of 0.05 ends the approach and a norm of 0.5 starts a walk
        // this cycle.
        if(aVector.getNorm() < threshold) {
        	// 近いときの挙動
        	System.out.println("go to vector:[近い]");
            return false; // 近いのでもう進まない
        } else {
            // ボールに近づいていくモーション始める
        	System.out.println("go to vector:[直進]");
            NaitoAgentWalk.walk(aPlayer, aWorld);

            return true; // 遠いので歩いて近づく
        }
    }
    
    /**
     * Only the first post with a nonzero length is tested. enemyGoal1 is judged by the sign of its
     * azimuth from the ball, and enemyGoal2 by the sign of its y offset from the ball. Every other
     * case, including a ball at the origin, returns false.
     */
    public static boolean goToGoal(Player aPlayer, World aWorld, GameData aGameData) {
    	// ボールとゴールがどの辺に見えるかで分岐
    	if(aGameData.ballVector.getNorm() != 0) {
    		if(aGameData.enemyGoal1.getNorm() != 0) {
    			System.out.println("enemyGoal1-ball:[Y]" + aGameData.enemyGoal1.subtract(aGameData.ballVector).getAlpha());
    			// Example: post (5, -1, 0) and ball (1, 1, 0) give a difference of (4, -2, 0). Its
    			// alpha is about -0.46, so the result is true.
    			if(aGameData.enemyGoal1.subtract(aGameData.ballVector).getAlpha() < 0) {
        			System.out.println("go to goal:OK　ボールが右側にある");
        			return true;
        		}
    		} else if(aGameData.enemyGoal2.getNorm() != 0) {
    			System.out.println("enemyGoal2-ball:[Y]" + aGameData.enemyGoal2.subtract(aGameData.ballVector).getY());
    			if(aGameData.enemyGoal2.subtract(aGameData.ballVector).getY() > 0) {
        			System.out.println("go to goal:OK　ボールが左側にある");
        			return true;
        		}
    		} 
    		
    	}
    	System.out.println("go to goal:このままいってもゴールできない");
    	return false;
    }
    
    public static Vector3D ballToGoal(Player aPlayer, World aWorld, GameData aGameData) {
    	// Ball minus enemy goal centre, a vector from the goal to the ball. The result is null if
    	// either one is unknown.
    	if(aGameData.enemyGoal != null && aGameData.ballVector != null) {
    		return aGameData.ballVector.subtract(aGameData.enemyGoal);
    	} else {
    		return null;
    	}
    }
    
    private static void set(Player aPlayer, String aJoint, double aAngle, double aGain) {
    	NaitoAgentUtil.set(aPlayer, aJoint, aAngle, aGain);
    }
    
    /**
     * This two-argument form applies a default gain of 0.05.
     */
    private static void set(Player aPlayer, String aJoint, double aAngle) {
    	NaitoAgentUtil.set(aPlayer, aJoint, aAngle, 0.05);
    }
    
    private static double get(Player aPlayer, String aJoint) {
    	return NaitoAgentUtil.get(aPlayer, aJoint);
    }
    
    public static boolean seekMyGoal(Player aPlayer, World aWorld, GameData aGameData) {
    	if(aGameData.myGoal != null) {
    		
    		mNoGoalCount = 0;
    		
    		double goToAngle;
    		
        	// Both terms are already in radians, so no conversion is needed. Example: goal alpha
        	// 1.0 with torso 0.2 gives 0.8, which is about 45.8 degrees in the log.
        	goToAngle = aGameData.myGoal.getAlpha() - NaitoAgentUtil.getTorsoAngle(aPlayer).getRad();
            
        	System.out.println("seekBall:torso->goal[" + (goToAngle * 360.0 / (2.0 * Math.PI)) + "度]" );
        	
        	// 角度を元にベクトルの正規化
        	Vector3D goToVector = new Vector3D(Math.cos(goToAngle), Math.sin(goToAngle), 0.0);
            
        	if ( NaitoAgentTurn_09world.turnTo(aPlayer, aWorld, goToVector) ) {
                    // ゴールまで回る
                    return false;
                }
                return true;
    	} else {
    		
        	// This sweep shares headIsRight and mNoGoalCount with seekBall.
        	if(mNoGoalCount > 3) {
        		NaitoAgentTurn_09world.turnLeft(aPlayer, aWorld);
        	}
        	if (headIsRight) {
        		// ゴールが見えないときは左右首振り
        		System.out.println("torsoの角度:"+ NaitoAgentUtil.getTorsoAngle(aPlayer) + "度" );
        		set(aPlayer, "hj1", -120, 0.03);
        		if(get(aPlayer, "hj1") < -115) {
        			set(aPlayer, "hj1", 120, 0.03);
        			mNoGoalCount++;
        			headIsRight = false;
        		}
        	} else {
    			// 首左右のあそび部分
        		set(aPlayer, "hj1", 120, 0.03);
        		if(get(aPlayer, "hj1") > 115) {
        			set(aPlayer, "hj1", -120, 0.03);
        			mNoGoalCount++;
        			headIsRight = true;
        		}
        	}
            return false;
    		
    	}
    }

    
}
