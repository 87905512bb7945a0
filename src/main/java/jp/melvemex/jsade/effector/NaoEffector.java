package jp.melvemex.jsade.effector;

import jp.melvemex.jsade.sexpression.Node;

/**
 * NAO 用のエフェクタクラス
 *	コンストラクタでのエフェクタ種別チェックが異なる
 */
public class NaoEffector extends DefaultEffector
{
	/**
	 * コンストラクタ
	 * @param aBaseNode ノード
	 * @throws IllegalArgumentException 不正な構造のノードの場合
	 */
	public NaoEffector(Node aBaseNode) throws IllegalArgumentException	{
		// The structure is checked before child 0 is read. If the name is not a registered NAO
		// effector, getEffectorKind throws IllegalArgumentException, so no instance is created.
		checkBaseNode(aBaseNode);
		// The kind is looked up from the node's own name, so kind and name always agree here,
		// unlike the public DefaultEffector(Node, EffectorKind).
		NaoEffectorKind tKind = NaoEffectorKind.getEffectorKind(aBaseNode.getChildAsLeaf(0).getValue());
		init(aBaseNode, tKind);
	}
}
