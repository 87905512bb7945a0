/*
 * Plays the server side of one connection on a free local port. The test reads and writes
 * length-prefixed UTF-8 messages to check three things: the scene command, the init reply to the
 * first message and a beam reply to the second one. The timeout fails the test if either side
 * blocks waiting for a message.
 */
package jp.melvemex.jsade.core;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;

import jp.ac.renlanex.naito.GameData;
import jp.ac.renlanex.naito.NaitoAgent;
import jp.ac.renlanex.naito.NaitoAgentContext;
import jp.melvemex.jsade.model.nao.NaoModelManager;

import org.junit.Assert;
import org.junit.Test;

public class DefaultAgentRunnerTest {

	static String read(DataInputStream aIn) throws Exception {
		// Each message is a 4-byte big-endian length followed by that many bytes; readFully blocks
		// until the whole body has arrived.
		byte[] tBody = new byte[aIn.readInt()];
		aIn.readFully(tBody);
		return new String(tBody, "UTF-8");
	}

	static void write(DataOutputStream aOut, String aMessage) throws Exception {
		byte[] tBody = aMessage.getBytes("UTF-8");
		aOut.writeInt(tBody.length);
		aOut.write(tBody);
		aOut.flush();
	}

	@Test(timeout = 10000)
	public void runnerSendsSceneInitAndOneReplyPerMessage() throws Exception {
		// Port 0 lets the system choose a free port, and try-with-resources closes the server
		// socket at the end.
		try (ServerSocket tServer = new ServerSocket(0)) {
			InetSocketAddress tAddress = new InetSocketAddress("127.0.0.1", tServer.getLocalPort());
			AgentContext tContext = new NaitoAgentContext(tAddress, 3);
			DefaultAgentRunner tRunner = new DefaultAgentRunner(
					new DefaultWorld(new NaoModelManager(0), new NopSeeObjectCalculator()), tContext,
					new NaitoAgent(tContext, new GameData()));
			// The server socket is already listening, so the runner's connection waits until
			// accept takes it.
			tRunner.start();
			try (Socket tSocket = tServer.accept()) {
				DataInputStream tIn = new DataInputStream(tSocket.getInputStream());
				DataOutputStream tOut = new DataOutputStream(tSocket.getOutputStream());
				Assert.assertEquals("(scene rsg/agent/nao/nao.rsg)", read(tIn));
				String tBeforeKickOff = Turns.message("BeforeKickOff", 22.5, "");
				write(tOut, tBeforeKickOff);
				// The first message gets only the init reply, with the uniform number from the
				// context; the beam comes with the reply to the second message.
				Assert.assertEquals("(init(unum 3)(teamname NAITO-StrikerS))", read(tIn));
				write(tOut, tBeforeKickOff);
				Assert.assertTrue(read(tIn).contains("(beam -4.0 -2.0 0.0)"));
			}
			// join comes after the client socket is closed, so the test ends only once the runner
			// has returned.
			tRunner.join();
		}
	}
}
