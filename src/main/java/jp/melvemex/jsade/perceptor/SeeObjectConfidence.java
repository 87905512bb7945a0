/*
 * Lists the three confidence levels a SeeObject carries alongside its type.
 */
package jp.melvemex.jsade.perceptor;

/**
 * 物体を識別する精度を表します。
 */
public enum SeeObjectConfidence {

	Actual,

	Calculation,

	Unpredictable,
}
