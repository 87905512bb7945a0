/*
 * Estimates a field corner or goal flag that the perceptor did not report by extending the vector
 * between two that it did. The corners and flags of one side are treated as points on one line
 * across the field, spaced by the field and goal widths. The three scale factors are derived once
 * in the constructor from the FieldContext and are only read by every calc method. Each right-side
 * method mirrors its left one with the same sources and factor. A computed result is tagged
 * Calculation, and when a needed pair is missing the method returns an Unpredictable object at
 * zero coordinates rather than null.
 */
package jp.melvemex.jsade.core;

import jp.melvemex.jsade.perceptor.SeeObject;
import jp.melvemex.jsade.perceptor.SeeObjectConfidence;
import jp.melvemex.jsade.perceptor.SeeObjectType;
import jp.melvemex.jsade.perceptor.SeePerceptor;

import org.apache.commons.math.geometry.Vector3D;

/**
 * デフォルトのSeeObject補間計算器
 */
public class DefaultSeeObjectCalculator extends AbstractSeeObjectCalculator {
	/** コート情報 */
	private FieldContext mFieldContext;
	/** 予測係数 */
	private double mFieldGoalGoal, mFieldGoalField, mGoalGoalField;

	/**
	 * コンストラクタ
	 * @param aFieldContext コート情報
	 */
	public DefaultSeeObjectCalculator(FieldContext aFieldContext) {
		mFieldContext = aFieldContext;
		// The factors depend only on the context's widths at construction time, so later changes
		// in what the FieldContext reports are not seen here.
		initCoefficient();
	}

	/**
	 * 予測係数の初期化
	 */
	private void initCoefficient() {
		double tFieldToCenter = mFieldContext.getWidth() / 2.0; //フィールド端-中央の幅(x)
		double tGoalToCenter = mFieldContext.getGoalWidth() / 2.0; //フラッグ-中央の幅(x)
		// tGoalToField is the gap between a field corner and its nearer goal flag. With width 8
		// and goal width 2 the three values are 4, 1 and 3, and the first factor below is 5 / 3:
		// it stretches a corner-to-flag vector of length 3 to length 5, from a corner to the far
		// flag. A context whose width equals its goal width makes this gap zero, and the double
		// division then yields infinite factors instead of an exception.
		double tGoalToField = tFieldToCenter - tGoalToCenter; //フィールド端-フラッグの幅(x)
		// ゴール幅->フィールド幅の適用倍率
		mFieldGoalGoal = (tGoalToCenter + tFieldToCenter) / tGoalToField;
		// Scales the same field-to-near-flag vector so it spans the whole width and lands on the
		// opposite corner: with width 8 and goal width 2 this is 8 / 3.
		mFieldGoalField = mFieldContext.getWidth() / tGoalToField;
		// Scales the flag-to-flag vector so it reaches from one flag to the far field corner: with
		// width 8 and goal width 2 this is 5 / 2 = 2.5.
		mGoalGoalField = (tGoalToCenter + tFieldToCenter) / mFieldContext.getGoalWidth();
	}

	/**
	 * LeftField1を計算
	 * @param aSeePerceptor 元データ
	 * @return LeftField1
	 */
	@Override
	protected SeeObject calcLeftField1(SeePerceptor aSeePerceptor) {
		//元データ
		SeeObject tLF2 = aSeePerceptor.getLeftField2();
		// LG1 is read up front but used only by the second branch.
		SeeObject tLG1 = aSeePerceptor.getLeftGoal1();
		SeeObject tLG2 = aSeePerceptor.getLeftGoal2();

		// Preferred source is the other corner and its neighbouring flag. LF2 to LG2 spans
		// tGoalToField, and mFieldGoalField stretches that to a full width. With width 8 and goal
		// width 2, LF2 at -4 and LG2 at -1 give LF1 at -4 + 3 × 8/3 = 4.
		if (tLF2 != null && tLG2 != null) {
			Vector3D tLf2Lf1 = tLG2.getVector().subtract(tLF2.getVector()).scalarMultiply(mFieldGoalField);
			return new SeeObject(SeeObjectType.LEFT_FIELD_1, SeeObjectConfidence.Calculation, tLF2.getVector().add(tLf2Lf1));
		} else if (tLG1 != null && tLG2 != null) {
			// Reached only when LF2 is missing. The flag-to-flag vector has length equal to the
			// goal width, and 2.5 times it runs from LG2 past LG1 to LF1. With the same numbers,
			// LG2 at -1 and LG1 at 1 give -1 + 2 × 2.5 = 4.
			Vector3D tLg2Lf1 = tLG1.getVector().subtract(tLG2.getVector()).scalarMultiply(mGoalGoalField);
			return new SeeObject(SeeObjectType.LEFT_FIELD_1, SeeObjectConfidence.Calculation, tLG2.getVector().add(tLg2Lf1));
		}
		//初期値
		return new SeeObject(SeeObjectType.LEFT_FIELD_1, SeeObjectConfidence.Unpredictable, 0, 0, 0);
	}

