// Stand-in for RePast 3's Object2DDisplay, written for this project: draws each Drawable of its list on its cell.
package uchicago.src.sim.gui;

import java.util.List;

import uchicago.src.sim.space.Object2DGrid;

public class Object2DDisplay implements Displayable {
	private final Object2DGrid grid;
	private List objects;

	public Object2DDisplay(Object2DGrid grid) {
		this.grid = grid;
	}

	public void setObjectList(List objects) {
		this.objects = objects;
	}

	public void drawDisplay(SimGraphics g) {
		for (int i = 0; i < objects.size(); i++) {
			Drawable d = (Drawable) objects.get(i);
			g.setCell(d.getX(), d.getY());
			d.draw(g);
		}
	}

	public Object2DGrid getGrid() {
		return grid;
	}
}
