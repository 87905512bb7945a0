package jp.melvemex.jsade.perceptor;

import jp.melvemex.jsade.sexpression.Node;

/**
 * サーバから得た情報をPerceptorに変換するインターフェース。
 */
public interface PerceptorBuilder
{
	/**
	 * Perceptorに変換します。
	 * @param aNode 変換対象
	 * @return 変換結果
	 * @throws IllegalArgumentException 引数形状が悪い
	 */
	Perceptor build(
			Node aNode)
		throws IllegalArgumentException;
}
