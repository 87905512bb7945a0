/*
 * Provides a closed set of object kinds, each keyed by the short type name found in a message.
 * Every constant's constructor registers itself in a shared static map, so getObjectType turns a
 * name back into its constant and throws for unknown names. The constants are unique per name, and
 * SeeObject and SeePerceptor compare them with ==.
 */
package jp.melvemex.jsade.perceptor;

import java.util.HashMap;
import java.util.Map;

import jp.melvemex.jsade.message.MessageUtil;

/**
 * サーバーより送られてくるオブジェクトの種別を表します。
 * 
 * @see SeePerceptor
 */
public class SeeObjectType {

	/**
	 * Private, so only the constants below exist; another instance with an existing name would
	 * replace the earlier one in the map.
	 */
	private SeeObjectType(String aTypeName) {
		mTypeName = aTypeName;

		OBJECT_MAP.put(mTypeName, this);
	}

	/**
	 * Static initializers run in textual order, so this map must stay declared above the
	 * constants, or their constructors would put into a null map.
	 */
	private static Map<String, SeeObjectType> OBJECT_MAP = new HashMap<String, SeeObjectType>();

	public static SeeObjectType getObjectType(String aTypeName) {

		SeeObjectType tResult = OBJECT_MAP.get(aTypeName);

		if (tResult == null) {

			throw new IllegalArgumentException(MessageUtil.enumValueNotFound("SeeObjectType", aTypeName));
		}

		return tResult;
	}

	public String getTypeName() {
		return mTypeName;
	}

	private String mTypeName;

	/**
	 * ボールを表します。
	 */
	public static SeeObjectType BALL = new SeeObjectType("B");

	/**
	 * プレイヤーを表します。
	 */
	public static SeeObjectType PLAYER = new SeeObjectType("P");

	/**
	 * 左側ゴールの1番目の点を表します。
	 */
	public static SeeObjectType LEFT_GOAL_1 = new SeeObjectType("G1L");

	/**
	 * 左側ゴールの2番目の点を表します。
	 */
	public static SeeObjectType LEFT_GOAL_2 = new SeeObjectType("G2L");

	/**
	 * 右側ゴールの1番目の点を表します。
	 */
	public static SeeObjectType RIGHT_GOAL_1 = new SeeObjectType("G1R");

	/**
	 * 右側ゴールの2番目の点を表します。
	 */
	public static SeeObjectType RIGHT_GOAL_2 = new SeeObjectType("G2R");

	/**
	 * 左側フィールドの1番目の点を表します。
	 */
	public static SeeObjectType LEFT_FIELD_1 = new SeeObjectType("F1L");

	/**
	 * 左側フィールドの2番目の点を表します。
	 */
	public static SeeObjectType LEFT_FIELD_2 = new SeeObjectType("F2L");

	/**
	 * 右側フィールドの1番目の点を表します。
	 */
	public static SeeObjectType RIGHT_FIELD_1 = new SeeObjectType("F1R");

	/**
	 * 右側フィールドの2番目の点を表します。
	 */
	public static SeeObjectType RIGHT_FIELD_2 = new SeeObjectType("F2R");
}
