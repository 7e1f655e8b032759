/*
 * Holds the state each simulated creature shares: grid position, a food store drained by
 * metabolism, age limits, breeding settings, a species code and a crowding tolerance. Subclasses
 * set species, survivalFood and speciesOverlap in their constructors and implement step() to move,
 * eat, breed and die.
 */
package unnamed;

/**
 * Abstract class defining an Agent. 
 */
public abstract class Agent
{

	/**
	 * Species codes double as indices into AgentList's five-slot per-tile count array, so slot 0
	 * goes unused and a new code above 4 needs a larger array.
	 */
	public static final int BUNNY=1;
	public static final int FOX=2;
	public static final int WORM=3;
	public static final int BIRD=4;

	int x, y;
	/**
	 * Subclass steps subtract metabolism from food each tick and remove the agent once food falls
	 * to survivalFood or below.
	 */
	int metabolism, food;

	int vision;
	int maxAge; // in units of time steps
	int currentAge;
	/**
	 * Age until which this agent is unable to mate
	 */
	int maturityAge;
	double birthRate;
	double metabolismRate=1;
	int mySpecies;
	int survivalFood;
	/**
	 * Each species' constructor sets its own crowding tolerance.
	 */
	int speciesOverlap;
	boolean needAMateToReproduce = true;
	Space space;
	Model model;


	public int getSpecies()
	{
		return mySpecies;
	}

	public void setXY(int inX, int inY)
	{
		x = inX;
		y = inY;
	}

	public int getX()
	{
		return x;
	}
	public int getY()
	{
		return y;
	}

	public void setMetabolism(int metabolism)
	{
		this.metabolism = metabolism;
	}

	public void setVision(int inValue){
		vision = inValue;
	}
	public int getMetabolism()
	{
		return this.metabolism;
	}

	public int getVision(){
		return this.vision;
	}

	public void setFood(int food)
	{
		this.food = food;
	}

	public int getFood()
	{
		return this.food;
	}

	public void setMaturityAge(int maturityAge)
	{
		this.maturityAge = maturityAge;
	}

	public int getMaturityAge()
	{
		return this.maturityAge;
	}

	public int getMaxAge() {
		return this.maxAge;
	}

	public void setMaxAge(int maxAge) {
		this.maxAge = maxAge;
	}

	public int getCurrentAge() {
		return this.currentAge;
	}

	public double getBirthRate(){
		return birthRate;
	}

	public void setBirthRate(double birthRate){
		this.birthRate = birthRate;
	}

	public int getSurvivalFood() {
		return survivalFood;
	}

	/**
	 * AgentList admits another agent while the tile already holds no more than this many of its
	 * species, so a tolerance of 0 still lets one fox onto a fox-free tile.
	 */
	public int speciesTolerance()
	{
		return speciesOverlap;
	}

	public abstract void step();


}
