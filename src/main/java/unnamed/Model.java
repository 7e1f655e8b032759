/*
 * Runs a four-species predator–prey food simulation on the Repast framework. setup creates the
 * schedule, display surface and five time-series charts; begin then builds a 75×75 wrapping grid
 * of per-cell AgentList holders, seeds the starting populations, wires the chart sequences and
 * schedules one Runner action per tick. Agents are created by addNewAgent (random placement) or
 * giveBirth (placed by a parent), each drawing its traits from that species' min/max settings. New
 * agents wait in birthList and dead ones in reaperQueue, so the per-tick loop over agentList never
 * sees that list change under it. Each tick merges births, shuffles, steps every agent, updates
 * food, removes the dead and advances the charts.
 */
package unnamed;

import cern.jet.random.Uniform;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.ListIterator;
import java.util.Vector;

import uchicago.src.sim.analysis.DataSource;
import uchicago.src.sim.analysis.OpenSequenceGraph;
import uchicago.src.sim.analysis.Sequence;
import uchicago.src.sim.engine.BasicAction;
import uchicago.src.sim.engine.Schedule;
import uchicago.src.sim.engine.SimInit;
import uchicago.src.sim.engine.SimModelImpl;
import uchicago.src.sim.gui.ColorMap;
import uchicago.src.sim.gui.DisplaySurface;
import uchicago.src.sim.gui.Object2DDisplay;
import uchicago.src.sim.gui.Value2DDisplay;
import uchicago.src.sim.space.Object2DTorus;
import uchicago.src.sim.util.SimUtilities;

public class Model extends SimModelImpl {

    // App Constants
	private final int BUNNY = Agent.BUNNY;
	/**
	 * Species codes copied from Agent; they also index influxRates, so each must lie in 0..4.
	 */
	private final int FOX = Agent.FOX;
	private final int WORM = Agent.WORM;
	private final int BIRD = Agent.BIRD;

	/**
	 * Created in setup with an interval of 1; buildSchedule puts the single per-tick Runner on it.
	 */
	private Schedule schedule;
	/**
	 * Every live agent; the per-tick loop, the chart averages and the agent display all read this
	 * list. setup replaces it with a fresh list, and the inner chart classes reach it through
	 * Model.this, so they follow the replacement.
	 */
	private ArrayList agentList = new ArrayList();
	/**
	 * Agents created after tick 0 wait here until birthAgents merges them at the start of the next
	 * tick, so the stepping loop never grows agentList while walking it.
	 */
	private Vector birthList = new Vector();
	/**
	 * Agents marked dead by agentDeath, held without duplicates until reapAgents removes them
	 * after all agents have stepped.
	 */
	private Vector reaperQueue = new Vector();
	private Space space;
	/**
	 * Wrapping grid whose every cell holds one AgentList. Agents also keep their own x,y, which
	 * moveAgent and the create methods keep in step with the cell they sit in.
	 */
	private Object2DTorus agentGrid;
	private int step = 0;
	/**
	 * Side length of the square world; Space and the torus both use it, and giveBirth relies on
	 * width equalling height when it wraps y with xnorm.
	 */
	private final int MODELSIZE = 75;
	/**
	 * While true, the Runner skips the influx step, so the population changes only through births,
	 * deaths and the buttons. This is exposed as an init parameter.
	 */
	private boolean isSystemClosed = true;
	/**
	 * Per-tick chance of one outside arrival, indexed by species code. The Runner walks indices 1
	 * to 4 and passes each index to addNewAgent as the species, so index 0 is never drawn. With
	 * these values, once the system is opened, index 1 has a 2% and index 2 a 10% chance each
	 * tick.
	 */
	private double influxRates[] = { 0, 0.02, 0.1, 0, 0};
	
	// Bunny Settings
	private int numBunnyAgents = 300;	
	/**
	 * Each min/max pair is drawn uniformly and inclusively for every new agent by addNewAgent and
	 * giveBirth, so changes apply to agents created afterwards. The starting count is read only by
	 * buildModel, at the next begin.
	 */
	private int maxBunnyMetabolism = 5;
	private int minBunnyMetabolism = 2;	
	private int maxBunnyVision = 6;
	private int minBunnyVision = 1;	
	private int maxBunnyInitialFood = 25;
	private int minBunnyInitialFood = 5;
	private int minBunnyDeathAge = 85;
	private int maxBunnyDeathAge = 120;
	private int minBunnyMaturityAge = 20;
	private int maxBunnyMaturityAge = 50;

	// Fox Settings
	private int numFoxAgents = 10;	
	/**
	 * Same scheme for foxes: the count is read at build time, and the ranges are read at every
	 * creation.
	 */
	private int maxFoxMetabolism = 8;
	private int minFoxMetabolism = 4;	
	private int maxFoxVision = 5;
	private int minFoxVision = 1;
	private int maxFoxInitialFood = 30;
	private int minFoxInitialFood = 15;	
	private int minFoxDeathAge = 200;
	private int maxFoxDeathAge = 300;
	private int minFoxMaturityAge = 130;
	private int maxFoxMaturityAge = 150;
	
	// Worm Settings
	private int numWormAgents = 500;	
	/**
	 * Equal min and max fix the trait, so every worm gets metabolism 2 and vision 1.
	 */
	private int maxWormMetabolism = 2;
	private int minWormMetabolism = 2;	
	private int maxWormVision = 1;
	private int minWormVision = 1;
	private int maxWormInitialFood = 5;
	private int minWormInitialFood = 3;
	private int minWormDeathAge = 50;
	private int maxWormDeathAge = 80;
	private int minWormMaturityAge = 3;
	private int maxWormMaturityAge = 5;
	
	// Bird Settings
	private int numBirdAgents = 40;	
	/**
	 * Bird ranges, used by both creation paths and by the fallback branch for unknown species
	 * codes.
	 */
	private int maxBirdMetabolism = 6;
	private int minBirdMetabolism = 4;	
	private int maxBirdVision = 7;
	private int minBirdVision = 3;
	private int maxBirdInitialFood = 20;
	private int minBirdInitialFood = 15;
	private int minBirdDeathAge = 90;
	private int maxBirdDeathAge = 150;
	private int minBirdMaturityAge = 40;
	private int maxBirdMaturityAge = 60;
	
	private boolean write = false;
	
	public boolean isWrite() {
		return write;
	}

	public void setWrite(boolean write) {
		this.write = write;
	}

	/**
	 * Selects giveBirth's placement: within five cells of the parent with at most 25 draws, or
	 * anywhere on the grid with no draw limit.
	 */
	private boolean birthNearParents = true; 

	/**
	 * Recreated in every setup and disposed of in the next one; begin opens them.
	 */
	private DisplaySurface dsurf;
	private OpenSequenceGraph graph;
	private OpenSequenceGraph lifeChart;
	private OpenSequenceGraph pop;
	private OpenSequenceGraph rateChart;
	private OpenSequenceGraph rateChart2;

