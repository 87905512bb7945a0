/*
 * Runs one decision per simulation cycle in think. It walks down a fixed priority ladder, and the
 * first step that acts ends the cycle. Before kick-off it beams the player to a start spot chosen
 * by uniform number. After that it refreshes the shared GameData, handles falling, turns to find
 * the ball and walks to it. Last, it walks or sidesteps depending on where the ball lies relative
 * to the goals and flags. Two pieces of state carry between cycles: the behaviour in the static
 * NaitoAgentUtil.state and the fall counter in GameData.
 */
package jp.ac.renlanex.naito;

import jp.melvemex.jsade.core.Agent;
import jp.melvemex.jsade.core.AgentContext;
import jp.melvemex.jsade.core.Player;
import jp.melvemex.jsade.core.World;
import jp.melvemex.jsade.perceptor.GameState;

import org.apache.commons.math.geometry.Vector3D;

/**
 * 名工大のAgentクラス。思考ルーチンがある。
 */
public class NaitoAgent implements Agent {

    private AgentContext mContext;
    private GameData     mGameData;

    private Vector3D  mBallVector; //ボールの位置
    private Vector3D  mDribblePosition;//取るべきドリブルポジション

    public NaitoAgent(AgentContext aContext, GameData aGameData) {

        this.mContext     = aContext;
        this.mGameData    = aGameData;
    }

