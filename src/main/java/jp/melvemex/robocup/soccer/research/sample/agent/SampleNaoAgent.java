/*
 * Runs a sample agent against a soccer simulation server over a RoboCupSocket. main connects the
 * socket, and run sends the model initializer and an init expression before entering a
 * read–think–write loop. In that loop each received string is parsed into S-expressions, and think
 * logs the HJ, UJ and hear perceptors. think then advances a four-state machine driven by a shared
 * cycle counter and returns the expressions that run serializes with StringVisitor and writes
 * back. The loop stops on a null action list, an IOException or a ParseException, and the socket
 * is then closed.
 */
package jp.melvemex.robocup.soccer.research.sample.agent;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.melvemex.jsade.core.AgentContext;
import jp.melvemex.jsade.net.DefaultRoboCupSocket;
import jp.melvemex.jsade.net.RoboCupSocket;
import jp.melvemex.jsade.sexpression.DefaultLeaf;
import jp.melvemex.jsade.sexpression.DefaultNode;
import jp.melvemex.jsade.sexpression.DefaultParser;
import jp.melvemex.jsade.sexpression.ExpressionParser;
import jp.melvemex.jsade.sexpression.Leaf;
import jp.melvemex.jsade.sexpression.Node;
import jp.melvemex.jsade.sexpression.SExpression;
import jp.melvemex.jsade.sexpression.StringVisitor;

/**
 * Naoのサンプルエージェント
 */
public class SampleNaoAgent {
	/**
	 * 状態遷移用のENUM
	 *
	 */
	private enum AgentState {
		/** 初期状態 */
		Wait,
		/** 座りポーズ */
		Sit,
		/** 左スイング */
		SwingLeft,
		/** 右スイング */
		SwingRight
	}
	/**
	 * JointIDにServerと通信するための文字列効果を持たせるためのコレクションです。
	 */
	private static Map<String, JointID> JOINT_MAP = new HashMap<>();

	/**
	 * static 初期化ブロック。
	 * 主に JOINT_MAP の初期化。
	 */
	static {
		// Keys are the name strings received in HJ perceptors; parseHingeJointInfo only checks
		// membership here and never reads the mapped JointID.
		JOINT_MAP.put("hj1", JointID.HEAD_1);
		JOINT_MAP.put("hj2", JointID.HEAD_2);
		JOINT_MAP.put("llj1", JointID.LLEG_1);
		JOINT_MAP.put("rlj1", JointID.RLEG_1);
		JOINT_MAP.put("llj2", JointID.LLEG_2);
		JOINT_MAP.put("rlj2", JointID.RLEG_2);
		JOINT_MAP.put("llj3", JointID.LLEG_3);
		JOINT_MAP.put("rlj3", JointID.RLEG_3);
		JOINT_MAP.put("llj4", JointID.LLEG_4);
		JOINT_MAP.put("rlj4", JointID.RLEG_4);
		JOINT_MAP.put("llj5", JointID.LLEG_5);
		JOINT_MAP.put("rlj5", JointID.RLEG_5);
		JOINT_MAP.put("llj6", JointID.LLEG_6);
		JOINT_MAP.put("rlj6", JointID.RLEG_6);
		JOINT_MAP.put("laj1", JointID.LARM_1);
		JOINT_MAP.put("raj1", JointID.RARM_1);
		JOINT_MAP.put("laj2", JointID.LARM_2);
		JOINT_MAP.put("raj2", JointID.RARM_2);
		JOINT_MAP.put("laj3", JointID.LARM_3);
		JOINT_MAP.put("raj3", JointID.RARM_3);
		JOINT_MAP.put("laj4", JointID.LARM_4);
		JOINT_MAP.put("raj4", JointID.RARM_4);
	}
	/** 通信用ソケット */
	private RoboCupSocket mSocket;
	/** S式用パーサ */
	private ExpressionParser mParser;
	/** エージェントの現状態 */
	private AgentState mState = AgentState.Wait;
	/** 現状態での経過サイクル数 */
	private int mCount = 0;
	/** インスタンスの実行状態フラグ */
	private boolean mRunning;
	/** 初期化ステップが完了しているかを保持する */
	private boolean mInit = false;

	/**
	 * コンストラクタ
	 * @param aSocket 通信用ソケット
	 */
	public SampleNaoAgent(final RoboCupSocket aSocket) {
		mSocket = aSocket;
		// The parser is shared through getInstance rather than created per agent.
		mParser = DefaultParser.getInstance();
	}