	class AvgBunnyAgentVision implements DataSource, Sequence {

		public Object execute() {
			return new Double(getSValue());
		}
		public double getSValue() {
			int total = agentList.size();
			int c = 0;
			for (int i = 0; i < agentList.size(); i++) {
                Agent a = (Agent) agentList.get(i);
                if (a.getSpecies() == BUNNY) c+= a.getVision();
			}
			return ((double) c / total);
		}
	}

	class AvgBunnyAgentMetabolism implements DataSource, Sequence {

		public Object execute() {
			return new Double(getSValue());
		}
		public double getSValue() {
			int c = 0;
			int total = agentList.size();
			for (int i = 0; i < agentList.size(); i++) {
                Agent b = (Agent) agentList.get(i);
                if (b.getSpecies() == BUNNY) c+= b.getMetabolism();
            }
            return ((double) c / total);
        }
    }

	/**
	 * Chart source for the mean vision of one species. The species code is fixed at construction,
	 * and each chart step recomputes the mean over the current agentList.
	 */
	class AvgAgentVision implements DataSource, Sequence {
		private int mySpecies;
		public AvgAgentVision(int t) {
			mySpecies = t;
		}

		public Object execute() {
			return new Double(getSValue());
		}
		public double getSValue() {
			return (Model.this.countVision(mySpecies));
		}

		}
	class AvgBunnyAgentLifeSpan implements DataSource, Sequence {
		public Object execute() {
			return new Double(getSValue());
		}

		public double getSValue() {
			int total = agentList.size();
			int c = 0;
			for (int i = 0; i < agentList.size(); i++) {
                Agent b = (Agent) agentList.get(i);
                if (b.getSpecies() == BUNNY) c+= b.getMaxAge();
            }
			return ((double) c / total);
		}

	}
	/**
	 * Chart source for one species' mean metabolism, recomputed on every chart step through
	 * countMetabolism.
	 */
	class AvgAgentMetabolism implements DataSource, Sequence {
		private int mySpecies;
		public AvgAgentMetabolism(int t) {
			mySpecies = t;
		}

		public Object execute() {
			return new Double(getSValue());
		}
		public double getSValue() {
			return (Model.this.countMetabolism(mySpecies));
		}

		}

	class AvgBunnyAgentMaturity implements DataSource, Sequence {
		public Object execute() {
			return new Double(getSValue());
		}

		public double getSValue() {
			int total = agentList.size();
			int c = 0;

			for (int i = 0; i < agentList.size(); i++) {
                Agent b = (Agent) agentList.get(i);
                if (b.getSpecies() == BUNNY) c+= b.getMaturityAge();
            }

			return ((double) c / total);
		}
	}

	/**
	 * Chart source for one species' mean maximum age, through countMaxAge.
	 */
	class AvgAgentLifeSpan implements DataSource, Sequence {
		private int mySpecies;
		public AvgAgentLifeSpan(int t) {
			mySpecies = t;
		}

		public Object execute() {
			return new Double(getSValue());
		}
		public double getSValue() {
			return (Model.this.countMaxAge(mySpecies));
		}

	}
	/**
	 * Chart source for one species' mean maturity age, through countMaturityAge.
	 */
	class AvgAgentMaturity implements DataSource, Sequence {
		private int mySpecies;
		public AvgAgentMaturity(int t) {
			mySpecies = t;
		}

		public Object execute() {
			return new Double(getSValue());
		}
		public double getSValue() {
			return (Model.this.countMaturityAge(mySpecies));
		}
		}

	class AvgBunnyBirthRate implements DataSource, Sequence {
		public Object execute() {
			return new Double(getSValue());
		}

		public double getSValue() {
			int total = agentList.size();
			double c = 0;
			for (int i = 0; i < agentList.size(); i++) {
                Agent b = (Agent) agentList.get(i);
                if (b.getSpecies() == BUNNY) c+= b.getBirthRate();
            }

			return c / total;
		}
	}
	
	/**
	 * Chart source for one species' mean birth rate over all ages.
	 */
	class AvgBirthRate implements DataSource, Sequence {
		private int mySpecies;
		public AvgBirthRate(int t) {
			mySpecies = t;
		}

		public Object execute() {
			return new Double(getSValue());
		}
		public double getSValue() {
			return (Model.this.countBirthRate(mySpecies));
		}
		}

	class AvgFoxBirthRate implements DataSource, Sequence {
		public Object execute() {
			return new Double(getSValue());
		}

		public double getSValue() {
			int total = agentList.size();
			double c = 0;
			for (int i = 0; i < agentList.size(); i++) {
                Agent b = (Agent) agentList.get(i);
                if (b.getSpecies() == FOX) c+= b.getBirthRate();
            }

			return c / total;
		}
	}
	
	/**
	 * Chart source for one species' mean birth rate counting only agents that have reached
	 * maturity.
	 */
	class AvgMatBirthRate implements DataSource, Sequence {
		private int mySpecies;
		public AvgMatBirthRate(int t) {
			mySpecies = t;
		}

		public Object execute() {
			return new Double(getSValue());
		}
		public double getSValue() {
			return (Model.this.countMatureBirthRate(mySpecies));
		}
		}
	
	/**
	 * Population chart source. Bunny and worm counts are plotted as they are, fox and bird counts
	 * are multiplied by 7 (10 foxes plot as 70), and any other code plots 0.
	 */
	class TotalAgents implements DataSource, Sequence {
		private int mySpecies;
		public TotalAgents(int t) {
			mySpecies = t;
		}

		public Object execute() {
			return new Double(getSValue());
		}
		public double getSValue() {
			if (mySpecies == BUNNY|| mySpecies == WORM)
				return (Model.this.countAgents(mySpecies));
			else if (mySpecies == FOX || mySpecies ==BIRD)
				return (Model.this.countAgents(mySpecies)*7);
			return 0;
		}

		}
	class TotalBunnyAgents implements DataSource, Sequence {
		public Object execute() {
			return new Double(getSValue());
		}

		public double getSValue() {
			int c = 0;

			for (int i = 0; i < agentList.size(); i++) {
				if (((Agent) agentList.get(i)).getSpecies() == BUNNY)
					c++;
			}

			return c;
		}

	}

	
	class TotalFoxAgents implements DataSource, Sequence {
		public Object execute() {
			return new Double(getSValue());
		}

		public double getSValue() {
			int c = 0;

			for (int i = 0; i < agentList.size(); i++) {
				if (((Agent) agentList.get(i)).getSpecies() == FOX)
					c++;
			}

			return c;
		}
	}



