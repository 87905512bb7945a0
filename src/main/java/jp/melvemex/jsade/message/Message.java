/*
 * Declares one method per error or status text, so the wording can be swapped by supplying another
 * implementation, as MessageUtil.setMessage allows. Methods with parameters let the text name the
 * offending kind, name or character.
 */
package jp.melvemex.jsade.message;

import jp.melvemex.jsade.effector.EffectorKind;

/**
 * 各クラスで使われるメッセージの生成インターフェース。
 */
public interface Message {

	/** STARTEDの状態で、もう一度Startを呼び出した場合に投げられる例外発生時のメッセージ */
	String alreadyRunning();
	/** 既に接続済みの場合のメッセージ */
	String alreadyConnected();
	/** 子供がいないノードを渡そうとした時の事例メッセージ */
	String noChildNode();
	/** 最初の子にleafではないノードを渡したときのメッセージ */
	String firstChildMustBeLeaf();
	/** 必要なNaoEffectorがどの実装でも登録されていない場合のエラー */
	String isNotNaoEffector(EffectorKind aKind);
	/**
	 * Variant of the effector message that takes the effector's name as a string instead of an
	 * EffectorKind.
	 */
	String isNotNaoEffector(String aName);
	/** マップ系の初期化時、引数がキーとバリューの組み合わせになっていないといけない */
	String argumentCountIsNotEven();
	/** 指定した名前のJointが存在しないときのエラーメッセージ */
	String noJointFound(String aName);
	/** NaoOidでないOIDを渡した時のエラーメッセージ */
	String oidIsNotNaoOid();
	/** NaoJidでないJIDを渡した時のエラーメッセージ */
	String jidIsNotNaoJid();
	/** 未対応のFRPを処理しようとしたときのメッセージ */
	String unsupportedFRP(String aName);
	/** 定義されていないenumのための例外メッセージ */
	String enumAssertMessage(String aEnumName);
	/** 名前でenumが生成できなかった */
	String enumValueNotFound(String aEnumName, String aName);
	/** 構文解析時に投げられる例外のメッセージ */
	String parseException();
	/** 字句解析時に投げられる例外のメッセージ */
	String lexException(char aErrorChar);
	/** Jointの名前から対応するエフェクタを見つけられなかったときのメッセージ */
	String matchedEffectorNotFound(String aJointName);
	/** パーセプタ名からパーセプタのオブジェクトが生成できないときの例外のメッセージ */
	String unsupportedPerceptor(String aPerceptorName);

}