	/**
	 * サーバの入力のS式群を受け取って行動を決定し、S式を返します。<br>
	 * このメソッドの戻り値で送信されるS式は、有効なものの<b>すべて</b>を含んでいる必要があります。
	 * @param aServerInput サーバ入力のS式群
	 * @return 有効なS式群
	 */
	private List<SExpression> think(final List<SExpression> aServerInput) {
		if (!mInit) {
			mInit = true;
			try {
				return mParser.parse("(init (unum 0)(teamname NaoRobot))");
			} catch (ParseException e) {
				e.printStackTrace();
				return null;
			}
		}
		// Only expressions whose first child is a leaf are dispatched; the tag in that leaf picks
		// the handler, and unrecognised tags are just printed.
		for (final SExpression tExpression: aServerInput) {
			// The cast to Node in each branch relies on an expression with children being a Node.
			if (tExpression.childCount() > 0 && tExpression.getChild(0).isLeaf()) {
				/* 入力の解析 */
				final Leaf tFirstLeaf = tExpression.getChildAsLeaf(0);
				if (tFirstLeaf.getValue().equals("HJ")) {
					parseHingeJointInfo((Node)tExpression);
				} else if (tFirstLeaf.getValue().equals("UJ")) {
					parseUniversalJointInfo((Node)tExpression);
				} else if (tFirstLeaf.getValue().equals("hear")) {
					parseHearInfo((Node)tExpression);
				} else {
					System.out.println("処理できないS式 : " + tFirstLeaf.getValue());
				}
			}
		}
		// Starts empty each cycle, so the server receives only what this cycle adds, and in Wait
		// that is at most the say expression.
		final List<SExpression> tResult = new ArrayList<SExpression>();

		// mCount is incremented after this switch, so a branch sees how many cycles have already
		// passed in the current state; each transition resets it to 0, and the increment below
		// makes it 1.
		switch (mState) {
		case Wait:
			// Starting from 0, the counter reaches 51 on the 52nd call, so Wait lasts 51 cycles
			// and sends nothing but the periodic say.
			if (mCount > 50) {
				// (wait to sit down)
				mCount = 0;
				mState = AgentState.Sit;
			}
			break;
		case Sit:
			// For counts 0 to 40 the fixed sitting pose is sent every cycle; at 41 all listed
			// values are set to 0 once and the state moves to SwingLeft.
			if (mCount > 40) {
				// (move to initialized pose)
				mCount = 0;
				mState = AgentState.SwingLeft;

				tResult.add(new DefaultNode(new DefaultLeaf("lae1"), new DefaultLeaf("0")));
				tResult.add(new DefaultNode(new DefaultLeaf("rae1"), new DefaultLeaf("0")));
				tResult.add(new DefaultNode(new DefaultLeaf("lae2"), new DefaultLeaf("0")));
				tResult.add(new DefaultNode(new DefaultLeaf("rae2"), new DefaultLeaf("0")));
				tResult.add(new DefaultNode(new DefaultLeaf("lae3"), new DefaultLeaf("0")));
				tResult.add(new DefaultNode(new DefaultLeaf("rae3"), new DefaultLeaf("0")));
				tResult.add(new DefaultNode(new DefaultLeaf("lae4"), new DefaultLeaf("0")));
				tResult.add(new DefaultNode(new DefaultLeaf("rae4"), new DefaultLeaf("0")));
				tResult.add(new DefaultNode(new DefaultLeaf("lle1"), new DefaultLeaf("0")));
				tResult.add(new DefaultNode(new DefaultLeaf("rle1"), new DefaultLeaf("0")));
				tResult.add(new DefaultNode(new DefaultLeaf("lle2"), new DefaultLeaf("0")));
				tResult.add(new DefaultNode(new DefaultLeaf("rle2"), new DefaultLeaf("0")));
				tResult.add(new DefaultNode(new DefaultLeaf("lle3"), new DefaultLeaf("0")));
				tResult.add(new DefaultNode(new DefaultLeaf("rle3"), new DefaultLeaf("0")));
				tResult.add(new DefaultNode(new DefaultLeaf("lle4"), new DefaultLeaf("0")));
				tResult.add(new DefaultNode(new DefaultLeaf("rle4"), new DefaultLeaf("0")));
				tResult.add(new DefaultNode(new DefaultLeaf("lle5"), new DefaultLeaf("0")));
				tResult.add(new DefaultNode(new DefaultLeaf("rle5"), new DefaultLeaf("0")));
				tResult.add(new DefaultNode(new DefaultLeaf("lle6"), new DefaultLeaf("0")));
				tResult.add(new DefaultNode(new DefaultLeaf("rle6"), new DefaultLeaf("0")));
			} else {
				// (keep sit down motion)
				tResult.add(new DefaultNode(new DefaultLeaf("lae1"), new DefaultLeaf("-1.5")));
				tResult.add(new DefaultNode(new DefaultLeaf("rae1"), new DefaultLeaf("-1.5")));
				tResult.add(new DefaultNode(new DefaultLeaf("lae2"), new DefaultLeaf("0.9")));
				tResult.add(new DefaultNode(new DefaultLeaf("rae2"), new DefaultLeaf("-0.9")));
				tResult.add(new DefaultNode(new DefaultLeaf("lae3"), new DefaultLeaf("0")));
				tResult.add(new DefaultNode(new DefaultLeaf("rae3"), new DefaultLeaf("0")));
				tResult.add(new DefaultNode(new DefaultLeaf("lae4"), new DefaultLeaf("-0.8")));
				tResult.add(new DefaultNode(new DefaultLeaf("rae4"), new DefaultLeaf("0.8")));


				// These six pairs continue the held pose; values 1 and 1 bracket -2 on each side.
				tResult.add(new DefaultNode(new DefaultLeaf("lle3"), new DefaultLeaf("1")));
				tResult.add(new DefaultNode(new DefaultLeaf("rle3"), new DefaultLeaf("1")));
				tResult.add(new DefaultNode(new DefaultLeaf("lle4"), new DefaultLeaf("-2")));
				tResult.add(new DefaultNode(new DefaultLeaf("rle4"), new DefaultLeaf("-2")));
				tResult.add(new DefaultNode(new DefaultLeaf("lle5"), new DefaultLeaf("1")));
				tResult.add(new DefaultNode(new DefaultLeaf("rle5"), new DefaultLeaf("1")));
				tResult.add(new DefaultNode(new DefaultLeaf("lle6"), new DefaultLeaf("0")));
				tResult.add(new DefaultNode(new DefaultLeaf("rle6"), new DefaultLeaf("0")));
			}
			break;
		case SwingLeft:
			// The switching cycle sends no he1 value, so each swing lasts 51 commanded cycles
			// followed by one silent cycle.
			if (mCount > 50) {
				// (change move direction)
				mCount = 0;
				mState = AgentState.SwingRight;
			} else {
				// (move to left)
				tResult.add(new DefaultNode(new DefaultLeaf("he1"), new DefaultLeaf("-1")));
			}
			break;
		case SwingRight:
			// Mirrors SwingLeft with the opposite sign, so the two states alternate indefinitely.
			if (mCount > 50) {
				// (change move direction)
				mCount = 0;
				mState = AgentState.SwingLeft;
			} else {
				// (move to right)
				tResult.add(new DefaultNode(new DefaultLeaf("he1"), new DefaultLeaf("1")));
			}
			break;
		}

		/* この時点でtResultには送信するS式が入っている */
		mCount++;

		{
			/* 10回に1回発言する */
			if (mCount % 10 == 0) {
				// Checked after the increment, so with mCount at 1 after a transition, speech
				// occurs at counts 10, 20, 30 and so on within each state.
				tResult.add(new DefaultNode(new DefaultLeaf("say"), new DefaultLeaf("ComeOn!")));
			}
		}
		// The list may be empty, but it is never null here, so run keeps looping.
		return tResult;
	}

