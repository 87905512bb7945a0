/*
 * Exposes the registered NAO joint identifiers as a list snapshot taken at construction, with name
 * lookup delegated to the static registry.
 */
package jp.melvemex.jsade.model.nao;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jp.melvemex.jsade.model.JointIdentifier;
import jp.melvemex.jsade.model.JointIdentifierContainer;

public class NaoJointIdentifierContainer implements JointIdentifierContainer {
	
	private List<JointIdentifier> mIdentifiers;
	
	public NaoJointIdentifierContainer() {
		mIdentifiers = new ArrayList<JointIdentifier>();
		// Copies whatever identifiers are registered when the container is built, in the
		// registry's map order.
		for(NaoJointIdentifier t : NaoJointIdentifier.getIdentifiers()) {
			mIdentifiers.add(t);
		}
	}
	
	@Override
	public JointIdentifier getIdentifier(String jointName) {
		return NaoJointIdentifier.getJointIdentifier(jointName);
	}
	
	@Override
	public List<JointIdentifier> getIdentifiers() {
		// Hands out a fresh copy, so callers can modify it without touching this container.
		return new ArrayList<JointIdentifier>(mIdentifiers);
	}
	
	@Override
	public Iterator<JointIdentifier> iterator() {
		// Unlike getIdentifiers, this iterates the internal list directly.
		return mIdentifiers.iterator();
	}
	
}
