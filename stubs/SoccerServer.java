/*
 * A plain stand-in for the RoboCup 3D soccer server (rcssserver3d on SimSpark). It is NOT the real
 * server: no physics, no walking, no referee. It only lets the agents of this project connect,
 * hear back what they command, and be seen: robots move only by beam, joints turn at the speeds
 * they are given, and vision, foot forces and hearing are computed from this small state.
 *
 * Run it without a build:  java stubs/SoccerServer.java [--port 3100] [--ball X Y]
 *   [--pm BeforeKickOff] [--playon-at 2.0] [--down FROM TO] [--seconds S]
 */

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class SoccerServer {

	/** One cycle of game time, in seconds; a cycle runs every 20 ms of wall time. */
	private static final double STEP = 0.02;
	/** Hinge joints of the Nao model, in the order they are reported. */
	private static final String[] JOINTS = { "hj1", "hj2", "raj1", "raj2", "raj3", "raj4",
			"laj1", "laj2", "laj3", "laj4", "rlj1", "rlj2", "rlj3", "rlj4", "rlj5", "rlj6",
			"llj1", "llj2", "llj3", "llj4", "llj5", "llj6" };
	/** Fixed field markers: name, x, y, z. */
	private static final Object[][] MARKERS = { { "F1L", -6.0, 4.0, 0.0 }, { "F2L", -6.0, -4.0, 0.0 },
			{ "F1R", 6.0, 4.0, 0.0 }, { "F2R", 6.0, -4.0, 0.0 }, { "G1L", -6.0, 0.7, 0.8 },
			{ "G2L", -6.0, -0.7, 0.8 }, { "G1R", 6.0, 0.7, 0.8 }, { "G2R", 6.0, -0.7, 0.8 } };
	private static final double CAMERA_HEIGHT = 0.5;
	private static final double BALL_HEIGHT = 0.04;
	private static final double STANDING_FORCE = 22.5;

	/** A connected agent and its robot. */
	private static class Robot {
		Socket mSocket;
		DataOutputStream mOut;
		boolean mCreated;
		int mUnum;
		String mTeam;
		String mSide;
		double mX = -3.0;
		double mY;
		double mFacing;
		double[] mAngles = new double[JOINTS.length];
		double[] mSpeeds = new double[JOINTS.length];
	}

	private final List<Robot> mRobots = new ArrayList<Robot>();
	private final List<String> mTeams = new ArrayList<String>();
	/** Says of this cycle, as speaker and message, heard in the next one. */
	private List<Object[]> mSays = new ArrayList<Object[]>();
	private long mCycle;
	private String mPlayMode = "BeforeKickOff";
	private double mPlayOnAt = 2.0;
	private double mBallX;
	private double mBallY;
	private double mDownFrom = -1;
	private double mDownTo = -1;
	private double mSeconds = -1;
	private int mPort = 3100;

	public static void main(String[] aArguments) throws IOException {
		SoccerServer tServer = new SoccerServer();
		for (int i = 0; i < aArguments.length; i++) {
			String tOption = aArguments[i];
			if (tOption.equals("--port")) {
				tServer.mPort = Integer.parseInt(aArguments[++i]);
			} else if (tOption.equals("--ball")) {
				tServer.mBallX = Double.parseDouble(aArguments[++i]);
				tServer.mBallY = Double.parseDouble(aArguments[++i]);
			} else if (tOption.equals("--pm")) {
				tServer.mPlayMode = aArguments[++i];
			} else if (tOption.equals("--playon-at")) {
				tServer.mPlayOnAt = Double.parseDouble(aArguments[++i]);
			} else if (tOption.equals("--down")) {
				tServer.mDownFrom = Double.parseDouble(aArguments[++i]);
				tServer.mDownTo = Double.parseDouble(aArguments[++i]);
			} else if (tOption.equals("--seconds")) {
				tServer.mSeconds = Double.parseDouble(aArguments[++i]);
			} else {
				System.err.println("unknown option: " + tOption);
				System.exit(2);
			}
		}
		tServer.serve();
	}

	private void serve() throws IOException {
		ServerSocket tListener = new ServerSocket(mPort, 50, InetAddress.getByName("127.0.0.1"));
		System.out.println("stand-in soccer server on 127.0.0.1:" + mPort);
		Executors.newSingleThreadScheduledExecutor().scheduleAtFixedRate(() -> {
			try {
				cycle();
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		}, 20, 20, TimeUnit.MILLISECONDS);
		while (true) {
			Socket tSocket = tListener.accept();
			Robot tRobot = new Robot();
			tRobot.mSocket = tSocket;
			tRobot.mOut = new DataOutputStream(tSocket.getOutputStream());
			synchronized (this) {
				mRobots.add(tRobot);
			}
			Thread tReader = new Thread(() -> read(tRobot));
			tReader.setDaemon(true);
			tReader.start();
		}
	}

	// ---- agent messages ----

	private void read(Robot aRobot) {
		try {
			DataInputStream tIn = new DataInputStream(aRobot.mSocket.getInputStream());
			while (true) {
				byte[] tBody = new byte[tIn.readInt()];
				tIn.readFully(tBody);
				String tMessage = new String(tBody, StandardCharsets.UTF_8);
				synchronized (this) {
					System.out.println(format("%.2f #%d %s", time(), aRobot.mUnum, tMessage));
					for (Object tExpression : parse(tMessage)) {
						if (tExpression instanceof List) {
							handle(aRobot, (List<?>) tExpression);
						}
					}
				}
			}
		} catch (IOException e) {
			drop(aRobot);
		}
	}

	private void handle(Robot aRobot, List<?> aCommand) {
		if (aCommand.isEmpty() || !(aCommand.get(0) instanceof String)) {
			return;
		}
		String tName = (String) aCommand.get(0);
		if (tName.equals("scene")) {
			aRobot.mCreated = true;
		} else if (tName.equals("init")) {
			for (Object tPart : aCommand) {
				if (tPart instanceof List && ((List<?>) tPart).size() == 2) {
					String tKey = String.valueOf(((List<?>) tPart).get(0));
					String tValue = String.valueOf(((List<?>) tPart).get(1));
					if (tKey.equals("unum")) {
						aRobot.mUnum = Integer.parseInt(tValue);
					} else if (tKey.equals("teamname")) {
						aRobot.mTeam = tValue;
					}
				}
			}
			if (aRobot.mTeam != null && !mTeams.contains(aRobot.mTeam)) {
				mTeams.add(aRobot.mTeam);
			}
			aRobot.mSide = mTeams.indexOf(aRobot.mTeam) == 1 ? "right" : "left";
			if (aRobot.mSide.equals("right")) {
				aRobot.mX = 3.0;
				aRobot.mFacing = 180.0;
			}
		} else if (tName.equals("beam") && aCommand.size() == 4) {
			if (!mPlayMode.equals("PlayOn")) {
				double tX = number(aCommand.get(1));
				double tY = number(aCommand.get(2));
				double tRotation = number(aCommand.get(3));
				boolean tRight = "right".equals(aRobot.mSide);
				aRobot.mX = tRight ? -tX : tX;
				aRobot.mY = tRight ? -tY : tY;
				aRobot.mFacing = normalize(tRight ? tRotation + 180.0 : tRotation);
			}
		} else if (tName.equals("say") && aCommand.size() == 2) {
			mSays.add(new Object[] { aRobot, String.valueOf(aCommand.get(1)) });
		} else if (aCommand.size() == 2) {
			int tJoint = effectorJoint(tName);
			if (tJoint >= 0) {
				aRobot.mSpeeds[tJoint] = number(aCommand.get(1));
			}
		}
	}

	/** he1 -> hj1, rae3 -> raj3, lle4 -> llj4 ...; -1 for any other name. */
	private static int effectorJoint(String aEffector) {
		if (aEffector.length() < 3 || aEffector.charAt(aEffector.length() - 2) != 'e') {
			return -1;
		}
		String tJoint = aEffector.substring(0, aEffector.length() - 2) + "j"
				+ aEffector.charAt(aEffector.length() - 1);
		for (int i = 0; i < JOINTS.length; i++) {
			if (JOINTS[i].equals(tJoint)) {
				return i;
			}
		}
		return -1;
	}

	private synchronized void drop(Robot aRobot) {
		mRobots.remove(aRobot);
		try {
			aRobot.mSocket.close();
		} catch (IOException e) {
			// already closed
		}
	}

	// ---- cycle ----

	private double time() {
		return mCycle * STEP;
	}

	/** The game clock starts with the first robot, so that a robot started late still sees the kick-off. */
	private synchronized void cycle() {
		if (mCycle == 0 && mRobots.stream().noneMatch(tRobot -> tRobot.mCreated)) {
			return;
		}
		mCycle++;
		double tTime = time();
		// Play mode jumps straight from its start value to PlayOn at a set time here, whereas the
		// real server passes through a kick-off mode that a referee or monitor command starts.
		if (!mPlayMode.equals("PlayOn") && tTime >= mPlayOnAt - 1e-9) {
			mPlayMode = "PlayOn";
		}
		List<Object[]> tSays = mSays;
		mSays = new ArrayList<Object[]>();
		for (Robot tRobot : new ArrayList<Robot>(mRobots)) {
			if (!tRobot.mCreated) {
				continue;
			}
			for (int i = 0; i < JOINTS.length; i++) {
				// Angles grow without bound here, exactly speed times step; in the real server
				// each hinge stops at its joint limits and moves under motors and physics.
				tRobot.mAngles[i] += Math.toDegrees(tRobot.mSpeeds[i] * STEP);
			}
			try {
				send(tRobot, perception(tRobot, tTime, tSays));
			} catch (IOException e) {
				drop(tRobot);
			}
		}
		if (mSeconds >= 0 && tTime >= mSeconds - 1e-9) {
			for (Robot tRobot : new ArrayList<Robot>(mRobots)) {
				drop(tRobot);
			}
			System.out.println(format("%.2f end", tTime));
			System.exit(0);
		}
	}

	private String perception(Robot aRobot, double aTime, List<Object[]> aSays) {
		StringBuilder tBuilder = new StringBuilder();
		tBuilder.append(format("(time (now %.2f))", aTime));
		// Game time equals server time from the first cycle here, while the real server keeps game
		// time at zero until kick-off.
		tBuilder.append(format("(GS (t %.2f) (pm %s)", aTime, mPlayMode));
		if (aRobot.mSide != null) {
			tBuilder.append(" (team ").append(aRobot.mSide).append(")");
		}
		// The gyro rate is always zero here and no accelerometer reading is sent, while the real
		// server reports the torso's measured rates and an ACC perceptor.
		tBuilder.append(")(GYR (n torso) (rt 0.00 0.00 0.00))");
		for (int i = 0; i < JOINTS.length; i++) {
			tBuilder.append(format("(HJ (n %s) (ax %.2f))", JOINTS[i], aRobot.mAngles[i]));
		}
		boolean tDown = aTime >= mDownFrom && aTime < mDownTo;
		double tForce = tDown ? 0.0 : STANDING_FORCE;
		// Both feet report the same fixed force with the contact point at zero, unlike the real
		// server, which computes both from the simulated contact.
		tBuilder.append(format("(FRP (n lf) (c 0.00 0.00 0.00) (f 0.00 0.00 %.2f))", tForce));
		tBuilder.append(format("(FRP (n rf) (c 0.00 0.00 0.00) (f 0.00 0.00 %.2f))", tForce));
		// Vision goes out every cycle here with exact values; the real server sends it only every
		// third cycle and adds noise to the polar coordinates.
		tBuilder.append("(See");
		for (Object[] tMarker : MARKERS) {
			appendSeen(tBuilder, aRobot, (String) tMarker[0], "", (Double) tMarker[1], (Double) tMarker[2],
					(Double) tMarker[3]);
		}
		appendSeen(tBuilder, aRobot, "B", "", mBallX, mBallY, BALL_HEIGHT);
		for (Robot tOther : mRobots) {
			if (tOther != aRobot && tOther.mCreated) {
				appendSeen(tBuilder, aRobot, "P", format("(team %s) (id %d) ", tOther.mTeam, tOther.mUnum),
						tOther.mX, tOther.mY, CAMERA_HEIGHT);
			}
		}
		tBuilder.append(")");
		// Every say of the last cycle reaches every robot here, at any distance and with any text;
		// the real server limits the range, length and characters of messages and how many each
		// player hears per cycle.
		for (Object[] tSay : aSays) {
			Robot tSpeaker = (Robot) tSay[0];
			String tFrom = tSpeaker == aRobot ? "self"
					: format("%.2f", normalize(Math.toDegrees(Math.atan2(tSpeaker.mY - aRobot.mY,
							tSpeaker.mX - aRobot.mX)) - aRobot.mFacing));
			tBuilder.append(format("(hear %.2f %s %s)", aTime, tFrom, tSay[1]));
		}
		return tBuilder.toString();
	}

	/**
	 * Appends (NAME (pol D H V)), or (P ... (head (pol D H V))) for a robot, when the point lies
	 * within 60 degrees of where the head looks.
	 */
	private void appendSeen(StringBuilder aBuilder, Robot aRobot, String aName, String aPrefix,
			double aX, double aY, double aZ) {
		double tDx = aX - aRobot.mX;
		double tDy = aY - aRobot.mY;
		double tDz = aZ - CAMERA_HEIGHT;
		double tFlat = Math.hypot(tDx, tDy);
		double tDistance = Math.sqrt(tFlat * tFlat + tDz * tDz);
		double tHorizontal = normalize(Math.toDegrees(Math.atan2(tDy, tDx)) - aRobot.mFacing - aRobot.mAngles[0]);
		double tVertical = Math.toDegrees(Math.atan2(tDz, tFlat)) - aRobot.mAngles[1];
		if (Math.abs(tHorizontal) > 60 || Math.abs(tVertical) > 60) {
			return;
		}
		String tPol = format("(pol %.2f %.2f %.2f)", tDistance, tHorizontal, tVertical);
		if (aName.equals("P")) {
			aBuilder.append(" (P ").append(aPrefix).append("(head ").append(tPol).append("))");
		} else {
			aBuilder.append(" (").append(aName).append(" ").append(tPol).append(")");
		}
	}

	private static void send(Robot aRobot, String aMessage) throws IOException {
		byte[] tBody = aMessage.getBytes(StandardCharsets.UTF_8);
		aRobot.mOut.writeInt(tBody.length);
		aRobot.mOut.write(tBody);
		aRobot.mOut.flush();
	}

	// ---- helpers ----

	/** Angle in degrees brought into (-180, 180]. */
	private static double normalize(double aDegree) {
		double tResult = aDegree % 360.0;
		if (tResult > 180.0) {
			tResult -= 360.0;
		} else if (tResult <= -180.0) {
			tResult += 360.0;
		}
		return tResult;
	}

	private static double number(Object aAtom) {
		return Double.parseDouble(String.valueOf(aAtom));
	}

	private static String format(String aFormat, Object... aValues) {
		return String.format(Locale.ROOT, aFormat, aValues);
	}

	/** Reads S-expressions into nested lists of atoms. */
	private static List<Object> parse(String aText) {
		List<List<Object>> tStack = new ArrayList<List<Object>>();
		List<Object> tTop = new ArrayList<Object>();
		tStack.add(tTop);
		StringBuilder tAtom = new StringBuilder();
		for (char tChar : (aText + " ").toCharArray()) {
			if (tChar == '(' || tChar == ')' || Character.isWhitespace(tChar)) {
				if (tAtom.length() > 0) {
					tStack.get(tStack.size() - 1).add(tAtom.toString());
					tAtom.setLength(0);
				}
				if (tChar == '(') {
					List<Object> tList = new ArrayList<Object>();
					tStack.get(tStack.size() - 1).add(tList);
					tStack.add(tList);
				} else if (tChar == ')' && tStack.size() > 1) {
					tStack.remove(tStack.size() - 1);
				}
			} else {
				tAtom.append(tChar);
			}
		}
		return tTop;
	}
}
