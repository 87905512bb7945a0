package jp.melvemex.jsade.perceptor;

/**
 * サーバから受信した情報を処理できる状態にまで変換した情報を表すクラス。
 */
public interface Perceptor
{
	/**
	 * 訪問者パターンでVisitorを作用させます。
	 * @param aVisitor 作用させるVisitor
	 */
	void accept(PerceptorVisitor aVisitor);
}
