/*
 * Runs SampleNaoAgent against a scripted socket that feeds ten time-and-joint perceptions and then
 * three hear messages, and checks both the commands it writes (scene, init and a say) and the text
 * it prints about what it heard.
 */
package jp.melvemex.robocup.soccer.research.sample.agent;

import java.io.IOException;
import java.net.SocketAddress;
import java.util.ArrayList;
import java.util.List;

import jp.melvemex.jsade.core.Turns;
import jp.melvemex.jsade.net.RoboCupSocket;

import org.junit.Assert;
import org.junit.Test;

public class SampleNaoAgentTest {

	/** 決まったメッセージを返し、尽きたら接続が切れる RoboCupSocket */
	static class Scripted implements RoboCupSocket {
		final List<String> mIncoming = new ArrayList<String>();
		final List<String> mWritten = new ArrayList<String>();

		public void connect(SocketAddress aAddress) {
		}

		public String read() throws IOException {
			if (mIncoming.isEmpty()) {
				// The test relies on this failure to end run() once the script is used up; without
				// it the agent would wait for more input.
				throw new IOException("closed");
			}
			return mIncoming.remove(0);
		}

		public int write(String aData) {
			mWritten.add(aData);
			return aData.length() + 4;
		}

		public void close() {
		}
	}

	@Test
	public void agentSendsSceneInitThenSaysAndHears() throws Exception {
		final Scripted tSocket = new Scripted();
		for (int i = 0; i < 10; i++) {
			tSocket.mIncoming.add("(time (now 1.00))(HJ (n hj1) (ax 0.00))");
		}
		// The agent is expected to report both 120 and -150 degrees as behind it, and self as its
		// own speech.
		tSocket.mIncoming.add("(hear 1.20 self ComeOn!)(hear 1.20 120.00 hi)(hear 1.20 -150.00 yo)");
		String tOut = Turns.stdout(() -> new SampleNaoAgent(tSocket).run());

		Assert.assertEquals("(scene rsg/agent/nao/nao.rsg)", tSocket.mWritten.get(0));
		Assert.assertTrue(tSocket.mWritten.get(1).startsWith("(init"));
		// The 13 writes are scene and init plus 11 more, as many as there are scripted messages;
		// the say is the second to last.
		Assert.assertEquals(13, tSocket.mWritten.size());
		Assert.assertEquals("(say ComeOn!)", tSocket.mWritten.get(11));
		Assert.assertTrue(tOut.contains("I said ComeOn! at 1.2"));
		Assert.assertTrue(tOut.contains("Someone behind me said hi at 1.2"));
		Assert.assertTrue(tOut.contains("Someone behind me said yo at 1.2"));
	}
}
