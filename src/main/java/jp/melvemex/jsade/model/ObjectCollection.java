/*
 * Interface for a model object that is also an indexed, name-searchable, iterable collection of
 * model objects.
 */
package jp.melvemex.jsade.model;

/**
 * ModelObjectのコレクションを表します。<br>
 * 
 */
public interface ObjectCollection extends ModelObject, Iterable<ModelObject> {
	
	public int getObjectCount();
	public ModelObject getObject(String aName);
	public ModelObject getObject(int aIndex);
	
}
