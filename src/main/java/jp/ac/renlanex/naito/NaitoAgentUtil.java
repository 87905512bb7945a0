/*
 * Wraps a Player's joint commands so callers can name joints by short strings, set targets in
 * degrees, and read back angles and speeds. Targets given with a gain go through one shared
 * NaitoCalculator. Names starting with 's' fan out to a right and a left joint. The stop checks
 * scan joint speeds, and the walk code polls them before moving on. The static state fields are
 * shared mutable flags that other classes read and write.
 */
package jp.ac.renlanex.naito;

import jp.melvemex.jsade.core.Player;
import jp.melvemex.jsade.math.Angle;
import jp.melvemex.jsade.math.AngleVelocity;
import jp.melvemex.jsade.model.nao.NaoJointIdentifier;

import org.apache.commons.math.geometry.Vector3D;

/**
 * JointにAngleをセットするメソッドをまとめたもの
 */

public class NaitoAgentUtil {

	/**
	 * Shared by every caller with no locking; NaitoAgentWalk sets it to STOP each time it finishes
	 * a four-phase step cycle.
	 */
	public static BehaviorState state=BehaviorState.STABLE;
	public static BehaviorState super_state=BehaviorState.STOP;
	public static final double FIELD_LENGTH=12.0;
	public static final double FIELD_WIDTH=8.0;
	public static double NEAR_BALL=1.0;
	
	private NaitoAgentUtil(){}
	
	/**
	 * One instance serves every gain-based set call, so its gain is whatever the most recent set
	 * call wrote at the moment calc runs.
	 */
	private static NaitoCalculator mCalculator = new NaitoCalculator();
	
	/**
	 * 算出式方法，目標位置，gainをセットできる
	 * @param aPlayer
	 * @param aJoint
	 * @param aAngle
	 * @param aGain
	 */
	public static void set(Player aPlayer, String aJoint, double aAngle, double aGain) {
		mCalculator.setGain(aGain);
		aPlayer.setJointAngle(NaoJointIdentifier.getJointIdentifier(aJoint), Angle.createAngleAsDegree(aAngle), mCalculator);
	}
	
	public static void setAllZeroVelocity(Player aPlayer){
		// Each joint is zeroed by its name, which setVelocity turns back into an identifier; an
		// empty joint list does nothing.
		for (int i = 0;i<aPlayer.getAllJoints().size();i++){
			setVelocity(aPlayer, aPlayer.getAllJoints().get(i).getName(), 0d);
		}
	}
	
	/**
	 * Every name here starts with 's', so each line sets both the right and the left joint; with 0
	 * the mirrored sign makes no difference.
	 */
	public static void setzero(Player aPlayer){
		set(aPlayer, "saj1", 0d);
		set(aPlayer, "saj2", 0d);
		set(aPlayer, "saj3", 0d);
		set(aPlayer, "saj4", 0d);
		set(aPlayer, "slj1", 0d);
		set(aPlayer, "slj2", 0d);
		set(aPlayer, "slj3", 0d);
		set(aPlayer, "slj4", 0d);
		set(aPlayer, "slj5", 0d);
		set(aPlayer, "slj6", 0d);
	}
	
	/**
	 * Same targets and gains as the preparation pose in NaitoAgentWalk phases 0 and 11.
	 */
	public static void setWalkZero(Player aPlayer){
		set(aPlayer,"raj1",-90d,0.05);
		set(aPlayer,"laj1",-90d,0.05);
		set(aPlayer,"raj3",90d,0.05);
		set(aPlayer,"laj3",-90d,0.05);
		set(aPlayer,"raj4",90d,0.02);
		set(aPlayer,"laj4",-90d,0.02);
		
		set(aPlayer,"rlj3",20d,0.02);
		set(aPlayer,"llj3",20d,0.02);
		set(aPlayer,"rlj2",-2d,0.05);
		set(aPlayer,"llj2", 2d,0.05);
		set(aPlayer,"rlj4",-30d,0.05);
		set(aPlayer,"llj4",-30d,0.05);
		set(aPlayer,"rlj5",20d,0.02);
		set(aPlayer,"llj5",20d,0.02);
		set(aPlayer,"rlj6",0d,0.05);
		set(aPlayer,"llj6",0d,0.05);
	}
	
