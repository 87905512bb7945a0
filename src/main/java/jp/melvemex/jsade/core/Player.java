/*
 * Declares read and write access to one player's body model. It covers joint angles and angular
 * velocities looked up by JointIdentifier, joints and model parts singly or as lists, gyro values,
 * and left and right foot force resistance. It extends EffectorBuilder, so an implementation also
 * provides what that interface declares.
 */
package jp.melvemex.jsade.core;

import java.util.List;

import jp.melvemex.jsade.effector.EffectorBuilder;
import jp.melvemex.jsade.math.Angle;
import jp.melvemex.jsade.math.AngleVelocity;
import jp.melvemex.jsade.model.AngleVelocityCalculator;
import jp.melvemex.jsade.model.ForceResistance;
import jp.melvemex.jsade.model.GyroValue;
import jp.melvemex.jsade.model.Joint;
import jp.melvemex.jsade.model.JointIdentifier;
import jp.melvemex.jsade.model.ModelObjectIdentifier;
import jp.melvemex.jsade.model.ModelPart;

/** プレイヤーモデルへのアクセス */
public interface Player extends EffectorBuilder {

	// ---- Angle ----

	public Angle getJointAngle(JointIdentifier aIdentifier);

	// ---- Angle Velocity ----

	public AngleVelocity getJointAngleVelocity(JointIdentifier aIdentifier);

	/**
	 * Every setter here returns an AngleVelocity; the overload below additionally takes an
	 * AngleVelocityCalculator.
	 */
	public AngleVelocity setJointAngle(JointIdentifier aIdentifier, Angle aAngle);

	public AngleVelocity setJointAngle(
		JointIdentifier aIdentifier, Angle aAngle, AngleVelocityCalculator aCalculator);

	public AngleVelocity setJointAngleVelocity(JointIdentifier aIdentifier, AngleVelocity aValue);

	// ---- Joint ----

	public Joint getJoint(JointIdentifier aIdentifier);

	public List<Joint> getAllJoints();

	// ---- ModelPart ----

	public ModelPart getObject(ModelObjectIdentifier aIdentifier);

	public List<ModelPart> getAllObjects();

	// ---- Gyro ----

	public GyroValue getGyroValue();

	public GyroValue getTotalGyroValue();

	// ---- Resistance ----

	public ForceResistance getLeftFootForceResistance();

	public ForceResistance getRightFootForceResistance();
}
