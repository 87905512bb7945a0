/*
 * Builds the robot model's joints and parts on demand and keeps one instance per identifier, so
 * repeated requests return the same object. A request through getJoint or getObject first looks in
 * its map. On a miss, createJoint or createObject puts a blank instance into the map and only then
 * initialises it from a fixed table of constants. That initialisation calls back into getObject or
 * getJoint for every neighbour, so the first request walks the whole connected body and fills both
 * maps. Both maps are shared state with no locking, and an identifier outside the table ends in an
 * AssertionError.
 */
package jp.melvemex.jsade.model.nao;

import java.util.HashMap;
import java.util.Map;

import jp.melvemex.jsade.message.MessageUtil;
import jp.melvemex.jsade.model.DefaultJoint;
import jp.melvemex.jsade.model.DefaultModelPart;
import jp.melvemex.jsade.model.Joint;
import jp.melvemex.jsade.model.JointIdentifier;
import jp.melvemex.jsade.model.ModelObjectIdentifier;
import jp.melvemex.jsade.model.ModelPart;
import jp.melvemex.jsade.model.ObjectContainer;

import org.apache.commons.math.geometry.Vector3D;

/**
 * ﾓﾃﾞﾙ構成要素を要求時に生成し保持しておくｸﾗｽ<p>
 * <br>
 * 要素の生成は要求された時点で行われ、生成済みの要素だけが登録される。
 */
public class NaoObjectContainer implements ObjectContainer {

	/**
	 * One joint per identifier. An entry can still be uninitialised while the creation chain that
	 * put it there is running.
	 */
	private Map<NaoJointIdentifier, Joint> mJointMap = new HashMap<NaoJointIdentifier, Joint>();
	/**
	 * One part per identifier. NaoObjectIdentifier does not override equals or hashCode, so keys
	 * here match by reference only.
	 */
	private Map<NaoObjectIdentifier, ModelPart> mObjectMap = new HashMap<NaoObjectIdentifier, ModelPart>();



	/**
	 * 指定関節の参照を返す<p>
	 * <br>
	 * すでに指定された関節が存在すれば、その参照を返し、<br>
	 * 無ければ生成し、あらかじめ登録して置いた上でし返す<br>
	 *
	 * @param aIdentifier 要求する関節
	 * @return 指定された関節の参照
	 */
	public Joint getJoint(JointIdentifier aIdentifier) {

		// A hit returns the shared instance. Inside a creation chain it may not be initialised
		// yet, for example when createObject(TORSO) asks for HJ1 while HJ1 is still being created.
		Joint tResult = mJointMap.get(aIdentifier);
		if (null == tResult) {
			// The cast makes a JointIdentifier of another type fail with ClassCastException. A
			// null identifier passes the cast, misses every branch and ends in the AssertionError.
			createJoint((NaoJointIdentifier) aIdentifier);
			// The joint is read back from the map because createJoint returns nothing. An unknown
			// identifier never reaches this line, because createJoint throws first.
			return mJointMap.get(aIdentifier);
		} else {
			return tResult;
		}
	}


	/**
	 * 指定部位の参照を返す<p>
	 * <br>
	 * すでに指定された部位が存在すれば、その参照を返し、<br>
	 * 無ければ生成し、あらかじめ登録して置いた上でし返す<br>
	 *
	 * @param aIdentifier 要求する部位
	 * @return 指定された部位の参照
	 */
	public ModelPart getObject(ModelObjectIdentifier aIdentifier) {

		// Same lookup as getJoint: a hit may be a part whose init is still running further up the
		// call stack.
		ModelPart tResult = mObjectMap.get(aIdentifier);
		if (null == tResult) {
			// The same cast and null rules apply as in getJoint, with NaoObjectIdentifier and
			// createObject's AssertionError.
			createObject((NaoObjectIdentifier) aIdentifier);
			return mObjectMap.get(aIdentifier);
		} else {
			return tResult;
		}
	}


