package jp.melvemex.jsade.model;

/**
 * 配置の種別を定義したクラスです。
 */
public enum Align {
    /** 左寄せ */
    LEFT,
    /** 右寄せ */
    RIGHT,
    /** 中央寄せ */
    CENTER,
}
