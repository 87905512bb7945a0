/*
 * Contract for turning one string into its list of top-level S-expressions.
 */
package jp.melvemex.jsade.sexpression;

import java.text.ParseException;
import java.util.List;

public interface ExpressionParser
{
	List<SExpression> parse(String aExpression) throws ParseException;
}
