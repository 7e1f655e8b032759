// Stand-in for RePast 3's BasicAction, written for this project: an action a Schedule runs.
package uchicago.src.sim.engine;

public abstract class BasicAction {
	public abstract void execute();
}
