/*
 * Tests forward kinematics on a three-part chain, Root, then SecondParts, then ThirdParts, joined
 * by two hinge joints. Each test sets joint angles and checks the parts' absolute coordinates. A
 * lazily built helper wires the chain from given translations, axes and starting angles. The
 * rotated coordinates are compared after rounding, since the trigonometry leaves tiny
 * floating-point residues.
 */
package jp.melvemex.jsade.model;

import jp.melvemex.jsade.math.Angle;
import jp.melvemex.jsade.math.Point3D;

import org.apache.commons.math.geometry.Vector3D;
import org.junit.Assert;
import org.junit.Test;

public class ModelTest {

	@Test
	public void test3DCompute() {
		TestModelCreator tCreator = new TestModelCreator(
			new Vector3D(1, 0, 0),
			new Vector3D(0, 0, 1),
			Vector3D.zero,
			Vector3D.zero,
			new Vector3D(0, 0, 1),
			new Vector3D(0, 1, 0),
			0, 0
		);
		
		Assert.assertEquals(
			Point3D.origin,
			tCreator.getRootParts().getAbsoluteCoordinate()
		);
		Assert.assertEquals(
			new Point3D(1, 0, 0),
			tCreator.getSecondParts().getAbsoluteCoordinate()
		);
		Assert.assertEquals(
			new Point3D(1, 0, 1),
			tCreator.getThirdParts().getAbsoluteCoordinate()
		);
		
		// Rotating 90° about the z axis sends the second part's offset (1,0,0) to (0,1,0), and the
		// third part (1,0,1) to (0,1,1).
		tCreator.getFirstJoint().setAngle(Angle.createAngleAsDegree(90));
		Point3D tSecondCoordinate = tCreator.getSecondParts().getAbsoluteCoordinate();
		System.out.println(tSecondCoordinate);
		Assert.assertEquals(0L, (long)Math.round(tSecondCoordinate.getX()));
		Assert.assertEquals(1L, (long)Math.round(tSecondCoordinate.getY()));
		Assert.assertEquals(0L, (long)Math.round(tSecondCoordinate.getZ()));
		
		Point3D tThirdCoordinate = tCreator.getThirdParts().getAbsoluteCoordinate();
		System.out.println(tThirdCoordinate);
		Assert.assertEquals(0L, (long)Math.round(tThirdCoordinate.getX()));
		Assert.assertEquals(1L, (long)Math.round(tThirdCoordinate.getY()));
		Assert.assertEquals(1L, (long)Math.round(tThirdCoordinate.getZ()));
		
		// The third part's offset (0,0,1) turned 90° about y gives (1,0,0), which the first
		// joint's 90° about z turns to (0,1,0). Added to (0,1,0), that gives the expected (0,2,0).
		tCreator.getSecondJoint().setAngle(Angle.createAngleAsDegree(90));
		tThirdCoordinate = tCreator.getThirdParts().getAbsoluteCoordinate();
		System.out.println(tThirdCoordinate);
		Assert.assertEquals(0L, (long)Math.round(tThirdCoordinate.getX()));
		Assert.assertEquals(2L, (long)Math.round(tThirdCoordinate.getY()));
		Assert.assertEquals(0L, (long)Math.round(tThirdCoordinate.getZ()));
		
	}
	
	@Test
	public void test3DCompute2() {
		TestModelCreator tCreator = new TestModelCreator(
			new Vector3D(0, 0, 1),
			new Vector3D(0, 1, 0),
			Vector3D.zero,
			Vector3D.zero,
			new Vector3D(0, 0, 1),
			new Vector3D(0, 0, 1),
			0, 0
		);
		
		Assert.assertEquals(
			Point3D.origin,
			tCreator.getRootParts().getAbsoluteCoordinate()
		);
		Assert.assertEquals(
			new Point3D(0, 0, 1),
			tCreator.getSecondParts().getAbsoluteCoordinate()
		);
		Assert.assertEquals(
			new Point3D(0, 1, 1),
			tCreator.getThirdParts().getAbsoluteCoordinate()
		);
		
		// The second part's offset (0,0,1) lies on the z rotation axis, so 79° leaves it at
		// (0,0,1).
		tCreator.getFirstJoint().setAngle(Angle.createAngleAsDegree(79));
		Point3D tSecondCoordinate = tCreator.getSecondParts().getAbsoluteCoordinate();
		System.out.println(tSecondCoordinate);
		Assert.assertEquals(0L, (long)Math.round(tSecondCoordinate.getX()));
		Assert.assertEquals(0L, (long)Math.round(tSecondCoordinate.getY()));
		Assert.assertEquals(1L, (long)Math.round(tSecondCoordinate.getZ()));
		
		// Setting 90° replaces the earlier 79° rather than adding to it. The third part (0,1,1)
		// turned 90° about z is (-1,0,1).
		tCreator.getFirstJoint().setAngle(Angle.createAngleAsDegree(90));
		Point3D tThirdCoordinate = tCreator.getThirdParts().getAbsoluteCoordinate();
		System.out.println(tThirdCoordinate);
		Assert.assertEquals(-1L, (long)Math.round(tThirdCoordinate.getX()));
		Assert.assertEquals(0L, (long)Math.round(tThirdCoordinate.getY()));
		Assert.assertEquals(1L, (long)Math.round(tThirdCoordinate.getZ()));
		
		// Both joints rotate about z, so together they turn 180°: (0,1,1) becomes (0,-1,1).
		tCreator.getSecondJoint().setAngle(Angle.createAngleAsDegree(90));
		tThirdCoordinate = tCreator.getThirdParts().getAbsoluteCoordinate();
		System.out.println(tThirdCoordinate);
		Assert.assertEquals(0L, (long)Math.round(tThirdCoordinate.getX()));
		Assert.assertEquals(-1L, (long)Math.round(tThirdCoordinate.getY()));
		Assert.assertEquals(1L, (long)Math.round(tThirdCoordinate.getZ()));
		
	}
	
