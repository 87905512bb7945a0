/*
 * Rebuilds the text of a tree by visiting it: atoms append their value, and lists wrap children in
 * parentheses. Output accumulates across visits on one instance.
 */
package jp.melvemex.jsade.sexpression;

public class StringVisitor implements ExpressionVisitor
{
	private StringBuilder mBuilder = new StringBuilder();

	public void visit(Leaf aExpression)
	{
		mBuilder.append(aExpression.getValue());
	}

	public void visit(Node aExpression)
	{
		mBuilder.append("(");

		int tCount;
		// Spaces go only between children, so an empty list prints "()" and (a b) prints without a
		// trailing blank.
		if((tCount = aExpression.childCount()) > 0)
		{
			aExpression.getChild(0).accept(this);

			for(int tIndex = 1; tIndex < tCount; tIndex++)
			{
				mBuilder.append(" ");
				aExpression.getChild(tIndex).accept(this);
			}
		}

		mBuilder.append(")");
	}

	public String getString()
	{
		return mBuilder.toString();
	}

	@Override
	public String toString()
	{
		return getString();
	}

}
