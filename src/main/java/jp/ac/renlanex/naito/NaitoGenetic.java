/*
 * Runs an agent for a genetic-algorithm experiment. On every tick it reads five rows of thirteen
 * numbers from a fixed file into twelve Angle arrays and a score array, prints them, and then runs
 * gawalk. The arrays are filled only by SetAction and read by WriteAction, so the print step
 * depends on the read step coming first. gawalk first drives all arm and leg joints to a fixed
 * starting pose. It then only advances a timed state counter through 1 to 4 and back to 1.
 */
package jp.ac.renlanex.naito;

import java.io.FileReader;
import java.io.IOException;
import java.io.StreamTokenizer;
import java.net.InetSocketAddress;

import jp.melvemex.jsade.core.Agent;
import jp.melvemex.jsade.core.DefaultAgentRunner;
import jp.melvemex.jsade.core.DefaultWorld;
import jp.melvemex.jsade.core.NopSeeObjectCalculator;
import jp.melvemex.jsade.core.Player;
import jp.melvemex.jsade.core.World;
import jp.melvemex.jsade.math.Angle;
import jp.melvemex.jsade.math.AngleVelocity;
import jp.melvemex.jsade.model.nao.NaoJointIdentifier;
import jp.melvemex.jsade.model.nao.NaoModelManager;

/**
 * 遺伝アルゴリズム用プログラム
 */
public class NaitoGenetic implements Agent {

    int step = 0;

    @Override
    public void think(World aWorld, Player aPlayer) {

        // Reads the file and prints it again on every tick, then drives the walk.
        SetAction();
        // WriteAction calls getDegree on every element, so it relies on SetAction having filled
        // all five rows on this same tick.
        WriteAction();
        gawalk(aWorld, aPlayer);
    }



    /**
     * Row i of the file fills index i of these arrays. The u arrays take its first six numbers as
     * joints 3, 4 and 5 with suffixes a and b, and the d arrays take the next six in the same
     * order.
     */
    Angle[] uj3a = new Angle[5];
    Angle[] uj4a = new Angle[5];
    Angle[] uj5a = new Angle[5];
    Angle[] uj3b = new Angle[5];
    Angle[] uj4b = new Angle[5];
    Angle[] uj5b = new Angle[5];

    Angle[] dj3a = new Angle[5];
    Angle[] dj4a = new Angle[5];
    Angle[] dj5a = new Angle[5];
    Angle[] dj3b = new Angle[5];
    Angle[] dj4b = new Angle[5];
    Angle[] dj5b = new Angle[5];

    /**
     * Holds the thirteenth and last number of each row.
     */
    double[] score = new double[5];

    /**
     * ファイルから歩行データを読み込む
     */
    public void SetAction() {
        // The file is read as numbers in row order uj3a uj4a uj5a uj3b uj4b uj5b dj3a dj4a dj5a
        // dj3b dj4b dj5b score, 65 tokens in all. StreamTokenizer leaves numeric tokens in nval.
        // Any IOException, including a missing file, prints the error and ends the whole process
        // with status 1.
        try {
			FileReader fl = new FileReader("/home/user/tmp/ga.txt");
			StreamTokenizer st = new StreamTokenizer(fl);

			for(int i = 0 ; i < 5 ;i++ ){
				st.nextToken();
				// Only the first value of each row is echoed during reading, and WriteAction
				// prints the full rows afterwards.
				System.out.println(st.nval+" ");
				uj3a[i] = Angle.createAngleAsDegree(st.nval);
				st.nextToken();
				uj4a[i] = Angle.createAngleAsDegree(st.nval);
				st.nextToken();
				uj5a[i] = Angle.createAngleAsDegree(st.nval);
				st.nextToken();
				uj3b[i] = Angle.createAngleAsDegree(st.nval);
				st.nextToken();
				uj4b[i] = Angle.createAngleAsDegree(st.nval);
				st.nextToken();
				uj5b[i] = Angle.createAngleAsDegree(st.nval);

				st.nextToken();
				dj3a[i] = Angle.createAngleAsDegree(st.nval);
				st.nextToken();
				dj4a[i] = Angle.createAngleAsDegree(st.nval);
				st.nextToken();
				dj5a[i] = Angle.createAngleAsDegree(st.nval);
				st.nextToken();
				dj3b[i] = Angle.createAngleAsDegree(st.nval);
				st.nextToken();
				dj4b[i] = Angle.createAngleAsDegree(st.nval);
				st.nextToken();
				dj5b[i] = Angle.createAngleAsDegree(st.nval);

				st.nextToken();
				score[i] = st.nval;
			}
			fl.close();

			System.out.println("");
			System.out.println("読み込み終了");
		} catch (IOException e) {
			e.printStackTrace();
			System.out.println("file read error");
			System.exit(1);
		}
    }

