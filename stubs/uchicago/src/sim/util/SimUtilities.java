// Stand-in for RePast 3's SimUtilities, written for this project.
package uchicago.src.sim.util;

import java.util.Collections;
import java.util.List;

public class SimUtilities {

	/** Shuffles the list in place at random. */
	public static void shuffle(List list) {
		// Unseeded, unlike RePast's seeded uniform generator.
		Collections.shuffle(list);
	}
}
