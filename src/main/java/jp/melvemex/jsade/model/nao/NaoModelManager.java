/*
 * Keeps one NAO robot's body model: joints and parts gathered at construction into a single object
 * collection, plus gyro and foot force readings. Perceptor data arrives through the modifyModel
 * overloads. They replace the foot readings, fold each gyro reading into a running total, or set a
 * hinge joint's angle, and tearDownTurn zeroes the foot readings. Identifier lookups turn into
 * name lookups on the collection, and whole-body queries such as mass and center of gravity are
 * delegated to it.
 */
package jp.melvemex.jsade.model.nao;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jp.melvemex.jsade.core.DefaultPlayer;
import jp.melvemex.jsade.core.Player;
import jp.melvemex.jsade.effector.EffectorBuilder;
import jp.melvemex.jsade.effector.NaoEffectorBuilder;
import jp.melvemex.jsade.math.Point3D;
import jp.melvemex.jsade.message.MessageUtil;
import jp.melvemex.jsade.model.DefaultForceResistance;
import jp.melvemex.jsade.model.DefaultGyroValue;
import jp.melvemex.jsade.model.DefaultObjectCollection;
import jp.melvemex.jsade.model.ForceResistance;
import jp.melvemex.jsade.model.GyroValue;
import jp.melvemex.jsade.model.Joint;
import jp.melvemex.jsade.model.JointIdentifier;
import jp.melvemex.jsade.model.ModelManager;
import jp.melvemex.jsade.model.ModelObject;
import jp.melvemex.jsade.model.ModelObjectIdentifier;
import jp.melvemex.jsade.model.ModelPart;
import jp.melvemex.jsade.perceptor.ForceResistancePerceptor;
import jp.melvemex.jsade.perceptor.GyroPerceptor;
import jp.melvemex.jsade.perceptor.HingeJointPerceptor;

import org.apache.commons.math.geometry.Vector3D;

public class NaoModelManager implements ModelManager {
	
	/**
	 * Only used as this model's name.
	 */
	private int mRobotID;
	
	private DefaultObjectCollection mEntityCollection;
	/**
	 * Holds the most recent gyro reading.
	 */
	private GyroValue mCurrentGyroValue;
	/**
	 * Sum of every gyro reading since construction. Only the gyro modifyModel changes it, and it
	 * is never reset.
	 */
	private GyroValue mTotalGyroValue;
	private ForceResistance mRightForceResistance;
	private ForceResistance mLeftForceResistance;
	
	
	
	
	
	public NaoModelManager(int aRobotID) {
		mRobotID = aRobotID;
		mEntityCollection = new DefaultObjectCollection();
		mCurrentGyroValue = new DefaultGyroValue(0, 0, 0);
		mTotalGyroValue = new DefaultGyroValue(0, 0, 0);
		mRightForceResistance = new DefaultForceResistance();
		mLeftForceResistance = new DefaultForceResistance();
		
		// Joints are added first, then parts, so indexed access follows that order.
		NaoObjectContainer tContainer = new NaoObjectContainer();
		for(Iterator<NaoJointIdentifier> it = NaoJointIdentifier.getIterator();it.hasNext();) {
			mEntityCollection.add(tContainer.getJoint(it.next()));
		}
		for(Iterator<NaoObjectIdentifier> it = NaoObjectIdentifier.getIterator();it.hasNext();) {
			mEntityCollection.add(tContainer.getObject(it.next()));
		}
	}
	
	
	
	
	
	@Override
	public GyroValue getGyroValue() {
		return mCurrentGyroValue;
	}
	
	@Override
	public ForceResistance getLeftFootForceResistance() {
		return mLeftForceResistance;
	}
	
	/**
	 * No per-turn preparation; per-turn state is cleared in tearDownTurn instead.
	 */
	@Override
	public void setUpTurn() {
		// DoNothing
	}
	
	@Override
	public void tearDownTurn() {
		// Zeroes both foot readings after a turn, so a foot with no force perceptor in the next
		// turn reads origin/zero rather than stale data.
		mLeftForceResistance = new DefaultForceResistance(Point3D.origin, Vector3D.zero);
		mRightForceResistance = new DefaultForceResistance(Point3D.origin, Vector3D.zero);
	}
	
	@Override
	public ForceResistance getRightFootForceResistance() {
		return mRightForceResistance;
	}
	
