// Stand-in for RePast 3's Value2DDisplay, written for this project: paints each cell in the colour of its Integer value.
package uchicago.src.sim.gui;

import java.awt.Color;

import uchicago.src.sim.space.Object2DGrid;

public class Value2DDisplay implements Displayable {
	private final Object2DGrid grid;
	private final ColorMap map;

	public Value2DDisplay(Object2DGrid grid, ColorMap map) {
		this.grid = grid;
		this.map = map;
	}

	public void drawDisplay(SimGraphics g) {
		for (int x = 0; x < grid.getSizeX(); x++) {
			for (int y = 0; y < grid.getSizeY(); y++) {
				Color color = map.getColor((Integer) grid.getObjectAt(x, y));
				if (color == null) continue;
				g.setCell(x, y);
				g.drawFastRect(color);
			}
		}
	}

	public Object2DGrid getGrid() {
		return grid;
	}
}