	/**
	 * Builds the world before the display, which needs both space and agentGrid. Starting agents
	 * are added species by species; since the tick count is still 0, agentBirth puts them straight
	 * into agentList rather than birthList.
	 */
	private void buildModel() {

		space = new Space(MODELSIZE, MODELSIZE);
		// note that Torus wraps the grid around itself
		agentGrid = new Object2DTorus(space.getXSize(), space.getYSize());

		// Every cell gets its own AgentList before any agent is placed, because placement casts
		// getObjectAt to AgentList and asks it whether the agent fits.
		for (int x = 0; x < space.getXSize(); x++) {
			for (int y = 0; y < space.getYSize(); y++) {
				// add an object list space on the grid for agents to exist on

				agentGrid.putObjectAt(x, y, new AgentList(x, y, space));
			}
		}
		// add in the original starting agents (randomly placed and randomly
		// charged)
		for (int i = 0; i < numBunnyAgents; i++) {
			addNewAgent(BUNNY);
		}

		for (int i = 0; i < numFoxAgents; i++) {
			addNewAgent(FOX);
		}
		
		for (int i = 0; i < numWormAgents; i++) {
			addNewAgent(WORM);
		}
		
		for (int i = 0; i < numBirdAgents; i++) {
			addNewAgent(BIRD);
		}
		
	}

	/**
	 * Counts the agents whose species code matches by scanning the whole list; returns 0 when none
	 * exist.
	 */
	private int countAgents(int agentType) {
		int retVal = 0;
		for (int i = 0; i < agentList.size(); i++) {
			if (((Agent) agentList.get(i)).getSpecies() == agentType) {
				retVal++;
			}
		}
		return retVal;
	}

	/**
	 * Mean vision over the agents of one species: sums into a double and divides by their count,
	 * so with no such agent the result is 0.0/0, which is NaN.
	 */
	private double countVision(int agentType) {
		int c = 0;
		double retVal = 0;
		for (int i = 0; i < agentList.size(); i++) {
			Agent a = ((Agent) agentList.get(i));
			if (a.getSpecies() == agentType) {

				retVal += a.getVision();
				c++;
			}
		}
		return retVal / c;
	}

	/**
	 * Same scan as countVision, applied to metabolism; gives NaN when the species is absent.
	 */
	private double countMetabolism(int agentType) {
		int c = 0;
		double retVal = 0;

		for (int i = 0; i < agentList.size(); i++) {
			Agent a = ((Agent) agentList.get(i));
			if (a.getSpecies() == agentType) {

				retVal += a.getMetabolism();
				c++;
			}
		}
		return retVal / c;
	}
	
	/**
	 * Mean birth rate over every agent of the species, whatever its age; gives NaN when the
	 * species is absent.
	 */
	private double countBirthRate(int agentType) {
		int c = 0;
		double retVal = 0;
		for (int i = 0; i < agentList.size(); i++) {
			Agent a = ((Agent) agentList.get(i));
			if (a.getSpecies() == agentType) {
				retVal += a.getBirthRate();
				c++;
			}
		}
		return retVal / c;
	}

	/**
	 * Mean birth rate over mature agents only, meaning those whose current age has reached their
	 * maturity age. A species with no mature member yields NaN even while young members exist.
	 */
	private double countMatureBirthRate(int agentType) {
			int c = 0;
			double retVal = 0;
			for (int i = 0; i < agentList.size(); i++) {
				Agent a = ((Agent) agentList.get(i));
				if ((a.getSpecies() == agentType)&&(a.getCurrentAge() >= a.getMaturityAge())) {
					retVal += a.getBirthRate();
					c++;
				}
			}
			return retVal / c;
	}


	/**
	 * Mean of the drawn maximum ages for one species; gives NaN when the species is absent.
	 */
	private double countMaxAge(int agentType) {
		int c = 0;
		double retVal = 0;
		for (int i = 0; i < agentList.size(); i++) {
			Agent a = ((Agent) agentList.get(i));
			if (a.getSpecies() == agentType) {
				retVal += a.getMaxAge();
				c++;
			}
		}
		return retVal / c;
	}

	/**
	 * Mean of the drawn maturity ages for one species; gives NaN when the species is absent.
	 */
	private double countMaturityAge(int agentType) {
			int c = 0;
			double retVal = 0;
			for (int i = 0; i < agentList.size(); i++) {
				Agent a = ((Agent) agentList.get(i));
				if (a.getSpecies() == agentType) {
					retVal += a.getMaturityAge();
					c++;
				}
			}
			return retVal / c;
		}

