/*
 * Lookup interface that returns model parts by object identifier and joints by joint identifier.
 */
package jp.melvemex.jsade.model;

/**
 * ModelObjectの検索を提供します。<br>
 *
 */
public interface ObjectContainer {
	
	public ModelPart getObject(ModelObjectIdentifier aIdentifier);
	
	public Joint getJoint(JointIdentifier aIdentifier);
	
}
