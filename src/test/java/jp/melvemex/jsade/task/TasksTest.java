/*
 * Checks the task framework using Recorded, a task that logs each execute and cancel and completes
 * after a set number of steps. TaskAgent runs inserted tasks one after another until each
 * completes, and NopAgentTask waits out its steps. EnumerableTask runs its children in turn and
 * cancels only the current one. TaskSelectorAgent replaces the running task whenever its selector
 * returns a new one, and sends the selector's action every turn.
 */
package jp.melvemex.jsade.task;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.melvemex.jsade.action.AgentAction;
import jp.melvemex.jsade.action.NaoActionCreator;
import jp.melvemex.jsade.core.Player;
import jp.melvemex.jsade.core.Turns;
import jp.melvemex.jsade.core.World;

import org.junit.Assert;
import org.junit.Test;

public class TasksTest {

	/** 実行を記録し、aSteps 回目で完了するタスク */
	static class Recorded extends AbstractTask {
		final String mName;
		final List<String> mLog;
		int mLeft;

		Recorded(String aName, int aSteps, List<String> aLog) {
			mName = aName;
			mLeft = aSteps;
			mLog = aLog;
		}

		@Override
		public void execute(World aWorld, Player aPlayer) {
			mLog.add(mName);
			// Pre-decrement: with aSteps 2 the second execute completes the task. An aSteps of 0
			// would go negative and never complete.
			if (--mLeft == 0) {
				complete();
			}
		}

		@Override
		public void cancel() {
			mLog.add(mName + " canceled");
			// Logs the cancel first, then calls super.cancel so the base class still handles it.
			super.cancel();
		}
	}

	@Test
	public void taskAgentRunsTasksInOrderUntilEachCompletes() {
		List<String> tLog = new ArrayList<String>();
		TaskAgent tAgent = new TaskAgent();
		tAgent.InsertTask(new Recorded("a", 2, tLog));
		tAgent.InsertTask(new Recorded("b", 1, tLog));
		// Four turns, though only three executes are needed. The extra turn finds no task left and
		// adds nothing to the log.
		for (int i = 0; i < 4; i++) {
			// Null world and player are enough because Recorded never uses them.
			tAgent.think(null, null);
		}
		Assert.assertEquals(Arrays.asList("a", "a", "b"), tLog);
		Assert.assertEquals(0, tAgent.getTaskCount());
	}

	@Test
	public void nopTaskWaitsItsStepsThenCompletes() {
		NopAgentTask tTask = new NopAgentTask(2);
		tTask.init();
		tTask.execute(null, null);
		tTask.execute(null, null);
		Assert.assertTrue(tTask.isRunning());
		// With 2 steps, the task is still running after two executes and stops after the third.
		tTask.execute(null, null);
		Assert.assertFalse(tTask.isRunning());
	}

	@Test
	public void enumerableTaskRunsItsChildrenInTurnAndCancelsTheCurrentOne() {
		final List<String> tLog = new ArrayList<String>();
		EnumerableTask tTask = new EnumerableTask() {
			@Override
			public void init() {
				super.init();
				initialize(Arrays.<AgentTask>asList(new Recorded("a", 1, tLog), new Recorded("b", 2, tLog),
						new Recorded("c", 1, tLog)).iterator());
			}
		};
		tTask.init();
		tTask.execute(null, null);
		tTask.execute(null, null);
		// b has one step left, so cancel logs "b canceled"; the later execute does nothing and c
		// never runs.
		tTask.cancel();
		tTask.execute(null, null);
		Assert.assertEquals(Arrays.asList("a", "b", "b canceled"), tLog);
		Assert.assertFalse(tTask.isRunning());
	}

	@Test
	public void enumerableTaskSkipsAChildThatCompletesWhileStarting() {
		final List<String> tLog = new ArrayList<String>();
		EnumerableTask tTask = new EnumerableTask() {
			@Override
			public void init() {
				super.init();
				initialize(Arrays.<AgentTask>asList(new Recorded("a", 1, tLog), new Recorded("b", 1, tLog) {
					@Override
					public void init() {
						super.init();
						// b completes during its own init, so it is never executed and the task
						// moves straight on to c.
						complete();
					}
				}, new Recorded("c", 2, tLog)).iterator());
			}
		};
		tTask.init();
		for (int i = 0; i < 3; i++) {
			tTask.execute(null, null);
		}
		// a runs once, b is skipped, and c runs twice across the three executes.
		Assert.assertEquals(Arrays.asList("a", "c", "c"), tLog);
	}

	/** aNext[0] を一度だけ選び、毎ターン aAction を返すセレクタ */
	static TaskSelector selector(final AgentTask[] aNext, final AgentAction aAction) {
		return new TaskSelector() {
			public AgentTask selectTask(World aWorld) {
				AgentTask tResult = aNext[0];
				// Clearing the slot makes later turns return null; the tests show that null keeps
				// the current task running.
				aNext[0] = null;
				return tResult;
			}

			public AgentAction getAgentAction(World aWorld) {
				return aAction;
			}
		};
	}

	@Test
	public void selectorAgentReplacesTheRunningTaskAndSendsTheAction() throws Exception {
		final List<String> tLog = new ArrayList<String>();
		final AgentTask[] tNext = { new Recorded("a", 5, tLog) };
		TaskSelectorAgent tAgent = new TaskSelectorAgent(selector(tNext, new NaoActionCreator().createSayAction("go")));
		World tWorld = Turns.world("(HJ (n hj1) (ax 0.00))");
		// The selector's action is what gets sent, whatever the task does.
		Assert.assertEquals("(say go)", Turns.think(tAgent, tWorld));
		tNext[0] = new Recorded("b", 5, tLog);
		Turns.think(tAgent, tWorld);
		// a runs once, is canceled when b is selected, and b runs in that same turn.
		Assert.assertEquals(Arrays.asList("a", "a canceled", "b"), tLog);
	}

	@Test
	public void selectorAgentReplacesATaskThatHasNotStarted() {
		final List<String> tLog = new ArrayList<String>();
		// canExecute is false, so this task never runs, yet it is still canceled when another task
		// replaces it.
		final AgentTask[] tNext = { new Recorded("waiting", 1, tLog) {
			@Override
			public boolean canExecute() {
				return false;
			}
		} };
		// With a null action and null world and player, the turn still runs: no action is sent,
		// and the task never uses them.
		TaskSelectorAgent tAgent = new TaskSelectorAgent(selector(tNext, null));
		tAgent.think(null, null);
		tNext[0] = new Recorded("b", 5, tLog);
		tAgent.think(null, null);
		Assert.assertEquals(Arrays.asList("waiting canceled", "b"), tLog);
	}
}
