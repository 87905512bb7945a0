/*
 * Gives static access to message texts by forwarding every call to one shared Message instance.
 * That instance starts as the Japanese implementation and can be replaced with setMessage. Callers
 * never hold a Message themselves, and a replacement applies to later calls from any class.
 */
package jp.melvemex.jsade.message;

import jp.melvemex.jsade.effector.EffectorKind;

public class MessageUtil {
	/**
	 * インスタンス化を無効にする
	 */
	private MessageUtil() {
		// nop
	}

	/** メッセージを生成するインスタンス。 */
	private static Message MESSAGE = new JapaneseMessage();

	public static void setMessage(Message aMessage) {
		// The argument must not be null, since every forwarding method calls it directly.
		MESSAGE = aMessage;
	}

	/**
	 * STARTEDの状態で、もう一度Startを呼び出した場合に投げられる例外発生時のメッセージ。
	 */
	public static String alreadyRunning() {
		// Reads the field at call time, so the text comes from whichever implementation was set
		// most recently.
		return MESSAGE.alreadyRunning();
	}

	/**
	 * 既に接続済みの場合のメッセージ。
	 */
	public static String alreadyConnected() {
		return MESSAGE.alreadyConnected();
	}

	/**
	 * 子供がいないノードを渡そうとした時の事例メッセージ
	 */
	public static String noChildNode() {
		return MESSAGE.noChildNode();
	}

	/**
 	 * 最初の子にleafではないノードを渡したときのメッセージ。
	 */
	public static String firstChildMustBeLeaf() {
		return MESSAGE.firstChildMustBeLeaf();
	}

	/**
	  * 必要なNaoEffectorがどの実装でも登録されていない場合のエラー。
	 */
	public static String isNotNaoEffector(EffectorKind aKind) {
		return MESSAGE.isNotNaoEffector(aKind);
	}

	public static String isNotNaoEffector(String aName) {
		// Name-based counterpart of the EffectorKind overload above, forwarded the same way.
		return MESSAGE.isNotNaoEffector(aName);
	}

	/**
	  * マップ系の初期化時、引数がキーとバリューの組み合わせになっていないといけない。
	 */
	public static String argumentCountIsNotEven() {
		return MESSAGE.argumentCountIsNotEven();
	}

	/**
	  * 指定した名前のJointが存在しないときのエラーメッセージ。
	 */
	public static String noJointFound(String aName) {
		return MESSAGE.noJointFound(aName);
	}

	/**
	  * NaoOidでないOIDを渡した時のエラーメッセージ。
	 */
	public static String oidIsNotNaoOid() {
		return MESSAGE.oidIsNotNaoOid();
	}

	/**
	  * NaoJidでないJIDを渡した時のエラーメッセージ。
	 */
	public static String jidIsNotNaoJid() {
		return MESSAGE.jidIsNotNaoJid();
	}

	/**
	  * 未対応のFRPを処理しようとしたときのメッセージ。
	 */
	public static String unsupportedFRP(String aName) {
		return MESSAGE.unsupportedFRP(aName);
	}

	/**
	 * 定義されていないenumのための例外メッセージ
	 * @param aEnumName enumの名前
	 */
	public static String enumAssertMessage(String aEnumName){
		return MESSAGE.enumAssertMessage(aEnumName);
	}

	/**
	 *  名前でenumが生成できなかった
	 * @param aEnumName enumの名前
	 * @param aName 値の名前
	 */
	public static String enumValueNotFound(String aEnumName,String aName){
		// Arguments are passed on in the given order: enum name first, then value name.
		return MESSAGE.enumValueNotFound(aEnumName, aName);
	}

	/**
	 *  構文解析時に投げられる例外のメッセージ
	 */
	public static String parseException(){
		return MESSAGE.parseException();
	}

	/**
	 *  字句解析時に投げられる例外のメッセージ
	 * @param aErrorChar 予想されていない文字
	 */
	public static String lexException(char aErrorChar){
		// The character is passed through unchanged for the implementation to place in its text.
		return MESSAGE.lexException(aErrorChar);
	}

	/**
	 * Jointの名前から対応するエフェクタを見つけられなかったときのメッセージ。
	 * @param aJointName Jointの名前
	 */
	public static String matchedEffectorNotFound(String aJointName){
		return MESSAGE.matchedEffectorNotFound(aJointName);
	}

	/**
	 * パーセプタ名からパーセプタのオブジェクトが生成できないときの例外のメッセージ
	 * @param aPerceptorName パーセプタ名
	 */
	public static String unsupportedPerceptor(String aPerceptorName){
		return MESSAGE.unsupportedPerceptor(aPerceptorName);
	}

}
