/*
 * Runs the same cases as DefaultParserTest, apart from the blank-input case, against LRParser. An
 * unexpected ParseException fails with a message, and the two unbalanced inputs must throw. One
 * LRParser instance serves every case, because parse resets the remaining input on each call.
 */
package jp.melvemex.jsade.sexpression;

import java.text.ParseException;
import java.util.List;
import java.util.regex.Pattern;

import junit.framework.Assert;

import org.junit.Test;

public class LRParserTest
{
	@Test
	public void testParse()
	{
		LRParser tParser = new LRParser();

		// From here on standard error goes to standard output for the whole JVM, so the printed
		// stack traces appear there.
		System.setErr(System.out);

		System.err.println("チェック");

		Pattern tPattern = Pattern.compile("^\\(");

		if(!tPattern.matcher("()").find())Assert.fail();

		try
		{
			// A bare atom comes back as a leaf whose getLeftString is its text.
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
			// "()" must yield a list node with no children.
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
			// The head symbol is child 0, so four children are expected.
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
			// The inner list is child 2, and its numbers are read with getValueAsInt.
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
			// Two top-level atoms give two entries in order.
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

		try
		{
			// An unclosed outer list must end in a ParseException.
			tParser.parse("(atom1 (atom2)");

			Assert.fail("Parseが成功してはいけない");
		}
		catch (ParseException e1)
		{

		}

		try
		{
			// A surplus closing parenthesis must also end in a ParseException.
			tParser.parse("(atom1 (atom2)))");

			Assert.fail("Parseが成功してはいけない");
		}
		catch (ParseException e1)
		{

		}

	}

}
