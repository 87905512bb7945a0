/*
 * Checks the key-value lookups of DefaultNode on a node holding three leaf lists. getValue finds
 * the entries with two elements, and getValues returns both values after the key of the entry with
 * three elements, in order.
 */
package jp.melvemex.jsade.sexpression;

import org.junit.Assert;
import org.junit.Test;

public class DefaultExpressionTest {

	@Test
	public void DefaultNodeTest()
	{
		Node tChildNode1 = new DefaultNode(new DefaultLeaf("Value1"), new DefaultLeaf("1"));
		Node tChildNode2 = new DefaultNode(new DefaultLeaf("Value2"), new DefaultLeaf("40"), new DefaultLeaf("aab"));
		Node tChildNode3 = new DefaultNode(new DefaultLeaf("Value3"), new DefaultLeaf("10"));
		Node tNode = new DefaultNode(tChildNode1, tChildNode2, tChildNode3);
		Assert.assertEquals("1", tNode.getValue("Value1"));
		Assert.assertEquals("10", tNode.getValue("Value3"));
		Assert.assertEquals(Integer.valueOf(2), Integer.valueOf(tNode.getValues("Value2").length));
		Assert.assertEquals("40", tNode.getValues("Value2")[0]);
		Assert.assertEquals("aab", tNode.getValues("Value2")[1]);
	}
}
