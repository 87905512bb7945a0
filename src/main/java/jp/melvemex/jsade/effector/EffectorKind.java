package jp.melvemex.jsade.effector;

/**
 * エフェクタの種類
 *	エフェクタの種類は任意
 */
public interface EffectorKind
{
	/* ******************************************** */
	/* Methods                                      */
	/* ******************************************** */
	
	String toString();
}
