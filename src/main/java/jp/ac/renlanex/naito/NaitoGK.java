/*
 * Runs a goalkeeper agent for a simulated humanoid robot: main parses address, port and uniform
 * number, then starts a runner that wraps a world, a context and this agent, and waits for it to
 * finish. On each think call before play starts, the agent beams the player to a fixed spot and
 * zeroes it. Once play is on, it counts ticks that checkStandup flags, switches the shared
 * NaitoAgentUtil.state into STANDUP after enough of them, and otherwise calls saveRight. The fall
 * counter lives in the GameData passed in, so it persists between calls. jump and kussin are
 * private leg-velocity routines that share the up flag.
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
import jp.melvemex.jsade.math.AngleVelocity;
import jp.melvemex.jsade.model.nao.NaoJointIdentifier;
import jp.melvemex.jsade.model.nao.NaoModelManager;
import jp.melvemex.jsade.perceptor.GameState;

/**
 * キーパエージェント<br>
 * <p>
 * プレイモードごとに対応。<br>
 * 倒れたら起きる。立っていればセービング。
 * </p>
 */
public class NaitoGK implements Agent {

    /** エージェントのコンテキスト */
    private AgentContext mContext;

    /** ゲームシチュエーションデータ */
    private GameData mGameData;


    /**
     * コンストラクタ
     * @param aContext エージェントコンテキスト
     * @param aGameData ゲームシチュエーションデータ
     */
    public NaitoGK(AgentContext aContext, GameData aGameData){
        mContext = aContext;
        mGameData = aGameData;
    }

    /** 
     * @see jp.melvemex.jsade.core.Agent#think(jp.melvemex.jsade.core.World,
     *      jp.melvemex.jsade.core.Player)
     */
    @Override
    public void think(World aWorld, Player aPlayer) {
        // Every tick before PLAY_ON re-beams to (-5.8, 0.3, 0.0) and zeroes the player, and the
        // return skips all fall handling.
        if(aWorld.getGameState() != GameState.PLAY_ON){//ゲーム開始を待つ
            aPlayer.appendBeam(-5.8,0.3,0.0);
            NaitoAgentUtil.setzero(aPlayer);
            return;
        }

        // a simple keeper
        if(NaitoAgentStandup_09spring.checkStandup(aPlayer,aWorld) || NaitoAgentUtil.state == BehaviorState.STANDUP){
            // Once NaitoAgentUtil.state is STANDUP, this branch runs every tick whatever
            // checkStandup reports; this agent never clears that state itself. Otherwise a flagged
            // tick only increments fallDownConsideration, and standUp starts on the 21st flagged
            // tick. The counter is reset only here, so flagged ticks add up even when unflagged
            // ticks fall between them.
            if(mGameData.fallDownConsideration > 20 || NaitoAgentUtil.state == BehaviorState.STANDUP){
                mGameData.fallDownConsideration = 0;
                NaitoAgentUtil.state = BehaviorState.STANDUP;
                System.out.println( "standUp!" );
                NaitoAgentStandup_09spring.standUp(aPlayer,aWorld);
                return;
            }else{
                mGameData.fallDownConsideration++;
                return;
            }
        }else{
            // Only when no fall is flagged and no standup is in progress does the keeper run the
            // saving motion.
            NaitoAgentSaving.saveRight(aPlayer);
        }
    }