	/**
	 * Connects the grid, the food layer and the charts. It needs buildModel to have run and setup
	 * to have created dsurf and the graphs.
	 */
	private void buildDisplay() {
		// use the Object2DDisplay for agents
		Object2DDisplay agentDisplay = new Object2DDisplay(agentGrid);
		// Draws agents from agentList rather than by scanning every cell.
		agentDisplay.setObjectList(agentList);
		// use the Value2DDisplay for food levels
		ColorMap map = new ColorMap();
		// Food values 1 to 15 shade from pale to deep green through integer division: i = 1 gives
		// (200,255,200), i = 4 gives (50,255,50) and i = 15 gives (13,255,13).
		for (int i = 1; i < 16; i++) {
			map.mapColor(i, new Color(200/i, 255, 200/i));
		}
		// Zero food shows as white.
		map.mapColor(0, Color.white);
		
		// Shows the food grid held by space through the colour map above.
		Value2DDisplay foodDisplay = new Value2DDisplay(space.getCurrentFood(),	map);
		
		dsurf.addDisplayableProbeable(foodDisplay, "Bunnies");
		dsurf.addDisplayableProbeable(agentDisplay, "Agents");
		// put agent metabolism and vision in graph
		graph.addSequence("Bun. Met", new AvgAgentMetabolism(BUNNY));
		graph.addSequence("Bun. Vis", new AvgAgentVision(BUNNY));
		graph.addSequence("Fox Met", new AvgAgentMetabolism(FOX));
		graph.addSequence("Fox Vis", new AvgAgentVision(FOX));
		graph.addSequence("Worm Met", new AvgAgentMetabolism(WORM));
		graph.addSequence("Worm Vis", new AvgAgentVision(WORM));
		graph.addSequence("Bird Met", new AvgAgentMetabolism(BIRD));
		graph.addSequence("Bird Vis", new AvgAgentVision(BIRD));
		graph.setAxisTitles("Time", "Avgs");
		graph.setXRange(0, 50);
		graph.setYRange(-1, 6);
		graph.setSize(400, 250); 

		
		// put in life span and maturity
		lifeChart.addSequence("Bun. Life Exp", new AvgAgentLifeSpan(BUNNY));
		lifeChart.addSequence("Bun. Matur.", new AvgAgentMaturity(BUNNY));
		lifeChart.addSequence("Fox Life Exp", new AvgAgentLifeSpan(FOX));
		lifeChart.addSequence("Fox Matur.", new AvgAgentMaturity(FOX));
		lifeChart.addSequence("Worm Life Exp", new AvgAgentLifeSpan(WORM));
		lifeChart.addSequence("Worm Matur.", new AvgAgentMaturity(WORM));
		lifeChart.addSequence("Bird Life Exp", new AvgAgentLifeSpan(BIRD));
		lifeChart.addSequence("Bird Matur.", new AvgAgentMaturity(BIRD));
		lifeChart.setAxisTitles("Time", "Avgs");
		lifeChart.setXRange(0, 50);
		// The upper bound is read once here, so changing the fox death age later does not rescale
		// this chart.
		lifeChart.setYRange(0, maxFoxDeathAge);
		lifeChart.setSize(400, 250); 

				
		
		// Birth-rate means are split across two charts, each pairing a species' all-ages mean with
		// its mature-only mean.
		rateChart.addSequence("Bun. Births", new AvgBirthRate(BUNNY));
		rateChart.addSequence("Worm Births", new AvgBirthRate(WORM));
		rateChart.addSequence("Mat. Bun. Bi.", new AvgMatBirthRate(BUNNY));
		rateChart.addSequence("Mat. Worm Bi.", new AvgMatBirthRate(WORM));
		
		rateChart.setAxisTitles("Time", "Avg. Rate");
		rateChart.setXRange(0, 50);
		rateChart.setYRange(-.1, 1);
		rateChart.setSize(400, 250); 

		rateChart2.addSequence("Fox Births", new AvgBirthRate(FOX));
		rateChart2.addSequence("Bird Births", new AvgBirthRate(BIRD));
		rateChart2.addSequence("Mat. Fox Bi.", new AvgMatBirthRate(FOX));
		rateChart2.addSequence("Mat. Bird Bi.", new AvgMatBirthRate(BIRD));
		rateChart2.setAxisTitles("Time", "Avg. Rate");
		rateChart2.setXRange(0, 50);
		rateChart2.setYRange(-.1, 1);
		rateChart2.setSize(400, 250);

				
		//Population Chart
		pop.addSequence("Total Bun.s", new TotalAgents(BUNNY));
		// No axis ranges are set for this chart; fox and bird values arrive scaled by 7 from
		// TotalAgents.
		pop.addSequence("Total Foxs", new TotalAgents(FOX));
		pop.addSequence("Total Worms", new TotalAgents(WORM));
		pop.addSequence("Total Birds", new TotalAgents(BIRD));
		pop.setAxisTitles("Time", "Population");
		pop.setSize(400, 250); 

		
		
		
		// Lets the display surface receive the model's simulation events.
		addSimEventListener(dsurf);
	}

	/**
	 * Schedules one Runner at tick 0 and on every tick after it, so one execute call is one
	 * simulation step.
	 */
	private void buildSchedule() {
		// Local class so it can read and change the model's lists, space and charts directly.
		class Runner extends BasicAction {
			public void execute() {
				// Influx step. The break on isSystemClosed comes before the first draw, so a
				// closed system adds no outside agents; otherwise each index from 1 to 4 gets one
				// draw against its rate.
				for (int i = 1; i < influxRates.length; i++) {
					if (isSystemClosed) break;
					if (Math.random() < influxRates[i]) addNewAgent(i);
				}
				// Merges earlier births before shuffling, so newborns are stepped this tick.
				// Influx agents made just above also land in birthList after tick 0 and join here.
				birthAgents();
				// Random order each tick, so no agent is always first to act.
				shuffleAgents();
				// The size stays fixed during this loop because new agents go to birthList and
				// dead ones only to reaperQueue.
				for (int i = 0; i < agentList.size(); i++) {
					Agent a = (Agent) agentList.get(i);
					a.step();
				}
				
				// Food is updated after every agent has acted; reaping follows, so waste from this
				// tick's dead is added after the food update.
				space.updateFood();
				reapAgents();
				dsurf.updateDisplay();
				// Charts advance only while some agent lives; per-species means can still be NaN
				// if one species is gone.
				if (agentList.size()>0) {
					graph.step();
					lifeChart.step();
					rateChart.step();
					rateChart2.step();
					pop.step();
				}
				step++;

			}
		}
		schedule.scheduleActionBeginning(0, new Runner());
	}

	/**
	 * Shuffles agentList in place with Repast's utility.
	 */
	public void shuffleAgents() {
		SimUtilities.shuffle(agentList);
	}

