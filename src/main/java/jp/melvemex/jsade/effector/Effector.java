package jp.melvemex.jsade.effector;

import jp.melvemex.jsade.sexpression.Node;

/**
 * 実行可能エフェクタ
 *	エフェクタの性質はイミュータブル
 */
public interface Effector extends Node
{
	/**
	 * 設定されたエフェクト名を取得する
	 *
	 *	これは (左式)-(右式) の左式を示す
	 * @return エフェクト名
	 */
	String getName();
	
	/**
	 * エフェクタタイプを取得する
	 * @return タイプ
	 */
	EffectorKind getKind();
}
