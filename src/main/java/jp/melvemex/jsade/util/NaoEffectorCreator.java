/*
 * Builds Nao effectors. Joint effectors are looked up by joint name in a fixed table and become a
 * node of two leaves: the kind's string form and the angular velocity. A name not found in the
 * table throws IllegalArgumentException with a message from MessageUtil. Beam, say and generic
 * effectors are wrapped in DefaultEffector, with the kind and values passed straight through.
 */
package jp.melvemex.jsade.util;

import java.util.HashMap;
import java.util.Map;

import jp.melvemex.jsade.effector.DefaultEffector;
import jp.melvemex.jsade.effector.Effector;
import jp.melvemex.jsade.effector.EffectorKind;
import jp.melvemex.jsade.effector.NaoEffector;
import jp.melvemex.jsade.effector.NaoEffectorKind;
import jp.melvemex.jsade.message.MessageUtil;
import jp.melvemex.jsade.model.Joint;
import jp.melvemex.jsade.sexpression.DefaultLeaf;
import jp.melvemex.jsade.sexpression.DefaultNode;

/**
 * Naoのエフェクタを作成するクラス
 *
 */
public class NaoEffectorCreator implements EffectorCreator {

    /**
     * 関節名とエフェクタ種別の対応表
     */
    private static final Map<String, NaoEffectorKind> EFFECTOR_NAME_MAP =
            new HashMap<String, NaoEffectorKind>();
    static {
        // Keys must match Joint.getName() exactly, since HashMap matching is case-sensitive. The
        // table is filled once when the class loads, and only read after that.
        EFFECTOR_NAME_MAP.put("hj1", NaoEffectorKind.HE1);
        EFFECTOR_NAME_MAP.put("hj2", NaoEffectorKind.HE2);
        EFFECTOR_NAME_MAP.put("llj1", NaoEffectorKind.LLE1);
        EFFECTOR_NAME_MAP.put("rlj1", NaoEffectorKind.RLE1);
        EFFECTOR_NAME_MAP.put("llj2", NaoEffectorKind.LLE2);
        EFFECTOR_NAME_MAP.put("rlj2", NaoEffectorKind.RLE2);
        EFFECTOR_NAME_MAP.put("llj3", NaoEffectorKind.LLE3);
        EFFECTOR_NAME_MAP.put("rlj3", NaoEffectorKind.RLE3);
        EFFECTOR_NAME_MAP.put("llj4", NaoEffectorKind.LLE4);
        EFFECTOR_NAME_MAP.put("rlj4", NaoEffectorKind.RLE4);
        EFFECTOR_NAME_MAP.put("llj5", NaoEffectorKind.LLE5);
        EFFECTOR_NAME_MAP.put("rlj5", NaoEffectorKind.RLE5);
        EFFECTOR_NAME_MAP.put("llj6", NaoEffectorKind.LLE6);
        EFFECTOR_NAME_MAP.put("rlj6", NaoEffectorKind.RLE6);
        EFFECTOR_NAME_MAP.put("laj1", NaoEffectorKind.LAE1);
        EFFECTOR_NAME_MAP.put("raj1", NaoEffectorKind.RAE1);
        EFFECTOR_NAME_MAP.put("laj2", NaoEffectorKind.LAE2);
        EFFECTOR_NAME_MAP.put("raj2", NaoEffectorKind.RAE2);
        EFFECTOR_NAME_MAP.put("laj3", NaoEffectorKind.LAE3);
        EFFECTOR_NAME_MAP.put("raj3", NaoEffectorKind.RAE3);
        EFFECTOR_NAME_MAP.put("laj4", NaoEffectorKind.LAE4);
        EFFECTOR_NAME_MAP.put("raj4", NaoEffectorKind.RAE4);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Effector createJointEffector(Joint aJoint, double aAngularVelocity) {
        // Checking the key first means a missing name reaches the exception instead of a null from
        // get().
        if (EFFECTOR_NAME_MAP.containsKey(aJoint.getName())) {
            // For example, joint "hj1" at 20.0 gives leaves from HE1.toString() (the test expects
            // "he1") and Double.toString(20.0), which is "20.0".
            return new NaoEffector(new DefaultNode(new DefaultLeaf(EFFECTOR_NAME_MAP.get(aJoint.getName()).toString()),
                    new DefaultLeaf(Double.toString(aAngularVelocity))));
        }
        // Any name missing from the table ends here.
        throw new IllegalArgumentException(MessageUtil.matchedEffectorNotFound(aJoint.getName()));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Effector createBeamEffector(double aX, double aY, double aRotation) {
        // The position and the rotation are passed as one array, in the order x, y, rotation.
        return new DefaultEffector(NaoEffectorKind.BEAM, new double[]{aX, aY, aRotation});
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Effector createEffector(EffectorKind aKind, double aValue) {
        // Any kind and value are accepted without checks.
        return new DefaultEffector(aKind, aValue);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Effector createSayEffector(final String aMessage) {
        // The message is passed as is, with no escaping or length check.
        return new DefaultEffector(NaoEffectorKind.SAY, aMessage);
    }
}