	/**
	 * LeftField2を計算
	 * @param aSeePerceptor 元データ
	 * @return LeftField2
	 */
	@Override
	protected SeeObject calcLeftField2(SeePerceptor aSeePerceptor) {
		//元データ
		SeeObject tLF1 = aSeePerceptor.getLeftField1();
		SeeObject tLG2 = aSeePerceptor.getLeftGoal2();
		SeeObject tLG1 = aSeePerceptor.getLeftGoal1();

		// Mirror of calcLeftField1 with the indices swapped. LF1 and LG1 are tried first;
		// otherwise the LG1-to-LG2 step is extended from LG1 by 2.5, giving 1 + (-2) × 2.5 = -4.
		if (tLF1 != null && tLG1 != null) {
			Vector3D tLf1Lf2 = tLG1.getVector().subtract(tLF1.getVector()).scalarMultiply(mFieldGoalField);
			return new SeeObject(SeeObjectType.LEFT_FIELD_2, SeeObjectConfidence.Calculation, tLF1.getVector().add(tLf1Lf2));
		} else if (tLG2 != null && tLG1 != null) {
			Vector3D tLg1Lf2 = tLG2.getVector().subtract(tLG1.getVector()).scalarMultiply(mGoalGoalField);
			return new SeeObject(SeeObjectType.LEFT_FIELD_2, SeeObjectConfidence.Calculation, tLG1.getVector().add(tLg1Lf2));
		}
		//初期値
		return new SeeObject(SeeObjectType.LEFT_FIELD_2, SeeObjectConfidence.Unpredictable, 0, 0, 0);
	}

	/**
	 * LeftGoal1を計算
	 * @param aSeePerceptor 元データ
	 * @return LeftGoal1
	 */
	@Override
	protected SeeObject calcLeftGoal1(SeePerceptor aSeePerceptor) {
		//元データ
		SeeObject tLG2 = aSeePerceptor.getLeftGoal2();
		SeeObject tLF2 = aSeePerceptor.getLeftField2();

		// A goal flag has one source pair only: the corner and flag on the other end. With LF2 at
		// -4 and LG2 at -1, the 3-unit step times 5/3 gives -4 + 5 = 1. There is no fallback
		// branch, so missing either source gives the Unpredictable result.
		if (tLG2 != null && tLF2 != null) {
			Vector3D tLf2Lg1 = tLG2.getVector().subtract(tLF2.getVector()).scalarMultiply(mFieldGoalGoal);
			return new SeeObject(SeeObjectType.LEFT_GOAL_1, SeeObjectConfidence.Calculation, tLF2.getVector().add(tLf2Lg1));
		}
		//初期値
		return new SeeObject(SeeObjectType.LEFT_GOAL_1, SeeObjectConfidence.Unpredictable, 0, 0, 0);
	}

	/**
	 * LeftGoal2を計算
	 * @param aSeePerceptor 元データ
	 * @return LeftGoal2
	 */
	@Override
	protected SeeObject calcLeftGoal2(SeePerceptor aSeePerceptor) {
		//元データ
		SeeObject tLG1 = aSeePerceptor.getLeftGoal1();
		SeeObject tLF1 = aSeePerceptor.getLeftField1();

		// Mirror of calcLeftGoal1, starting from LF1 toward LG1.
		if (tLG1 != null && tLF1 != null) {
			Vector3D tLf1Lg2 = tLG1.getVector().subtract(tLF1.getVector()).scalarMultiply(mFieldGoalGoal);
			return new SeeObject(SeeObjectType.LEFT_GOAL_2, SeeObjectConfidence.Calculation, tLF1.getVector().add(tLf1Lg2));
		}
		//初期値
		return new SeeObject(SeeObjectType.LEFT_GOAL_2, SeeObjectConfidence.Unpredictable, 0, 0, 0);
	}

