/*
 * Declares one visit overload for each perceptor type that calls visit(this) from accept; the
 * argument's static type picks the overload. NullPerceptor has no overload.
 */
package jp.melvemex.jsade.perceptor;

/**
 * Perceptorのための訪問者パターンインターフェース
 */
public interface PerceptorVisitor
{

	void visit(
			HingeJointPerceptor aPerceptor);
	
	void visit(
			GameStatePerceptor aPerceptor);
	
	void visit(
			SeePerceptor aPerceptor);
	
	void visit(
			TimePerceptor aPerceptor);
	
	void visit(
			GyroPerceptor aPerceptor);
	
	void visit(
			ForceResistancePerceptor aPerceptor);
	
	void visit(
			HearPerceptor aPerceptor);
}
