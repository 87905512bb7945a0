/*
 * Checks that a joint named "hj1" at velocity 20.0 becomes a two-child expression with leaves
 * "he1" and "20.0". It also checks that creating a say effector does not throw.
 */
package jp.melvemex.jsade.util;

import jp.melvemex.jsade.math.Angle;
import jp.melvemex.jsade.model.DefaultJoint;
import jp.melvemex.jsade.model.Joint;
import jp.melvemex.jsade.sexpression.SExpression;

import org.junit.Assert;
import org.junit.Test;

public class NaoEffectorCreatorTest {

    @Test
    public void testCreateJointEffector() {
        NaoEffectorCreator tCreator = new NaoEffectorCreator();
        // Only the name is needed by createJointEffector, so the other joint fields are left null.
        Joint tJoint = new DefaultJoint(null, "hj1", null, null, null, null, Angle.ZERO, Angle.ZERO);
        SExpression tSExpression = tCreator.createJointEffector(tJoint, 20.0);
        Assert.assertEquals(2, tSExpression.childCount());
        Assert.assertEquals("he1", tSExpression.getChildAsLeaf(0).getValue());
        Assert.assertEquals("20.0", tSExpression.getChildAsLeaf(1).getValue());

        // The result is not checked, so the test only fails if this call throws.
        tCreator.createSayEffector("hi!");
    }
}