	/**
	 * Builds the chain lazily. The getters are mutually recursive, because each part needs its
	 * joints and each joint needs its parts.
	 */
	private class TestModelCreator {

		private DefaultModelPart mRootParts = null;
		private DefaultModelPart mSecondParts = null;
		private DefaultModelPart mThirdParts = null;
		private DefaultJoint mFirstJoint = null;
		private DefaultJoint mSecondJoint = null;
		
		private Vector3D mSecondPartsTranslation;
		private Vector3D mThirdPartsTranslation;
		private Vector3D mFirstJointTranslation;
		private Vector3D mSecondJointTranslation;
		private Vector3D mFirstJointAxis;
		private Vector3D mSecondJointAxis;
		/**
		 * Starting joint angles in degrees, applied when each joint is first built.
		 */
		private double mFirstJointAngle;
		private double mSecondJointAngle;
		
		public TestModelCreator(
				Vector3D aSecondPartsTranslation,
				Vector3D aThirdPartsTranslation,
				Vector3D aFirstJointTranslation,
				Vector3D aSecondJointTranslation,
				Vector3D aFirstJointAxis,
				Vector3D aSecondJointAxis,
				double aFirstJointAngle,
				double aSecondJointAngle) {
			
			mSecondPartsTranslation = aSecondPartsTranslation;
			mThirdPartsTranslation = aThirdPartsTranslation;
			mFirstJointTranslation = aFirstJointTranslation;
			mSecondJointTranslation = aSecondJointTranslation;
			mFirstJointAxis = aFirstJointAxis;
			mSecondJointAxis = aSecondJointAxis;
			mFirstJointAngle = aFirstJointAngle;
			mSecondJointAngle = aSecondJointAngle;
			
		}
		
		public DefaultModelPart getRootParts() {
			if(mRootParts == null) {
				// The field is assigned before init runs. This is what stops the recursion:
				// getFirstJoint calls back into getRootParts and gets this still-initializing
				// instance instead of building another.
				mRootParts = new DefaultModelPart();
				mRootParts.init(
					"Root",
					0.1,
					Vector3D.zero,
					null,
					getFirstJoint()
				);
			}
			return mRootParts;
		}
		
		public DefaultModelPart getSecondParts() {
			if(mSecondParts == null) {
				// Same pattern as the root: assign first so that the joint getters called from
				// init see a non-null part.
				mSecondParts = new DefaultModelPart();
				mSecondParts.init(
					"SecondParts",
					0.1,
					mSecondPartsTranslation,
					getFirstJoint(),
					getSecondJoint()
				);
			}
			return mSecondParts;
		}
		
		public DefaultModelPart getThirdParts() {
			if(mThirdParts == null) {
				mThirdParts = new DefaultModelPart();
				mThirdParts.init(
					"ThirdParts",
					0.1,
					mThirdPartsTranslation,
					getSecondJoint()
				);
			}
			return mThirdParts;
		}
		
		public DefaultJoint getFirstJoint() {
			if(mFirstJoint == null) {
				mFirstJoint = new DefaultJoint();
				// Passes the root as parent and the second part as child. Both getters return the
				// cached instances when reached from inside their own construction.
				mFirstJoint.init(
					null,
					"FirstJoint",
					getRootParts(),
					getSecondParts(),
					mFirstJointTranslation,
					mFirstJointAxis,
					0,
					360
				);
				// Applies the configured starting angle once, right after wiring.
				mFirstJoint.setAngle(Angle.createAngleAsDegree(mFirstJointAngle));
			}
			return mFirstJoint;
		}
		
		public DefaultJoint getSecondJoint() {
			if(mSecondJoint == null) {
				mSecondJoint = new DefaultJoint();
				mSecondJoint.init(
					null,
					"SecondJoint",
					getSecondParts(),
					getThirdParts(),
					mSecondJointTranslation,
					mSecondJointAxis,
					0,
					360
				);
				mSecondJoint.setAngle(Angle.createAngleAsDegree(mSecondJointAngle));
			}
			return mSecondJoint;
		}
		
	}
	
}