	/**
	 * adds a new agent of the given species to the model, with metabolism,
	 * vision, food, life span, maturity age and birth rate drawn at random from
	 * that species' configured ranges.
	 */
	public void addNewAgent(int species) {
		// Picks the species' trait ranges and concrete agent class; any code other than bunny, fox
		// or worm makes a bird.
		Agent a;
		int minMetabolism, maxMetabolism, minVision, maxVision, minInitialFood, maxInitialFood,
		minDeathAge, maxDeathAge, minMaturityAge, maxMaturityAge;
		
			if (species == BUNNY) {
				a = new BunnyAgent(space, this, BUNNY);
				minMetabolism = this.minBunnyMetabolism;
				maxMetabolism = this.maxBunnyMetabolism;
				minVision = this.minBunnyVision;
				maxVision = this.maxBunnyVision;
				minInitialFood = this.minBunnyInitialFood;
				maxInitialFood = this.maxBunnyInitialFood;
				minDeathAge = this.minBunnyDeathAge;
				maxDeathAge = this.maxBunnyDeathAge;
				minMaturityAge = this.minBunnyMaturityAge;
				maxMaturityAge = this.maxBunnyMaturityAge;
			}
			else if (species == FOX) {
				a = new FoxAgent(space, this, FOX);
				minMetabolism = this.minFoxMetabolism;
				maxMetabolism = this.maxFoxMetabolism;
				minVision = this.minFoxVision;
				maxVision = this.maxFoxVision;
				minInitialFood = this.minFoxInitialFood;
				maxInitialFood = this.maxFoxInitialFood;
				minDeathAge = this.minFoxDeathAge;
				maxDeathAge = this.maxFoxDeathAge;
				minMaturityAge = this.minFoxMaturityAge;
				maxMaturityAge = this.maxFoxMaturityAge;
			}
			else if (species == WORM) {
				a = new WormAgent(space, this, WORM);
				minMetabolism = this.minWormMetabolism;
				maxMetabolism = this.maxWormMetabolism;
				minVision = this.minWormVision;
				maxVision = this.maxWormVision;
				minInitialFood = this.minWormInitialFood;
				maxInitialFood = this.maxWormInitialFood;
				minDeathAge = this.minWormDeathAge;
				maxDeathAge = this.maxWormDeathAge;
				minMaturityAge = this.minWormMaturityAge;
				maxMaturityAge = this.maxWormMaturityAge;
			}
			else {
				a = new BirdAgent (space, this, BIRD);
				minMetabolism = this.minBirdMetabolism;
				maxMetabolism = this.maxBirdMetabolism;
				minVision = this.minBirdVision;
				maxVision = this.maxBirdVision;
				minInitialFood = this.minBirdInitialFood;
				maxInitialFood = this.maxBirdInitialFood;
				minDeathAge = this.minBirdDeathAge;
				maxDeathAge = this.maxBirdDeathAge;
				minMaturityAge = this.minBirdMaturityAge;
				maxMaturityAge = this.maxBirdMaturityAge;
			}
			// Pick a spot the agent can be added to, giving up after 20 tries
			
			int tries = 0;
			// Draws random cells until one accepts the agent or 20 draws are used. After 20
			// refusals the agent is still added to the 20th cell drawn.
			int x; 
			int y;
			do {
				x = Uniform.staticNextIntFromTo(0, space.getXSize()-1);
				y = Uniform.staticNextIntFromTo(0, space.getYSize()-1);
				tries ++;
			} while (!((AgentList)agentGrid.getObjectAt(x, y)).objectCanBeAdded(a)
					&& tries < 20);
			
			((AgentList)agentGrid.getObjectAt(x, y)).addAgent(a);
			// These coordinates are already within 0..MODELSIZE-1, so no wrapping is needed.
			a.setXY(x, y);
			a.setMetabolism(Uniform.staticNextIntFromTo(minMetabolism,
					maxMetabolism));
			a.setVision(Uniform.staticNextIntFromTo(minVision, maxVision));
			
			// Initial food is drawn between the min and max initial food, both raised by the
			// agent's survival food, and then 20 is added. A bunny with survival food 3 starts
			// with 28 to 48.
			a.setFood(Uniform.staticNextIntFromTo(
					minInitialFood+a.getSurvivalFood(), maxInitialFood+a.getSurvivalFood())+20);
			a.setMaxAge(Uniform.staticNextIntFromTo(minDeathAge, maxDeathAge));
			a.setMaturityAge(Uniform.staticNextIntFromTo(minMaturityAge, maxMaturityAge));
			// Birth rate is uniform in 0 to 1 for every species.
			a.setBirthRate(Uniform.staticNextDoubleFromTo(0, 1));
			// At tick 0 the agent goes straight into agentList; during a run it waits in birthList
			// until the next tick.
			agentBirth(a);
	}

	
	/**
	 * Creates a child of the parent's species with fresh random traits, none taken from the
	 * parent, which supplies only the species and, when birthNearParents is set, the position.
	 * Returns null when no nearby cell accepts the child.
	 */
	public Agent giveBirth (Agent Parent) {
		int species = Parent.getSpecies();
		Agent a;

		int minMetabolism, maxMetabolism, minVision, maxVision, minInitialFood, maxInitialFood,
		minDeathAge, maxDeathAge, minMaturityAge, maxMaturityAge;
		
			if (species == BUNNY) {
				a = new BunnyAgent(space, this, BUNNY);
				minMetabolism = this.minBunnyMetabolism;
				maxMetabolism = this.maxBunnyMetabolism;
				minVision = this.minBunnyVision;
				maxVision = this.maxBunnyVision;
				minInitialFood = this.minBunnyInitialFood;
				maxInitialFood = this.maxBunnyInitialFood;
				minDeathAge = this.minBunnyDeathAge;
				maxDeathAge = this.maxBunnyDeathAge;
				minMaturityAge = this.minBunnyMaturityAge;
				maxMaturityAge = this.maxBunnyMaturityAge;
			}
			else if (species == FOX) {
				a = new FoxAgent(space, this, FOX);
				minMetabolism = this.minFoxMetabolism;
				maxMetabolism = this.maxFoxMetabolism;
				minVision = this.minFoxVision;
				maxVision = this.maxFoxVision;
				minInitialFood = this.minFoxInitialFood;
				maxInitialFood = this.maxFoxInitialFood;
				minDeathAge = this.minFoxDeathAge;
				maxDeathAge = this.maxFoxDeathAge;
				minMaturityAge = this.minFoxMaturityAge;
				maxMaturityAge = this.maxFoxMaturityAge;
			}
			else if (species == WORM) {
				a = new WormAgent(space, this, WORM);
				minMetabolism = this.minWormMetabolism;
				maxMetabolism = this.maxWormMetabolism;
				minVision = this.minWormVision;
				maxVision = this.maxWormVision;
				minInitialFood = this.minWormInitialFood;
				maxInitialFood = this.maxWormInitialFood;
				minDeathAge = this.minWormDeathAge;
				maxDeathAge = this.maxWormDeathAge;
				minMaturityAge = this.minWormMaturityAge;
				maxMaturityAge = this.maxWormMaturityAge;
			}
			else {
				// Unknown species codes fall through to a bird, matching addNewAgent.
				a = new BirdAgent (space, this, BIRD);
				minMetabolism = this.minBirdMetabolism;
				maxMetabolism = this.maxBirdMetabolism;
				minVision = this.minBirdVision;
				maxVision = this.maxBirdVision;
				minInitialFood = this.minBirdInitialFood;
				maxInitialFood = this.maxBirdInitialFood;
				minDeathAge = this.minBirdDeathAge;
				maxDeathAge = this.maxBirdDeathAge;
				minMaturityAge = this.minBirdMaturityAge;
				maxMaturityAge = this.maxBirdMaturityAge;
			}
			
			// Pick an empty spot and birth a child there.
			int tries = 0;
			int x, y;
			
			if (birthNearParents) {

			// The try check runs before each draw, so at most 25 cells are drawn; the 26th pass
			// returns null without adding the child.
			do {
				if (tries == 25) return null;
				// Offsets of up to 5 each way can reach past the grid edge; the coordinates are
				// wrapped when stored on the agent below.
				x = Uniform.staticNextIntFromTo(Parent.getX()-5, Parent.getX()+5);
				y = Uniform.staticNextIntFromTo(Parent.getY()-5, Parent.getY()+5);
				tries++;
			} while (!((AgentList)agentGrid.getObjectAt(x, y)).objectCanBeAdded(a))
			;
			
			}
			else {
								
				// No limit here: the loop runs until some cell accepts the child.
				do {
					
				x = Uniform.staticNextIntFromTo(0, space.getXSize()-1);
				y = Uniform.staticNextIntFromTo(0, space.getYSize()-1); 
				} while (!((AgentList)agentGrid.getObjectAt(x, y)).objectCanBeAdded(a))
				;
				
			}
			((AgentList)agentGrid.getObjectAt(x, y)).addAgent(a);
			// Stores wrapped coordinates; the grid is square, so the x normalisation also wraps y.
			a.setXY(agentGrid.xnorm(x), agentGrid.xnorm(y));
			a.setMetabolism(Uniform.staticNextIntFromTo(minMetabolism,
					maxMetabolism));
			a.setVision(Uniform.staticNextIntFromTo(minVision, maxVision));
			// Same food rule as addNewAgent: a fox with survival food 5 starts with 40 to 55.
			a.setFood(Uniform.staticNextIntFromTo(
					minInitialFood+a.getSurvivalFood(), maxInitialFood+a.getSurvivalFood())+20);
			a.setMaxAge(Uniform.staticNextIntFromTo(minDeathAge, maxDeathAge));
			a.setMaturityAge(Uniform.staticNextIntFromTo(minMaturityAge, maxMaturityAge));
			a.setBirthRate(Uniform.staticNextDoubleFromTo(0, 1));
			agentBirth(a);
			
			if (a == null && species == FOX) System.out.println("Failed to birth a fox");
			// The child returned is already queued in birthList when the tick count is past 0.
			return a;
	}
	
