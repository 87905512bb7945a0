/*
 * Checks that building each expression of a full sensor message yields a SeePerceptor whose ball
 * entry matches the text. Also checks that a directly constructed SeeObject has a non-zero
 * position vector.
 */
package jp.melvemex.jsade.perceptor;

import java.util.List;

import jp.melvemex.jsade.sexpression.LRParser;
import jp.melvemex.jsade.sexpression.Node;
import jp.melvemex.jsade.sexpression.SExpression;

import org.apache.commons.math.geometry.Vector3D;
import org.junit.Assert;
import org.junit.Test;

public class PerceptorBuilderTest
{
	@Test
	public void SeeBuilderTest()
		throws Exception
	{
		LRParser tParser = new LRParser();
		DefaultPerceptorBuilder tBuilder = new DefaultPerceptorBuilder();
		String tData = "(time (now 293.04))(GS (t 0.00) (pm BeforeKickOff))(GYR (n torso) (rt 0.00 0.00 0.00))(HJ (n hj1) (ax -0.00))(HJ (n hj2) (ax -0.00))(See (G2R (pol 7.04 -5.62 2.07)) (G1R (pol 7.04 5.71 1.99)) (F1R (pol 8.08 29.68 -3.99)) (F2R (pol 8.06 -30.08 -4.21)) (B (pol 1.12 -0.19 -27.39)) (P (team TestTeam) (id 1) (rlowerarm (pol 0.19 -34.78 -22.50)) (llowerarm (pol 0.18 35.24 -22.73))))(HJ (n raj1) (ax -0.00))(HJ (n raj2) (ax -0.00))(HJ (n raj3) (ax -0.00))(HJ (n raj4) (ax 0.00))(HJ (n laj1) (ax -0.00))(HJ (n laj2) (ax 0.00))(HJ (n laj3) (ax -0.00))(HJ (n laj4) (ax 0.00))(HJ (n rlj1) (ax -0.00))(HJ (n rlj2) (ax -0.00))(HJ (n rlj3) (ax 0.00))(HJ (n rlj4) (ax 0.00))(HJ (n rlj5) (ax -0.00))(HJ (n rlj6) (ax -0.00))(HJ (n llj1) (ax -0.00))(HJ (n llj2) (ax 0.00))(HJ (n llj3) (ax -0.00))(HJ (n llj4) (ax 0.00))(HJ (n llj5) (ax 0.00))(HJ (n llj6) (ax 0.00))";

		// Dataの準備
		List<SExpression> tExprs = tParser.parse(tData);
		SeePerceptor tPerceptor = null;
		// Every expression ahead of See (time, GS, GYR and HJ) must build without throwing for the
		// loop to reach it.
		for (SExpression tExpression : tExprs)
		{
			// The cast requires every top-level expression from the parser to be a Node.
			Perceptor tTemp = tBuilder.build((Node)tExpression);
			if(tTemp instanceof SeePerceptor)
			{
				tPerceptor = (SeePerceptor) tTemp;
				break;
			}
		}

		Assert.assertNotNull(tPerceptor);
		// See構造は(name (pol 0 0 0))
		SeeObject tBall = tPerceptor.getSeeObject(SeeObjectType.BALL);
		Assert.assertNotNull(tBall);
		Assert.assertEquals(SeeObjectConfidence.Actual, tBall.getConfidence());
		Assert.assertFalse(tBall.getDistance() == 0.0);
		
		Assert.assertFalse(tBall.getVector().getNorm() == 0.0);
		// The data's ball entry (B (pol 1.12 ...)) is parsed from the literal 1.12, so exact
		// equality is expected.
		Assert.assertTrue(tBall.getDistance() == 1.12);
	}
	
	@Test
	public void SeeObjectTest()
	{
		// Distance 10 with angles 20 and 30, so the vector should have a non-zero length.
		SeeObject tObject = new SeeObject(SeeObjectType.BALL, SeeObjectConfidence.Actual, 10, 20, 30);
		Vector3D tVector = tObject.getVector();
		Assert.assertFalse(tVector.getNorm() == 0.0);
	}
}
