/*
 * A list in a parsed tree: iterable children, appending or inserting expressions or raw strings,
 * and lookups by name.
 */
package jp.melvemex.jsade.sexpression;

public interface Node extends SExpression, Iterable<SExpression>
{
	boolean allChildIsLeaf();
	void addChild(SExpression aChild);
	void insertChild(SExpression aChild, int aIndex);
	void addChild(String aValue);
	void insertChild(String aValue, int aIndex);

	String getValue(String aName);
	String[] getValues(String aName);
}
