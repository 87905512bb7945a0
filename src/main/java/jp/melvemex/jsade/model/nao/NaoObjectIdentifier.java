/*
 * Defines the named body parts as shared instances and keeps a name-to-instance registry that can
 * list them all. Every construction puts the new instance into the static map under its name. That
 * includes the constants below and any instance made elsewhere, and a later instance with an
 * existing name replaces the earlier entry. The constants rely on the map field being initialised
 * before them, because static initialisers run in text order.
 */
package jp.melvemex.jsade.model.nao;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import jp.melvemex.jsade.model.ModelObjectIdentifier;

/**
 * Equality is by reference, since equals and hashCode are not overridden. The container's == tests
 * and map keys depend on this.
 */
public class NaoObjectIdentifier implements ModelObjectIdentifier {

	/** 部位名 */
	private String mName;

	public NaoObjectIdentifier(String aName) {
		mName = aName;
		// Every instance is added, including one built outside this class. A repeated name
		// overwrites the earlier entry in the map.
		IDENTIFIER_MAP.put(aName, this);
	}

	/**
	 * This field must stay above the constants. Below them it would still be null while they are
	 * built, and the first constructor call would throw NullPointerException.
	 */
	private static Map<String, NaoObjectIdentifier> IDENTIFIER_MAP = new HashMap<String, NaoObjectIdentifier>();

	/** 胴体 */ public static final NaoObjectIdentifier TORSO = new NaoObjectIdentifier("torso");
	/** 首 */ public static final NaoObjectIdentifier NECK = new NaoObjectIdentifier("neck");
	/** 頭 */ public static final NaoObjectIdentifier HEAD = new NaoObjectIdentifier("head");
	/** 左肩 */ public static final NaoObjectIdentifier LEFT_SHOULDER = new NaoObjectIdentifier("left_shoulder");
	/** 左上腕 */ public static final NaoObjectIdentifier LEFT_UPPER_ARM = new NaoObjectIdentifier("left_upperarm");
	/** 左肘 */ public static final NaoObjectIdentifier LEFT_ELBOW = new NaoObjectIdentifier("left_elbow");
	/** 左前腕 */ public static final NaoObjectIdentifier LEFT_LOWER_ARM = new NaoObjectIdentifier("left_lowerarm");
	/** 左股関節1 */ public static final NaoObjectIdentifier LEFT_HIP1 = new NaoObjectIdentifier("left_hip1");
	/** 左股関節2 */ public static final NaoObjectIdentifier LEFT_HIP2 = new NaoObjectIdentifier("left_hip2");
	/** 左腿 */ public static final NaoObjectIdentifier LEFT_THIGH = new NaoObjectIdentifier("left_thigh");
	/** 左すね */ public static final NaoObjectIdentifier LEFT_SHANK = new NaoObjectIdentifier("left_shank");
	/** 左足首 */ public static final NaoObjectIdentifier LEFT_ANKLE = new NaoObjectIdentifier("left_ankle");
	/** 左足 */ public static final NaoObjectIdentifier LEFT_FOOT = new NaoObjectIdentifier("left_foot");
	/** 右肩 */ public static final NaoObjectIdentifier RIGHT_SHOULDER = new NaoObjectIdentifier("right_shoulder");
	/** 右上腕 */ public static final NaoObjectIdentifier RIGHT_UPPER_ARM = new NaoObjectIdentifier("right_upperarm");
	/** 右肘 */ public static final NaoObjectIdentifier RIGHT_ELBOW = new NaoObjectIdentifier("right_elbow");
	/** 右前腕 */ public static final NaoObjectIdentifier RIGHT_LOWER_ARM = new NaoObjectIdentifier("right_lowerarm");
	/** 右股関節1 */ public static final NaoObjectIdentifier RIGHT_HIP1 = new NaoObjectIdentifier("right_hip1");
	/** 右股関節2 */ public static final NaoObjectIdentifier RIGHT_HIP2 = new NaoObjectIdentifier("right_hip2");
	/** 右腿 */ public static final NaoObjectIdentifier RIGHT_THIGH = new NaoObjectIdentifier("right_thigh");
	/** 右すね */ public static final NaoObjectIdentifier RIGHT_SHANK = new NaoObjectIdentifier("right_shank");
	/** 右足首 */ public static final NaoObjectIdentifier RIGHT_ANKLE = new NaoObjectIdentifier("right_ankle");
	/** 右足 */ public static final NaoObjectIdentifier RIGHT_FOOT = new NaoObjectIdentifier("right_foot");


	/**
	 * 登録済みの全部位を列挙するｲﾃﾚｰﾀを返す
	 */
	public static Iterator<NaoObjectIdentifier> getIterator() {
		// Iteration follows HashMap order, not declaration order. It also includes any instance
		// created after the constants.
		return IDENTIFIER_MAP.values().iterator();
	}


	/**
	 * Returns the name given at construction, for example "left_upperarm" for LEFT_UPPER_ARM.
	 * createObject passes this name to each part's init.
	 */
	public String toObjectName() {
		return mName;
	}


	@Override
	public String toString() {
		// Returns the same name as toObjectName, so printing an identifier shows its part name.
		return mName;
	}
}
