/*
 * Callbacks for walking an S-expression tree, one for lists and one for atoms.
 */
package jp.melvemex.jsade.sexpression;

public interface ExpressionVisitor
{
	void visit(Node aExpression);
	void visit(Leaf aExpression);
}
