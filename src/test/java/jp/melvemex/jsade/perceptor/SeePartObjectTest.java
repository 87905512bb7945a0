/*
 * Checks that the two SeePartObject constructors invert each other. A vector is turned into polar
 * values and rebuilt into a vector, and each coordinate must come back within 1.0.
 */
package jp.melvemex.jsade.perceptor;

import org.apache.commons.math.geometry.Vector3D;
import org.junit.Assert;
import org.junit.Test;

/**
 * {@link SeePartObject} クラスのテストを行います。
 * 
 * {@link GeometoryUtil} クラスに依存するため、上記クラスに問題が発生した場合に全滅します。
 */
public class SeePartObjectTest {

	@Test
	public void testConstructors() {

		double tX = 113.4;
		double tY = 215.6;
		double tZ = 311.2;

		SeePartObject tVectorObject = new SeePartObject("test", new Vector3D(tX, tY, tZ));
		SeePartObject tNormalObject = new SeePartObject("test2", tVectorObject.getDistance(), tVectorObject.getHorizontalAngle(), tVectorObject.getLatitudalAngle());

		Vector3D tActual = tNormalObject.getVector();
		// The 1.0 tolerance absorbs rounding from the degree and radian conversions in both
		// directions.
		Assert.assertTrue("x:expected = " + tX + ", actual = " + tActual.getX(), Math.abs(tX - tActual.getX()) < 1.0);
		Assert.assertTrue("y:expected = " + tY + ", actual = " + tActual.getY(), Math.abs(tY - tActual.getY()) < 1.0);
		Assert.assertTrue("z:expected = " + tZ + ", actual = " + tActual.getZ(), Math.abs(tZ - tActual.getZ()) < 1.0);
	}
}
