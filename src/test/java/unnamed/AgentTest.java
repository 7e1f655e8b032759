/*
 * Checks single agent behaviours one tick at a time. Each test builds an empty 75-by-75 wrapping
 * world, places agents with Scenario.put and overrides their vision, metabolism, food or age
 * fields. It then sets cell food or waste, runs ticks through the schedule and compares positions,
 * food and survivors with numbers worked by hand. JUnit makes a new instance, and so a new
 * Scenario and Model, for each test, so no world is shared between tests.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;

public class AgentTest {
	@Rule
	public final TestRule onEdt = Scenario.onEdt();
	private final Scenario s = new Scenario();
	private Space space;

	@Before
	public void emptyWorld() {
		// Zero of every species, so the only agents are the ones a test puts in.
		s.begin(0, 0, 0, 0);
		space = s.model.getSpace();
	}

	@After
	public void closeWindows() {
		s.close();
	}

	/** Distance on the 75-cell wrapping axis. */
	static int wrapped(int a, int b) {
		// Going the other way round the axis takes 75 - d; for example, 1 and 73 give d = 72, so
		// the wrapped distance is 3.
		int d = Math.abs(a - b);
		return Math.min(d, 75 - d);
	}

	@Test
	public void bunnyMovesToTheRichestNearestCellOnItsLinesAndEatsItAll() {
		space.setFoodGrowFrequency(0);
		// Two cells hold 15: (10, 13) is three away and (12, 10) is two away. The nearer one must
		// win the tie, and (9, 10) loses with 14.
		Agent bunny = s.put(Agent.BUNNY, 10, 10);
		bunny.vision = 3;
		bunny.metabolism = 2;
		bunny.food = 50;
		s.setFood(10, 13, 15);
		s.setFood(12, 10, 15);
		s.setFood(9, 10, 14);
		s.setFood(14, 10, 20); // beyond its vision
		s.setFood(11, 11, 20); // off its row and column
		Agent edge = s.put(Agent.BUNNY, 1, 40);
		edge.vision = 3;
		// From x = 1 to x = 73 is 72 one way but 75 - 72 = 3 across the edge, which is just inside
		// vision 3.
		s.setFood(73, 40, 15); // three cells away across the edge
		s.ticks(1);

		assertEquals(Arrays.asList(12, 10), Arrays.asList(bunny.getX(), bunny.getY()));
		// The bunny starts at 50, takes all 15 of the cell and pays metabolism 2.
		assertEquals(50 + 15 - 2, bunny.getFood());
		assertEquals(0, space.getFoodAt(12, 10));
		assertEquals(Arrays.asList(73, 40), Arrays.asList(edge.getX(), edge.getY()));
		assertEquals(0, space.getFoodAt(73, 40));
	}

	@Test
	public void foxEatsTheBestFedBunnyInTheSquareOfItsVision() {
		Agent fox = s.put(Agent.FOX, 20, 20);
		fox.vision = 2;
		fox.metabolism = 1;
		fox.food = 100;
		Agent fat = s.put(Agent.BUNNY, 21, 21);
		// In the 2-cell square around (20, 20), fat is at offset (1, 1) and lean at (2, 0). far,
		// at offset 5, is outside the square even though it holds the most food.
		Agent lean = s.put(Agent.BUNNY, 22, 20);
		Agent far = s.put(Agent.BUNNY, 25, 20);
		fat.food = 50;
		lean.food = 30;
		far.food = 200;
		for (Agent bunny : Arrays.asList(fat, lean, far)) {
			bunny.vision = 0;
			bunny.metabolism = 0;
			s.setFood(bunny.getX(), bunny.getY(), 0);
		}
		s.ticks(1);

		assertEquals(Arrays.asList(21, 21), Arrays.asList(fox.getX(), fox.getY()));
		// The fox gains a tenth of the eaten bunny's 50 food and pays metabolism 1, giving 104.
		assertEquals(100 + 50 / 10 - 1, fox.getFood());
		assertEquals(Set.of(fox, lean, far), new HashSet<>(s.agents()));
	}

	@Test
	public void aWormEatsItsCellsWasteAndMovesToTheRichestWormFreeCellOnItsLines() {
		Agent worm = s.put(Agent.WORM, 30, 30);
		Agent other = s.put(Agent.WORM, 50, 50);
		// Metabolism 0 leaves eating as the only change to food.
		worm.metabolism = 0;
		other.metabolism = 0;
		int food = worm.food;
		space.updateWaste(30, 30, 30);
		space.updateWaste(31, 30, 5); // on its row
		space.updateWaste(50, 51, 5); // on the other's column
		s.ticks(1);

		assertEquals(0, space.getWasteAt(30, 30));
		assertEquals(Arrays.asList(31, 30), Arrays.asList(worm.getX(), worm.getY()));
		assertEquals(food + 40 + 15, worm.getFood());
		// The other worm moves one step onto the only waste near it.
		assertEquals(Arrays.asList(50, 51), Arrays.asList(other.getX(), other.getY()));
	}

	@Test
	public void birdEatsAWormOnItsLinesOrFliesToAFreeCell() {
		Agent bird = s.put(Agent.BIRD, 40, 40);
		bird.vision = 3;
		bird.metabolism = 1;
		bird.food = 100;
		Agent worm = s.put(Agent.WORM, 40, 42);
		worm.metabolism = 0;
		worm.food = 30;
		Agent offLine = s.put(Agent.WORM, 41, 41);
		worm.vision = 0;
		offLine.vision = 0;
		// Clearing the prey's cell keeps its food at 30 whether it acts before or after the bird,
		// so the bird's gain stays 30 / 5.
		space.takeWasteAt(40, 42);
		space.takeFoodAt(40, 42);
		Agent lone = s.put(Agent.BIRD, 60, 10);
		lone.vision = 2;
		s.ticks(1);

		assertEquals(Arrays.asList(40, 42), Arrays.asList(bird.getX(), bird.getY()));
		// 100 + 6 - 1 = 105.
		assertEquals(100 + 30 / 5 - 1, bird.getFood());
		assertFalse(s.agents().contains(worm));
		assertTrue(s.agents().contains(offLine));
		// The bird with nothing in sight still moves, but only within its vision of 2 on each axis
		// and only to a cell with no other bird.
		assertTrue(wrapped(lone.getX(), 60) <= 2 && wrapped(lone.getY(), 10) <= 2);
		assertEquals(1, s.cell(lone.getX(), lone.getY()).getBirds());
	}

	@Test
	public void aBunnyBreedsWhenMatureAndFedAndPaysForAKidWithinFiveCells() {
		// A corner cell makes kids land across both edges, which tests the wrap of x and y.
		BunnyAgent parent = (BunnyAgent) s.put(Agent.BUNNY, 0, 74);
		parent.birthRate = 1;
		parent.food = 1000;
		parent.tryToBreed(); // not yet mature
		parent.currentAge = parent.maturityAge;
		parent.food = 11; // not above maxBunnyInitialFood / 4 + minBunnyInitialFood
		parent.tryToBreed();
		// Neither failed call created a kid or took food.
		assertEquals(1, s.agents().size());

		parent.food = 1000;
		for (int i = 1; i <= 10; i++) {
			int before = parent.food;
			parent.tryToBreed();
			// Each successful call appends exactly one kid, so kid i sits at index i behind the
			// parent.
			Agent kid = s.agents().get(i);
			// The parent pays the kid's whole starting food.
			assertEquals(before - kid.getFood(), parent.food);
			assertTrue(wrapped(kid.getX(), 0) <= 5 && wrapped(kid.getY(), 74) <= 5);
			ModelTest.assertBetween(0, 74, kid.getX());
			ModelTest.assertBetween(0, 74, kid.getY());
		}
	}

	@Test
	public void aFoxThatHasBredWaitsThirtyStepsBeforeBreedingAgain() {
		Agent fox = s.put(Agent.FOX, 30, 30);
		fox.currentAge = fox.maturityAge;
		fox.birthRate = 1;
		fox.metabolism = 0;
		// Metabolism 0 and ample food mean any drop in food is a birth, so the drop marks the
		// tick.
		fox.food = 100000;
		List<Integer> births = new ArrayList<>();
		for (int tick = 1; tick <= 61; tick++) {
			int before = fox.food;
			s.ticks(1);
			if (fox.food < before) births.add(tick);
		}
		assertEquals(Arrays.asList(1, 31, 61), births);
	}

	@Test
	public void noKidIsBornWhenNoTileWithinFiveCellsTakesIt() {
		for (int dx = -5; dx <= 5; dx++) {
			// An 11-by-11 block of foxes covers every cell within five of (37, 37), 121 agents in
			// all.
			for (int dy = -5; dy <= 5; dy++) s.put(Agent.FOX, 37 + dx, 37 + dy);
		}
		FoxAgent parent = (FoxAgent) s.model.getAgentAt(37, 37, Agent.FOX);
		parent.currentAge = parent.maturityAge;
		parent.birthRate = 1;
		parent.food = 1000;
		parent.tryToBreed();
		// No kid and no cost: food and the agent count are unchanged.
		assertEquals(1000, parent.food);
		assertEquals(121, s.agents().size());
	}

	@Test
	public void anAgentDiesAtItsSurvivalFoodOrItsMaximumAge() {
		Agent starving = s.put(Agent.WORM, 10, 10);
		// Food 3 dies while food 4 lives, so 3 is at or below the worms' survival food and 4 is
		// above it.
		starving.food = 3;
		Agent fed = s.put(Agent.WORM, 20, 10);
		fed.food = 4;
		Agent old = s.put(Agent.WORM, 30, 10);
		old.maxAge = 5;
		// After the tick's ageing, old reaches maxAge 5 and dies, while young reaches only 4.
		old.currentAge = 4;
		Agent young = s.put(Agent.WORM, 40, 10);
		young.maxAge = 5;
		young.currentAge = 3;
		for (Agent worm : s.agents()) {
			worm.metabolism = 0;
			worm.vision = 0;
			space.takeWasteAt(worm.getX(), worm.getY());
		}
		s.ticks(1);
		assertEquals(Set.of(fed, young), new HashSet<>(s.agents()));
	}

	@Test
	public void foodGrowsUpToEachCellsCapAndRateMinusOneRefillsIt() {
		space.setFoodGrowFrequency(1);
		space.setFoodGrowRate(2);
		space.updateFood();
		// Frequency 1 with rate 2 gives 12 at (0, 0). Rate 4 would make 16, but the cell's cap
		// keeps it at 15.
		assertEquals(12, space.getFoodAt(0, 0));
		space.setFoodGrowRate(4);
		space.updateFood();
		assertEquals(15, space.getFoodAt(0, 0));
		space.takeFoodAt(3, 3);
		space.setFoodGrowFrequency(0);
		// Frequency 0 stops growth, so the emptied cell stays at 0.
		space.updateFood();
		assertEquals(0, space.getFoodAt(3, 3));
		space.setFoodGrowRate(-1);
		space.updateFood();
		// Rate -1 refills the cell to its cap even while the frequency is 0.
		assertEquals(15, space.getFoodAt(3, 3));
	}

	@Test
	public void aTileTakesEachSpeciesUpToItsOwnTolerance() {
		Agent bunny = s.put(Agent.BUNNY, 5, 5);
		for (int i = 0; i < 4; i++) s.put(Agent.BUNNY, 5, 5);
		assertTrue(s.model.agentCanBeAdded(5, 5, bunny));
		s.put(Agent.BUNNY, 5, 5);
		// With five bunnies on (5, 5) one more fits; with six, none does.
		assertFalse(s.model.agentCanBeAdded(5, 5, bunny));
		s.put(Agent.BUNNY, 6, 6);

		Agent fox = s.put(Agent.FOX, 50, 50);
		assertTrue(s.model.agentCanBeAdded(6, 6, bunny)); // a fox built later leaves the bunnies' 5
		s.put(Agent.WORM, 60, 60);
		assertFalse(s.model.agentCanBeAdded(50, 50, fox)); // a worm built later leaves the foxes' 0
	}
}
