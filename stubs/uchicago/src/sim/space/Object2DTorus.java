// Stand-in for RePast 3's Object2DTorus, written for this project: a grid whose coordinates wrap at both edges.
package uchicago.src.sim.space;

public class Object2DTorus extends Object2DGrid {

	public Object2DTorus(int width, int height) {
		super(width, height);
	}

	public int xnorm(int x) {
		return Math.floorMod(x, getSizeX());
	}

	public int ynorm(int y) {
		return Math.floorMod(y, getSizeY());
	}

	public Object getObjectAt(int x, int y) {
		return super.getObjectAt(xnorm(x), ynorm(y));
	}

	public void putObjectAt(int x, int y, Object o) {
		super.putObjectAt(xnorm(x), ynorm(y), o);
	}
}