	/**
	 * ヒンジジョイントのNodeを受け取り、関節名を確認します。
	 * @param aExpression 入力Node
	 */
	private void parseHingeJointInfo(final Node aExpression) {
		// Returns without logging when the node yields no value for key n.
		final String tName = aExpression.getValue("n");
		if (tName == null) {
			return;
		}
		// Only an unknown name is reported; known joints are accepted silently and nothing is
		// stored.
		if (!JOINT_MAP.containsKey(tName)) {
			System.out.println("unknown joint id:" + tName);
		}
	}

	/**
	 * ユニバーサルジョイントのNodeを受け取ります。現在は何も処理しません。
	 * @param aExpression 入力Node
	 */
	private void parseUniversalJointInfo(final Node aExpression) {
	}

	/**
	 * hearパーセプタのNodeを受け取って解析し、内容を出力します。
	 * @param aExpression 入力Node
	 */
	private void parseHearInfo(final Node aExpression) {
		// The expected shape is (hear time sender message): the tag plus three leaves, and any
		// other count is rejected before indexing.
		if (aExpression.childCount() != 4) {
			System.out.println("hearパーセプタの要素数は4でなければいけません。");
			return;
		}
		// The time leaf is parsed as a double, so a non-numeric value throws
		// NumberFormatException.
		final double tHearTime = Double.parseDouble(aExpression.getChildAsLeaf(1).getValue());
		final String tSender = aExpression.getChildAsLeaf(2).getValue();
		final String tMessage = aExpression.getChildAsLeaf(3).getValue();
		// The sender is either the literal self or a number that is treated as a direction angle.
		if ("self".equals(tSender)) {
			System.out.println("I said " + tMessage + " at " + tHearTime);
		} else {
			// 送信者の方向（角度）から前後を判定する
			final double tPhase = Double.parseDouble(tSender);
			// For example, a sender of -120 gives an absolute value of 120, which is not below 90,
			// so the sender is reported as behind.
			final String tPosition = (Math.abs(tPhase) < 90.0)? "in fromt of" : "behind";
			System.out.println("Someone " + tPosition + " me said " + tMessage + " at " + tHearTime);
		}
	}

