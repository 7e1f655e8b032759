// Stand-in for RePast 3's Sequence, written for this project: a value an OpenSequenceGraph plots each tick.
package uchicago.src.sim.analysis;

public interface Sequence {
	double getSValue();
}