	public static void setVelocity(Player aPlayer, String aJoint, double aAngleVelocity) {
		aPlayer.setJointAngleVelocity(NaoJointIdentifier.getJointIdentifier(aJoint), AngleVelocity.createAsDegree(aAngleVelocity));
	}
	
	/**
	 * 左右対称の場合,つまりJointの名前の1文字目がsの場合はright,leftに
	 * それぞれの値を設定します。(右だけ,左だけ,どちらも同じ値だけ)
	 * @param aPlayer
	 * @param aJoint
	 * @param aAngle
	 * @return
	 */
	public static boolean set(Player aPlayer, String aJoint, double aAngle) {
	    if (aJoint.charAt(0) == 's'){
	    	// Arm joints other than 1, and leg joints 2 and 6, get the angle negated on the left.
	    	// Example: saj3 at 30 sets raj3 to 30 and laj3 to -30, while slj3 at 20 sets both rlj3
	    	// and llj3 to 20.
	    	if ((aJoint.charAt(1) == 'a' && aJoint.charAt(3) != '1') || (aJoint.charAt(1) == 'l' && (aJoint.charAt(3) == '2' || aJoint.charAt(3) == '6'))){
	    		// replace swaps every 's' in the name, so 'saj3' becomes 'raj3' and 'laj3'. The
	    		// non-short-circuit & makes the left joint get set even when the right call
	    		// returns false.
	    		return set(aPlayer, aJoint.replace('s', 'r'), aAngle) & set(aPlayer, aJoint.replace('s', 'l'), -aAngle);
	    	}else{
	    		return set(aPlayer, aJoint.replace('s', 'r'), aAngle) & set(aPlayer, aJoint.replace('s', 'l'), aAngle);
	    	}
	    } else {
			// Names not starting with 's' go straight to the Player without a calculator; the
			// result is true only when the returned value equals AngleVelocity.ZERO.
			return aPlayer.setJointAngle(NaoJointIdentifier.getJointIdentifier(aJoint), Angle.createAngleAsDegree(aAngle)).equals(AngleVelocity.ZERO);
	    }
	}
	
	public static double get(Player aPlayer,String aJoint){
		// Degrees, the unit that walk thresholds such as rlj5 > 19 compare against.
		return aPlayer.getJointAngle(NaoJointIdentifier.getJointIdentifier(aJoint)).getDegree();
	}
	
	public static Angle getTorsoAngle(Player aPlayer){
		return aPlayer.getJointAngle(NaoJointIdentifier.getJointIdentifier("hj1")).minus();
	}
	
	/**
	 * 身体は世界に対して傾いているため地面に対して垂直の軸を使用するためにVector3Dを補正します
	 * @param aPlayer
	 * @param aVector3D
	 * @return
	 */
	public static Vector3D getVectorFromTorso(Player aPlayer, Vector3D aVector3D){
		// Rebuilds the direction from spherical angles: the azimuth is reduced by the hj1 angle
		// and the elevation by the hj2 angle, both in radians, then the unit vector is scaled back
		// to the input length. Example: (2,0,0) with hj1 at 30 degrees and hj2 at 0 gives about
		// (1.73,-1,0).
		return new Vector3D(aVector3D.getAlpha() - aPlayer.getJointAngle(NaoJointIdentifier.getJointIdentifier("hj1")).getRad(), 
										  aVector3D.getDelta() - aPlayer.getJointAngle(NaoJointIdentifier.getJointIdentifier("hj2")).getRad()).normalize().scalarMultiply(aVector3D.getNorm());
	}
	
	/**
	 * すべての関節が動きを停止しているか
	 * @param aPlayer
	 * @return
	 */
	public static boolean isStop(Player aPlayer){
		// Needs an exact match with AngleVelocity.ZERO for every joint, so any small nonzero speed
		// fails; the isStopLoose variants allow a tolerance. An empty joint list yields true.
		for (int i = 0; i < aPlayer.getAllJoints().size(); i++){
			if(!aPlayer.getJointAngleVelocity(aPlayer.getAllJoints().get(i).getIdentifier()).equals(AngleVelocity.ZERO)){
				return false;
			}
		}
		return true;
	}
	
