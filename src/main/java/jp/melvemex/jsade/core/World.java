package jp.melvemex.jsade.core;

import java.util.List;

import jp.melvemex.jsade.model.ModelManager;
import jp.melvemex.jsade.perceptor.GameState;
import jp.melvemex.jsade.perceptor.HearPerceptor;
import jp.melvemex.jsade.perceptor.PerceptorVisitor;
import jp.melvemex.jsade.perceptor.SeeObject;
import jp.melvemex.jsade.perceptor.SeeObjectType;

import org.apache.commons.math.geometry.Vector3D;

/**
 * 世界のモデルを管理する
 */
public interface World extends PerceptorVisitor
{
    /**
     * モデルマネージャを取得する
     * @return モデルマネージャ
     */
    ModelManager getModelManager();
    
    /**
     * タイプを指定して物体を視覚で取得する
     * @param aKey 物体タイプ
     * @return 物体
     */
    SeeObject getSeeObject(SeeObjectType aKey);
    
    /**
     * 視界に入ったすべてのプレイヤーを取得する
     * @return プレイヤーリスト
     */
    List<SeeObject> getSeePlayers();
    
    /**
     * ボールを取得する
     * @return ball
     */
    SeeObject getBall();
    
    /**
     * 届いたすべての聴覚情報を取得する
     * @return 聴覚情報
     */
    List<HearPerceptor> getHears();
    
    /**
     * シミュレーション実行時間 (サイクル) を取得する
     * @return 実行サイクル
     */
    double getTime();
    
    /**
     * ゲームの状態を取得する
     * @return 状態
     */
    GameState getGameState();
    
    /**
     * ゲームの状態が変わってからの経過サイクルを取得する
     * @return 経過サイクル
     */
    double getGameStateTime();
    
    /**
     * ターン再開処理
     */
    void setUpTurn();
    
    /**
     * ターン終了化処理
     */
    void tearDownTurn();
    
    /**
     * Unit vectors along the X, Y and Z axes.
     */
    Vector3D getUnitVectorX();
    Vector3D getUnitVectorY();
    Vector3D getUnitVectorZ();
    
    /**
     * Vector toward the opponent's goal.
     */
    Vector3D getOpponentGoalVector();
    
    /**
     * Vector toward this side's own goal.
     */
    Vector3D getMyGoalVector();
    
    /**
     * Unit vectors pointing into the opponent's half and into this side's half.
     */
    Vector3D getOpponentFieldUnitVector();
    
    Vector3D getMyFieldUnitVector();
    
    /**
     * Team and side queries; isLeft and isRight are separate methods, so a caller should check
     * hasTeam before relying on either.
     */
    boolean hasTeam();
    boolean isLeft();
    boolean isRight();
}