	/**
	 * RightField1を計算
	 * @param aSeePerceptor 元データ
	 * @return RightField1
	 */
	@Override
	protected SeeObject calcRightField1(SeePerceptor aSeePerceptor) {
		//元データ
		SeeObject tRF2 = aSeePerceptor.getRightField2();
		SeeObject tRG1 = aSeePerceptor.getRightGoal1();
		SeeObject tRG2 = aSeePerceptor.getRightGoal2();

		// Same two-step scheme as calcLeftField1, applied to the right-side landmarks.
		if (tRF2 != null && tRG2 != null) {
			Vector3D tRf2Rf1 = tRG2.getVector().subtract(tRF2.getVector()).scalarMultiply(mFieldGoalField);
			return new SeeObject(SeeObjectType.RIGHT_FIELD_1, SeeObjectConfidence.Calculation, tRF2.getVector().add(tRf2Rf1));
		} else if (tRG1 != null && tRG2 != null) {
			Vector3D tRg2Rf1 = tRG1.getVector().subtract(tRG2.getVector()).scalarMultiply(mGoalGoalField);
			return new SeeObject(SeeObjectType.RIGHT_FIELD_1, SeeObjectConfidence.Calculation, tRG2.getVector().add(tRg2Rf1));
		}
		//初期値
		return new SeeObject(SeeObjectType.RIGHT_FIELD_1, SeeObjectConfidence.Unpredictable, 0, 0, 0);
	}

	/**
	 * RightField2を計算
	 * @param aSeePerceptor 元データ
	 * @return RightField2
	 */
	@Override
	protected SeeObject calcRightField2(SeePerceptor aSeePerceptor) {
		//元データ
		SeeObject tRF1 = aSeePerceptor.getRightField1();
		SeeObject tRG2 = aSeePerceptor.getRightGoal2();
		SeeObject tRG1 = aSeePerceptor.getRightGoal1();

		// Same two-step scheme as calcLeftField2, applied to the right-side landmarks.
		if (tRF1 != null && tRG1 != null) {
			Vector3D tRf1Rf2 = tRG1.getVector().subtract(tRF1.getVector()).scalarMultiply(mFieldGoalField);
			return new SeeObject(SeeObjectType.RIGHT_FIELD_2, SeeObjectConfidence.Calculation, tRF1.getVector().add(tRf1Rf2));
		} else if (tRG2 != null && tRG1 != null) {
			Vector3D tRg1Rf2 = tRG2.getVector().subtract(tRG1.getVector()).scalarMultiply(mGoalGoalField);
			return new SeeObject(SeeObjectType.RIGHT_FIELD_2, SeeObjectConfidence.Calculation, tRG1.getVector().add(tRg1Rf2));
		}
		//初期値
		return new SeeObject(SeeObjectType.RIGHT_FIELD_2, SeeObjectConfidence.Unpredictable, 0, 0, 0);
	}

	/**
	 * RightGoal1を計算
	 * @param aSeePerceptor 元データ
	 * @return RightGoal1
	 */
	@Override
	protected SeeObject calcRightGoal1(SeePerceptor aSeePerceptor) {
		//元データ
		SeeObject tRG2 = aSeePerceptor.getRightGoal2();
		SeeObject tRF2 = aSeePerceptor.getRightField2();

		// Same single source pair as calcLeftGoal1, on the right side.
		if (tRG2 != null && tRF2 != null) {
			Vector3D tRf2Rg1 = tRG2.getVector().subtract(tRF2.getVector()).scalarMultiply(mFieldGoalGoal);
			return new SeeObject(SeeObjectType.RIGHT_GOAL_1, SeeObjectConfidence.Calculation, tRF2.getVector().add(tRf2Rg1));
		}
		//初期値
		return new SeeObject(SeeObjectType.RIGHT_GOAL_1, SeeObjectConfidence.Unpredictable, 0, 0, 0);
	}

	/**
	 * RightGoal2を計算
	 * @param aSeePerceptor 元データ
	 * @return RightGoal2
	 */
	@Override
	protected SeeObject calcRightGoal2(SeePerceptor aSeePerceptor) {
		//元データ
		SeeObject tRG1 = aSeePerceptor.getRightGoal1();
		SeeObject tRF1 = aSeePerceptor.getRightField1();

		if (tRG1 != null && tRF1 != null) {
			Vector3D tRf1Rg2 = tRG1.getVector().subtract(tRF1.getVector()).scalarMultiply(mFieldGoalGoal);
			return new SeeObject(SeeObjectType.RIGHT_GOAL_2, SeeObjectConfidence.Calculation, tRF1.getVector().add(tRf1Rg2));
		}
		//初期値
		return new SeeObject(SeeObjectType.RIGHT_GOAL_2, SeeObjectConfidence.Unpredictable, 0, 0, 0);
	}
}
