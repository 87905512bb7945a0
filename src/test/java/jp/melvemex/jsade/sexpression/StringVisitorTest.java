/*
 * Checks a round trip: parsing with DefaultParser and printing with StringVisitor must give back
 * the same text, since single spaces separate items.
 */
package jp.melvemex.jsade.sexpression;

import java.text.ParseException;

import junit.framework.Assert;

import org.junit.Test;

public class StringVisitorTest
{
	@Test
	public void testGetString()
	{
		ExpressionParser tParser = DefaultParser.getInstance();

		try
		{
			SExpression tExpression = tParser.parse("(list a (list2 1 2 3 4) c)").get(0);

			StringVisitor tVisitor = new StringVisitor();
			tExpression.accept(tVisitor);
			Assert.assertEquals("(list a (list2 1 2 3 4) c)", tVisitor.getString());

		}
		catch (ParseException e)
		{
			e.printStackTrace();
			Assert.fail("例外吐いたよ");
		}
	}

}
