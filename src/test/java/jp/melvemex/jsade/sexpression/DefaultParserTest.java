/*
 * Runs DefaultParser on an atom, an empty list, flat and nested lists, several top-level items,
 * blank input and unbalanced parentheses. Each case has its own try, so an unexpected
 * ParseException fails with a message. The last two cases pass only when parsing throws.
 */
package jp.melvemex.jsade.sexpression;

import java.text.ParseException;
import java.util.List;
import java.util.regex.Pattern;

import junit.framework.Assert;

import org.junit.Test;

public class DefaultParserTest
{
	@Test
	public void testParse()
	{
		DefaultParser tParser = DefaultParser.getInstance();

		Pattern tPattern = Pattern.compile("^\\(");

		// Confirms the anchored ^\( form used by the lexer finds '(' at the start of "()".
		if(!tPattern.matcher("()").find())Assert.fail();

		try
		{
			// A bare atom parses to a leaf whose getLeftString is its text.
			SExpression tExpression = tParser.parse("Atom").get(0);

			Assert.assertTrue(tExpression.isLeaf());
			Assert.assertEquals("Atom", tExpression.getLeftString());
		}
		catch (ParseException e1)
		{
			e1.printStackTrace();
			Assert.fail("例外吐いたよ");
		}


		try
		{
			SExpression tExpression = tParser.parse("()").get(0);

			Assert.assertTrue(tExpression.isNode());
			Assert.assertEquals(0, tExpression.childCount());
		}
		catch (ParseException e1)
		{
			e1.printStackTrace();
			Assert.fail("例外吐いたよ");
		}


		try
		{
			// The head symbol counts as a child, so (list a b c) has 4 children at indexes 0 to 3.
			SExpression tExpression = tParser.parse("(list a b c)").get(0);

			Assert.assertTrue(tExpression.isNode());
			Assert.assertEquals(4, tExpression.childCount());

			Assert.assertEquals("list", tExpression.getChildAsLeaf(0).getValue());
			Assert.assertEquals("a", tExpression.getChildAsLeaf(1).getValue());
			Assert.assertEquals("b", tExpression.getChildAsLeaf(2).getValue());
			Assert.assertEquals("c", tExpression.getChildAsLeaf(3).getValue());

		}
		catch (ParseException e)
		{
			e.printStackTrace();
			Assert.fail("例外吐いたよ");
		}


		try
		{
			// The inner list is child 2; its 5 children are list2 then 1 to 4, read back as ints.
			SExpression tExpression = tParser.parse("(list a (list2 1 2 3 4) c)").get(0);

			Assert.assertTrue(tExpression.isNode());
			Assert.assertEquals(4, tExpression.childCount());

			Assert.assertEquals("list", tExpression.getChildAsLeaf(0).getValue());
			Assert.assertEquals("a", tExpression.getChildAsLeaf(1).getValue());
			Assert.assertEquals("c", tExpression.getChildAsLeaf(3).getValue());

			SExpression tInner = tExpression.getChild(2);

			Assert.assertEquals(5, tInner.childCount());

			Assert.assertEquals(1, tInner.getChildAsLeaf(1).getValueAsInt());
			Assert.assertEquals(2, tInner.getChildAsLeaf(2).getValueAsInt());
			Assert.assertEquals(3, tInner.getChildAsLeaf(3).getValueAsInt());
			Assert.assertEquals(4, tInner.getChildAsLeaf(4).getValueAsInt());


		}
		catch (ParseException e)
		{
			e.printStackTrace();
			Assert.fail("例外吐いたよ");
		}

		try
		{
			// Blank-separated top-level atoms each become one list entry.
			List<SExpression> tExpressionList = tParser.parse("atom1 atom2");

			Assert.assertEquals(2, tExpressionList.size());
			Assert.assertEquals("atom1", tExpressionList.get(0).getLeftString());
			Assert.assertEquals("atom2", tExpressionList.get(1).getLeftString());
		}
		catch (ParseException e1)
		{
			e1.printStackTrace();
			Assert.fail("例外吐いたよ");
		}

		try
		{
			// Top-level lists likewise each become one entry, with their atom at child 0.
			List<SExpression> tExpressionList = tParser.parse("(atom1) (atom2)");

			Assert.assertEquals(2, tExpressionList.size());
			Assert.assertEquals("atom1", tExpressionList.get(0).getChildAsLeaf(0).getValue());
			Assert.assertEquals("atom2", tExpressionList.get(1).getChildAsLeaf(0).getValue());
		}
		catch (ParseException e1)
		{
			e1.printStackTrace();
			Assert.fail("例外吐いたよ");
		}

		// Trailing blanks and newlines, or blanks alone, end the input.
		try
		{
			Assert.assertEquals(2, tParser.parse("(atom1) atom2 \n").size());
			Assert.assertEquals(0, tParser.parse("  ").size());
		}
		catch (ParseException e1)
		{
			e1.printStackTrace();
			Assert.fail("例外吐いたよ");
		}

		try
		{
			// The outer list is never closed. After (atom2) the input is empty, so parseList
			// throws.
			tParser.parse("(atom1 (atom2)");

			Assert.fail("Parseが成功してはいけない");
		}
		catch (ParseException e1)
		{

		}

		try
		{
			// The extra ')' is left at top level; parse throws because it is neither '(' nor an
			// atom.
			tParser.parse("(atom1 (atom2)))");

			Assert.fail("Parseが成功してはいけない");
		}
		catch (ParseException e1)
		{

		}

	}

}