    /**
     * メイン
     * @param arg arg[0]:ipアドレス, arg[1]:portNo, arg[2]:ユニホームNo
     */
    public static void main(String[] arg) {
        // Exactly three arguments are required, and parseInt throws NumberFormatException if the
        // port or uniform number is not an integer.
        if (arg.length != 3) {
            System.out.println("起動引数に、IPアドレス、ポートNo、ユニフォームNoを与えてください");
            return;
        }

        InetSocketAddress tAddress = new InetSocketAddress(arg[0], Integer
                .parseInt(arg[1]));
        // The agent and the runner each get their own NaitoAgentContext built from the same
        // address and number; tContext goes only to the agent.
        int tNumber = Integer.parseInt(arg[2]);

        // エージェントコンテキストの作成
        AgentContext tContext = new NaitoAgentContext(tAddress, tNumber);

        // ゲームシチュエーションデータの作成
        GameData tGameData = new GameData();

        // エージェントランナーの作成
        DefaultAgentRunner tRunner = new DefaultAgentRunner(new DefaultWorld(
                new NaoModelManager(0), new NopSeeObjectCalculator()),
                new NaitoAgentContext(tAddress, tNumber),
                new NaitoGK(tContext, tGameData));

        // スタートと同時にjoin()で実行待ち
        tRunner.start();

        try {
            // join blocks the main thread until the runner's thread ends; an interrupt only prints
            // the stack trace.
            tRunner.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    private int count = 0;
    /**
     * Shared by jump and kussin. In jump, once set it stays true, so the leg motion keeps its
     * rising phase.
     */
    boolean up = false;

    /**
     * Drives both legs' joints 3, 4 and 5 together, with joints 3 and 5 at half the speed and
     * joint 4 at the opposite sign. Before up is set, vel 3 gives RLJ3 and RLJ5 1.5 and RLJ4 -3,
     * so joint 4 keeps decreasing. Below -110 degrees, up latches and vel becomes 7, then is
     * negated, giving RLJ3 -3.5 and RLJ4 +7. When joint 4 is back above -10, vel 0 stops all six
     * joints.
     */
    private void jump(Player aPlayer) {
        double vel = 3.0;

        if(aPlayer.getJointAngle(NaoJointIdentifier.RLJ4).getDegree() < -110 || up){
            up = true;
            vel = 7.0;
            System.out.println("up");
        }
        if( up && aPlayer.getJointAngle(NaoJointIdentifier.RLJ4).getDegree() > -10){
            vel = 0.0;
            System.out.println("stop");
        }

        // The summed vertical force from both foot sensors is only printed and does not affect the
        // commands.
        double z = aPlayer.getRightFootForceResistance().getForce().getZ() + aPlayer.getLeftFootForceResistance().getForce().getZ();

        System.out.println( z );
        
        if( up ){
            vel = -vel;
        }

        aPlayer.setJointAngleVelocity(NaoJointIdentifier.RLJ3, AngleVelocity
                .createAsDegree(vel/2));
        aPlayer.setJointAngleVelocity(NaoJointIdentifier.RLJ4, AngleVelocity
                .createAsDegree(-vel));
        aPlayer.setJointAngleVelocity(NaoJointIdentifier.RLJ5, AngleVelocity
                .createAsDegree(vel/2));
        aPlayer.setJointAngleVelocity(NaoJointIdentifier.LLJ3, AngleVelocity
                .createAsDegree(vel/2));
        aPlayer.setJointAngleVelocity(NaoJointIdentifier.LLJ4, AngleVelocity
                .createAsDegree(-vel));
        aPlayer.setJointAngleVelocity(NaoJointIdentifier.LLJ5, AngleVelocity
                .createAsDegree(vel/2));

    }

    /**
     * Oscillates the legs between about -60 and -30 degrees on RLJ4 with hysteresis. Below -60 it
     * sets up, which flips vel to -7 so RLJ4 gets +7. Above -30 it clears up, so RLJ4 gets -7.
     * Between the two limits the previous direction is kept.
     */
    private void kussin(Player aPlayer) {
        double vel = 7.0;

        if(aPlayer.getJointAngle(NaoJointIdentifier.RLJ4).getDegree() < -60){
            up = true;
            System.out.println("up");
        }else if(aPlayer.getJointAngle(NaoJointIdentifier.RLJ4).getDegree() > -30){
            up = false;
            System.out.println("down");
        }

        double l3 = aPlayer.getJointAngle(NaoJointIdentifier.RLJ3).getDegree();
        System.out.println( "L3:"+l3 );

        // l3, l4 and l5 are only printed. For example, RLJ3 at 20 and RLJ4 at -45 gives l4 = -40 +
        // 45 = 5.
        double l4 = -l3*2.0 - aPlayer.getJointAngle(NaoJointIdentifier.RLJ4).getDegree();
        System.out.println( "L4:"+l4 );

        double l5 =  -l3 + aPlayer.getJointAngle(NaoJointIdentifier.RLJ5).getDegree();
        System.out.println( "L5:"+l5 );
        

        if( up ){
            vel = -vel;
        }

        aPlayer.setJointAngleVelocity(NaoJointIdentifier.RLJ3, AngleVelocity
                .createAsDegree(vel/2));
        aPlayer.setJointAngleVelocity(NaoJointIdentifier.RLJ4, AngleVelocity
                .createAsDegree(-vel));
        aPlayer.setJointAngleVelocity(NaoJointIdentifier.RLJ5, AngleVelocity
                .createAsDegree(vel/2));
        aPlayer.setJointAngleVelocity(NaoJointIdentifier.LLJ3, AngleVelocity
                .createAsDegree(vel/2));
        aPlayer.setJointAngleVelocity(NaoJointIdentifier.LLJ4, AngleVelocity
                .createAsDegree(-vel));
        aPlayer.setJointAngleVelocity(NaoJointIdentifier.LLJ5, AngleVelocity
                .createAsDegree(vel/2));

    }
}
