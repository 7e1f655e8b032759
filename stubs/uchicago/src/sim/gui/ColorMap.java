// Stand-in for RePast 3's ColorMap, written for this project: the colour of each integer value.
package uchicago.src.sim.gui;

import java.awt.Color;
import java.util.HashMap;
import java.util.Map;

public class ColorMap {
	private final Map<Integer, Color> colors = new HashMap<>();

	public void mapColor(int value, Color color) {
		colors.put(value, color);
	}

	Color getColor(int value) {
		return colors.get(value);
	}
}
