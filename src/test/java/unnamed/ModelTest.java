/*
 * Checks the model as a whole. It covers how begin builds each species, the order of a tick's
 * steps, influx, the Custom Actions buttons, the chart sequences and restarting. Most tests start
 * through Scenario.begin and advance with schedule ticks. onGrid counts agents through the grid's
 * cells, so a test can compare it with the agent list. The two differ only while arrivals are on
 * the grid but have not yet joined the list.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;

import uchicago.src.sim.engine.CustomActions;

public class ModelTest {
	@Rule
	public final TestRule onEdt = Scenario.onEdt();
	private final Scenario s = new Scenario();

	@After
	public void closeWindows() {
		s.close();
	}

	static void assertBetween(double min, double max, double value) {
		// Both ends are inclusive; the message shows the value and the range.
		assertTrue(value + " not in " + min + ".." + max, value >= min && value <= max);
	}

	/** The agents that the grid's cells count, all species together. */
	int onGrid() {
		// This sums the four per-species counts of all 5625 cells. Because it reads the grid, it
		// counts agents that have not joined agentList.
		int n = 0;
		for (int x = 0; x < 75; x++) {
			for (int y = 0; y < 75; y++) {
				AgentList cell = s.cell(x, y);
				n += cell.getBunnies() + cell.getFoxes() + cell.getWorms() + cell.getBirds();
			}
		}
		return n;
	}

	@Test
	public void runsTicksOverTheAgentsItBuilt() {
		// With no setNum calls, begin uses the default numbers, 300 bunnies, 10 foxes, 500 worms
		// and 40 birds.
		s.model.setup();
		s.model.begin();
		assertEquals(300 + 10 + 500 + 40, s.agents().size());
		s.ticks(10);
		assertEquals(10.0, s.model.getTickCount(), 0);
		assertTrue(s.agents().size() > 0);
		for (Agent a : s.agents()) {
			assertBetween(1, 10, a.getCurrentAge());
			// Reaping every tick must leave only agents above survival food and below their
			// maximum age.
			assertTrue(a.getFood() > a.getSurvivalFood() && a.getCurrentAge() < a.getMaxAge());
			assertBetween(0, 74, a.getX());
			assertBetween(0, 74, a.getY());
		}
	}

	@Test
	public void beginBuildsEachSpeciesFromItsSettings() {
		s.begin(20, 3, 7, 2);
		int[] numbers = {20, 3, 7, 2};
		// per species: metabolism, vision, food, maximum age and maturity age, each as min and max
		int[][] ranges = {
				{2, 6, 1, 6, 35, 55, 85, 120, 20, 50},
				{4, 9, 1, 5, 55, 70, 200, 300, 130, 150},
				{2, 3, 1, 1, 26, 28, 50, 80, 3, 5},
				{4, 7, 3, 7, 50, 55, 90, 150, 40, 60}};
		for (int species = 1; species <= 4; species++) assertEquals(numbers[species - 1], s.count(species));
		for (Agent a : s.agents()) {
			int[] r = ranges[a.getSpecies() - 1];
			assertBetween(r[0], r[1], a.getMetabolism());
			assertBetween(r[2], r[3], a.getVision());
			assertBetween(r[4], r[5], a.getFood());
			assertBetween(r[6], r[7], a.getMaxAge());
			assertBetween(r[8], r[9], a.getMaturityAge());
			assertBetween(0, 1, a.getBirthRate());
			assertNotNull(s.model.getAgentAt(a.getX(), a.getY(), a.getSpecies()));
		}
	}

	@Test
	public void aTickJoinsArrivalsStepsEveryAgentRegrowsFoodAndReapsTheDead() {
		s.begin(0, 0, 0, 0);
		Agent old = s.put(Agent.BUNNY, 10, 10);
		old.vision = 0;
		old.maxAge = 5;
		old.currentAge = 4;
		Agent starving = s.put(Agent.BUNNY, 20, 20);
		starving.vision = 0;
		// Negative food is far below any survival food.
		starving.food = -100;
		Agent calm = s.put(Agent.BUNNY, 30, 30);
		Space space = s.model.getSpace();
		// Rate -1 refills every cell to its cap within the tick, which makes food at (10, 10) a
		// known 15.
		space.setFoodGrowRate(-1);
		s.ticks(1);

		assertEquals(Collections.singletonList(calm), s.agents());
		assertEquals(1, calm.getCurrentAge());
		// A dead agent's food is added to its cell's waste of 10. For starving, whose food was
		// negative, the cell gains 1 instead.
		assertEquals(10 + old.getFood(), space.getWasteAt(10, 10));
		assertEquals(10 + 1, space.getWasteAt(20, 20));
		assertEquals(15, space.getFoodAt(10, 10));
		// The grid's count for the cell drops along with the list entry.
		assertEquals(0, s.cell(10, 10).getBunnies());

		s.model.addNewAgent(Agent.WORM);
		// An agent added after begin waits until the next tick to join the list.
		assertEquals(1, s.agents().size());
		s.ticks(1);
		assertEquals(1, s.count(Agent.WORM));
		assertEquals(2, calm.getCurrentAge());
	}

	@Test
	public void influxBringsBunniesAndFoxesOnlyWhenTheSystemIsOpen() {
		s.begin(0, 0, 0, 0);
		// The system starts closed, so influx rate 1 brings nothing in the first three ticks.
		s.model.setInfluxRateBunny(1);
		s.model.setInfluxRateFox(1);
		s.ticks(3);
		assertEquals(0, s.agents().size());

		s.model.setIsSystemClosed(false);
		s.model.setInfluxRateFox(0);
		s.ticks(3);
		// Rate 1 brings one bunny per tick.
		assertEquals(3, s.count(Agent.BUNNY));
		s.model.setInfluxRateBunny(0);
		s.model.setInfluxRateFox(1);
		s.ticks(3);
		assertEquals(3, s.count(Agent.FOX));
	}

	@Test
	public void killButtonsRemoveAboutNineInTenAtOnce() {
		s.begin(300, 10, 500, 40);
		CustomActions.press(s.model, "Die you stupid bunnies!");
		// About a tenth of 300 bunnies is 30; the window of 10 to 60 allows for randomness.
		assertBetween(10, 60, s.count(Agent.BUNNY));
		// The bunny button leaves the other 550 agents untouched.
		assertEquals(10 + 500 + 40, s.agents().size() - s.count(Agent.BUNNY));
		CustomActions.press(s.model, "Die you stupid foxies!");
		assertBetween(0, 6, s.count(Agent.FOX));
		CustomActions.press(s.model, "Ewww... Worms.");
		assertBetween(20, 90, s.count(Agent.WORM));
		CustomActions.press(s.model, "Stop your $*&^@#ing chirping!");
		assertBetween(0, 15, s.count(Agent.BIRD));
		int before = s.agents().size();
		CustomActions.press(s.model, "DIE DIE DIE!");
		assertBetween(0, before / 2, s.agents().size());
		// Kills remove agents from the grid cells as well as from the list.
		assertEquals(s.agents().size(), onGrid());
	}

	@Test
	public void addButtonsBringFiveAgentsThatJoinAtTheNextTick() {
		s.begin(0, 0, 0, 0);
		s.ticks(1);
		CustomActions.press(s.model, "Bunny Bunny Bunny Bunny");
		// The five arrivals are on the grid at once but join the list only at the next tick.
		assertEquals(0, s.agents().size());
		assertEquals(5, onGrid());
		s.ticks(1);
		assertEquals(5, s.count(Agent.BUNNY));
		CustomActions.press(s.model, "More worms");
		s.ticks(1);
		assertEquals(5, s.count(Agent.WORM));
		CustomActions.press(s.model, "Hello Mr. Fox");
		CustomActions.press(s.model, "I hear a broken egg...");
		s.ticks(1);
		assertEquals(5, s.count(Agent.FOX));
		assertEquals(5, s.count(Agent.BIRD));
	}

	@Test
	public void chartSequencesAverageEachSpeciesAndCountFoxesAndBirdsSevenTimes() {
		s.begin(0, 0, 0, 0);
		Agent young = s.put(Agent.BUNNY, 1, 1);
		young.metabolism = 2;
		young.vision = 1;
		young.maxAge = 100;
		young.maturityAge = 40;
		young.birthRate = 0.2;
		Agent grown = s.put(Agent.BUNNY, 2, 2);
		grown.metabolism = 4;
		grown.vision = 3;
		grown.maxAge = 120;
		grown.maturityAge = 20;
		grown.birthRate = 0.8;
		grown.currentAge = 30;
		s.put(Agent.FOX, 5, 5);
		Model m = s.model;

		// Averages over the two bunnies: metabolism (2 + 4) / 2 = 3, vision (1 + 3) / 2 = 2 and
		// maximum age (100 + 120) / 2 = 110.
		assertEquals(3, m.new AvgAgentMetabolism(Agent.BUNNY).getSValue(), 1e-9);
		assertEquals(2, m.new AvgAgentVision(Agent.BUNNY).getSValue(), 1e-9);
		assertEquals(110, m.new AvgAgentLifeSpan(Agent.BUNNY).getSValue(), 1e-9);
		// Maturity age (40 + 20) / 2 = 30 and birth rate (0.2 + 0.8) / 2 = 0.5.
		assertEquals(30, m.new AvgAgentMaturity(Agent.BUNNY).getSValue(), 1e-9);
		assertEquals(0.5, m.new AvgBirthRate(Agent.BUNNY).getSValue(), 1e-9);
		// Only grown, at age 30, has reached its maturity age of 20, so the mature average is its
		// 0.8 alone.
		assertEquals(0.8, m.new AvgMatBirthRate(Agent.BUNNY).getSValue(), 1e-9);
		assertEquals(2, m.new TotalAgents(Agent.BUNNY).getSValue(), 0);
		// One fox plots as 7, since TotalAgents for foxes and birds counts each one seven times.
		assertEquals(7, m.new TotalAgents(Agent.FOX).getSValue(), 0);
		assertEquals(0, m.new TotalAgents(Agent.BIRD).getSValue(), 0);
		// With no worms the average is 0 / 0.
		assertTrue(Double.isNaN(m.new AvgAgentMetabolism(Agent.WORM).getSValue()));
	}

	@Test
	public void setupThenBeginStartsAFreshWorld() {
		s.begin(300, 10, 500, 40);
		s.ticks(3);
		List<Agent> old = new ArrayList<>(s.agents());
		s.begin(5, 1, 2, 3);
		// A second setup and begin resets the tick to 0 and builds 5 + 1 + 2 + 3 = 11 fresh
		// agents.
		assertEquals(0, s.model.getTickCount(), 0);
		assertEquals(11, s.agents().size());
		assertEquals(11, onGrid());
		for (Agent a : old) assertFalse(s.agents().contains(a));
	}

	@Test
	public void anAgentThatDiesTwiceInATickIsReapedOnce() {
		s.begin(0, 0, 0, 0);
		Agent fox = s.put(Agent.FOX, 20, 20);
		fox.vision = 1;
		fox.food = 100;
		Agent bunny = s.put(Agent.BUNNY, 21, 20);
		bunny.vision = 0;
		bunny.food = 11;
		// Metabolism 6 takes the bunny from 11 to 5 food, and the fox next to it can also eat it,
		// so it can die twice in one tick.
		bunny.metabolism = 6;
		s.setFood(21, 20, 0);
		s.ticks(1);

		assertEquals(Collections.singletonList(fox), s.agents());
		assertEquals(0, s.cell(21, 20).getBunnies());
		// Waste rises by 5 only once, and the cell's count drops to 0 rather than going below it.
		assertEquals(10 + 5, s.model.getSpace().getWasteAt(21, 20));
	}

	@Test
	public void aNewbornThatDiesBeforeItJoinsNeverJoins() {
		s.begin(0, 0, 0, 0);
		Agent parent = s.put(Agent.WORM, 40, 40);
		s.ticks(1);
		// The kid is born after the parent has joined but before the kid itself has joined.
		Agent kid = s.model.giveBirth(parent);
		s.model.agentDeath(kid);
		s.model.reapAgents();
		s.ticks(1);

		assertEquals(Collections.singletonList(parent), s.agents());
		// The dead kid never reaches the list or the grid.
		assertEquals(1, onGrid());
	}
}
