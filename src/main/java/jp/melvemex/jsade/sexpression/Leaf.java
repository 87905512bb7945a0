/*
 * An atom in a parsed tree: its text plus numeric readings of it.
 */
package jp.melvemex.jsade.sexpression;

public interface Leaf extends SExpression
{
	String getValue();
	int getValueAsInt();
	double getValueAsDouble();
}
