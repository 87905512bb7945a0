/*
 * message builds a left-team server message. world and feed parse a message into perceptors and
 * deliver them to a World, then call setUpTurn. think makes a new player, lets the agent act,
 * tears down the turn and renders the player's effectors as text. stdout captures what is printed
 * meanwhile.
 */
package jp.melvemex.jsade.core;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import jp.melvemex.jsade.effector.Effector;
import jp.melvemex.jsade.model.nao.NaoModelManager;
import jp.melvemex.jsade.perceptor.DefaultPerceptorBuilder;
import jp.melvemex.jsade.sexpression.LRParser;
import jp.melvemex.jsade.sexpression.Node;
import jp.melvemex.jsade.sexpression.SExpression;
import jp.melvemex.jsade.sexpression.StringVisitor;

/**
 * テスト用: サーバのメッセージから World を作り、エージェントの1ターンを DefaultAgentRunner と同じ順に実行する。
 */
public final class Turns {

	private Turns() {
	}

	/**
	 * 左チームへのメッセージ: 時刻, 試合状態, 両足の力 (z), そのほかの S 式 (HJ, See など)
	 */
	public static String message(String aPlayMode, double aFootForce, String aOthers) {
		// Fixes the time at 10.00 and the gyro at zero, with the same z force on both feet.
		// aOthers is appended as given, so it must be well-formed S-expressions; callers change
		// the side by replacing the team field.
		return "(time (now 10.00))(GS (t 10.00) (pm " + aPlayMode + ") (team left))"
			+ "(GYR (n torso) (rt 0.00 0.00 0.00))"
			+ "(FRP (n lf) (c 0.00 0.00 0.00) (f 0.00 0.00 " + aFootForce + "))"
			+ "(FRP (n rf) (c 0.00 0.00 0.00) (f 0.00 0.00 " + aFootForce + "))"
			+ aOthers;
	}

	public static World world(AbstractSeeObjectCalculator aCalculator, String aMessage) throws Exception {
		World tWorld = new DefaultWorld(new NaoModelManager(0), aCalculator);
		feed(tWorld, aMessage);
		return tWorld;
	}

	public static World world(String aMessage) throws Exception {
		return world(new NopSeeObjectCalculator(), aMessage);
	}

	/** 受信したメッセージのパーセプタを World に渡す */
	public static void feed(World aWorld, String aMessage) throws Exception {
		DefaultPerceptorBuilder tBuilder = new DefaultPerceptorBuilder();
		// Each top-level expression becomes one perceptor, which the world visits. A kind the
		// builder does not know throws IllegalArgumentException, as DefaultPerceptorBuilderTest
		// shows.
		for (SExpression tExpression : new LRParser().parse(aMessage)) {
			tBuilder.build((Node) tExpression).accept(aWorld);
		}
		// Called once after every perceptor in the message, so the turn starts with the whole
		// message already applied.
		aWorld.setUpTurn();
	}

	/** 1ターン考えさせ、送信する文字列を返す */
	public static String think(Agent aAgent, World aWorld) {
		// A new player per turn starts with no recorded velocities, so nothing from an earlier
		// turn carries over.
		Player tPlayer = aWorld.getModelManager().createPlayer();
		aAgent.think(aWorld, tPlayer);
		// The turn is torn down before rendering, but the effectors come from the player, so they
		// are unaffected.
		aWorld.tearDownTurn();
		return effectors(tPlayer);
	}

	/** メッセージを受けて1ターン考えさせ、送信する文字列を返す */
	public static String think(Agent aAgent, String aMessage) throws Exception {
		return think(aAgent, world(aMessage));
	}

	public static String effectors(Player aPlayer) {
		StringVisitor tVisitor = new StringVisitor();
		// Effectors are concatenated in build order with no separator between them.
		for (Effector tEffector : aPlayer.buildEffector()) {
			tEffector.accept(tVisitor);
		}
		return tVisitor.getString();
	}

	/** 例外を投げてよい処理 */
	public interface Action {
		void run() throws Exception;
	}

	/** aAction の間の標準出力を返す */
	public static String stdout(Action aAction) throws Exception {
		PrintStream tOriginal = System.out;
		ByteArrayOutputStream tBuffer = new ByteArrayOutputStream();
		// Autoflush pushes each println into the buffer at once.
		System.setOut(new PrintStream(tBuffer, true));
		try {
			aAction.run();
		} finally {
			// Restored even when the action throws, so later tests print to the real stream.
			System.setOut(tOriginal);
		}
		// Decoded with the platform's default charset.
		return tBuffer.toString();
	}
}
