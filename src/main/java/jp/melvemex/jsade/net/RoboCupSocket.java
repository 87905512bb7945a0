package jp.melvemex.jsade.net;

import java.io.IOException;
import java.net.SocketAddress;

/**
 * RoboCupSimにおいて、サーバと接続するソケット
 */
public interface RoboCupSocket
{
	
	/**
	 * 接続します。
	 */
	void connect(
			SocketAddress aAddress)
		throws IOException;
	
	/**
	 * 文字列を書き出す
	 * @return 書き出されたバイト数
	 */
	int write(
			String aData)
		throws IOException;

	/**
	 * 文字列を読み込みます。
	 * @return 読み込まれた文字(String)
	 */
	String read()
		throws IOException;
	
	/**
	 * クローズします。
	 */
	void close();

}