	/**
	 * Routes new agents. At tick 0 (model building) they join agentList at once; later they are
	 * queued so the running agent loop is not modified.
	 */
	public void agentBirth(Agent a) {
		if (getTickCount() == 0) agentList.add(a);
		else {
			birthList.add(a);
		}
	}
	
	/**
	 * Moves all queued births into agentList and empties the queue; the Runner calls it once at
	 * the start of each tick.
	 */
	public void birthAgents() {
		agentList.addAll(birthList);
		birthList.clear();
	}
	/**
	 * Marks an agent for removal. A repeated call for the same agent before reaping has no effect,
	 * so the agent is reaped once.
	 */
	public void agentDeath(Agent a) {
		if (!reaperQueue.contains(a)) reaperQueue.add(a);
	}

	/**
	 * accessor for the agent at position i in the AgentList at x,y
	 */
	public Agent getAgentAt(int x, int y, int i) {
		// Index i selects an entry within that cell's AgentList.
		return ((AgentList) agentGrid.getObjectAt(x, y)).getAgent(i);
	}

	/**
	 * Asks the cell's AgentList whether the agent may join it, using the coordinates the caller
	 * passes.
	 */
	public boolean agentCanBeAdded(int x, int y, Agent a) {
		return ((AgentList) agentGrid.getObjectAt(x, y)).objectCanBeAdded(a);
	}

	/***
	 * goes through the list of agents that have died and removes them both from
	 * the model and from the world
	 */
	public void reapAgents() {
		// Each dead agent leaves its remaining food as waste on its cell, or 1 unit when its food
		// is zero or below; food 7 leaves 7, and food -2 leaves 1.
		Agent a;
		ListIterator i = reaperQueue.listIterator();
		while (i.hasNext()) {
			a = (Agent) i.next();
			//give their food to the soil as waste
			if (a.getFood() >0 ) space.updateWaste(a.getX(), a.getY(), a.getFood());
			else space.updateWaste(a.getX(), a.getY(), 1);
			agentList.remove(a);
			// Also removed from birthList, so an agent born and killed before the next merge never
			// joins agentList.
			birthList.remove(a);
			((AgentList) agentGrid.getObjectAt(a.getX(), a.getY())).removeAgent(a);
		}
		// Cleared only after the whole queue has been processed.
		reaperQueue.clear();
	}

	/**
	 * Moves an agent between cells. The old cell is found from its stored coordinates, so those
	 * must be current; the new cell is looked up with newX, newY as given, and the stored position
	 * is wrapped.
	 */
	public void moveAgent(Agent a, int newX, int newY) {
		((AgentList) agentGrid.getObjectAt(a.getX(), a.getY())).removeAgent(a);
		((AgentList) agentGrid.getObjectAt(newX, newY)).addAgent(a);
		a.setXY(agentGrid.xnorm(newX), agentGrid.xnorm(newY));
	}

	/**
	 * Backs the IsSystemClosed init parameter; the Runner reads the flag every tick.
	 */
	public boolean getIsSystemClosed() {
		return isSystemClosed;
	}

	public void setIsSystemClosed(boolean isSystemClosed) {
		this.isSystemClosed = isSystemClosed;
	}
	
	public Space getSpace() {
		return space;
	}
	


	/**
	 * Starting-population and range accessors used by the parameter panel; each writes straight
	 * into the field that the build or creation code reads.
	 */
	public int getNumBunnyAgents() {
		return numBunnyAgents;
	}

	public void setNumBunnyAgents(int numBunnyAgents) {
		this.numBunnyAgents = numBunnyAgents;
	}

	public int getmaxBunnyMetabolism() {
		return maxBunnyMetabolism;
	}

	public void setmaxBunnyMetabolism(int maxBunnyMetabolism) {
		this.maxBunnyMetabolism = maxBunnyMetabolism;
	}

	public int getMaxBunnyVision() {
		return maxBunnyVision;
	}

	public void setMaxBunnyVision(int maxBunnyVision) {
		this.maxBunnyVision = maxBunnyVision;
	}

	public int getMaxBunnyInitialFood() {
		return maxBunnyInitialFood;
	}

	public void setMaxBunnyInitialFood(int maxBunnyInitialFood) {
		this.maxBunnyInitialFood = maxBunnyInitialFood;
	}

	public int getMinBunnyDeathAge() {
		return minBunnyDeathAge;
	}

	public void setMinBunnyDeathAge(int minBunnyDeathAge) {
		this.minBunnyDeathAge = minBunnyDeathAge;
	}

	public int getMaxBunnyDeathAge() {
		return maxBunnyDeathAge;
	}

	public void setMaxBunnyDeathAge(int maxBunnyDeathAge) {
		this.maxBunnyDeathAge = maxBunnyDeathAge;
	}

	public int getMinBunnyMaturityAge() {
		return minBunnyMaturityAge;
	}

	public void setMinBunnyMaturityAge(int minBunnyMaturityAge) {
		this.minBunnyMaturityAge = minBunnyMaturityAge;
	}

	public int getMaxBunnyMaturityAge() {
		return maxBunnyMaturityAge;
	}

	public void setMaxBunnyMaturityAge(int maxBunnyMaturityAge) {
		this.maxBunnyMaturityAge = maxBunnyMaturityAge;
	}

	public int getMinBunnyInitialFood() {
		return minBunnyInitialFood;
	}

	public void setMinBunnyInitialFood(int minBunnyInitialFood) {
		this.minBunnyInitialFood = minBunnyInitialFood;
	}
	
	/**
	 * Writes the bunny influx chance into influxRates at its species code; the Runner reads it
	 * each tick, so a change applies at once while the system is open.
	 */
	public void setInfluxRateBunny(double i) {
		influxRates[BUNNY] = i;
	}
	
	public double getInfluxRateBunny() {
		return influxRates[BUNNY];
	}

