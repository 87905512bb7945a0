/*
 * Parses S-expressions by running yyparse from AbstractParser, which pulls tokens from yylex.
 * yylex trims the rest of the input, then returns '(' or ')' as char codes, or ATOM with its text
 * set as the semantic value, and returns 0 at the end. Errors reach parse as an Error from yyerror
 * or the lexer and leave it as a ParseException.
 */
package jp.melvemex.jsade.sexpression;

import java.text.ParseException;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.melvemex.jsade.message.MessageUtil;

public class LRParser extends AbstractParser implements ExpressionParser
{
	private String mExpression;

	public List<SExpression> parse(String aExpression) throws ParseException
	{
		mExpression = aExpression;
		try
		{
			// A nonzero yyparse result counts as failure; on success the expression list comes
			// from getYYVAL.
			if(yyparse() != 0)throw new ParseException(MessageUtil.parseException(), -1);
			return (List<SExpression>)super.getYYVAL();
		}
		catch(Error e)
		{
			throw new ParseException(e.getMessage(), -1);
		}
	}

	private final Pattern ATOM_PATTERN = Pattern.compile("^[^\\s()]+");

	@Override
	protected void yyerror(String aMsg)
	{
		throw new Error(aMsg);
	}

	@Override
	protected int yylex()
	{
		// trim removes whitespace at both ends on every call, so only separating blanks matter; a
		// blank-only rest gives 0.
		mExpression = mExpression.trim();
		if(mExpression.length() == 0)return 0;

		if(mExpression.charAt(0) == '(')
		{
			mExpression = mExpression.substring(1);
			return '(';
		}

		if(mExpression.charAt(0) == ')')
		{
			mExpression = mExpression.substring(1);
			return ')';
		}

		Matcher tAtomMatcher = ATOM_PATTERN.matcher(mExpression);
		if(tAtomMatcher.find())
		{
			mExpression = tAtomMatcher.replaceFirst("");
			super.setYYLVAL(tAtomMatcher.group());
			return ATOM;
		}

		throw new Error(MessageUtil.lexException(mExpression.charAt(0)));
	}
}