    public void WriteAction(){

        for(int i = 0 ; i < 5 ; i++){
            System.out.println(uj3a[i].getDegree()+" "+uj4a[i].getDegree()+" "+uj5a[i].getDegree()+" "+
                    uj3b[i].getDegree()+" "+uj4b[i].getDegree()+" "+uj5b[i].getDegree()+" "+
                    dj3a[i].getDegree()+" "+dj4a[i].getDegree()+" "+dj5a[i].getDegree()+" "+
                    dj3b[i].getDegree()+" "+dj4b[i].getDegree()+" "+dj5b[i].getDegree()+" "+
                    score[i]);
        }
    }

    /**
     * action_state 0 means the starting pose has not been reached, and states 1 to 4 cycle after
     * that. casetime is the game-state time of the last state change.
     */
    int action_state = 0;
    double casetime = 0;

    /**
     * 歩行
     * @param aWorld
     * @param aPlayer
     */
	public void gawalk(World aWorld, Player aPlayer){
        // This is the minimum game-state time between two state advances.
        double rhythm = 0.1;

        // 時間差分を計算してカウントを決める
        // 時間差が閾値を超えたら行動を次にする（明示的意味）
        // アクションステート最大値を超えたら１にする
        if(action_state != 0){
            // Only one advance happens per call, however much time has passed. For example, with
            // casetime 2.0 and a current time of 2.25, 0.25 ≥ 0.1, so the state goes up by one and
            // casetime becomes 2.25. Reaching 5 wraps to 1, giving the cycle 1, 2, 3, 4, 1.
            if(aWorld.getGameStateTime()-casetime>=rhythm){
                action_state++;
                casetime = aWorld.getGameStateTime();
            }
            if(action_state == 5){//決め打ち4パターン
                action_state = 1;
            }
        }

        // 状態ごとの動作
        switch(action_state){
            case 0://初期化
                // The non-short-circuit | makes all 20 setJointAngle calls run on every tick, so
                // every joint is commanded. The state leaves 0 as soon as any one call returns a
                // value equal to AngleVelocity.ZERO. The arms are mirrored (right -90, 0, 90, 90
                // against left -90, 0, -90, -90), and so is joint 2 of the legs (-2 against 2).
                if(    aPlayer.setJointAngle(NaoJointIdentifier.RAJ1,Angle.createAngleAsDegree(-90))    .equals(AngleVelocity.ZERO)
                     | aPlayer.setJointAngle(NaoJointIdentifier.RAJ2,Angle.createAngleAsDegree(0))    .equals(AngleVelocity.ZERO)
                     | aPlayer.setJointAngle(NaoJointIdentifier.RAJ3,Angle.createAngleAsDegree(90))    .equals(AngleVelocity.ZERO)
                     | aPlayer.setJointAngle(NaoJointIdentifier.RAJ4,Angle.createAngleAsDegree(90))    .equals(AngleVelocity.ZERO)
                     | aPlayer.setJointAngle(NaoJointIdentifier.LAJ1,Angle.createAngleAsDegree(-90))    .equals(AngleVelocity.ZERO)
                     | aPlayer.setJointAngle(NaoJointIdentifier.LAJ2,Angle.createAngleAsDegree(0))    .equals(AngleVelocity.ZERO)
                     | aPlayer.setJointAngle(NaoJointIdentifier.LAJ3,Angle.createAngleAsDegree(-90))    .equals(AngleVelocity.ZERO)
                     | aPlayer.setJointAngle(NaoJointIdentifier.LAJ4,Angle.createAngleAsDegree(-90))    .equals(AngleVelocity.ZERO)

                     | aPlayer.setJointAngle(NaoJointIdentifier.RLJ1,Angle.createAngleAsDegree(0))    .equals(AngleVelocity.ZERO)
                     | aPlayer.setJointAngle(NaoJointIdentifier.RLJ2,Angle.createAngleAsDegree(-2))    .equals(AngleVelocity.ZERO)
                     | aPlayer.setJointAngle(NaoJointIdentifier.RLJ3,Angle.createAngleAsDegree(25))    .equals(AngleVelocity.ZERO)    //ashimoto_l_y
                     | aPlayer.setJointAngle(NaoJointIdentifier.RLJ4,Angle.createAngleAsDegree(-50))    .equals(AngleVelocity.ZERO)
                     | aPlayer.setJointAngle(NaoJointIdentifier.RLJ5,Angle.createAngleAsDegree(20))    .equals(AngleVelocity.ZERO)
                     | aPlayer.setJointAngle(NaoJointIdentifier.RLJ6,Angle.createAngleAsDegree(0))    .equals(AngleVelocity.ZERO)
                     | aPlayer.setJointAngle(NaoJointIdentifier.LLJ1,Angle.createAngleAsDegree(0))    .equals(AngleVelocity.ZERO)
                     | aPlayer.setJointAngle(NaoJointIdentifier.LLJ2,Angle.createAngleAsDegree(2))    .equals(AngleVelocity.ZERO)
                     | aPlayer.setJointAngle(NaoJointIdentifier.LLJ3,Angle.createAngleAsDegree(25))    .equals(AngleVelocity.ZERO)
                     | aPlayer.setJointAngle(NaoJointIdentifier.LLJ4,Angle.createAngleAsDegree(-50))    .equals(AngleVelocity.ZERO)
                     | aPlayer.setJointAngle(NaoJointIdentifier.LLJ5,Angle.createAngleAsDegree(20))    .equals(AngleVelocity.ZERO)
                     | aPlayer.setJointAngle(NaoJointIdentifier.LLJ6,Angle.createAngleAsDegree(0))    .equals(AngleVelocity.ZERO)){
                    // Recording the time here means the first advance from state 1 is measured
                    // from the moment the pose condition was met.
                    action_state = 1;
                    casetime = aWorld.getGameStateTime();
                }
            break;
            // States 1 to 4 send no joint commands in this switch.
            default:
            break;
        }//action_stateのcaseの終わり
    }

