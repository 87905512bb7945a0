/*
 * Stands in for a RoboCup socket by serving lines from a Reader. connect and close do nothing, and
 * write only reports the byte length plus 4.
 */
package jp.melvemex.jsade.sexpression;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.net.SocketAddress;

import jp.melvemex.jsade.net.RoboCupSocket;

public class DummySocket implements RoboCupSocket
{
	private BufferedReader mReader;

	public DummySocket(Reader aReader)
	{
		mReader = new BufferedReader(aReader);
	}

	public void close()
	{
	}

	public void connect(SocketAddress aAddress)throws IOException
	{
	}

	/**
	 * At end of input it calls notify() on this object, which requires the caller to hold its
	 * monitor, and then returns "".
	 */
	public String read() throws IOException
	{
		String tResult = mReader.readLine();

		if (tResult == null)
		{
			this.notify();
			return "";
		}
		return tResult;
	}

	public int write(String aData) throws IOException
	{
		return aData.getBytes().length + 4;
	}

}
