/*
 * Two chained LineModel links of length 10 must put their end exactly on (14, 3, 0), about 14.3
 * away, with the child's start 10 from the origin, and refuse (0, 30, 0), beyond their combined
 * 20.
 */
package jp.melvemex.robocup.soccer.research.ikinematics;

import jp.melvemex.jsade.math.Point3D;

import org.junit.Assert;
import org.junit.Test;

public class LineModelTest {

	@Test
	public void endPointReachesAPointInRangeAndRefusesOneOutOfReach() {
		LineModel tChild = new LineModel(new LineModel(null, 10), 10);
		Assert.assertTrue(tChild.setEndPoint(new Point3D(14, 3, 0)));
		Assert.assertEquals(0.0, tChild.getEndPoint().getDistance(new Point3D(14, 3, 0)), 1e-6);
		Assert.assertEquals(10.0, tChild.getStartPoint().getDistance(Point3D.origin), 1e-6);

		Assert.assertFalse(tChild.setEndPoint(new Point3D(0, 30, 0)));
	}
}
