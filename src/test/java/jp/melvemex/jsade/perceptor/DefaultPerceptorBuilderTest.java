/*
 * Checks that DefaultPerceptorBuilder turns a hear expression into a HearPerceptor, and that it
 * throws IllegalArgumentException for a kind it does not handle, here ACC.
 */
package jp.melvemex.jsade.perceptor;

import jp.melvemex.jsade.sexpression.LRParser;
import jp.melvemex.jsade.sexpression.Node;

import org.junit.Assert;
import org.junit.Test;

public class DefaultPerceptorBuilderTest {

	static Perceptor build(String aText) throws Exception {
		// Only the first parsed expression is built; any others are ignored.
		return new DefaultPerceptorBuilder().build((Node) new LRParser().parse(aText).get(0));
	}

	@Test
	public void builderRefusesAnUnknownPerceptor() throws Exception {
		Assert.assertTrue(build("(hear 1.50 -30.00 hi)") instanceof HearPerceptor);
		try {
			build("(ACC (n torso) (a 0.00 0.00 9.81))");
			Assert.fail();
		} catch (IllegalArgumentException e) {
			// expected
		}
	}
}