    /**
     * aWorldの状態を見て、aPlayerでActionを実行する
     * @param aWorld
     * @param aPlayer
     */
    @Override
    public void think(World aWorld, Player aPlayer) {
        // This neck joint target is set before any branch can return, so it applies on every
        // cycle, including the pre-kick-off ones.
        NaitoAgentUtil.set(aPlayer, "hj2", -30, 0.5);

        // 試合が始まっていない状態で立たせる
        if (aWorld.getGameState() == GameState.BEFORE_KICK_OFF
                || aWorld.getGameState() == GameState.KICK_OFF_LEFT && aWorld.isRight()
                || aWorld.getGameState() == GameState.KICK_OFF_RIGHT && aWorld.isLeft()) {
            // Beaming happens only before kick-off or while the other team has the kick-off (&&
            // binds tighter than ||). The default branch lines players up along x = -4: uniform 4
            // gives y = -10 + 6 = -4.0, and uniform 5 gives -2.5.
            switch (mContext.getUniformNumber()) {
                default:
                    System.out.println("Other Agent");
                    aPlayer.appendBeam(-4.0, -10.0 + 1.5*mContext.getUniformNumber(), 0.0);
                    break;
                case 1:
                    System.out.println("Agent 1");
                    aPlayer.appendBeam(-11.5, 0.0, 0.0);
                    break;
                case 2:
                    System.out.println("Agent 2");
                    aPlayer.appendBeam(-1.5, 0.0, 45.0);
                    break;
                case 3:
                	System.out.println("Agent 3");
                    aPlayer.appendBeam(-4.0, -2.0, 0.0);
                    break;
            }
            // The walk is zeroed and the state set to STABLE, so no stale walk or STANDUP state is
            // carried into the first cycle after kick-off.
            NaitoAgentUtil.setWalkZero(aPlayer);
            NaitoAgentUtil.state = BehaviorState.STABLE;
            return;
        }

        //Flagの位置などのワールドデータに基づくゲームデータの更新
        mGameData.setGameData(aWorld);

        // 起き上がり中なら起き上がりモーションを続ける
        if (NaitoAgentUtil.state == BehaviorState.STANDUP) {
            // Once the state is STANDUP, this branch runs ahead of every later check on each
            // cycle. Nothing in think clears STANDUP.
            NaitoAgentStandup_09spring.standUp(aPlayer, aWorld);
            System.out.println( "think:stand up" );
            System.out.println();
            return;
        }

        // 転倒の疑いが基準回数をこえた場合、強制的に起き上がる
        if(mGameData.fallDownConsideration > 10) {
            // The counter only gets past 10 after eleven suspicious cycles in a row, because any
            // clean check below resets it to zero. The forced stand-up starts on the cycle after
            // the eleventh.
            mGameData.fallDownConsideration = 0;                      // カウントをリセット
            NaitoAgentUtil.state = BehaviorState.STANDUP;             // 新しい状態を設定
            NaitoAgentStandup_09spring.standUp(aPlayer, aWorld);
            System.out.println( "think:fall down -> stand up" );
            System.out.println();
            return;
        }

        // 転倒の疑いがあればカウントを溜めていく
        if (NaitoAgentStandup_09spring.checkStandup(aPlayer, aWorld)) {
            // Each suspicious cycle ends here without issuing movement, so the count rises by one
            // per cycle until it trips the check above.
            mGameData.fallDownConsideration += 1;
            System.out.println( "think:fall down?" );
            System.out.println();
            return;
        }
        // その後、見えている状態が続いたら解除
        mGameData.fallDownConsideration = 0;

        // ボールが見えるまで回転し続ける
        if(NaitoAgentActions.seekBall(aPlayer, aWorld)) {
            // ボールが見えるようになったので行動状態を設定
            NaitoAgentTurn_09world.setActionState(2);
        } else {
        	// The ball is not yet faced. seekBall has already issued this cycle's head sweep or
        	// turn.
        	System.out.println( "think:SEEK BALL" );
        	System.out.println();
            return;
        }

        // ボールを蹴れる距離にあるまでボールに向かう
        if (mGameData.ballVector != null) {
            // The logged distance ignores height, because neglectZ is applied first.
            System.out.println( "think:BALL NORM:["
                    + NaitoAgentUtil.neglectZ(mGameData.ballVector).getNorm() + "]" );
        }
        // ballVector is non-null here. seekBall only returns true when the ball's confidence is
        // Actual, which is the same test setGameData uses. The agent keeps walking while the ball
        // is 0.1 or farther away.
        if (NaitoAgentActions.goToVector(aPlayer, aWorld, mGameData.ballVector, 0.1)) {
            // ボールに急接近していくモーション
            System.out.println( "think:Go To BALL" );
            System.out.println();
            return;
        }

        ////////////////////////////ボールの正面がゴールのどこかに向いていない場合///////////////////////

        if(NaitoAgentActions.ballToGoal(aPlayer, aWorld, mGameData) != null) {
            // The walk fires when the ball is more than 4 from the enemy goal centre. For example,
            // a ball-to-goal vector of (5, 0, 0) walks, while (3, 0, 0) falls through to goToGoal.
            if(NaitoAgentActions.ballToGoal(aPlayer, aWorld, mGameData).getNorm() > 4) {
            	NaitoAgentWalk.walk(aPlayer, aWorld);
            	System.out.println();
            	return;
            }
        }

        // A true result means the ball sits on a side of the first usable enemy post that goToGoal
        // accepts, so the agent keeps walking.
        if(NaitoAgentActions.goToGoal(aPlayer, aWorld, mGameData)) {
        	NaitoAgentWalk.walk(aPlayer, aWorld);
        	System.out.println();
        	return;
        }
        
        // The first non-null flag, in this order, decides the side. getAlpha lies in -π..π, so a
        // flag to the left of the ball (angle 0 or more) chooses a left step, any other a right
        // step. If no flag is known, the cycle ends without a command.
        if(!NaitoAgentActions.noFlag(aPlayer, aWorld, mGameData)) {
        	if(mGameData.enemyCorner1 != null) {
        		if(mGameData.enemyCorner1.subtract(mGameData.ballVector).getAlpha() >= 0) {
        			NaitoAgentStep.stepLeftNew(aPlayer, aWorld);
        		} else {
        			NaitoAgentStep.stepRightNew(aPlayer, aWorld);
        		}
        		System.out.println();
        		return;
        	} else if(mGameData.enemyCorner2 != null) {
        		if(mGameData.enemyCorner2.subtract(mGameData.ballVector).getAlpha() >= 0) {
        			NaitoAgentStep.stepLeftNew(aPlayer, aWorld);
        		} else {
        			NaitoAgentStep.stepRightNew(aPlayer, aWorld);
        		}
        		System.out.println();
        		return; 
        	} else if(mGameData.enemyGoal1 != null) {
        		if(mGameData.enemyGoal1.subtract(mGameData.ballVector).getAlpha() >= 0) {
        			NaitoAgentStep.stepLeftNew(aPlayer, aWorld);
        		} else {
        			NaitoAgentStep.stepRightNew(aPlayer, aWorld);
        		}
        		System.out.println();
        		return;
        	} else if(mGameData.enemyGoal2 != null) {
        		if(mGameData.enemyGoal2.subtract(mGameData.ballVector).getAlpha() >= 0) {
        			NaitoAgentStep.stepLeftNew(aPlayer, aWorld);
        		} else {
        			NaitoAgentStep.stepRightNew(aPlayer, aWorld);
        		}
        		System.out.println();
        		return;
        	} else if(mGameData.myCorner1 != null) {
        		if(mGameData.myCorner1.subtract(mGameData.ballVector).getAlpha() >= 0) {
        			NaitoAgentStep.stepLeftNew(aPlayer, aWorld);
        		} else {
        			NaitoAgentStep.stepRightNew(aPlayer, aWorld);
        		}
        		System.out.println();
        		return;
        	} else if(mGameData.myCorner2 != null) {
        		if(mGameData.myCorner2.subtract(mGameData.ballVector).getAlpha() >= 0) {
        			NaitoAgentStep.stepLeftNew(aPlayer, aWorld);
        		} else {
        			NaitoAgentStep.stepRightNew(aPlayer, aWorld);
        		}
        		System.out.println();
        		return;
        	} else if(mGameData.myGoal1 != null) {
        		if(mGameData.myGoal1.subtract(mGameData.ballVector).getAlpha() >= 0) {
        			NaitoAgentStep.stepLeftNew(aPlayer, aWorld);
        		} else {
        			NaitoAgentStep.stepRightNew(aPlayer, aWorld);
        		}
        		System.out.println();
        		return;
        	} else if(mGameData.myGoal2 != null) {
        		if(mGameData.myGoal2.subtract(mGameData.ballVector).getAlpha() >= 0) {
        			NaitoAgentStep.stepLeftNew(aPlayer, aWorld);
        		} else {
        			NaitoAgentStep.stepRightNew(aPlayer, aWorld);
        		}
        		System.out.println();
        		return;
        	}
        }
    }
}
