package jp.melvemex.jsade.perceptor;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.math.geometry.Vector3D;

/**
 * see で取得可能な物体を表します。
 * 
 * @see Perceptor
 */
public class SeeObject {

	/**
	 * 種別を指定してオブジェクトを作成します。
	 * 
	 * @param aType 種別を指定します。
	 * @param aConfidence 識別精度を指定します。
	 * @param aTeamName チーム名を指定します。プレイヤー以外は無視されます。
	 * @param aId ID を指定します。プレイヤー以外は無視されます。
	 * @param aParts オブジェクトのパーツ
	 */
	public SeeObject(SeeObjectType aType, SeeObjectConfidence aConfidence, String aTeamName, int aId, Map<String, SeePartObject> aParts) {
		// The map is stored as given, not copied, so later changes by the caller show through the
		// averaging getters.
		init(aType, aConfidence, aTeamName, aId, aParts);
	}

	/**
	 * 種別を指定してオブジェクトを作成します。
	 * 
	 * @param aType 種別を指定します。
	 * @param aConfidence 識別精度を指定します。
	 * @param aTeamName チーム名を指定します。プレイヤー以外は無視されます。
	 * @param aID ID を指定します。プレイヤー以外は無視されます。
	 * @param aDistance
	 * @param aHorizontalAngle
	 * @param aLatitudalAngle
	 */
	public SeeObject(SeeObjectType aType, SeeObjectConfidence aConfidence, String aTeamName, int aID, double aDistance, double aHorizontalAngle, double aLatitudalAngle) {

		// A single-part object names its one part after the type name, for example "B" for the
		// ball.
		SeePartObject tPart = new SeePartObject(aType.getTypeName(), aDistance, aHorizontalAngle, aLatitudalAngle);

		Map<String, SeePartObject> tParts = new HashMap<String, SeePartObject>();
		tParts.put(tPart.getName(), tPart);

		init(aType, aConfidence, aTeamName, aID, tParts);
	}

	/**
	 * 種別を指定してオブジェクトを作成します。
	 * 
	 * @param aType 種別を指定します。
	 * @param aConfidence 識別精度を指定します。
	 * @param aTeamName チーム名を指定します。プレイヤー以外は無視されます。
	 * @param aID ID を指定します。プレイヤー以外は無視されます。
	 * @param aVector
	 */
	public SeeObject(SeeObjectType aType, SeeObjectConfidence aConfidence, String aTeamName, int aID, Vector3D aVector) {

		SeePartObject tPart = new SeePartObject(aType.getTypeName(), aVector);

		Map<String, SeePartObject> tParts = new HashMap<String, SeePartObject>();
		tParts.put(tPart.getName(), tPart);

		init(aType, aConfidence, aTeamName, aID, tParts);
	}

	/**
	 * 種別を指定してオブジェクトを作成します。
	 * 
	 * @param aType 種別を指定します。
	 * @param aConfidence 識別精度を指定します。
	 * @param aDistance
	 * @param aHorizontalAngle
	 * @param aLatitudalAngle
	 */
	public SeeObject(SeeObjectType aType, SeeObjectConfidence aConfidence, double aDistance, double aHorizontalAngle, double aLatitudalAngle) {
		// Non-player objects get an empty team name and ID -1; init would force these values
		// anyway.
		this(aType, aConfidence, "", -1, aDistance, aHorizontalAngle, aLatitudalAngle);
	}

	/**
	 * 種別を指定してオブジェクトを作成します。
	 * 
	 * @param aType 種別を指定します。
	 * @param aConfidence 識別精度を指定します。
	 * @param aVector
	 */
	public SeeObject(SeeObjectType aType, SeeObjectConfidence aConfidence, Vector3D aVector) {
		this(aType, aConfidence, "", -1, aVector);
	}

	/**
	 * 初期化処理を行います。
	 * 
	 * @param aType
	 * @param aConfidence
	 * @param aTeamName
	 * @param aId
	 * @param aParts
	 */
	private void init(SeeObjectType aType, SeeObjectConfidence aConfidence, String aTeamName, int aId, Map<String, SeePartObject> aParts) {
		mType = aType;
		mConfidence = aConfidence;

		// Team name and ID are kept only for players; every other type always reports "" and -1.
		if (mType == SeeObjectType.PLAYER) {
			mTeamName = aTeamName;
			mID = aId;
		} else {
			mTeamName = "";
			mID = -1;
		}

		mParts = aParts;
	}

	public SeeObjectType getType() {
		return mType;
	}

	public SeeObjectConfidence getConfidence() {
		return mConfidence;
	}

	public String getTeamName() {
		return mTeamName;
	}

	public int getID() {
		return mID;
	}

	/**
	 * Averages the distance each part holds as parsed. With no parts the count is zero, so 0.0 / 0
	 * gives NaN.
	 */
	public double getDistance() {

		double tResult = 0.0;
		int tCount = 0;

		for (SeePartObject tPart : mParts.values()) {

			tResult += tPart.getDistance();
			tCount += 1;
		}

		return tResult / tCount;
	}

	/**
	 * Plain arithmetic mean of the part angles, so parts near +180 and -180 degrees average to
	 * about 0.
	 */
	public double getHorizontalAngle() {

		double tResult = 0.0;
		int tCount = 0;

		for (SeePartObject tPart : mParts.values()) {

			tResult += tPart.getHorizontalAngle();
			tCount += 1;
		}

		return tResult / tCount;
	}

	public double getLatitudalAngle() {

		double tResult = 0.0;
		int tCount = 0;

		for (SeePartObject tPart : mParts.values()) {

			tResult += tPart.getLatitudalAngle();
			tCount += 1;
		}

		return tResult / tCount;
	}

	/**
	 * Mean of the part vectors; two parts at (2,0,0) and (0,2,0) give (1,1,0). An empty map
	 * divides by zero and yields NaN components.
	 */
	public Vector3D getVector() {

		Vector3D tResult = Vector3D.zero;
		double tCount = 0;

		for (SeePartObject tPart : mParts.values()) {

			tResult = tResult.add(tPart.getVector());
			tCount += 1.0;
		}

		return tResult.scalarMultiply(1.0 / tCount);
	}

	private SeeObjectType mType;
	private SeeObjectConfidence mConfidence;
	private String mTeamName;
	private int mID;
	private Map<String, SeePartObject> mParts;
}
