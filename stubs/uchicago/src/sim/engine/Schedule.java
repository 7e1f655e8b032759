// Stand-in for RePast 3's Schedule, written for this project: runs its actions once every tick from their start tick on.
package uchicago.src.sim.engine;

import java.util.ArrayList;
import java.util.List;

public class Schedule {
	private final double interval;
	private final List<BasicAction> actions = new ArrayList<>();
	private final List<Double> starts = new ArrayList<>();
	private double tick = 0;

	public Schedule(double interval) {
		this.interval = interval;
	}

	public void scheduleActionBeginning(double start, BasicAction action) {
		actions.add(action);
		starts.add(start);
	}

	/** The current tick: 0 until the first tick has run, one interval more after each tick. */
	public double getCurrentTime() {
		return tick;
	}

	/** Runs one tick. */
	public void execute() {
		for (int i = 0; i < actions.size(); i++) {
			if (starts.get(i) <= tick) actions.get(i).execute();
		}
		tick += interval;
	}
}