	public int getNumFoxAgents() {
		return numFoxAgents;
	}

	public void setNumFoxAgents(int numFoxAgents) {
		this.numFoxAgents = numFoxAgents;
	}

	public int getmaxFoxMetabolism() {
		return maxFoxMetabolism;
	}

	public void setmaxFoxMetabolism(int maxFoxMetabolism) {
		this.maxFoxMetabolism = maxFoxMetabolism;
	}

	public int getMaxFoxVision() {
		return maxFoxVision;
	}

	public void setMaxFoxVision(int maxFoxVision) {
		this.maxFoxVision = maxFoxVision;
	}

	public int getMaxFoxInitialFood() {
		return maxFoxInitialFood;
	}

	public void setMaxFoxInitialFood(int maxFoxInitialFood) {
		this.maxFoxInitialFood = maxFoxInitialFood;
	}

	public int getMinFoxDeathAge() {
		return minFoxDeathAge;
	}

	public void setMinFoxDeathAge(int minFoxDeathAge) {
		this.minFoxDeathAge = minFoxDeathAge;
	}

	public int getMaxFoxDeathAge() {
		return maxFoxDeathAge;
	}

	public void setMaxFoxDeathAge(int maxFoxDeathAge) {
		this.maxFoxDeathAge = maxFoxDeathAge;
	}

	public int getMinFoxMaturityAge() {
		return minFoxMaturityAge;
	}

	public void setMinFoxMaturityAge(int minFoxMaturityAge) {
		this.minFoxMaturityAge = minFoxMaturityAge;
	}

	public int getMaxFoxMaturityAge() {
		return maxFoxMaturityAge;
	}

	public void setMaxFoxMaturityAge(int maxFoxMaturityAge) {
		this.maxFoxMaturityAge = maxFoxMaturityAge;
	}

	public int getMinFoxInitialFood() {
		return minFoxInitialFood;
	}

	public void setMinFoxInitialFood(int minFoxInitialFood) {
		this.minFoxInitialFood = minFoxInitialFood;
	}
	
	/**
	 * Fox influx chance, read by the Runner on each tick.
	 */
	public void setInfluxRateFox(double i) {
		influxRates[FOX] = i;
	}
	
	public double getInfluxRateFox() {
		return influxRates[FOX];
	}
	
	
	/**
	 * Worm accessors follow the bunny and fox pattern.
	 */
	public int getNumWormAgents() {return numWormAgents;}
	public void setNumWormAgents(int n) {numWormAgents = n;}

	public int getmaxWormMetabolism() {return maxWormMetabolism;}
	public void setmaxWormMetabolism(int maxWormMetabolism) {	this.maxWormMetabolism = maxWormMetabolism;}

	public int getMaxWormVision() {	return maxWormVision;}
	public void setMaxWormVision(int maxWormVision) {this.maxWormVision = maxWormVision;}

	public int getMaxWormInitialFood() {	return maxWormInitialFood;}

	public void setMaxWormInitialFood(int maxWormInitialFood) {	this.maxWormInitialFood = maxWormInitialFood;	}

	public int getMinWormDeathAge() {	return minWormDeathAge;}

	public void setMinWormDeathAge(int minWormDeathAge) {	this.minWormDeathAge = minWormDeathAge;	}

	public int getMaxWormDeathAge() {	return maxWormDeathAge;	}
	public void setMaxWormDeathAge(int maxWormDeathAge) {	this.maxWormDeathAge = maxWormDeathAge;	}

	public int getMinWormMaturityAge() {return minWormMaturityAge;}
	public void setMinWormMaturityAge(int minWormMaturityAge) {	this.minWormMaturityAge = minWormMaturityAge;}
	
	public int getMaxWormMaturityAge() {	return maxWormMaturityAge;	}

	public int getMinWormInitialFood() {return minWormInitialFood;	}
	public void setMinWormInitialFood(int minWormInitialFood) {this.minWormInitialFood = minWormInitialFood;	}	
	/**
	 * Worm influx chance, stored at the worm species code.
	 */
	public void setInfluxRateWorm(double i) {		influxRates[WORM] = i;	}
	public double getInfluxRateWorm() {		return influxRates[WORM];	}
	
	/**
	 * Bird accessors follow the same pattern.
	 */
	public int getNumBirdAgents() {		return numBirdAgents;	}
	public void setNumBirdAgents(int numBirdAgents) {		this.numBirdAgents = numBirdAgents;	}
	public int getmaxBirdMetabolism() {		return maxBirdMetabolism;	}
	public void setmaxBirdMetabolism(int maxBirdMetabolism) {		this.maxBirdMetabolism = maxBirdMetabolism;	}

	public int getMaxBirdVision() {	return maxBirdVision;		}
	public void setMaxBirdVision(int maxBirdVision) {	this.maxBirdVision = maxBirdVision;		}
	public int getMaxBirdInitialFood() {	return maxBirdInitialFood;		}
	public void setMaxBirdInitialFood(int maxBirdInitialFood) {		this.maxBirdInitialFood = maxBirdInitialFood;		}

	public int getMinBirdDeathAge() {		return minBirdDeathAge;		}
	public void setMinBirdDeathAge(int minBirdDeathAge) {		this.minBirdDeathAge = minBirdDeathAge;		}
	public int getMaxBirdDeathAge() {		return maxBirdDeathAge;		}

	public void setMaxBirdDeathAge(int maxBirdDeathAge) {	this.maxBirdDeathAge = maxBirdDeathAge;		}

	public int getMinBirdMaturityAge() {		return minBirdMaturityAge;		}
	public void setMinBirdMaturityAge(int minBirdMaturityAge) {		this.minBirdMaturityAge = minBirdMaturityAge;		}

	public void setMaxWormMaturityAge(int maxWormMaturityAge) {this.maxWormMaturityAge = maxWormMaturityAge;}

	public int getMaxBirdMaturityAge() {	return maxBirdMaturityAge;	}

	public void setMaxBirdMaturityAge(int maxBirdMaturityAge) {	this.maxBirdMaturityAge = maxBirdMaturityAge;	}

	public int getMinBirdInitialFood() {	return minBirdInitialFood;	}

	public void setMinBirdInitialFood(int minBirdInitialFood) {this.minBirdInitialFood = minBirdInitialFood;	}	
	
	/**
	 * Bird influx chance, stored at the bird species code.
	 */
	public void setInfluxRateBird(double i) {		influxRates[BIRD] = i;	}
	public double getInfluxRateBird() {		return influxRates[BIRD];	}

	/**
	 * Parameters shown in the setup panel. The framework matches each name to the get/set pair of
	 * the same name, e.g. NumBunnyAgents to getNumBunnyAgents and setNumBunnyAgents.
	 */
	public String[] getInitParam() {
		String[] initParams = { "NumBunnyAgents", "NumFoxAgents",
				"IsSystemClosed" };
		return initParams;
	}

