// Stand-in for RePast 3's SimGraphics, written for this project: draws shapes on the cell being drawn.
package uchicago.src.sim.gui;

import java.awt.Color;
import java.awt.Graphics;

public class SimGraphics {
	private final Graphics graphics;
	private final int cellSize;
	private int left, top;

	SimGraphics(Graphics graphics, int cellSize) {
		this.graphics = graphics;
		this.cellSize = cellSize;
	}

	/** Makes cell (x, y) the one drawn on next. */
	void setCell(int x, int y) {
		left = x * cellSize;
		top = y * cellSize;
	}

	void drawFastRect(Color color) {
		graphics.setColor(color);
		graphics.fillRect(left, top, cellSize, cellSize);
	}

	public void drawFastRoundRect(Color color) {
		graphics.setColor(color);
		graphics.fillRoundRect(left, top, cellSize, cellSize, cellSize / 2, cellSize / 2);
	}

	public void drawHollowOval(Color color) {
		graphics.setColor(color);
		graphics.drawOval(left, top, cellSize - 1, cellSize - 1);
	}
}