	/**
	 * 指定関節を生成し、登録する<p>
	 * <br>
	 * 相互参照に備え、初期化前に登録しておく<br>
	 *
	 * @param aIdentifier 生成する関節
	 */
	private void createJoint(NaoJointIdentifier aIdentifier) {

		// Registering before init is what ends the recursion. getJoint(HJ1) creates HJ1, whose
		// init asks for TORSO, whose init asks for HJ1 again. That second request finds the blank
		// HJ1 in the map instead of creating another one and recursing without end.
		DefaultJoint tNewJoint = new DefaultJoint();
		mJointMap.put(aIdentifier, tNewJoint);

		// Identifiers are compared by reference, so only the shared constants select a branch.
		// Each branch passes the identifier, its name, two parts, two vectors and two numbers. In
		// every branch the second vector has length 1 and the first number is lower than the
		// second.
		if (aIdentifier == NaoJointIdentifier.HJ1) {
			// These getObject calls may create TORSO and NECK here. Creating TORSO in turn creates
			// the four other joints it lists, so a first request for any joint builds the whole
			// body.
			tNewJoint.init(aIdentifier, aIdentifier.toJointName(),
					getObject(NaoObjectIdentifier.TORSO), getObject(NaoObjectIdentifier.NECK),
					new Vector3D(0.000000, 0.000000, 0.090000), new Vector3D(0.000000, 0.000000, 1.000000),
					-120.000000, 120.000000);

		} else if (aIdentifier == NaoJointIdentifier.HJ2) {
			tNewJoint.init(aIdentifier, aIdentifier.toJointName(),
					getObject(NaoObjectIdentifier.NECK), getObject(NaoObjectIdentifier.HEAD),
					new Vector3D(0.000000, 0.000000, 0.060000), new Vector3D(1.000000, 0.000000, 0.000000),
					-45.000000, 45.000000);

		} else if (aIdentifier == NaoJointIdentifier.LAJ1) {
			tNewJoint.init(aIdentifier, aIdentifier.toJointName(),
					getObject(NaoObjectIdentifier.TORSO), getObject(NaoObjectIdentifier.LEFT_SHOULDER),
					new Vector3D(-0.098000, 0.000000, 0.075000), new Vector3D(1.000000, 0.000000, 0.000000),
					-120.000000, 120.000000);

		} else if (aIdentifier == NaoJointIdentifier.LAJ2) {
			tNewJoint.init(aIdentifier, aIdentifier.toJointName(),
					getObject(NaoObjectIdentifier.LEFT_SHOULDER), getObject(NaoObjectIdentifier.LEFT_UPPER_ARM),
					Vector3D.zero, new Vector3D(0.000000, 0.000000, 1.000000),
					-1.000000, 95.000000);

		} else if (aIdentifier == NaoJointIdentifier.LAJ3) {
			tNewJoint.init(aIdentifier, aIdentifier.toJointName(),
					getObject(NaoObjectIdentifier.LEFT_UPPER_ARM), getObject(NaoObjectIdentifier.LEFT_ELBOW),
					new Vector3D(0.010000, 0.070000, 0.009000), new Vector3D(0.000000, 1.000000, 0.000000),
					-120.000000, 120.000000);

		} else if (aIdentifier == NaoJointIdentifier.LAJ4) {
			tNewJoint.init(aIdentifier, aIdentifier.toJointName(),
					getObject(NaoObjectIdentifier.LEFT_ELBOW), getObject(NaoObjectIdentifier.LEFT_LOWER_ARM),
					Vector3D.zero, new Vector3D(0.000000, 0.000000, 1.000000),
					-90.000000, 1.000000);

		} else if (aIdentifier == NaoJointIdentifier.RAJ1) {
			// The right-side rows mirror the left ones in the first vector's x sign. LAJ1 uses x =
			// -0.098 and RAJ1 uses 0.098; likewise LAJ3 uses 0.01 and RAJ3 uses -0.01.
			tNewJoint.init(aIdentifier, aIdentifier.toJointName(),
					getObject(NaoObjectIdentifier.TORSO), getObject(NaoObjectIdentifier.RIGHT_SHOULDER),
					new Vector3D(0.098000, 0.000000, 0.075000), new Vector3D(1.000000, 0.000000, 0.000000),
					-120.000000, 120.000000);

		} else if (aIdentifier == NaoJointIdentifier.RAJ2) {
			// Some right-side ranges are the left ones negated and swapped. LAJ2 uses -1 to 95, so
			// RAJ2 uses -95 to 1; LAJ4's -90 to 1 likewise becomes RAJ4's -1 to 90.
			tNewJoint.init(aIdentifier, aIdentifier.toJointName(),
					getObject(NaoObjectIdentifier.RIGHT_SHOULDER), getObject(NaoObjectIdentifier.RIGHT_UPPER_ARM),
					Vector3D.zero, new Vector3D(0.000000, 0.000000, 1.000000),
					-95.000000, 1.000000);

		} else if (aIdentifier == NaoJointIdentifier.RAJ3) {
			tNewJoint.init(aIdentifier, aIdentifier.toJointName(),
					getObject(NaoObjectIdentifier.RIGHT_UPPER_ARM), getObject(NaoObjectIdentifier.RIGHT_ELBOW),
					new Vector3D(-0.010000, 0.070000, 0.009000), new Vector3D(0.000000, 1.000000, 0.000000),
					-120.000000, 120.000000);

		} else if (aIdentifier == NaoJointIdentifier.RAJ4) {
			tNewJoint.init(aIdentifier, aIdentifier.toJointName(),
					getObject(NaoObjectIdentifier.RIGHT_ELBOW), getObject(NaoObjectIdentifier.RIGHT_LOWER_ARM),
					Vector3D.zero, new Vector3D(0.000000, 0.000000, 1.000000),
					-1.000000, 90.000000);

		} else if (aIdentifier == NaoJointIdentifier.LLJ1) {
			// The second vector (-0.7071, 0, -0.7071) has length of about 1, since 0.7071² +
			// 0.7071² ≈ 1.0. RLJ1 uses (-0.7071, 0, 0.7071), flipping only the z sign.
			tNewJoint.init(aIdentifier, aIdentifier.toJointName(),
					getObject(NaoObjectIdentifier.TORSO), getObject(NaoObjectIdentifier.LEFT_HIP1),
					new Vector3D(-0.055000, -0.010000, -0.115000), new Vector3D(-0.707100, 0.000000, -0.707100),
					-90.000000, 1.000000);

		} else if (aIdentifier == NaoJointIdentifier.LLJ2) {
			tNewJoint.init(aIdentifier, aIdentifier.toJointName(),
					getObject(NaoObjectIdentifier.LEFT_HIP1), getObject(NaoObjectIdentifier.LEFT_HIP2),
					Vector3D.zero, new Vector3D(0.000000, 1.000000, 0.000000),
					-25.000000, 45.000000);

		} else if (aIdentifier == NaoJointIdentifier.LLJ3) {
			tNewJoint.init(aIdentifier, aIdentifier.toJointName(),
					getObject(NaoObjectIdentifier.LEFT_HIP2), getObject(NaoObjectIdentifier.LEFT_THIGH),
					Vector3D.zero, new Vector3D(1.000000, 0.000000, 0.000000),
					-25.000000, 100.000000);

		} else if (aIdentifier == NaoJointIdentifier.LLJ4) {
			tNewJoint.init(aIdentifier, aIdentifier.toJointName(),
					getObject(NaoObjectIdentifier.LEFT_THIGH), getObject(NaoObjectIdentifier.LEFT_SHANK),
					new Vector3D(0.000000, -0.005000, -0.080000), new Vector3D(1.000000, 0.000000, 0.000000),
					-130.000000, 1.000000);

		} else if (aIdentifier == NaoJointIdentifier.LLJ5) {
			tNewJoint.init(aIdentifier, aIdentifier.toJointName(),
					getObject(NaoObjectIdentifier.LEFT_SHANK), getObject(NaoObjectIdentifier.LEFT_ANKLE),
					new Vector3D(0.000000, -0.010000, -0.055000), new Vector3D(1.000000, 0.000000, 0.000000),
					-45.000000, 75.000000);

		} else if (aIdentifier == NaoJointIdentifier.LLJ6) {
			tNewJoint.init(aIdentifier, aIdentifier.toJointName(),
					getObject(NaoObjectIdentifier.LEFT_ANKLE), getObject(NaoObjectIdentifier.LEFT_FOOT),
					Vector3D.zero, new Vector3D(0.000000, 1.000000, 0.000000),
					-45.000000, 25.000000);

		} else if (aIdentifier == NaoJointIdentifier.RLJ1) {
			tNewJoint.init(aIdentifier, aIdentifier.toJointName(),
					getObject(NaoObjectIdentifier.TORSO), getObject(NaoObjectIdentifier.RIGHT_HIP1),
					new Vector3D(0.055000, -0.010000, -0.115000), new Vector3D(-0.707100, 0.000000, 0.707100),
					-90.000000, 1.000000);

		} else if (aIdentifier == NaoJointIdentifier.RLJ2) {
			// RLJ2's -45 to 25 is LLJ2's -25 to 45 negated and swapped, and RLJ6 does the same
			// with LLJ6. The third to fifth leg joints keep identical ranges on both sides.
			tNewJoint.init(aIdentifier, aIdentifier.toJointName(),
					getObject(NaoObjectIdentifier.RIGHT_HIP1), getObject(NaoObjectIdentifier.RIGHT_HIP2),
					Vector3D.zero, new Vector3D(0.000000, 1.000000, 0.000000),
					-45.000000, 25.000000);

		} else if (aIdentifier == NaoJointIdentifier.RLJ3) {
			tNewJoint.init(aIdentifier, aIdentifier.toJointName(),
					getObject(NaoObjectIdentifier.RIGHT_HIP2), getObject(NaoObjectIdentifier.RIGHT_THIGH),
					Vector3D.zero, new Vector3D(1.000000, 0.000000, 0.000000),
					-25.000000, 100.000000);

		} else if (aIdentifier == NaoJointIdentifier.RLJ4) {
			tNewJoint.init(aIdentifier, aIdentifier.toJointName(),
					getObject(NaoObjectIdentifier.RIGHT_THIGH), getObject(NaoObjectIdentifier.RIGHT_SHANK),
					new Vector3D(0.000000, -0.005000, -0.080000), new Vector3D(1.000000, 0.000000, 0.000000),
					-130.000000, 1.000000);

		} else if (aIdentifier == NaoJointIdentifier.RLJ5) {
			tNewJoint.init(aIdentifier, aIdentifier.toJointName(),
					getObject(NaoObjectIdentifier.RIGHT_SHANK), getObject(NaoObjectIdentifier.RIGHT_ANKLE),
					new Vector3D(0.000000, -0.010000, -0.055000), new Vector3D(1.000000, 0.000000, 0.000000),
					-45.000000, 75.000000);

		} else if (aIdentifier == NaoJointIdentifier.RLJ6) {
			tNewJoint.init(aIdentifier, aIdentifier.toJointName(),
					getObject(NaoObjectIdentifier.RIGHT_ANKLE), getObject(NaoObjectIdentifier.RIGHT_FOOT),
					Vector3D.zero, new Vector3D(0.000000, 1.000000, 0.000000),
					-25.000000, 45.000000);

		} else {
			// The blank joint put in above is taken out again, so the map keeps no uninitialised
			// entry for an identifier without a table row.
			mJointMap.remove(aIdentifier);
			throw new AssertionError(MessageUtil.enumAssertMessage("NaoJointIdentifier"));
		}
	}