    /**
     * This static helper passes its arguments straight through to NaitoAgentUtil.set, and get
     * below does the same for reads.
     */
    private static void set(Player aPlayer, String aJoint, double aAngle,
    double aGain) {
        NaitoAgentUtil.set(aPlayer,aJoint,aAngle,aGain);
    }

    private static double get(Player aPlayer, String aJoint) {
       return NaitoAgentUtil.get(aPlayer,aJoint);
    }

    /**
     * Unlike the keepers, no GameData is built here, because this agent is created with no
     * arguments.
     */
    public static void main(String[] arg) {
        if (arg.length != 3) {
            System.out.println("起動引数に、IPアドレス、ポートNo、ユニフォームNoを与えてください");
            return;
        }

        InetSocketAddress tAddress = new InetSocketAddress(arg[0], Integer.parseInt(arg[1]));
        int tNumber = Integer.parseInt(arg[2]);

        // エージェントランナーの作成
        DefaultAgentRunner tRunner = new DefaultAgentRunner(
                new DefaultWorld(new NaoModelManager(0), new NopSeeObjectCalculator()),
                new NaitoAgentContext(tAddress, tNumber),new NaitoGenetic());

        // スタートと同時にjoin()で実行待ち
        tRunner.start();

        try {
            tRunner.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
