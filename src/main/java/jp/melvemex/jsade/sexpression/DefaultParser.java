/*
 * Splits a string into its top-level S-expressions with a recursive-descent parser over a private
 * lexer. The lexer keeps the unread rest of the input in one string. Every check or take first
 * strips leading whitespace, and each take cuts the matched token off the front with an anchored
 * regex. parse loops while input remains and turns each atom into a leaf. Each '(' goes to
 * parseList, which recurses for nested lists and consumes the closing ')'.
 */
package jp.melvemex.jsade.sexpression;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DefaultParser implements ExpressionParser
{
	private DefaultParser()
	{
	}

	/**
	 * Each parse call builds its own Lexer, so this shared instance carries no per-call state.
	 */
	private static DefaultParser INSTANCE = new DefaultParser();
	public static DefaultParser getInstance()
	{
		return INSTANCE;
	}

	/**
	 * Returns one entry per top-level atom or list, and an empty list for empty or blank-only
	 * input; a top-level ')' throws with offset 0.
	 */
	public List<SExpression> parse(String aExpression) throws ParseException
	{
		Lexer tLexer = new Lexer(aExpression);
		List<SExpression> tResult = new ArrayList<SExpression>();

		while(tLexer.hasNext())
		{
			if(tLexer.nextIsAtom())
			{
				tResult.add(parseAtom(tLexer));
			}
			else if(tLexer.nextIsLeftCase())
			{
				tResult.add(parseList(tLexer));
			}
			else
			{
				throw new ParseException("S式の先頭には'('かAtomが無ければなりません。 : " + tLexer.toString(), 0);
			}
		}

		return tResult;
	}

	/**
	 * Precondition: the next token is '('. Children are collected until ')'; if input runs out
	 * first, none of the three checks matches the empty rest, so it throws.
	 */
	private Node parseList(Lexer aLexer) throws ParseException
	{
		Node tResult = new DefaultNode();

		aLexer.nextLeftCase();

		while(!aLexer.nextIsRightCase())
		{
			if(aLexer.nextIsAtom())
			{
				tResult.addChild(parseAtom(aLexer));
			}
			else if(aLexer.nextIsLeftCase())
			{
				tResult.addChild(parseList(aLexer));
			}
			else
			{
				throw new ParseException("S式のリストの各要素は、リストかAtomでないといけません。　また、S式のリストは')'で終えなければなりません。 " + aLexer.toString(), -1);
			}
		}

		aLexer.nextRightCase();

		return tResult;
	}

	private Leaf parseAtom(Lexer aLexer)
	{
		return new DefaultLeaf(aLexer.nextAtom());
	}


	private class Lexer
	{
		private String mExpression;

		public Lexer(String aExpression)
		{
			mExpression = aExpression;
		}

		/**
		 * Each pattern is anchored with ^, so find() succeeds only at the start of the remaining
		 * input. An atom is the longest run of characters other than whitespace and parentheses,
		 * so "a)" yields "a".
		 */
		private final Pattern ATOM_PATTERN = Pattern.compile("^[^\\s()]+");
		private final Pattern LC_PATTERN = Pattern.compile("^\\(");
		private final Pattern RC_PATTERN = Pattern.compile("^\\)");
		private final Pattern BLANK_PATTERN = Pattern.compile("^\\s+");

		public String nextToken() throws ParseException
		{
			if(nextIsLeftCase())return nextLeftCase();
			if(nextIsRightCase())return nextRightCase();
			if(nextIsAtom())return nextAtom();

			if(mExpression.length() == 0)return null;

			throw new ParseException("字句解析不可能な文字が含まれています。 " + mExpression, 0);
		}

		/**
		 * Cuts the matched prefix off mExpression and returns its text, or returns null and leaves
		 * the input as is when the pattern does not match at the start.
		 */
		private String nextToken(Matcher aMatcher)
		{
			if(nextIs(aMatcher))
			{
				mExpression = aMatcher.replaceFirst("");
				return aMatcher.group();
			}
			else
			{
				return null;
			}
		}

		private boolean nextIs(Matcher aMatcher)
		{
			return aMatcher.find();
		}

		public String nextAtom()
		{
			RemoveNextBlank();
			return nextToken(ATOM_PATTERN.matcher(mExpression));
		}

		public String nextLeftCase()
		{
			RemoveNextBlank();
			return nextToken(LC_PATTERN.matcher(mExpression));
		}

		public String nextRightCase()
		{
			RemoveNextBlank();
			return nextToken(RC_PATTERN.matcher(mExpression));
		}

		public boolean nextIsAtom()
		{
			RemoveNextBlank();
			return nextIs(ATOM_PATTERN.matcher(mExpression));
		}

		public boolean nextIsLeftCase()
		{
			RemoveNextBlank();
			return nextIs(LC_PATTERN.matcher(mExpression));
		}

		public boolean nextIsRightCase()
		{
			RemoveNextBlank();
			return nextIs(RC_PATTERN.matcher(mExpression));
		}

		/**
		 * Each public check and take calls this first, so tokens may be separated by any amount of
		 * whitespace, including newlines.
		 */
		private void RemoveNextBlank()
		{
			nextToken(BLANK_PATTERN.matcher(mExpression));
		}

		@Override
		public String toString()
		{
			return mExpression;
		}

		/**
		 * Strips leading blanks first, so trailing blanks alone count as no input.
		 */
		public boolean hasNext()
		{
			RemoveNextBlank();
			if(mExpression.length() > 0)
			{
				return true;
			}
			else
			{
				return false;
			}
		}
	}
}
