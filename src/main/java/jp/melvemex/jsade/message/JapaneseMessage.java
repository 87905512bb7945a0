/*
 * Supplies the Japanese text for each message the Message interface asks for. Most methods return
 * a fixed string; the rest splice their argument into it by string concatenation.
 */
package jp.melvemex.jsade.message;

import jp.melvemex.jsade.effector.EffectorKind;

public class JapaneseMessage implements Message {

	@Override
	public String alreadyRunning() {
		return "停止中のみスタートできます";
	}

	@Override
	public String alreadyConnected() {
		return "既に接続済みです";
	}

	@Override
	public String noChildNode() {
		return "子の数が0個のノードを渡すことはできません。";
	}

	@Override
	public String firstChildMustBeLeaf() {
		return "一つ目の子はleafで無いといけません。";
	}

	@Override
	public String isNotNaoEffector(EffectorKind aKind) {
		// The kind is inserted through its toString, and a null argument appears as the text null.
		return "EffectorKind : " + aKind + "  はNaoEffectorKindに定義されていません。";
	}

	@Override
	public String isNotNaoEffector(String aName) {
		return "エフェクタ:" + aName + " は存在しません。";
	}

	@Override
	public String argumentCountIsNotEven() {
		return "引数の数は偶数でなければなりません";
	}

	@Override
	public String noJointFound(String aName) {
		return "Joint:" + aName + " は存在しません。";
	}

	@Override
	public String oidIsNotNaoOid() {
		return "このメソッドに渡されるIdentifierは、NaoObjectIdentifierである必要があります。";
	}

	@Override
	public String jidIsNotNaoJid() {
		return "このメソッドに渡されるIdentifierは、NaoJointIdentifierのインスタンスでなければなりません。";
	}

	@Override
	public String unsupportedFRP(String aName) {
		return "対応していないFRP(" + aName +")を処理しようとしました。";
	}

	@Override
	public String enumAssertMessage(String aEnumName) {
		return "定義されていない" + aEnumName + "かプログラムのミスです。";
	}

	@Override
	public String enumValueNotFound(String aEnumName, String aName) {
		// The value name comes first and the enum name after it in the text, though the parameters
		// arrive the other way round.
		return "名前が " + aName + " である" + aEnumName + "が見つかりませんでした。";
	}

	@Override
	public String parseException() {
		return "構文解析に失敗しました";
	}

	@Override
	public String lexException(char aErrorChar) {
		// The unexpected character is appended right after the text, with no separator or quoting.
		return "字句解析に失敗しました。　予想されていない文字" +aErrorChar;
	}

	@Override
	public String matchedEffectorNotFound(String aJointName) {
		return "Joint : " + aJointName +"　と対応するエフェクタ名が設定されていません。";
	}

	@Override
	public String unsupportedPerceptor(String aPerceptorName) {
		return "パーセプタ名 "+aPerceptorName+" であるパーセプタにこのユーティリティが対応していません。";
	}
}
