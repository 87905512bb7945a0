/*
 * A fixed set of named effector kinds built like an enum: each public constant registers itself
 * under its lower-case name in a shared static map while the class initializes. getEffectorKind
 * and containsEffectorName look names up in that map, so a name string, such as one read from a
 * parsed node, turns back into the same constant object, and toString returns the key it was
 * registered under.
 */
package jp.melvemex.jsade.effector;

import java.util.HashMap;
import java.util.Map;

import jp.melvemex.jsade.message.MessageUtil;

/**
 * enum の実験クラス
 */
public class NaoEffectorKind implements EffectorKind
{
	
	private String mName;
	
	/**
	 * The constructor puts the new object into KIND_MAP, so KIND_MAP must stay declared above the
	 * constants: static initializers run in source order, and a constant created first would find
	 * the map still null.
	 */
	private NaoEffectorKind(String aName)
	{
		mName = aName;
		// キーの登録
		KIND_MAP.put(aName, this);
	}
	
	/** 種類と名前のマップ */
	private static Map<String, NaoEffectorKind> KIND_MAP = new HashMap<String, NaoEffectorKind>();
	
	/**
	 * このクラスにおける名前からオブジェクトを取得する
	 * @param aName 名前
	 * @return オブジェクト
	 */
	public static NaoEffectorKind getEffectorKind(String aName) throws IllegalArgumentException
	{
		// Lookup is exact and case-sensitive, so he1 resolves to HE1 while HE1 or he1 with a
		// trailing space throws.
		NaoEffectorKind tResult = KIND_MAP.get(aName);
		if(tResult == null)	{
			throw new IllegalArgumentException(MessageUtil.isNotNaoEffector(aName));
		}
		return tResult;
	}

	/**
	 * 名前空間内にあるかどうかを判定する
	 * @param aName 名前
	 * @return 存在するか
	 */
	public static boolean containsEffectorName(String aName)	{
		// Unlike getEffectorKind this never throws, which lets a caller test the name of some
		// other EffectorKind before accepting it.
		return KIND_MAP.containsKey(aName);
	}
	
	/**
	 * 首のエフェクト
	 */
	public static final NaoEffectorKind HE1 = new NaoEffectorKind("he1");
	public static final NaoEffectorKind HE2 = new NaoEffectorKind("he2");
	/**
	 * 左腕のエフェクト
	 */
	public static final NaoEffectorKind LAE1 = new NaoEffectorKind("lae1");
	public static final NaoEffectorKind LAE2 = new NaoEffectorKind("lae2");
	public static final NaoEffectorKind LAE3 = new NaoEffectorKind("lae3");
	public static final NaoEffectorKind LAE4 = new NaoEffectorKind("lae4");
	/**
	 * 右腕のエフェクト
	 */
	public static final NaoEffectorKind RAE1 = new NaoEffectorKind("rae1");
	public static final NaoEffectorKind RAE2 = new NaoEffectorKind("rae2");
	public static final NaoEffectorKind RAE3 = new NaoEffectorKind("rae3");
	public static final NaoEffectorKind RAE4 = new NaoEffectorKind("rae4");
	/**
	 * 左足のエフェクト
	 */
	public static final NaoEffectorKind LLE1 = new NaoEffectorKind("lle1");
	public static final NaoEffectorKind LLE2 = new NaoEffectorKind("lle2");
	public static final NaoEffectorKind LLE3 = new NaoEffectorKind("lle3");
	public static final NaoEffectorKind LLE4 = new NaoEffectorKind("lle4");
	public static final NaoEffectorKind LLE5 = new NaoEffectorKind("lle5");
	public static final NaoEffectorKind LLE6 = new NaoEffectorKind("lle6");
	/**
	 * 右足のエフェクト
	 */
	public static final NaoEffectorKind RLE1 = new NaoEffectorKind("rle1");
	public static final NaoEffectorKind RLE2 = new NaoEffectorKind("rle2");
	public static final NaoEffectorKind RLE3 = new NaoEffectorKind("rle3");
	public static final NaoEffectorKind RLE4 = new NaoEffectorKind("rle4");
	public static final NaoEffectorKind RLE5 = new NaoEffectorKind("rle5");
	public static final NaoEffectorKind RLE6 = new NaoEffectorKind("rle6");
	/**
	 * ビームのエフェクト
	 */
	public static final NaoEffectorKind BEAM = new NaoEffectorKind("beam");
	/**
	 * チャットのエフェクト
	 */
	public static final NaoEffectorKind SAY = new NaoEffectorKind("say");
	
	
	/** {@inheritDoc} */
	@Override
	public String toString()
	{
		// Returning the registration key keeps toString and getEffectorKind inverse to each other,
		// for example getEffectorKind(BEAM.toString()) yields BEAM itself.
		return mName;
	}
}
