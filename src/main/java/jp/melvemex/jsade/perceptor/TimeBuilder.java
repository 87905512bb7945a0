package jp.melvemex.jsade.perceptor;

import jp.melvemex.jsade.sexpression.Node;

/**
 * time メッセージから生成される Perceptor への変換を行います。
 * 
 * @see Perceptor
 * @see PerceptorVisitor
 * @see TimePerceptor
 */
public class TimeBuilder implements PerceptorBuilder {

	public Perceptor build(Node aNode) {

		// A missing "now" value is rejected here; a value that is not a number throws
		// NumberFormatException on parsing.
		String tNowStr = aNode.getValue("now");

		if (tNowStr == null) {
			throw new IllegalArgumentException("ノードの構造が想定のものと違います。");
		}

		return new TimePerceptor(Double.parseDouble(tNowStr));
	}
}
