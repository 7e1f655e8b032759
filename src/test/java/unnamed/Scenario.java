package unnamed;

import java.lang.reflect.Field;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.rules.TestRule;
import org.junit.runners.model.Statement;

import uchicago.src.sim.space.Object2DGrid;

/** A Model run as the controller runs it, with helpers to arrange and read its world. */
class Scenario {
	final Model model = new Model();

	/** Runs each test on the Swing event thread, where the controller runs the model. */
	static TestRule onEdt() {
		// invokeAndWait blocks until the test ends on the event thread. The Throwable is kept and
		// rethrown here so JUnit sees failures.
		return (base, description) -> new Statement() {
			public void evaluate() throws Throwable {
				Throwable[] thrown = new Throwable[1];
				SwingUtilities.invokeAndWait(() -> {
					try {
						base.evaluate();
					} catch (Throwable t) {
						thrown[0] = t;
					}
				});
				if (thrown[0] != null) throw thrown[0];
			}
		};
	}

	/** setup(), the numbers of bunnies, foxes, worms and birds, then begin(). */
	Scenario begin(int bunnies, int foxes, int worms, int birds) {
		model.setup();
		model.setNumBunnyAgents(bunnies);
		model.setNumFoxAgents(foxes);
		model.setNumWormAgents(worms);
		model.setNumBirdAgents(birds);
		model.begin();
		return this;
	}

	void ticks(int n) {
		for (int i = 0; i < n; i++) model.getSchedule().execute();
	}

	/** Closes the run's windows. */
	void close() {
		model.setup();
	}

	private Object field(String name) {
		try {
			// This reads Model's private fields, such as agentList and agentGrid.
			Field f = Model.class.getDeclaredField(name);
			f.setAccessible(true);
			return f.get(model);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	@SuppressWarnings("unchecked")
	List<Agent> agents() {
		return (List<Agent>) field("agentList");
	}

	AgentList cell(int x, int y) {
		return (AgentList) ((Object2DGrid) field("agentGrid")).getObjectAt(x, y);
	}

	int count(int species) {
		return (int) agents().stream().filter(a -> a.getSpecies() == species).count();
	}

	/** Adds an agent of the species at (x, y) before the first tick, one that neither breeds nor dies of age. */
	Agent put(int species, int x, int y) {
		model.addNewAgent(species);
		// Before the first tick, addNewAgent appends the agent at once, so it is the last one.
		// Later it would join only at the next tick, and this would pick the wrong agent.
		Agent a = agents().get(agents().size() - 1);
		model.moveAgent(a, x, y);
		a.maturityAge = 10000;
		a.maxAge = 20000;
		return a;
	}

	void setFood(int x, int y, int food) {
		model.getSpace().getCurrentFood().putObjectAt(x, y, food);
	}
}
