/*
 * Takes one World snapshot per setGameData call and copies the field flags, goal posts and ball
 * into public vectors that the agent's decision code reads afterwards. The goal centres are worked
 * out from each pair of posts. The side-neutral left/right vectors are then aliased into "my" and
 * "enemy" fields according to the team's side. Two counters also live here and carry over between
 * calls, so one instance has to be reused cycle after cycle.
 */
package jp.ac.renlanex.naito;

import jp.melvemex.jsade.core.World;
import jp.melvemex.jsade.perceptor.SeeObjectConfidence;
import jp.melvemex.jsade.perceptor.SeeObjectType;

import org.apache.commons.math.geometry.Vector3D;

/**
 * ゲームのデータを保持するクラス
 */
public class GameData {

    /**
     * Must run before any reader of the my/enemy fields in the same cycle. When the world has no
     * team yet, those fields keep whatever an earlier call assigned, which is null at first.
     */
    public void setGameData(World aWorld) {
        //ワールドからフィールドのフラッグとゴールのベクターを取得する
        leftCorner1 = aWorld.getSeeObject(SeeObjectType.LEFT_FIELD_1).getVector();
        leftCorner2 = aWorld.getSeeObject(SeeObjectType.LEFT_FIELD_2).getVector();
        rightCorner1 = aWorld.getSeeObject(SeeObjectType.RIGHT_FIELD_1).getVector();
        rightCorner2 = aWorld.getSeeObject(SeeObjectType.RIGHT_FIELD_2).getVector();

        leftGoal1 = aWorld.getSeeObject(SeeObjectType.LEFT_GOAL_1).getVector();
        leftGoal2 = aWorld.getSeeObject(SeeObjectType.LEFT_GOAL_2).getVector();
        rightGoal1 = aWorld.getSeeObject(SeeObjectType.RIGHT_GOAL_1).getVector();
        rightGoal2 = aWorld.getSeeObject(SeeObjectType.RIGHT_GOAL_2).getVector();

        // ballVector is null whenever the ball is not seen with Actual confidence, so readers must
        // check it before use.
        if (aWorld.getBall().getConfidence() == SeeObjectConfidence.Actual) {
            ballVector = aWorld.getBall().getVector();
        } else {
            ballVector = null;
        }

        // Each goal centre is the midpoint of its two posts: posts (10, 1, 0) and (10, -1, 0) give
        // (10, 0, 0).
        rightGoal = rightGoal1.add(rightGoal2).scalarMultiply(0.5);
        leftGoal  = leftGoal1.add(leftGoal2).scalarMultiply(0.5);

        //自チームが左か右のチームかで各々の色々について変換
        if (aWorld.hasTeam()) {
			// If hasTeam is true but neither isLeft nor isRight holds, none of the my/enemy fields
			// is reassigned.
			if (aWorld.isLeft()) {
				//自分の所属しているチームが左のチーム
		        myGoal     = leftGoal;
		        myGoal1       = leftGoal1;
		        myGoal2       = leftGoal2;
		        myCorner1   = leftCorner1;
		        myCorner2   = leftCorner2;
		       
		        enemyGoal   = rightGoal;
		        enemyGoal1     = rightGoal1;
		        enemyGoal2     = rightGoal2;
		        enemyCorner1 = rightCorner1;
		        enemyCorner2 = rightCorner2;
			}
			else if (aWorld.isRight()) {
				//自分の所属しているチームが右のチーム
		        myGoal     = rightGoal;
		        myGoal1       = rightGoal1;
		        myGoal2       = rightGoal2;
		        myCorner1   = rightCorner1;
		        myCorner2   = rightCorner2;
		       
		        enemyGoal   = leftGoal;
		        enemyGoal1     = leftGoal1;
		        enemyGoal2     = leftGoal2;
		        enemyCorner1 = leftCorner1;
		        enemyCorner2 = leftCorner2;
			}
		}
    }
    
    //自チームと敵チームのフラッグ
	public Vector3D myCorner1      = null;
	/**
	 * The my/enemy fields refer to the same vector objects as the left/right fields chosen in
	 * setGameData; they are not separate copies.
	 */
	public Vector3D myCorner2      = null;
	public Vector3D enemyCorner1   = null;
	public Vector3D enemyCorner2   = null;
	
	//両チームのフィールド辺のフラッグ(左右が決まっている)
	public Vector3D leftCorner1   = null;
	public Vector3D leftCorner2   = null;
	public Vector3D rightCorner1  = null;
	public Vector3D rightCorner2  = null;

	//両チームのゴールのフラッグ(左右が決まっている)
	public Vector3D leftGoal1     = null;
	public Vector3D leftGoal2     = null;
	public Vector3D rightGoal1    = null;
	public Vector3D rightGoal2    = null;
	
	//両チームのゴールの左右のフラッグから計算される中点(Vector3D)
	public Vector3D rightGoal = null;
	public Vector3D leftGoal  = null;
	
	//自チームと敵チームのフラッグ・位置(Vector3D)	
	public Vector3D myGoal     = null;
	public Vector3D myGoal1       = null;
	public Vector3D myGoal2       = null;
	public Vector3D enemyGoal   = null;
	public Vector3D enemyGoal1     = null;
	public Vector3D enemyGoal2     = null;

	//見えているボールの場所・ゴールとボールの位置関係
	public Vector3D ballVector = null;
	/**
	 * Nothing assigns this field.
	 */
	public Vector3D goal2ball  = null;
	
	//転倒の疑いが続いた回数
	public int fallDownConsideration = 0;
	
	//すべてのステップ数回数
	public int allSteps = 0;

}