	/**
	 * 指定部位を生成し、登録する<p>
	 * <br>
	 * 相互参照に備え、初期化前に登録しておく<br>
	 *
	 * @param aIdentifier 生成する部位
	 */
	private void createObject(NaoObjectIdentifier aIdentifier) {

		DefaultModelPart tNewParts = new DefaultModelPart();
		// Put in before init for the same reason as in createJoint. Each joint named below names
		// this part back in its own branch, so without the early entry the two would keep creating
		// each other.
		mObjectMap.put(aIdentifier, tNewParts);

		// Matched by reference, as in createJoint. Each branch passes the name, a number, a vector
		// and then every joint whose createJoint branch names this part.
		if(aIdentifier == NaoObjectIdentifier.TORSO) {
			// TORSO is the only part with five joints: the first joint of the head chain, of each
			// arm and of each leg. Building it therefore reaches every chain of the body.
			tNewParts.init(aIdentifier.toObjectName(),
					1.217100, Vector3D.zero, getJoint(NaoJointIdentifier.HJ1),
					getJoint(NaoJointIdentifier.LAJ1), getJoint(NaoJointIdentifier.RAJ1),
					getJoint(NaoJointIdentifier.LLJ1), getJoint(NaoJointIdentifier.RLJ1));

		} else if(aIdentifier == NaoObjectIdentifier.HEAD) {
			// Parts at the end of a chain, such as HEAD, the feet and the lower arms, list one
			// joint. Parts between two joints list both, with the joint nearer TORSO first; for
			// example, NECK lists HJ1 and then HJ2.
			tNewParts.init(aIdentifier.toObjectName(),
					0.350000, new Vector3D(0.000000, 0.000000, 0.005000),
					getJoint(NaoJointIdentifier.HJ2));

		} else if(aIdentifier == NaoObjectIdentifier.NECK) {
			tNewParts.init(aIdentifier.toObjectName(),
					0.050000, new Vector3D(0.000000, 0.000000, 0.090000),
					getJoint(NaoJointIdentifier.HJ1), getJoint(NaoJointIdentifier.HJ2));

		} else if(aIdentifier == NaoObjectIdentifier.LEFT_ANKLE) {
			tNewParts.init(aIdentifier.toObjectName(),
					0.125000, Vector3D.zero, getJoint(NaoJointIdentifier.LLJ5),
					getJoint(NaoJointIdentifier.LLJ6));

		} else if(aIdentifier == NaoObjectIdentifier.LEFT_ELBOW) {
			tNewParts.init(aIdentifier.toObjectName(),
					0.035000, Vector3D.zero, getJoint(NaoJointIdentifier.LAJ3),
					getJoint(NaoJointIdentifier.LAJ4));

		} else if(aIdentifier == NaoObjectIdentifier.LEFT_FOOT) {
			tNewParts.init(aIdentifier.toObjectName(),
					0.200000, new Vector3D(0.000000, 0.030000, -0.035000),
					getJoint(NaoJointIdentifier.LLJ6));

		} else if(aIdentifier == NaoObjectIdentifier.LEFT_HIP1) {
			tNewParts.init(aIdentifier.toObjectName(),
					0.090000, Vector3D.zero, getJoint(NaoJointIdentifier.LLJ1),
					getJoint(NaoJointIdentifier.LLJ2));

		} else if(aIdentifier == NaoObjectIdentifier.LEFT_HIP2) {
			tNewParts.init(aIdentifier.toObjectName(),
					0.125000, Vector3D.zero, getJoint(NaoJointIdentifier.LLJ2),
					getJoint(NaoJointIdentifier.LLJ3));

		} else if(aIdentifier == NaoObjectIdentifier.LEFT_LOWER_ARM) {
			tNewParts.init(aIdentifier.toObjectName(),
					0.200000, new Vector3D(0.000000, 0.050000, 0.000000),
					getJoint(NaoJointIdentifier.LAJ4));

		} else if(aIdentifier == NaoObjectIdentifier.LEFT_SHANK) {
			tNewParts.init(aIdentifier.toObjectName(),
					0.225000, new Vector3D(0.000000, 0.010000, 0.045000),
					getJoint(NaoJointIdentifier.LLJ4), getJoint(NaoJointIdentifier.LLJ5));

		} else if(aIdentifier == NaoObjectIdentifier.LEFT_SHOULDER) {
			tNewParts.init(aIdentifier.toObjectName(),
					0.070000, Vector3D.zero, getJoint(NaoJointIdentifier.LAJ1),
					getJoint(NaoJointIdentifier.LAJ2));

		} else if(aIdentifier == NaoObjectIdentifier.LEFT_THIGH) {
			tNewParts.init(aIdentifier.toObjectName(),
					0.275000, new Vector3D(0.000000, 0.010000, -0.040000),
					getJoint(NaoJointIdentifier.LLJ3), getJoint(NaoJointIdentifier.LLJ4));

		} else if(aIdentifier == NaoObjectIdentifier.LEFT_UPPER_ARM) {
			tNewParts.init(aIdentifier.toObjectName(),
					0.150000, new Vector3D(0.000000, 0.010000, -0.040000),
					getJoint(NaoJointIdentifier.LAJ2), getJoint(NaoJointIdentifier.LAJ3));

		} else if(aIdentifier == NaoObjectIdentifier.RIGHT_ANKLE) {
			tNewParts.init(aIdentifier.toObjectName(),
					0.125000, Vector3D.zero, getJoint(NaoJointIdentifier.RLJ5),
					getJoint(NaoJointIdentifier.RLJ6));

		} else if(aIdentifier == NaoObjectIdentifier.RIGHT_ELBOW) {
			tNewParts.init(aIdentifier.toObjectName(),
					0.035000, Vector3D.zero, getJoint(NaoJointIdentifier.RAJ3),
					getJoint(NaoJointIdentifier.RAJ4));

		} else if(aIdentifier == NaoObjectIdentifier.RIGHT_FOOT) {
			tNewParts.init(aIdentifier.toObjectName(),
					0.200000, new Vector3D(0.000000, 0.030000, -0.035000),
					getJoint(NaoJointIdentifier.RLJ6));

		} else if(aIdentifier == NaoObjectIdentifier.RIGHT_HIP1) {
			tNewParts.init(aIdentifier.toObjectName(),
					0.090000, Vector3D.zero, getJoint(NaoJointIdentifier.RLJ1),
					getJoint(NaoJointIdentifier.RLJ2));

		} else if(aIdentifier == NaoObjectIdentifier.RIGHT_HIP2) {
			tNewParts.init(aIdentifier.toObjectName(),
					0.125000, Vector3D.zero, getJoint(NaoJointIdentifier.RLJ2),
					getJoint(NaoJointIdentifier.RLJ3));

		} else if(aIdentifier == NaoObjectIdentifier.RIGHT_LOWER_ARM) {
			tNewParts.init(aIdentifier.toObjectName(),
					0.200000, new Vector3D(0.000000, 0.050000, 0.000000),
					getJoint(NaoJointIdentifier.RAJ4));

		} else if(aIdentifier == NaoObjectIdentifier.RIGHT_SHANK) {
			tNewParts.init(aIdentifier.toObjectName(),
					0.225000, new Vector3D(0.000000, 0.010000, 0.045000),
					getJoint(NaoJointIdentifier.RLJ4), getJoint(NaoJointIdentifier.RLJ5));

		} else if(aIdentifier == NaoObjectIdentifier.RIGHT_SHOULDER) {
			tNewParts.init(aIdentifier.toObjectName(),
					0.070000, Vector3D.zero, getJoint(NaoJointIdentifier.RAJ1),
					getJoint(NaoJointIdentifier.RAJ2));

		} else if(aIdentifier == NaoObjectIdentifier.RIGHT_THIGH) {
			tNewParts.init(aIdentifier.toObjectName(),
					0.275000, new Vector3D(0.000000, 0.010000, -0.040000),
					getJoint(NaoJointIdentifier.RLJ3), getJoint(NaoJointIdentifier.RLJ4));

		} else if(aIdentifier == NaoObjectIdentifier.RIGHT_UPPER_ARM) {
			tNewParts.init(aIdentifier.toObjectName(),
					0.150000, new Vector3D(0.000000, 0.010000, -0.040000),
					getJoint(NaoJointIdentifier.RAJ2), getJoint(NaoJointIdentifier.RAJ3));

		} else {
			// As in createJoint, the blank part is removed before throwing. A NaoObjectIdentifier
			// made with new rather than taken from the constants lands here even if its name is
			// "torso", because the branches compare references.
			mObjectMap.remove(aIdentifier);
			throw new AssertionError(MessageUtil.enumAssertMessage("NaoObjectIdentifier"));
		}
	}
}