	/**
	 * Runs after setup: builds the world, then the charts that read it, then the schedule, and
	 * finally opens the windows.
	 */
	public void begin() {
		buildModel();
		buildDisplay();
		buildSchedule();
		dsurf.display();
		graph.display();
		pop.display();
		lifeChart.display();
		rateChart.display();
		rateChart2.display();
	}

	/**
	 * Resets the model for a new run. It drops all agents and the world, disposes of the previous
	 * run's windows, then creates a fresh schedule, display surface and five charts and registers
	 * them with the framework.
	 */
	public void setup() {
		schedule = null;
		agentList = new ArrayList();
		birthList = new Vector();
		space = null;
		agentGrid = null;
		reaperQueue = new Vector();
		// Each window is disposed of before its reference is dropped, so repeated setups do not
		// leave old windows open.
		if (dsurf != null)
			dsurf.dispose();
		dsurf = null;
		if (graph != null) graph.dispose();
		graph = null;
		if (pop != null) pop.dispose();
		pop = null;
		if (lifeChart != null) lifeChart.dispose();
		lifeChart = null;
		if (rateChart != null) rateChart.dispose();
		rateChart = null;
		if (rateChart2 != null) rateChart2.dispose();
		rateChart2 = null;
		
		System.gc();

		// Fresh schedule each run, so Runner actions from an earlier run are not carried over.
		schedule = new Schedule(1);
 		dsurf = new DisplaySurface(this, "Food Scape");
		registerDisplaySurface("Food Scape", dsurf);
	 	// Each chart is also given a data file path in the working directory.
	 	graph = new OpenSequenceGraph("Agent Attributes", this,"./graph_data.txt", 0);
		registerMediaProducer("Plot", graph);
	 	lifeChart = new OpenSequenceGraph("Agent Lifespan Attributes", this, "./life_data.txt", 0);
		registerMediaProducer("Lifespan Plot", lifeChart);
	 	rateChart = new OpenSequenceGraph("Agent Rate Attributes 1", this, "./rate_data.txt", 0);
		registerMediaProducer("Rate Plot 1", rateChart);
	 	rateChart2 = new OpenSequenceGraph("Agent Rate Attributes 2", this, "./rate_data2.txt", 0);
		registerMediaProducer("Rate Plot 2", rateChart2);
	 	pop = new OpenSequenceGraph("Total Bunny Population", this, "./pop_data.txt", 0);
	 	registerMediaProducer("Population Plot", pop);
		

		// Buttons are rebuilt on every setup.
		setupCustomAction();
	}
	
	/**
	 * Adds control-panel buttons that kill or add agents outside the schedule.
	 */
	private void setupCustomAction() {
		modelManipulator.init();
		
		modelManipulator.addButton("Die you stupid bunnies!", new ActionListener() {
	        public void actionPerformed(ActionEvent e) {
	        	for (int i = 0; i < agentList.size(); i++) {
		        	// Each bunny is marked independently with chance 0.9, so about 90% die.
		        	// Marking happens during the scan and removal after it, which keeps agentList
		        	// indexes stable while looping.
		        	if (Math.random()< .9) 		if (((Agent)agentList.get(i)).getSpecies() == BUNNY)  agentDeath((Agent)agentList.get(i));
	        	}
	        	// Reaped at once rather than at the end of the tick.
	        	reapAgents();
	        }
	    });
		modelManipulator.addButton("Die you stupid foxies!", new ActionListener() {
	        public void actionPerformed(ActionEvent e) {
	        	for (int i = 0; i < agentList.size(); i++) {
		        	// Same 90% cull, applied to foxes only.
		        	if (Math.random()< .9) 		if (((Agent)agentList.get(i)).getSpecies() == FOX)  agentDeath((Agent)agentList.get(i));
	        	}
	        	reapAgents();

	        }
	    });

		modelManipulator.addButton("Ewww... Worms.", new ActionListener() {
	        public void actionPerformed(ActionEvent e) {
	        	for (int i = 0; i < agentList.size(); i++) {
		        	// Same 90% cull, applied to worms only.
		        	if (Math.random()< .9) 		if (((Agent)agentList.get(i)).getSpecies() == WORM)  agentDeath((Agent)agentList.get(i));
	        	}
	        	reapAgents();

	        }
	    });
		modelManipulator.addButton("Stop your $*&^@#ing chirping!", new ActionListener() {
	        public void actionPerformed(ActionEvent e) {
	        	for (int i = 0; i < agentList.size(); i++) {
		        	// Same 90% cull, applied to birds only.
		        	if (Math.random()< .9) 		if (((Agent)agentList.get(i)).getSpecies() == BIRD)  agentDeath((Agent)agentList.get(i));
	        	}
	        	reapAgents();

	        }
	    });		
		
		modelManipulator.addButton("DIE DIE DIE!", new ActionListener() {
	        public void actionPerformed(ActionEvent e) {
	        	for (int i = 0; i < agentList.size(); i++) {
		        	// Same 90% cull, applied to every agent regardless of species.
		        	if (Math.random()< .9) 		agentDeath((Agent)agentList.get(i));
	        	}
	        	reapAgents();
	        
	        }
	    }
			);
		modelManipulator.addButton("Bunny Bunny Bunny Bunny", new ActionListener() {
	        public void actionPerformed(ActionEvent e) {
	        	// Adds five agents at random cells; during a run they enter agentList at the next
	        	// tick.
	        	for (int i = 0; i < 5; i++) {
	        		addNewAgent(BUNNY)	;							
	        	}
	        }
	    });
		modelManipulator.addButton("Hello Mr. Fox", new ActionListener() {
	        public void actionPerformed(ActionEvent e) {
	        	for (int i = 0; i < 5; i++) {
	        		addNewAgent(FOX)	;							
	        	}
	        }
	    });
		modelManipulator.addButton("More worms", new ActionListener() {
	        public void actionPerformed(ActionEvent e) {
	        	for (int i = 0; i < 5; i++) {
	        		addNewAgent(WORM)	;							
	        	}
	        }
	    });

		modelManipulator.addButton("I hear a broken egg...", new ActionListener() {
	        public void actionPerformed(ActionEvent e) {
	        	for (int i = 0; i < 5; i++) {
	        		addNewAgent(BIRD)	;							
	        	}
	        }
	    });		
	}

	/**
	 * Framework hook returning the schedule created in setup.
	 */
	public Schedule getSchedule() {
		return schedule;
	}

	/**
	 * Model name shown by the framework.
	 */
	public String getName() {
		return "FoodScape";
	}

	public static void main(String[] args) {
		Model m = new Model();
		SimInit init = new SimInit();
		// Loads the model into the GUI with no parameter file and batch mode off.
		init.loadModel(m, "", false);
	}

}
