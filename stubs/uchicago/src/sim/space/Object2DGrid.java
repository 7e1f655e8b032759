// Stand-in for RePast 3's Object2DGrid, written for this project: a fixed grid holding one object a cell.
package uchicago.src.sim.space;

public class Object2DGrid {
	private final Object[][] cells;

	public Object2DGrid(int width, int height) {
		cells = new Object[width][height];
	}

	public int getSizeX() {
		return cells.length;
	}

	public int getSizeY() {
		return cells[0].length;
	}

	public Object getObjectAt(int x, int y) {
		return cells[x][y];
	}

	public void putObjectAt(int x, int y, Object o) {
		cells[x][y] = o;
	}
}
