/*
 * Checks that the Nao action creator's beam and say actions render to the expected S-expression
 * text through StringVisitor. It also checks that NaoEffectorBuilder rejects an effector kind that
 * is not one of its own, while keeping the effectors it already holds.
 */
package jp.melvemex.jsade.action;

import jp.melvemex.jsade.effector.EffectorKind;
import jp.melvemex.jsade.effector.NaoEffectorBuilder;
import jp.melvemex.jsade.effector.NaoEffectorKind;
import jp.melvemex.jsade.sexpression.StringVisitor;

import org.junit.Assert;
import org.junit.Test;

public class ActionsTest {

	/**
	 * Renders only the single effector the action carries.
	 */
	static String text(AgentAction aAction) {
		StringVisitor tVisitor = new StringVisitor();
		aAction.getActionEffector().accept(tVisitor);
		return tVisitor.getString();
	}

	@Test
	public void beamAndSayActionsCarryTheirEffectors() {
		ActionCreator tCreator = new NaoActionCreator();
		Assert.assertEquals("(beam -11.5 0.0 45.0)", text(tCreator.createBeamAction(-11.5, 0, 45)));
		Assert.assertEquals("(say ComeOn!)", text(tCreator.createSayAction("ComeOn!")));
	}

	@Test
	public void naoBuilderRefusesAForeignEffectorKind() {
		NaoEffectorBuilder tBuilder = new NaoEffectorBuilder();
		tBuilder.append(NaoEffectorKind.HE1, 1.5);
		try {
			// An anonymous EffectorKind whose only behaviour is its toString, so it is foreign to
			// the Nao builder.
			tBuilder.append(new EffectorKind() {
				@Override
				public String toString() {
					return "fly";
				}
			}, 1.5);
			Assert.fail();
		} catch (IllegalArgumentException e) {
			// After the rejected append, the earlier HE1 effector is still the only one built.
			Assert.assertEquals(1, tBuilder.buildEffector().size());
		}
	}
}
