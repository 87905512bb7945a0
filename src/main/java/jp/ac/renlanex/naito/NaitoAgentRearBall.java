/*
 * Runs a two-stage routine. First it steps left through NaitoAgentStep and sets
 * NaitoAgentUtil.super_state to REAR_BALL until NaitoAgentUtil.state is STOP; then it walks until
 * the ball vector's Y is negative.
 */
package jp.ac.renlanex.naito;

import jp.melvemex.jsade.core.Player;
import jp.melvemex.jsade.core.World;

public class NaitoAgentRearBall
{
	// 呼び出しをまたいで保持する動作段階
	private static int action_state = 0;

	public static void rearBall(Player aPlayer, World aWorld)
	{
		switch (action_state)
		{
		case 0:
			NaitoAgentStep.stepLeft(aPlayer, aWorld);
			System.out.println("rearBall 0");
			NaitoAgentUtil.super_state=BehaviorState.REAR_BALL;
			if(NaitoAgentUtil.super_state==BehaviorState.REAR_BALL//REARBALLモード
				&&NaitoAgentUtil.state==BehaviorState.STOP)//STOPモード
			{
				action_state++;
			}
			break;
		case 1:
			NaitoAgentWalk.walk(aPlayer, aWorld);
			System.out.println("rearBall 1");
			if (NaitoAgentUtil.super_state == BehaviorState.REAR_BALL//REARBALLモード
				&& aWorld.getBall().getVector().getY() < 0)//ボールが自分の後ろにある
			{
				action_state++;
				break;
			}
			
		// Stage 1 falls through to here when the ball check fails, and this case only breaks; once
		// action_state reaches 2, every call ends here.
		default:
			break;
		}
		
	}
}
