/*
 * Runs a goalkeeper agent that acts on each think call. It sets hj2, waits off-play by beaming and
 * zeroing the walk, and then handles falls before anything else. After that it refreshes GameData
 * and either seeks the ball, approaches it once it is within 2.0 horizontally, or returns to or
 * looks for its own goal. GameData carries the fall counter between ticks and, after setGameData,
 * the ballVector and myGoal used for the decision.
 */
package jp.ac.renlanex.naito;

import java.net.InetSocketAddress;

import jp.melvemex.jsade.core.Agent;
import jp.melvemex.jsade.core.AgentContext;
import jp.melvemex.jsade.core.DefaultAgentRunner;
import jp.melvemex.jsade.core.DefaultWorld;
import jp.melvemex.jsade.core.NopSeeObjectCalculator;
import jp.melvemex.jsade.core.Player;
import jp.melvemex.jsade.core.World;
import jp.melvemex.jsade.model.nao.NaoModelManager;
import jp.melvemex.jsade.perceptor.GameState;

/**
 * キーパエージェント<br>
 * <p>
 * プレイモードごとに対応。<br>
 * 倒れたら起きる。<br>
 * ボールを見つける。<br>
 * 近づいたボールを追いかける。
 * </p>
 */
public class NaitoGK09world implements Agent {

    /** エージェントのコンテキスト */
    private AgentContext mContext;

    /** ゲームシチュエーションデータ */
    private GameData mGameData;


    /**
     * コンストラクタ
     * @param aContext エージェントコンテキスト
     * @param aGameData ゲームシチュエーションデータ
     */
    public NaitoGK09world(AgentContext aContext, GameData aGameData){
        mContext = aContext;
        mGameData = aGameData;
    }

    /**
     * @see jp.melvemex.jsade.core.Agent#think(jp.melvemex.jsade.core.World,
     *      jp.melvemex.jsade.core.Player)
     */
    @Override
    public void think(World aWorld, Player aPlayer) {
        // This is placed before the game-state check, so hj2 is set to -30 with gain 0.5 on every
        // tick, including waiting and falling ticks.
        NaitoAgentUtil.set(aPlayer,"hj2",-30.0,0.5);
        if(aWorld.getGameState() != GameState.PLAY_ON){//ゲーム開始を待つ
            aPlayer.appendBeam(-5.8,0.3,0.0);
            NaitoAgentUtil.setWalkZero(aPlayer);
            return;
        }

        // The order matters. A standup already in progress continues first, and only then is the
        // counter tested before checkStandup runs. The counter resets on any unflagged tick, so it
        // takes five consecutive flagged ticks. On the sixth tick, 5 > 4 starts standUp before
        // that tick is checked at all.
        if(NaitoAgentUtil.state == BehaviorState.STANDUP){
            NaitoAgentStandup_09spring.standUp(aPlayer,aWorld);
            System.out.println("think:stand up");
            System.out.println();
            return;
        }else if(mGameData.fallDownConsideration > 4){
            mGameData.fallDownConsideration = 0;
            NaitoAgentUtil.state = BehaviorState.STANDUP;
            NaitoAgentStandup_09spring.standUp(aPlayer,aWorld);
            System.out.println("think:fall down -> stand up");
            System.out.println();
            return;
        }else if(NaitoAgentStandup_09spring.checkStandup(aPlayer,aWorld)){
            mGameData.fallDownConsideration++;
            System.out.println( "think:fall down?["+mGameData.fallDownConsideration+"]" );
            System.out.println();
            return;
        }else{
            mGameData.fallDownConsideration = 0;
        }

        // Ball and goal vectors are refreshed only on ticks that get past fall handling, so they
        // may be stale after a fall.
        mGameData.setGameData(aWorld);

        // ボールが見えていなければ、ボールを見つける
        if(NaitoAgentActions.seekBall(aPlayer, aWorld) == false){
            System.out.println("think:SEEK BALL");
            System.out.println();
            return;
        }
        // Runs on every tick where seekBall has succeeded, before the distance decision.
        NaitoAgentTurn_09world.setActionState(2);
        if(mGameData.ballVector != null){
            System.out.println( "think:BALL NORM:["+ NaitoAgentUtil.neglectZ(mGameData.ballVector).getNorm() +"]" );
        }

        // ボールがしきい値より近くに来たら
        if( NaitoAgentUtil.neglectZ(mGameData.ballVector).getNorm() < 2.0 ){
            NaitoAgentActions.goToVector(aPlayer, aWorld, mGameData.ballVector, 0.0);//ボールに向かう
            System.out.println("think:Go To BALL");
            System.out.println();
            return;
        }

        // ボールはまだちょっと遠い
        else{
            // マイゴールが見えていれば、マイゴールに向かう
            if(mGameData.myGoal != null && mGameData.myGoal.getNorm() != 0.0) {
                NaitoAgentActions.goToVector(aPlayer, aWorld, mGameData.myGoal, 0.0);//ゴールに戻る
                System.out.println("think:Go To MY GOAL");
                System.out.println();
                return;
            } else {
                // マイゴールが見えていないなら、見つける
                NaitoAgentActions.seekGoal(aPlayer, aWorld);
                System.out.println("think:SEEK GOAL");
                System.out.println();
                return;
            }
        }
    }

    /**
     * メイン
     * @param arg arg[0]:ipアドレス, arg[1]:portNo, arg[2]:ユニホームNo
     */
    public static void main(String[] arg) {
        if (arg.length != 3) {
            System.out.println("起動引数に、IPアドレス、ポートNo、ユニフォームNoを与えてください");
            return;
        }

        InetSocketAddress tAddress = new InetSocketAddress(arg[0], Integer
                .parseInt(arg[1]));
        // As in the other keeper, the runner gets a separate context from the one handed to the
        // agent.
        int tNumber = Integer.parseInt(arg[2]);

        // エージェントコンテキストの作成
        AgentContext tContext = new NaitoAgentContext(tAddress, tNumber);

        // ゲームシチュエーションデータの作成
        GameData tGameData = new GameData();

        // エージェントランナーの作成
        DefaultAgentRunner tRunner = new DefaultAgentRunner(new DefaultWorld(
                new NaoModelManager(0), new NopSeeObjectCalculator()),
                new NaitoAgentContext(tAddress, tNumber),
                new NaitoGK09world(tContext, tGameData));

        // スタートと同時にjoin()で実行待ち
        tRunner.start();

        try {
            tRunner.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    private int count = 0;
    boolean up = false;
}