	/**
	 * すべての関節の1ステップあたりの回転角度が閾値よりも小さいかを表す
	 * @param aPlayer
	 * @return
	 */
	public static boolean isStopLoose(Player aPlayer, double looseness){
		// A speed exactly equal to looseness still counts as stopped, since only a larger value
		// fails.
		for (int i = 0; i < aPlayer.getAllJoints().size(); i++){
			// The speed is compared without its sign, so a joint moving either way counts.
			if(Math.abs(aPlayer.getJointAngleVelocity(aPlayer.getAllJoints().get(i).getIdentifier()).getDegree()) > looseness){
				return false;
			}
		}
		return true;
	}
	
	/**
	 * すべての関節の1ステップあたりの回転角度が0.5よりも小さいかを表す
	 * @param aPlayer
	 * @return
	 */
	public static boolean isStopLoose(Player aPlayer){
		return NaitoAgentUtil.isStopLoose(aPlayer,0.5);
	}
	
	/**
	 * head以外の関節は全て動きが停止していることを返します
	 * 主に並進をしながら首を振る時に使います
	 * @param aPlayer
	 * @return bool
	 */
	public static boolean isStopExceptHead(Player aPlayer,double looseness){
		// Head joints are left out so the head can keep turning while the check passes. The
		// comparison is strict, and as in isStopLoose, the speed is compared without its sign.
		if(Math.abs(aPlayer.getJointAngleVelocity(NaoJointIdentifier.LAJ1).getDegree()) < looseness &&
				Math.abs(aPlayer.getJointAngleVelocity(NaoJointIdentifier.LAJ2).getDegree()) < looseness &&
				Math.abs(aPlayer.getJointAngleVelocity(NaoJointIdentifier.LAJ3).getDegree()) < looseness &&
				Math.abs(aPlayer.getJointAngleVelocity(NaoJointIdentifier.LAJ4).getDegree()) < looseness &&
				Math.abs(aPlayer.getJointAngleVelocity(NaoJointIdentifier.LLJ1).getDegree()) < looseness &&
				Math.abs(aPlayer.getJointAngleVelocity(NaoJointIdentifier.LLJ2).getDegree()) < looseness &&
				Math.abs(aPlayer.getJointAngleVelocity(NaoJointIdentifier.LLJ3).getDegree()) < looseness &&
				Math.abs(aPlayer.getJointAngleVelocity(NaoJointIdentifier.LLJ4).getDegree()) < looseness &&
				Math.abs(aPlayer.getJointAngleVelocity(NaoJointIdentifier.LLJ5).getDegree()) < looseness &&
				Math.abs(aPlayer.getJointAngleVelocity(NaoJointIdentifier.LLJ6).getDegree()) < looseness &&
				Math.abs(aPlayer.getJointAngleVelocity(NaoJointIdentifier.RAJ1).getDegree()) < looseness &&
				Math.abs(aPlayer.getJointAngleVelocity(NaoJointIdentifier.RAJ2).getDegree()) < looseness &&
				Math.abs(aPlayer.getJointAngleVelocity(NaoJointIdentifier.RAJ3).getDegree()) < looseness &&
				Math.abs(aPlayer.getJointAngleVelocity(NaoJointIdentifier.RAJ4).getDegree()) < looseness &&
				Math.abs(aPlayer.getJointAngleVelocity(NaoJointIdentifier.RLJ1).getDegree()) < looseness &&
				Math.abs(aPlayer.getJointAngleVelocity(NaoJointIdentifier.RLJ2).getDegree()) < looseness &&
				Math.abs(aPlayer.getJointAngleVelocity(NaoJointIdentifier.RLJ3).getDegree()) < looseness &&
				Math.abs(aPlayer.getJointAngleVelocity(NaoJointIdentifier.RLJ4).getDegree()) < looseness &&
				Math.abs(aPlayer.getJointAngleVelocity(NaoJointIdentifier.RLJ5).getDegree()) < looseness &&
				Math.abs(aPlayer.getJointAngleVelocity(NaoJointIdentifier.RLJ6).getDegree()) < looseness){
			return true;
		}else{
			return false;
		}
	}
	
	public static Vector3D neglectZ(Vector3D aVector){
		// Projects onto the ground plane: (1, 2, 3) becomes (1, 2, 0).
		return new Vector3D(aVector.getX(),aVector.getY(),0.0);
	}
	
	public static String vector3DtoString(Vector3D aVector3D){
		// Null is printed as (null) instead of throwing.
		if(aVector3D == null) return "(null)";
	    return "(" + aVector3D.getX() + ", " + aVector3D.getY() + ", " + aVector3D.getZ() + ")";
	}
}
