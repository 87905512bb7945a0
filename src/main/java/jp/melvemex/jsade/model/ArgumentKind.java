/*
 * Maps each kind of function input to a fixed integer code and back. Each constant's constructor
 * registers itself in a shared static map, which fromInt reads.
 */
package jp.melvemex.jsade.model;

import java.util.HashMap;
import java.util.Map;

/**
 * 関数への入力値種別を表す列挙型です。
 */
public enum ArgumentKind {

    /** 現在角度が入力値 */
    CURRENT_ANGLE(1),

    /** 入力角度が入力値 */
    TARGET_ANGLE(2),

    /** 入力角度と現在角度の差が入力値 */
    ANGLE_DIFF(3),
    ;

    /**
     * 整数値からの逆引きに使います。
     */
    private static Map<Integer, ArgumentKind> VALUE_MAP;

    /** 対応する整数値 */
    private int mValue;

    private ArgumentKind(final int aValue) {
        this.mValue = aValue;
        this.init(aValue);
    }

    /**
     * The static map is reached through an instance method because Java forbids an enum
     * constructor from touching static fields directly. It is created lazily because the constants
     * are constructed before any static initializer would run.
     */
    private void init(final int aValue) {
        if (VALUE_MAP == null) {
            VALUE_MAP = new HashMap<Integer, ArgumentKind>();
        }
        VALUE_MAP.put(aValue, this);
    }

    /**
     * 整数値から列挙型を取得します。
     *
     * @param aKey 整数値
     * @return 整数値に対応する列挙型
     */
    public static ArgumentKind fromInt(final Integer aKey) {
        // An unknown code, such as 4, yields null.
        return VALUE_MAP.get(aKey);
    }

    /**
     * 自分に対応する整数値を取得します。
     *
     * @return 自分に対応する整数値
     */
    public int toInt() {
        return this.mValue;
    }
}
