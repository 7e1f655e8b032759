package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

public class ModelTest {
	private final Model model = new Model();

	/** Runs on the Swing event thread, as the controller runs the model. */
	static void onEdt(Runnable r) {
		try {
			SwingUtilities.invokeAndWait(r);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	@SuppressWarnings("unchecked")
	static List<Agent> agents(Model m) {
		try {
			Field f = Model.class.getDeclaredField("agentList");
			f.setAccessible(true);
			return (List<Agent>) f.get(m);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	void begin() {
		onEdt(() -> {
			model.setup();
			model.begin();
		});
	}

	void ticks(int n) {
		onEdt(() -> {
			for (int i = 0; i < n; i++) model.getSchedule().execute();
		});
	}

	@After
	public void closeWindows() {
		onEdt(model::setup);
	}

	@Test
	public void runsTicksOverTheAgentsItBuilt() {
		begin();
		assertEquals(300 + 10 + 500 + 40, agents(model).size());
		ticks(10);
		assertEquals(10.0, model.getTickCount(), 0);
		List<Agent> agents = agents(model);
		assertTrue(agents.size() > 0);
		for (Agent a : agents) {
			assertTrue(a.getCurrentAge() >= 1 && a.getCurrentAge() <= 10);
			assertTrue(a.getFood() > a.getSurvivalFood() && a.getCurrentAge() < a.getMaxAge());
			assertTrue(a.getX() >= 0 && a.getX() < 75 && a.getY() >= 0 && a.getY() < 75);
		}
	}
}
