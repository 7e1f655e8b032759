// Stand-in for RePast 3's DisplaySurface, written for this project: a window that stacks its displays,
// a few pixels a cell, and probes the cell that is clicked.
package uchicago.src.sim.gui;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextArea;

import uchicago.src.sim.engine.SimModelImpl;

public class DisplaySurface extends JPanel {
	static final int CELL_SIZE = 6;
	private final String name;
	private final List<Displayable> displays = new ArrayList<>();
	private final List<String> displayNames = new ArrayList<>();
	private JFrame frame;

	public DisplaySurface(SimModelImpl model, String name) {
		this.name = name;
		addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				probe(e.getX() / CELL_SIZE, e.getY() / CELL_SIZE);
			}
		});
	}

	public void addDisplayableProbeable(Object display, String name) {
		displays.add((Displayable) display);
		displayNames.add(name);
	}

	public void display() {
		frame = new JFrame(name);
		setPreferredSize(new Dimension(displays.get(0).getGrid().getSizeX() * CELL_SIZE,
				displays.get(0).getGrid().getSizeY() * CELL_SIZE));
		frame.add(this);
		frame.pack();
		frame.setVisible(true);
	}

	public void updateDisplay() {
		repaint();
	}

	public void dispose() {
		if (frame != null) frame.dispose();
	}

	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		SimGraphics simGraphics = new SimGraphics(g, CELL_SIZE);
		for (Displayable display : displays) display.drawDisplay(simGraphics);
	}

	/** Lists, for each display, what its grid holds at (x, y): the public getters' values, else the value itself. */
	void probe(int x, int y) {
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < displays.size(); i++) {
			Object o = displays.get(i).getGrid().getObjectAt(x, y);
			text.append(displayNames.get(i)).append(" at ").append(x).append(", ").append(y).append('\n');
			int getters = 0;
			for (Method m : o.getClass().getMethods()) {
				if (m.getName().startsWith("get") && m.getParameterCount() == 0 && m.getDeclaringClass() != Object.class) {
					try {
						text.append("  ").append(m.getName().substring(3)).append(": ").append(m.invoke(o)).append('\n');
						getters++;
					} catch (ReflectiveOperationException e) {
						throw new IllegalStateException(e);
					}
				}
			}
			if (getters == 0) text.append("  value: ").append(o).append('\n');
		}
		JFrame probe = new JFrame("Probe " + x + ", " + y);
		probe.add(new JTextArea(text.toString()));
		probe.pack();
		probe.setVisible(true);
	}
}
