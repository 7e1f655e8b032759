// Stand-in for RePast 3's Drawable, written for this project: an object an Object2DDisplay draws on its cell.
package uchicago.src.sim.gui;

public interface Drawable {
	void draw(SimGraphics g);

	int getX();

	int getY();
}
