// Stand-in for RePast 3's DataSource, written for this project: a source of one value.
package uchicago.src.sim.analysis;

public interface DataSource {
	Object execute();
}
