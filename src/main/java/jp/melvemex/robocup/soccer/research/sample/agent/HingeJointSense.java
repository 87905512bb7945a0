/*
 * Mutable holder for one hinge joint's sensed angle and rate, both zero until set; no units or
 * ranges are checked.
 */
package jp.melvemex.robocup.soccer.research.sample.agent;

public class HingeJointSense {

    /** 関節の角度 */
    private float mAngle = 0.f;

    /** 関節の可動速度 */
    private float mRate = 0.f;

    public float getAngle() {
        return mAngle;
    }

    public void setAngle(float aAngle) {
        mAngle = aAngle;
    }

    public float getRate() {
        return mRate;
    }

    public void setRate(float aRate) {
        mRate = aRate;
    }

}
