/*
 * Computes each fixed field and goal landmark from a SeePerceptor and caches the result per
 * SeeObjectType until reset. The constructor builds a table of eight calculators, one per landmark
 * type, and each one forwards to the matching abstract method a subclass implements. calcSeeObject
 * checks the cache first, then runs the calculator, then stores the result. The caller must call
 * reset between cycles, because the cache key is only the type, not the perceptor.
 */
package jp.melvemex.jsade.core;

import java.util.HashMap;
import java.util.Map;

import jp.melvemex.jsade.perceptor.SeeObject;
import jp.melvemex.jsade.perceptor.SeeObjectConfidence;
import jp.melvemex.jsade.perceptor.SeeObjectType;
import jp.melvemex.jsade.perceptor.SeePerceptor;

/**
 * {@link SeeObject}を計算し、{@link SeeObjectType}ごとマッピングする。<br>
 * <br>
 * {@link SeeObject}の参照は{@link SeeObjectType}をキーに取得できる。
 * 計算処理は{@link SeeObjectType}に対応するメソッドに委譲され、
 * リセットされるまで結果がキャッシュされる。
 *
 */
public abstract class AbstractSeeObjectCalculator
{

	/**
	 * {@link SeeObjectType}ごとのPosition計算式
	 */
	private Map<SeeObjectType, SeeObjectCalculator> mPositionCalculatorMap;

	/**
	 * 計算したObjectのキャッシュ
	 */
	private Map<SeeObjectType, SeeObject> mCalcCache = new HashMap<SeeObjectType, SeeObject>();

	public AbstractSeeObjectCalculator()
	{
		// The abstract methods are only captured here, not called, so subclass fields need not be
		// initialised yet when this constructor runs.
		initMap();
	}

	/**
	 * {@link SeeObjectType}と式のマップを初期化する
	 */
	private void initMap()
	{
		Map<SeeObjectType, SeeObjectCalculator> tMap = new HashMap<SeeObjectType, SeeObjectCalculator>();
		// Each anonymous calculator calls the subclass's abstract method lazily, at lookup time,
		// with whatever perceptor calcSeeObject receives.
		tMap.put(SeeObjectType.LEFT_FIELD_1, new SeeObjectCalculator()
		{
			public SeeObject calc(SeePerceptor aSeePerceptor)
			{
				return calcLeftField1(aSeePerceptor);
			}
		});
		tMap.put(SeeObjectType.LEFT_FIELD_2, new SeeObjectCalculator()
		{
			public SeeObject calc(SeePerceptor aSeePerceptor)
			{
				return calcLeftField2(aSeePerceptor);
			}
		});
		tMap.put(SeeObjectType.RIGHT_FIELD_1, new SeeObjectCalculator()
		{
			public SeeObject calc(SeePerceptor aSeePerceptor)
			{
				return calcRightField1(aSeePerceptor);
			}
		});
		tMap.put(SeeObjectType.RIGHT_FIELD_2, new SeeObjectCalculator()
		{
			public SeeObject calc(SeePerceptor aSeePerceptor)
			{
				return calcRightField2(aSeePerceptor);
			}
		});
		tMap.put(SeeObjectType.LEFT_GOAL_1, new SeeObjectCalculator()
		{
			public SeeObject calc(SeePerceptor aSeePerceptor)
			{
				return calcLeftGoal1(aSeePerceptor);
			}
		});
		tMap.put(SeeObjectType.LEFT_GOAL_2, new SeeObjectCalculator()
		{
			public SeeObject calc(SeePerceptor aSeePerceptor)
			{
				return calcLeftGoal2(aSeePerceptor);
			}
		});
		tMap.put(SeeObjectType.RIGHT_GOAL_1, new SeeObjectCalculator()
		{
			public SeeObject calc(SeePerceptor aSeePerceptor)
			{
				return calcRightGoal1(aSeePerceptor);
			}
		});
		tMap.put(SeeObjectType.RIGHT_GOAL_2, new SeeObjectCalculator()
		{
			public SeeObject calc(SeePerceptor aSeePerceptor)
			{
				return calcRightGoal2(aSeePerceptor);
			}
		});
		// The table is built in a local map and assigned once at the end, so the field is never
		// seen half filled.
		mPositionCalculatorMap = tMap;
	}

