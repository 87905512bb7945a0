/*
 * Defines the fixed set of NAO joint identifiers as static constants. Each identifier carries a
 * side, a mirror-sign flag and a mirror name. Constructing one registers it by name in a shared
 * static map, and that map serves name lookup, iteration and mirror resolution.
 */
package jp.melvemex.jsade.model.nao;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import jp.melvemex.jsade.message.MessageUtil;
import jp.melvemex.jsade.model.Align;
import jp.melvemex.jsade.model.JointIdentifier;

public class NaoJointIdentifier implements JointIdentifier {
	
	private String mName;
	private Align mAlign;
	private boolean mShouldMinus;
	private String mMirrorIdentifier;
	
	public NaoJointIdentifier(String aName, Align aAlign, boolean aShouldMinus) {
		mName = aName;
		mAlign = aAlign;
		mShouldMinus = aShouldMinus;
		
		// The mirror name swaps a leading "l"/"r", so "raj2" gives "laj2". Names with neither
		// prefix, such as "hj1", mirror to themselves.
		if(mName.startsWith("l")) mMirrorIdentifier = "r" + mName.substring(1);
		else if(mName.startsWith("r")) mMirrorIdentifier = "l" + mName.substring(1);
		else mMirrorIdentifier = mName;
		
		// Registration happens in the constructor, so a second identifier with the same name
		// replaces the first in the map.
		IDENTIFIER_MAP.put(mName, this);
	}
	
	/**
	 * This map must be declared before the constants below, because static initializers run in
	 * textual order. If it came after them, the constructors would call put on a null map.
	 */
	private static Map<String, NaoJointIdentifier> IDENTIFIER_MAP = new HashMap<String, NaoJointIdentifier>();
	public static NaoJointIdentifier getJointIdentifier(String aName) {
		NaoJointIdentifier tResult = IDENTIFIER_MAP.get(aName);
		// Unknown names fail fast here instead of returning null.
		if(tResult == null) throw new IllegalArgumentException(MessageUtil.noJointFound(aName));
		return tResult;
	}
	
	public static Iterable<NaoJointIdentifier> getIdentifiers() {
		// Returns the map's live values view, in HashMap order rather than declaration order.
		return IDENTIFIER_MAP.values();
	}
	
	public static Iterator<NaoJointIdentifier> getIterator() {
		return IDENTIFIER_MAP.values().iterator();
	}
	
	/**
	 * Each left/right pair below carries the same minus flag, and every prefixed name has its
	 * mirror counterpart defined.
	 */
	public static NaoJointIdentifier HJ1 = new NaoJointIdentifier("hj1", Align.CENTER, false);
	public static NaoJointIdentifier HJ2 = new NaoJointIdentifier("hj2", Align.CENTER, false);
	
	public static NaoJointIdentifier RAJ1 = new NaoJointIdentifier("raj1", Align.RIGHT, false);
	public static NaoJointIdentifier RAJ2 = new NaoJointIdentifier("raj2", Align.RIGHT, true);
	public static NaoJointIdentifier RAJ3 = new NaoJointIdentifier("raj3", Align.RIGHT, true);
	public static NaoJointIdentifier RAJ4 = new NaoJointIdentifier("raj4", Align.RIGHT, true);
	
	public static NaoJointIdentifier LAJ1 = new NaoJointIdentifier("laj1", Align.LEFT, false);
	public static NaoJointIdentifier LAJ2 = new NaoJointIdentifier("laj2", Align.LEFT, true);
	public static NaoJointIdentifier LAJ3 = new NaoJointIdentifier("laj3", Align.LEFT, true);
	public static NaoJointIdentifier LAJ4 = new NaoJointIdentifier("laj4", Align.LEFT, true);
	
	public static NaoJointIdentifier RLJ1 = new NaoJointIdentifier("rlj1", Align.RIGHT, false);
	public static NaoJointIdentifier RLJ2 = new NaoJointIdentifier("rlj2", Align.RIGHT, true);
	public static NaoJointIdentifier RLJ3 = new NaoJointIdentifier("rlj3", Align.RIGHT, false);
	public static NaoJointIdentifier RLJ4 = new NaoJointIdentifier("rlj4", Align.RIGHT, false);
	public static NaoJointIdentifier RLJ5 = new NaoJointIdentifier("rlj5", Align.RIGHT, false);
	public static NaoJointIdentifier RLJ6 = new NaoJointIdentifier("rlj6", Align.RIGHT, true);
	
	public static NaoJointIdentifier LLJ1 = new NaoJointIdentifier("llj1", Align.LEFT, false);
	public static NaoJointIdentifier LLJ2 = new NaoJointIdentifier("llj2", Align.LEFT, true);
	public static NaoJointIdentifier LLJ3 = new NaoJointIdentifier("llj3", Align.LEFT, false);
	public static NaoJointIdentifier LLJ4 = new NaoJointIdentifier("llj4", Align.LEFT, false);
	public static NaoJointIdentifier LLJ5 = new NaoJointIdentifier("llj5", Align.LEFT, false);
	public static NaoJointIdentifier LLJ6 = new NaoJointIdentifier("llj6", Align.LEFT, true);
	
	@Override
	public String toString() {
		return mName;
	}
	
	@Override
	public String toJointName() {
		return mName;
	}
	
	/**
	 * いわゆる側(Align)を返します。<br>
	 */
	public Align getAlign() {
		return mAlign;
	}
	
	/**
	 * 反対側の関節のIdentifierを返します。<br>
	 * 頭部の関節には反対側がないので、自分を返します。<br>
	 */
	public NaoJointIdentifier getMirrorIdentifier() {
		// The mirror is resolved by name at call time. This works for every constant here because
		// each one's mirror name is registered.
		return IDENTIFIER_MAP.get(mMirrorIdentifier);
	}
	
	/**
	 * Axisがすべて同じ向きを向いているけど、左右の動く角度の方向が逆なものについて、
	 * マイナス演算が必要かを表す設定です。<br>
	 */
	public boolean shouldMinusAsMirror() {
		return mShouldMinus;
	}
}
