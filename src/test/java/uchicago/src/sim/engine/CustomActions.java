package uchicago.src.sim.engine;

import java.awt.Component;

import javax.swing.JButton;

/** Presses a model's Custom Actions buttons, as a user does in the controller. */
public class CustomActions {

	public static void press(SimModelImpl model, String label) {
		for (Component c : model.modelManipulator.panel.getComponents()) {
			// Every component is cast to JButton, since the panel only receives buttons through
			// addButton.
			if (((JButton) c).getText().equals(label)) {
				((JButton) c).doClick();
				return;
			}
		}
		throw new AssertionError("no Custom Actions button " + label);
	}
}