	/**
	 * {@link SeeObject}を計算して取得する
	 *
	 * @param aType
	 * @param aPerceptor {@link SeeObject}を特定するために利用する
	 * {@link SeePerceptor}
	 * @return 指定された{@link SeeObjectType}の計算式が存在する場合、
	 * その計算値、存在しない場合は信頼度Unpredictableの{@link SeeObject}を返す
	 */
	public SeeObject calcSeeObject(SeeObjectType aType, SeePerceptor aPerceptor)
	{
		// A null here means either not yet computed this cycle or computed as null; both cases
		// lead to a fresh calculation.
		SeeObject tResult = mCalcCache.get(aType);
		if (tResult == null)
		{
			SeeObjectCalculator tCalculator = mPositionCalculatorMap.get(aType);
			// Only the eight landmark types in the table have calculators; any other type, or a
			// null type, ends up here.
			if (tCalculator == null)
			{
				// This fallback is not cached, so each call for an unknown type returns a new
				// Unpredictable object with zero values.
				return new SeeObject(aType, SeeObjectConfidence.Unpredictable,
						0.0, 0.0, 0.0);
			}

			// For example, a first call with LEFT_GOAL_1 runs calcLeftGoal1 on this perceptor, and
			// a second call with another perceptor before reset returns that same stored result.
			tResult = tCalculator.calc(aPerceptor);
			// Storing a null result does not stop recalculation, because a null from get looks
			// like a cache miss.
			mCalcCache.put(aType, tResult);
		}
		return tResult;
	}

	/**
	 * 内部データをリセットする。通常は毎サイクル呼び出される
	 */
	public void reset()
	{
		// Without this call, results computed from an earlier cycle's perceptor would keep being
		// returned.
		mCalcCache.clear();
	}

	/**
	 * 固定のフィールドの1点目を計算する
	 *
	 * @param aPerceptor
	 * @return
	 */
	protected abstract SeeObject calcRightField1(SeePerceptor aPerceptor);

	/**
	 * 固定のフィールドの2点目を計算する
	 *
	 * @param aPerceptor
	 * @return
	 */
	protected abstract SeeObject calcRightField2(SeePerceptor aPerceptor);

	/**
	 * 固定のフィールドの1点目を計算する
	 *
	 * @param aPerceptor
	 * @return
	 */
	protected abstract SeeObject calcLeftField1(SeePerceptor aPerceptor);

	/**
	 * 固定のフィールドの2点目を計算する
	 *
	 * @param aPerceptor
	 * @return
	 */
	protected abstract SeeObject calcLeftField2(SeePerceptor aPerceptor);

	/**
	 * 固定のゴールの1点目を計算する
	 *
	 * @param aPerceptor
	 * @return
	 */
	protected abstract SeeObject calcLeftGoal1(SeePerceptor aPerceptor);

	/**
	 * 固定のゴールの2点目を計算する
	 *
	 * @param aPerceptor
	 * @return
	 */
	protected abstract SeeObject calcLeftGoal2(SeePerceptor aPerceptor);

	/**
	 * 固定のゴールの1点目を計算する
	 *
	 * @param aPerceptor
	 * @return
	 */
	protected abstract SeeObject calcRightGoal1(SeePerceptor aPerceptor);

	/**
	 * 固定のゴールの2点目を計算する
	 *
	 * @param aPerceptor
	 * @return
	 */
	protected abstract SeeObject calcRightGoal2(SeePerceptor aPerceptor);

	/**
	 * {@link SeeObject}の計算式を表す
	 *
	 */
	private interface SeeObjectCalculator
	{
		/**
		 * 式を実行して結果を返す
		 *
		 * @param aSeePerceptor
		 * @return
		 */
		SeeObject calc(SeePerceptor aSeePerceptor);
	}

}