	/**
	 * インスタンスを実行させます。
	 */
	public void run() {
		mRunning = true;
		// The result of init is ignored; a failed write is caught and printed there, and run
		// continues.
		init();
		System.out.println("Running.");
		/* 初期化 */
		try {
			{
				// The init expression is serialized through the same visitor path as the actions,
				// so it is written as one string.
				final List<SExpression> tInit = mParser.parse("(init (unum 0)(teamname NaoRobot))");
				final StringVisitor tInitVisitor = new StringVisitor();
				for (final SExpression tExpression: tInit) {
					tExpression.accept(tInitVisitor);
				}
				mSocket.write(tInitVisitor.getString());
			}
			// Set only after a successful write, which keeps think from sending init a second
			// time.
			mInit = true;
		} catch (Exception e) {
			e.printStackTrace();
			mSocket.close();
			return;
		}
		// mRunning is cleared by any of the three failure paths, and the socket is closed once
		// after the loop.
		while (mRunning) {
			try {
				final String tReceive = mSocket.read();
				// Prints the wall-clock seconds and zero-padded milliseconds, for example 7.045,
				// before each received message.
				System.out.print(Calendar.getInstance().get(Calendar.SECOND));
				System.out.print(".");
				System.out.printf("%03d%n", Calendar.getInstance().get(Calendar.MILLISECOND));
				System.out.println("Receive : " + tReceive);
				// read blocks until the server sends, so the loop is paced by the server's cycles.
				final List<SExpression> tActions = think(mParser.parse(tReceive));
				if (tActions != null) {
					final StringVisitor tVisitor = new StringVisitor();
					for (final SExpression tExpression: tActions) {
						tExpression.accept(tVisitor);
					}
					// All expressions of one cycle are concatenated and sent in a single write.
					mSocket.write(tVisitor.getString());
				} else {
					System.out.print("アクションにnull返ってきてるぜ…？");
					mRunning = false;
				}
			} catch (final IOException tException) {
				tException.printStackTrace();
				mRunning = false;
			} catch (ParseException e) {
				e.printStackTrace();
				mRunning = false;
			}
		}
		mSocket.close();
		System.out.println("close connection.");
	}

	/**
	 * 実行に必要な初期化を行います。
	 *
	 * 通信完了後にこのメソッドを呼んでください。
	 *
	 * @return 初期化完了状態
	 */
	public boolean init() {
		try {
			// Must precede the init expression written in run; on an IOException the method
			// returns false and mRunning is left unchanged.
			mSocket.write(AgentContext.NAO_MODEL_INITIALIZER);
		} catch (final IOException tException) {
			tException.printStackTrace();
			return false;
		}
		mRunning = true;
		return true;
	}

	/**
	 * サーバに接続してエージェントを実行します。
	 * @param aArguments aArguments[0]:IPアドレス, aArguments[1]:ポートNo
	 */
	public static void main(final String[] aArguments) throws IOException {
		// Exactly two arguments are required: a host and a port.
		if (aArguments.length != 2) {
			System.out.println("起動引数に、IPアドレス、ポートNoを与えてください");
			return;
		}
		final DefaultRoboCupSocket tSocket = new DefaultRoboCupSocket();
		// Integer.parseInt throws NumberFormatException for a non-numeric port before any
		// connection attempt.
		tSocket.connect(new InetSocketAddress(aArguments[0], Integer.parseInt(aArguments[1])));
		new SampleNaoAgent(tSocket).run();
	}

}
