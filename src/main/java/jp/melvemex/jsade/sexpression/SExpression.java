/*
 * Shared view of atoms and lists: kind tests, a left string, indexed child access and visitor
 * dispatch.
 */
package jp.melvemex.jsade.sexpression;

public interface SExpression
{
	boolean isNode();
	boolean isLeaf();

	String getLeftString();

	int childCount();
	SExpression getChild(int aIndex);
	Leaf getChildAsLeaf(int aIndex);
	Node getChildAsNode(int aIndex);

	void accept(ExpressionVisitor aVisitor);
}
