/*
 * Supplies a calculator that never estimates anything. Each of its eight methods ignores the
 * perceptor and returns an Unpredictable object of the requested type at zero coordinates, so a
 * world built with it gets placeholders instead of estimates for missing landmarks.
 */
package jp.melvemex.jsade.core;

import jp.melvemex.jsade.perceptor.SeeObject;
import jp.melvemex.jsade.perceptor.SeeObjectConfidence;
import jp.melvemex.jsade.perceptor.SeeObjectType;
import jp.melvemex.jsade.perceptor.SeePerceptor;

/**
 * 補間無し　実装
 */
public class NopSeeObjectCalculator extends AbstractSeeObjectCalculator {

	/**
	 * A new object is built on every call, so no instance is shared between calls. It is the same
	 * zero placeholder DefaultSeeObjectCalculator returns when its sources are missing.
	 */
	@Override
	protected SeeObject calcLeftField1(SeePerceptor aSeePerceptor) {
		return new SeeObject(SeeObjectType.LEFT_FIELD_1, SeeObjectConfidence.Unpredictable, 0, 0, 0);
	}

	@Override
	protected SeeObject calcLeftField2(SeePerceptor aSeePerceptor) {
		return new SeeObject(SeeObjectType.LEFT_FIELD_2, SeeObjectConfidence.Unpredictable, 0, 0, 0);
	}

	@Override
	protected SeeObject calcLeftGoal1(SeePerceptor aSeePerceptor) {
		return new SeeObject(SeeObjectType.LEFT_GOAL_1, SeeObjectConfidence.Unpredictable, 0, 0, 0);
	}

	@Override
	protected SeeObject calcLeftGoal2(SeePerceptor aSeePerceptor) {
		return new SeeObject(SeeObjectType.LEFT_GOAL_2, SeeObjectConfidence.Unpredictable, 0, 0, 0);
	}

	@Override
	protected SeeObject calcRightField1(SeePerceptor aSeePerceptor) {
		return new SeeObject(SeeObjectType.RIGHT_FIELD_1, SeeObjectConfidence.Unpredictable, 0, 0, 0);
	}

	@Override
	protected SeeObject calcRightField2(SeePerceptor aSeePerceptor) {
		return new SeeObject(SeeObjectType.RIGHT_FIELD_2, SeeObjectConfidence.Unpredictable, 0, 0, 0);
	}

	@Override
	protected SeeObject calcRightGoal1(SeePerceptor aSeePerceptor) {
		return new SeeObject(SeeObjectType.RIGHT_GOAL_1, SeeObjectConfidence.Unpredictable, 0, 0, 0);
	}

	@Override
	protected SeeObject calcRightGoal2(SeePerceptor aSeePerceptor) {
		return new SeeObject(SeeObjectType.RIGHT_GOAL_2, SeeObjectConfidence.Unpredictable, 0, 0, 0);
	}
}
