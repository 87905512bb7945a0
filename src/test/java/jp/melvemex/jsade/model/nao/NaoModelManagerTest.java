/*
 * Checks that the NAO model wires the head joint between torso and neck, and that the parts' total
 * mass matches.
 */
package jp.melvemex.jsade.model.nao;

import jp.melvemex.jsade.model.Joint;

import org.junit.Assert;
import org.junit.Test;

public class NaoModelManagerTest {
	
	@Test
	public void testGetObject() {
		NaoModelManager tManager = new NaoModelManager(0);
		
		// Lookups by identifier and by the joint's own links must yield the same part instances.
		Joint tHJ1 = tManager.getJoint(NaoJointIdentifier.HJ1);
		Assert.assertEquals(
			tManager.getObject(NaoObjectIdentifier.TORSO),
			tHJ1.getParentObject()
		);
		Assert.assertEquals(
			tManager.getObject(NaoObjectIdentifier.NECK),
			tHJ1.getObject()
		);
		
	}
	
	@Test
	public void testGetMass() {
		NaoModelManager tManager = new NaoModelManager(0);
		// The parts' masses sum to 4.6071 up to float rounding in the sum.
		Assert.assertEquals(4.6071, tManager.getMass(), 1e-9);
	}
	
}
