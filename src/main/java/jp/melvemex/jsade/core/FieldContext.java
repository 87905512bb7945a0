package jp.melvemex.jsade.core;

/**
 * コート情報のインターフェース
 */
public interface FieldContext {
	/** コート横幅 */
	public double getWidth();
	/** コート前後幅 */
	public double getLength();
	/** ゴール幅 */
	public double getGoalWidth();
}
