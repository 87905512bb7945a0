package jp.melvemex.jsade.effector;

import java.util.List;

import jp.melvemex.jsade.math.AngleVelocity;
import jp.melvemex.jsade.model.Joint;

/**
 * エフェクタのビルダー
 *	このビルダーから作成されるエフェクタは、Nao が定義したエフェクタのみ
 */
public interface EffectorBuilder
{
	/* ******************************************** */
	/* Append Methods                               */
	/* ******************************************** */
	/**
	 * エフェクタを追加する (Nao のエフェクタだけ)
	 * @param aEffector エフェクタ型
	 * @param aValue 数値
	 */
	void append(EffectorKind aEffector, String aValue) throws IllegalArgumentException;
	
	/**
	 * エフェクタを追加する (Nao のエフェクタだけ)
	 * @param aEffector エフェクタ型
	 * @param aValue 数値
	 */
	void append(EffectorKind aEffector, String... aValue) throws IllegalArgumentException;
	
	/**
	 * エフェクタを追加する (Nao のエフェクタだけ)
	 * @param aEffector エフェクタ型
	 * @param aValue 数値
	 */
	void append(EffectorKind aEffector, double aValue) throws IllegalArgumentException;
	
	/**
	 * エフェクタを追加する (Nao のエフェクタだけ)
	 * @param aEffector エフェクタ型
	 * @param aValue 数値
	 */
	void append(EffectorKind aEffector, double... aValue) throws IllegalArgumentException;
	
	/**
	 * エフェクタを追加する (Nao のエフェクタだけ)
	 * @param aEffector エフェクタ型
	 * @param aValue 数値
	 */
	void append(EffectorKind aEffector, int aValue) throws IllegalArgumentException;
	
	/**
	 * エフェクタを追加する (Nao のエフェクタだけ)
	 * @param aEffector エフェクタ型
	 * @param aValue 数値
	 */
	void append(EffectorKind aEffector, int... aValue) throws IllegalArgumentException;
	
	/**
	 * すでに作成されたエフェクタを追加する（NAO のエフェクタだけ）
	 * @param aEffector エフェクタ
	 */
	void append(Effector aEffector) throws IllegalArgumentException;
	
	/**
	 * 自分で角速度を計算し、その角速度で動かす
	 */
	void appendJoint(Joint aTargetJoint, double aSpeed) throws IllegalArgumentException;
	
	/**
	 * 角速度から直接指定し、その角速度で動かす
	 */
	void appendJoint(Joint aTargetJoint, AngleVelocity aAngleVelocity) throws IllegalArgumentException;
	
	
	/**
	 * Beam placement; the third argument is a rotation, not a Z coordinate.
	 */
	void appendBeam(double aX, double aY, double aRotation) throws IllegalArgumentException;
	
	/**
	 * 追加する
	 * @param aMessage 発言メッセージ
	 */
	void appendSay(String aMessage);
	

	/**
	 * エフェクタをクリアする
	 */
	void clear();
	
	/**
	 * エフェクタを構築する
	 * @return 構築されたエフェクタ
	 */
	List<Effector> buildEffector();

}
