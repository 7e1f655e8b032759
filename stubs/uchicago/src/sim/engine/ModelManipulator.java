// Stand-in for RePast 3's ModelManipulator, written for this project: the buttons of the controller's Custom Actions panel.
package uchicago.src.sim.engine;

import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;

public class ModelManipulator {
	final JPanel panel = new JPanel();

	public ModelManipulator() {
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
	}

	public void init() {
		panel.removeAll();
		panel.revalidate();
	}

	public void addButton(String label, ActionListener listener) {
		JButton button = new JButton(label);
		button.addActionListener(listener);
		panel.add(button);
		panel.revalidate();
	}
}
