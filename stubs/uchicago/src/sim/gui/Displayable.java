// Stand-in for RePast 3's Displayable, written for this project: a layer of a DisplaySurface, drawn from a grid.
package uchicago.src.sim.gui;

import uchicago.src.sim.space.Object2DGrid;

interface Displayable {
	void drawDisplay(SimGraphics g);

	Object2DGrid getGrid();
}
