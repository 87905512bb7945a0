/*
 * Exchanges text messages with the simulation server over one TCP socket, each framed as a
 * four-byte length followed by that many bytes. connect must run first, because read and write use
 * the socket it opens. close releases the socket so that connect can run again.
 */
package jp.melvemex.jsade.net;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.Socket;
import java.net.SocketAddress;
import java.nio.charset.Charset;

import jp.melvemex.jsade.message.MessageUtil;

/**
 * RoboCupSimにおいて、サーバと接続するSocket
 */
public class DefaultRoboCupSocket
	implements RoboCupSocket
{

	/** 内包Socket */
	private Socket mSocket;
	
	/**
	 * 接続します。
	 */
	public void connect(
			SocketAddress aAddress)
		throws IOException
	{
		// Rejects a second connect until close has succeeded.
		if (mSocket != null)
		{
			throw new IllegalStateException(MessageUtil.alreadyConnected());
		}
		mSocket = new Socket();
		mSocket.connect(aAddress);
	}
	
	@Override
	/**
	 * 文字列を読み込みます。
	 * @return 読み込まれた文字(String)
	 * @detail メッセージは４バイト整数の長さと、その長さの文字列で構成される。
	 */
	public String read()
		throws IOException
	{
		DataInputStream tReader = new DataInputStream(mSocket.getInputStream());
		int tBodyLength = tReader.readInt();
		if (tBodyLength < 0)
		{
			throw new IOException("メッセージ長が不正です: " + tBodyLength);
		}
		// 実際に受信したデータの分だけ領域を確保しながら読み込む
		byte[] tBuffer = new byte[Math.min(tBodyLength, 8192)];
		ByteArrayOutputStream tBodyData = new ByteArrayOutputStream(tBuffer.length);
		int tReadLength = 0;
		// Reads in chunks until the whole body has arrived. A length of 20000 takes reads of up to
		// 8192, 8192 and 3616 bytes, each capped at what remains. A length of zero skips the loop
		// and yields an empty string.
		while (tReadLength < tBodyLength)
		{
			int tCount = tReader.read(tBuffer, 0, Math.min(tBuffer.length, tBodyLength - tReadLength));
			if (tCount < 0)
			{
				throw new EOFException();
			}
			tBodyData.write(tBuffer, 0, tCount);
			tReadLength += tCount;
		}
		// Uses the platform default charset, the same one getBytes uses in write.
		return new String(tBodyData.toByteArray(), Charset.defaultCharset().name());
	}
	
	/**
	 * 文字列を書き出す。
	 * @param aData 書き出すデータ
	 * @return 書き出されたバイト数（長さを表す4バイトを含む）
	 */
	public int write(
			String aData)
		throws IOException
	{
		if ("".equals(aData))
		{
			return 0;
		}
		byte[] tDataBytes = aData.getBytes();
		int tLength = tDataBytes.length;
		DataOutputStream tWriter = new DataOutputStream(mSocket.getOutputStream());
		tWriter.writeInt(tDataBytes.length);
		tWriter.write(tDataBytes);
		tWriter.flush();
		// The count includes the length prefix, so "abc" gives 3 + 4 = 7. An empty string sends
		// nothing and gives 0.
		return tLength + 4;
	}
	
	/**
	 * クローズします。
	 */
	public void close()
	{
		if (mSocket != null)
		{
			try
			{
				mSocket.close();
				// Cleared only after a successful close, so after a failed close connect still
				// refuses.
				mSocket = null;
			}
			catch(IOException e)
			{
				e.printStackTrace();
			}

		}
	}


}