	@Override
	public GyroValue getTotalGyroValue() {
		return mTotalGyroValue;
	}
	
	@Override
	public EffectorBuilder createEffectorBuilder() {
		return new NaoEffectorBuilder();
	}
	
	@Override
	public Player createPlayer() {
		// Each call builds a new player with a new effector builder over this same model.
		return new DefaultPlayer(createEffectorBuilder(), this);
	}
	
	@Override
	public ModelPart getObject(ModelObjectIdentifier aIdentifier) {
		// Only NAO identifiers are accepted. The name lookup result is cast to ModelPart.
		if(aIdentifier instanceof NaoObjectIdentifier) {
			return (ModelPart)getObject(aIdentifier.toObjectName());
		}
		throw new IllegalArgumentException(MessageUtil.oidIsNotNaoOid());
	}
	
	@Override
	public List<ModelPart> getAllObjects() {
		List<ModelPart> tResult = new ArrayList<ModelPart>();
		// Filters the whole collection, joints included, keeping only model parts.
		for(ModelObject tObject : this) {
			if(tObject instanceof ModelPart) {
				ModelPart tParts = (ModelPart)tObject;
				tResult.add(tParts);
			}
		}
		return tResult;
	}
	
	@Override
	public Joint getJoint(JointIdentifier aIdentifier) {
		if(aIdentifier instanceof NaoJointIdentifier) {
			// Resolves by joint name within the same collection that holds the parts, then casts
			// to Joint.
			return (Joint)getObject(aIdentifier.toJointName());
		}
		throw new IllegalArgumentException(MessageUtil.jidIsNotNaoJid());
	}
	
	@Override
	public List<Joint> getAllJoints() {
		List<Joint> tResult = new ArrayList<Joint>();
		for(ModelObject tObject : this) {
			if(tObject instanceof Joint) {
				Joint tJoint = (Joint)tObject;
				tResult.add(tJoint);
			}
		}
		return tResult;
	}
	
	@Override
	public void modifyModel(ForceResistancePerceptor aFRP) {
		String tName = aFRP.getName();
		// Routes the reading by perceptor name, "lf" or "rf"; any other name throws.
		if (LEFT_FOOT_RESISTANCE.equals(tName)) {
			mLeftForceResistance = aFRP.getForceResistance();
		} else if(RIGHT_FOOT_RESISTANCE.equals(tName)) {
			mRightForceResistance = aFRP.getForceResistance();
		} else {
			throw new IllegalArgumentException(MessageUtil.unsupportedFRP(tName));
		}
	}
	
	@Override
	public void modifyModel(GyroPerceptor aGyro) {
		// The new reading becomes current and is also added into the running total.
		mCurrentGyroValue = new DefaultGyroValue(aGyro);
		mTotalGyroValue = mTotalGyroValue.add(mCurrentGyroValue);
	}
	
	@Override
	public void modifyModel(HingeJointPerceptor aHingeJoint) {
		// An unknown joint name throws from getJointIdentifier before any angle is set.
		Joint tTargetJoint = getJoint(NaoJointIdentifier.getJointIdentifier(aHingeJoint.getName()));
		tTargetJoint.setAngle(aHingeJoint.getValue());
	}
	
	
	
	
	
	@Override
	public ModelObject getObject(int aIndex) {
		return mEntityCollection.getObject(aIndex);
	}
	
	@Override
	public ModelObject getObject(String aName) {
		return mEntityCollection.getObject(aName);
	}
	
	@Override
	public int getObjectCount() {
		return mEntityCollection.getObjectCount();
	}
	
	@Override
	public Iterator<ModelObject> iterator() {
		return mEntityCollection.iterator();
	}
	
	@Override
	public Point3D getAbsoluteCoordinate() {
		return mEntityCollection.getAbsoluteCoordinate();
	}
	
	@Override
	public Point3D getCenterOfGravity() {
		return mEntityCollection.getCenterOfGravity();
	}
	
	@Override
	public double getMass() {
		return mEntityCollection.getMass();
	}
	
	@Override
	public String getName() {
		// The robot ID as a decimal string, e.g. 0 gives "0".
		return Integer.toString(mRobotID);
	}
	
	
	
	
	
	private static final String LEFT_FOOT_RESISTANCE = "lf";
	private static final String RIGHT_FOOT_RESISTANCE = "rf";
	
}
