package jp.melvemex.jsade.perceptor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * see 情報による視覚の知覚を表します。
 * 
 * @see Perceptor
 */
public class SeePerceptor implements Perceptor {

	/**
	 * see情報から生成される物体を指定して、知覚を作成します。
	 * 
	 * null の要素は無視されます。
	 * 
	 * @param aObjects
	 */
	public SeePerceptor(SeeObject... aObjects) {

		// Null entries are dropped, so the count and indices may be smaller than the argument
		// list.
		mObjects = new ArrayList<SeeObject>(aObjects.length);

		for (int i = 0; i < aObjects.length; i++) {

			if (aObjects[i] != null) {

				mObjects.add(aObjects[i]);
			}
		}

		initMap();
	}

	private void initMap() {
	}

	public void accept(PerceptorVisitor aVisitor) {

		aVisitor.visit(this);
	}

	public int getCount() {
		return mObjects.size();
	}

	/**
	 * The index ranges over the stored, non-null objects only; out of range throws
	 * IndexOutOfBoundsException.
	 */
	public SeeObject getObject(int aIndex) {

		return mObjects.get(aIndex);
	}

	/**
	 * 左側ゴールの1番目のポイントを取得します。
	 * 
	 * @return 左側ゴールの1番目のポイントを返します。見えていない場合は null を返します。
	 */
	public SeeObject getLeftGoal1() {
		return getSeeObject(SeeObjectType.LEFT_GOAL_1);
	}

	/**
	 * 左側ゴールの2番目のポイントを取得します。
	 * 
	 * @return 左側ゴールの2番目のポイントを返します。見えていない場合は null を返します。
	 */
	public SeeObject getLeftGoal2() {
		return getSeeObject(SeeObjectType.LEFT_GOAL_2);
	}

	/**
	 * 右側ゴールの1番目のポイントを取得します。
	 * 
	 * @return 右側ゴールの1番目のポイントを返します。見えていない場合は null を返します。
	 */
	public SeeObject getRightGoal1() {
		return getSeeObject(SeeObjectType.RIGHT_GOAL_1);
	}

	/**
	 * 右側ゴールの2番目のポイントを取得します。
	 * 
	 * @return 右側ゴールの2番目のポイントを返します。見えていない場合は null を返します。
	 */
	public SeeObject getRightGoal2() {
		return getSeeObject(SeeObjectType.RIGHT_GOAL_2);
	}

	/**
	 * 左側フィールドの1番目のポイントを取得します。
	 * 
	 * @return 見えていない場合は null を返します。
	 */
	public SeeObject getLeftField1() {
		return getSeeObject(SeeObjectType.LEFT_FIELD_1);
	}

	/**
	 * 左側フィールドの2番目のポイントを取得します。
	 * 
	 * @return 見えていない場合は null を返します。
	 */
	public SeeObject getLeftField2() {
		return getSeeObject(SeeObjectType.LEFT_FIELD_2);
	}

	/**
	 * 右側フィールドの1番目のポイントを取得します。
	 * 
	 * @return 見えていない場合は null を返します。
	 */
	public SeeObject getRightField1() {
		return getSeeObject(SeeObjectType.RIGHT_FIELD_1);
	}

	/**
	 * 右側フィールドの2番目のポイントを取得します。
	 * 
	 * @return 見えていない場合は null を返します。
	 */
	public SeeObject getRightField2() {
		return getSeeObject(SeeObjectType.RIGHT_FIELD_2);
	}

	/**
	 * ボールを取得します。
	 * 
	 * @return ボールを取得できた場合は、ボール情報を返します。 ボールが見えていない場合は null を返します。
	 */
	public SeeObject getBall() {
		return getSeeObject(SeeObjectType.BALL);
	}

	/**
	 * プレイヤーの一覧を取得します。
	 * 
	 * @return 見えているプレイヤーの一覧を返します。
	 */
	public List<SeeObject> getPlayers() {

		List<SeeObject> tResult = new ArrayList<SeeObject>();

		for (SeeObject tObj : mObjects) {

			// Type instances are compared by reference, which holds because each type name maps to
			// one shared constant.
			if (tObj.getType() == SeeObjectType.PLAYER) {

				tResult.add(tObj);
			}
		}

		return tResult;
	}

	/**
	 * 知覚情報に含まれる、指定した種別の最初のオブジェクトを取得します。
	 * 
	 * @param aType 取得するオブジェクトの種別を指定します。
	 * @return 取得対象のオブジェクトが見付かった場合は、オブジェクトを返します。 オブジェクトが見付からなかった場合は null を返します。
	 */
	public SeeObject getSeeObject(SeeObjectType aType) {

		Iterator<SeeObject> tIterator = mObjects.iterator();

		while (tIterator.hasNext()) {

			SeeObject tObj = tIterator.next();

			if (tObj.getType() == aType) {

				return tObj;
			}
		}

		return null;
	}

	private List<SeeObject> mObjects;
}
