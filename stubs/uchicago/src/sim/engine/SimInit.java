// Stand-in for RePast 3's SimInit, written for this project: a plain controller window for a model, GUI mode only.
package uchicago.src.sim.engine;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.lang.reflect.Method;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

public class SimInit {
	private SimModelImpl model;
	private String[] params;
	private JTextField[] fields;
	private boolean begun;
	private final Timer timer = new Timer(1, e -> model.getSchedule().execute());

	/**
	 * This stub ignores paramFile and batch and always opens the GUI window. RePast's SimInit
	 * reads the parameter file and, with batch set to true, runs the model without this
	 * controller.
	 */
	public void loadModel(SimModelImpl model, String paramFile, boolean batch) {
		this.model = model;
		SwingUtilities.invokeLater(this::show);
	}

	private void show() {
		model.setup();
		params = model.getInitParam();
		fields = new JTextField[params.length];
		JPanel fieldPanel = new JPanel(new GridLayout(0, 2));
		for (int i = 0; i < params.length; i++) {
			fields[i] = new JTextField(String.valueOf(access(params[i], null)), 8);
			fieldPanel.add(new JLabel(params[i]));
			fieldPanel.add(fields[i]);
		}
		JPanel buttons = new JPanel();
		buttons.add(button("Setup", this::setup));
		buttons.add(button("Start", () -> { begin(); timer.start(); }));
		buttons.add(button("Step", () -> { timer.stop(); begin(); model.getSchedule().execute(); }));
		buttons.add(button("Stop", timer::stop));
		model.modelManipulator.panel.setBorder(BorderFactory.createTitledBorder("Custom Actions"));

		JFrame frame = new JFrame(model.getName());
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.add(buttons, BorderLayout.NORTH);
		frame.add(fieldPanel, BorderLayout.CENTER);
		frame.add(model.modelManipulator.panel, BorderLayout.SOUTH);
		frame.pack();
		frame.setVisible(true);
	}

	private JButton button(String label, Runnable action) {
		JButton button = new JButton(label);
		button.addActionListener(e -> action.run());
		return button;
	}

	private void setup() {
		timer.stop();
		begun = false;
		model.setup();
	}

	/** Writes the fields to the model and, the first time after a setup, begins the run. */
	private void begin() {
		for (int i = 0; i < params.length; i++) {
			String text = fields[i].getText().trim();
			access(params[i], access(params[i], null) instanceof Boolean ? Boolean.valueOf(text) : Integer.valueOf(text));
		}
		if (!begun) {
			begun = true;
			model.begin();
		}
	}

	/** Reads the parameter through get<Name> when value is null, else writes value through set<Name>. */
	private Object access(String param, Object value) {
		try {
			Method getter = model.getClass().getMethod("get" + param);
			if (value == null) return getter.invoke(model);
			return model.getClass().getMethod("set" + param, getter.getReturnType()).invoke(model, value);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}
