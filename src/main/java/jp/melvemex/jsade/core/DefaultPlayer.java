/*
 * Gives an agent one turn's view of the robot. Reads of joints, parts, gyro and foot force go
 * straight to the ModelManager. Every command is appended to the EffectorBuilder, and
 * buildEffector later returns the list to send. The setJointAngle overloads turn a target angle
 * into a velocity through a calculator and pass it to setJointAngleVelocity. That method both
 * appends the joint effector and records the velocity in a per-instance map. The map starts empty
 * in every new player, so getJointAngleVelocity only reflects velocities set through this
 * instance.
 */
package jp.melvemex.jsade.core;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.melvemex.jsade.effector.Effector;
import jp.melvemex.jsade.effector.EffectorBuilder;
import jp.melvemex.jsade.effector.EffectorKind;
import jp.melvemex.jsade.math.Angle;
import jp.melvemex.jsade.math.AngleVelocity;
import jp.melvemex.jsade.model.AngleVelocityCalculator;
import jp.melvemex.jsade.model.DefaultAngleVelocityCalculator;
import jp.melvemex.jsade.model.ForceResistance;
import jp.melvemex.jsade.model.GyroValue;
import jp.melvemex.jsade.model.Joint;
import jp.melvemex.jsade.model.JointIdentifier;
import jp.melvemex.jsade.model.ModelManager;
import jp.melvemex.jsade.model.ModelObjectIdentifier;
import jp.melvemex.jsade.model.ModelPart;

/**
 * Playerのデフォルト実装。<br>
 * エフェクタの構築は {@link EffectorBuilder} に、モデルの読み出しは {@link ModelManager} に任せる。
 * ターンごとに生成されるので、設定した角速度はそのターンの間だけ保持する。
 */
public class DefaultPlayer implements Player {

	/** エフェクタのビルダー */
	private EffectorBuilder mBuilder;
	/** モデル管理 */
	private ModelManager mModelManager;
	/** このターンに設定した関節ごとの角速度 */
	private Map<JointIdentifier, AngleVelocity> mVelocities;

	public DefaultPlayer(EffectorBuilder aBuilder, ModelManager aModelManager) {
		mBuilder = aBuilder;
		mModelManager = aModelManager;
		// Starts empty, so every joint reads as zero velocity until this player sets one.
		mVelocities = new HashMap<JointIdentifier, AngleVelocity>();
	}

	// ---- Angle ----

	public Angle getJointAngle(JointIdentifier aIdentifier) {
		return getJoint(aIdentifier).getAngle();
	}

	// ---- Angle Velocity ----

	/**
	 * このターンに設定していない関節は {@link AngleVelocity#ZERO} を返す。
	 */
	public AngleVelocity getJointAngleVelocity(JointIdentifier aIdentifier) {
		AngleVelocity tResult = mVelocities.get(aIdentifier);
		// A missing entry means nothing was set through this player, and ZERO is returned rather
		// than null, so callers can read any joint without a null check.
		return tResult == null ? AngleVelocity.ZERO : tResult;
	}

	public AngleVelocity setJointAngle(JointIdentifier aIdentifier, Angle aAngle) {
		// A new DefaultAngleVelocityCalculator is made on each call. It receives this player along
		// with the joint and the target angle.
		return setJointAngle(aIdentifier, aAngle, new DefaultAngleVelocityCalculator());
	}

	public AngleVelocity setJointAngle(
		JointIdentifier aIdentifier, Angle aAngle, AngleVelocityCalculator aCalculator) {
		// The computed velocity goes through setJointAngleVelocity, so a target angle is sent and
		// recorded exactly like a velocity set directly.
		return setJointAngleVelocity(aIdentifier, aCalculator.calc(this, aIdentifier, aAngle));
	}

	public AngleVelocity setJointAngleVelocity(JointIdentifier aIdentifier, AngleVelocity aValue) {
		// The append comes before the record, so if getJoint or the builder throws, the map keeps
		// the joint's earlier value. On a repeated call for the same joint, the map keeps only the
		// latest velocity.
		mBuilder.appendJoint(getJoint(aIdentifier), aValue);
		mVelocities.put(aIdentifier, aValue);
		return aValue;
	}

	// ---- Joint ----

	public Joint getJoint(JointIdentifier aIdentifier) {
		return mModelManager.getJoint(aIdentifier);
	}

	public List<Joint> getAllJoints() {
		return mModelManager.getAllJoints();
	}

	// ---- ModelPart ----

	public ModelPart getObject(ModelObjectIdentifier aIdentifier) {
		return mModelManager.getObject(aIdentifier);
	}

	public List<ModelPart> getAllObjects() {
		return mModelManager.getAllObjects();
	}

	// ---- Gyro ----

	public GyroValue getGyroValue() {
		return mModelManager.getGyroValue();
	}

	public GyroValue getTotalGyroValue() {
		return mModelManager.getTotalGyroValue();
	}

	// ---- Resistance ----

	public ForceResistance getLeftFootForceResistance() {
		return mModelManager.getLeftFootForceResistance();
	}

	public ForceResistance getRightFootForceResistance() {
		return mModelManager.getRightFootForceResistance();
	}

	// ---- EffectorBuilder ----

	public void append(EffectorKind aEffector, String aValue) {
		mBuilder.append(aEffector, aValue);
	}

	public void append(EffectorKind aEffector, String... aValue) {
		mBuilder.append(aEffector, aValue);
	}

	public void append(EffectorKind aEffector, double aValue) {
		mBuilder.append(aEffector, aValue);
	}

	public void append(EffectorKind aEffector, double... aValue) {
		mBuilder.append(aEffector, aValue);
	}

	public void append(EffectorKind aEffector, int aValue) {
		mBuilder.append(aEffector, aValue);
	}

	public void append(EffectorKind aEffector, int... aValue) {
		mBuilder.append(aEffector, aValue);
	}

	public void append(Effector aEffector) {
		mBuilder.append(aEffector);
	}

	/**
	 * Bypasses mVelocities, so a joint driven this way still reads as unset (ZERO) in
	 * getJointAngleVelocity.
	 */
	public void appendJoint(Joint aTargetJoint, double aSpeed) {
		mBuilder.appendJoint(aTargetJoint, aSpeed);
	}

	/**
	 * Like the double overload, this does not record the velocity, unlike setJointAngleVelocity.
	 */
	public void appendJoint(Joint aTargetJoint, AngleVelocity aAngleVelocity) {
		mBuilder.appendJoint(aTargetJoint, aAngleVelocity);
	}

	public void appendBeam(double aX, double aY, double aRotation) {
		mBuilder.appendBeam(aX, aY, aRotation);
	}

	public void appendSay(String aMessage) {
		mBuilder.appendSay(aMessage);
	}

	/**
	 * Resets only the builder; velocities already recorded in mVelocities stay and are still
	 * returned by getJointAngleVelocity.
	 */
	public void clear() {
		mBuilder.clear();
	}

	public List<Effector> buildEffector() {
		return mBuilder.buildEffector();
	}
}
