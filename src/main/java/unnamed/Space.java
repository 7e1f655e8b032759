package unnamed;

import java.awt.Dimension;

import uchicago.src.sim.space.Object2DGrid;
import uchicago.src.sim.space.Object2DTorus;

/**
 * The base level RePast space for this simulation.
 */
public class Space
{
	/**
	 * Three layers make up the space, representing food, waste and seeds. These are 2D torous layers
	 * that wrap
	 */
	private Object2DTorus currentFood, currentWaste, currentSeeds;
	/**
	 * These layers store each cell's cap. updateFood reads only maxFood.
	 */
	private Object2DTorus maxFood, maxWaste, maxSeeds;
	
	private int foodGrowRate = 1; //give initial values; modified by the set- methods
	private int seedGrowRate = 1;
	private int wasteGrowRate = 1;
	
	/**
	 * This is the chance per cell per step that growth is attempted.
	 */
	private double foodGrowFrequency = .3;		// the argument is the probability of having food at a given time step
	private double seedGrowFrequency = .3;
	private double wasteGrowFrequency = .1;

	private Dimension size;

	public Space(int width, int height){
		// Torus grids wrap coordinates, so agents scanning past an edge read the cells on the
		// opposite side.
		currentFood = new Object2DTorus(width, height);
		currentWaste = new Object2DTorus(width, height);
		currentSeeds = new Object2DTorus(width, height);
		maxFood = new Object2DTorus(width, height);
		maxWaste = new Object2DTorus(width, height);
		maxSeeds = new Object2DTorus(width, height);

		// initialize the grass to an integer representing the amount of food to start with


		// these are just some random values; we can allow them to vary spatially as well
		for(int x = 0; x < width; x++)
			for(int y = 0; y < height; y++){
				// Every cell starts at 10 food under a cap of 15, 10 waste under a cap of 50, and
				// 10 seeds under a cap of 8.
				currentFood.putObjectAt(x, y, new Integer(10));
				currentWaste.putObjectAt(x, y, new Integer(10));
				currentSeeds.putObjectAt(x, y, new Integer(10));
				maxFood.putObjectAt(x, y, new Integer(15));
				maxWaste.putObjectAt(x, y, new Integer(50));
				maxSeeds.putObjectAt(x, y, new Integer(8));
			}

		// set my size
		size = new Dimension(width, height);
	}

	/**
	 * @return the current size of the space
	 */
	public Dimension getSize(){
		return size;
	}

	/**
	 * @return the present levels of food grown across the grid
	 */
	public Object2DGrid getCurrentFood() {
		return(currentFood);
	}
	
	/**
	 * @param rate the rate of grass growth
	 */
	public void setFoodGrowRate(int rate){
		this.foodGrowRate = rate;
	}
	
	/**
	 * @param freq the probability that grass will continue growing
	 */
	public void setFoodGrowFrequency(double freq){
		this.foodGrowFrequency = freq;
	}
	
	///setting the seed growth levels
	public void setSeedGrowRate(int seedLevel){
		this.seedGrowRate = seedLevel;
	}
	public void setSeedGrowFrequency(double seedFreq){
		this.seedGrowFrequency = seedFreq;
	}
	
	///setting the waste growth levels
	public void setWasteGrowRate(int wasteLevel){
		this.wasteGrowRate = wasteLevel;
	}
	public void setWasteGrowFrequency(double wasteFreq){
		this.wasteGrowFrequency = wasteFreq;
	}

	/**
	 * Update the food level across the entire lattice
	 */
	public void updateFood()
	{
		int currentLevel, maxLevel;

		// go over each cell, and update the food if it's less than the max
		for(int x = 0; x < size.width; x++)
			for(int y = 0; y < size.height; y++)
			{
				currentLevel = ((Integer) currentFood.getObjectAt(x, y)).intValue();
				maxLevel = ((Integer) maxFood.getObjectAt(x, y)). intValue();
				// A grow rate of -1 is a special value. It refills every cell to its maximum on
				// every call, with no random draw.
				if (foodGrowRate == -1){
					//the option to push food levels to their max
					currentFood.putObjectAt(x, y, new Integer(maxLevel));
					continue;
				}
				// Growth is clamped to the cap. For example, a cell at 14 with rate 3 and cap 15
				// becomes 15.
				if(currentLevel != maxLevel && Math.random() <= foodGrowFrequency)
				{
					if(currentLevel+foodGrowRate <= maxLevel)
						currentFood.putObjectAt(x, y, new Integer(currentLevel + foodGrowRate));

					// set to the max
					else
						currentFood.putObjectAt(x, y, new Integer(maxLevel));
				}
			}
	}

	/**
	 * Get the food out of a location and zero it out
	 */
	public int takeFoodAt(int x, int y)
	{
		Integer i;
		i = (Integer) currentFood.getObjectAt(x, y);
		// The cell is left at 0 and regrows only through updateFood.
		currentFood.putObjectAt(x, y, new Integer(0));
		return i.intValue();
	}

	/**
	 * Get the total food value...do not alter underlying space
	 */
	public int getFoodAt(int x, int y)
	{
		Integer i;
		i = (Integer) currentFood.getObjectAt(x, y);
		return i.intValue();
	}

	/**
	 * Get the seeds out of a location and zero it out
	 */
	public int takeSeedsAt(int x, int y)
	{
		Integer i;
		// This reads and empties the food layer, so birds taking seeds and bunnies grazing draw
		// from the same value.
		i = (Integer) currentFood.getObjectAt(x, y);
		currentFood.putObjectAt(x, y, new Integer(0));
		return i.intValue();
	}
	
	/**
	 * Get the total seeds value...do not alter underlying space
	 */
	public int getSeedsAt(int x, int y)
	{
		Integer i;
		i = (Integer) currentFood.getObjectAt(x, y);
		return i.intValue();
	}
	
	/**
	 * Get the waste out of a location and zero it out
	 */
	public int takeWasteAt(int x, int y)
	{
		Integer i;
		i = (Integer) currentWaste.getObjectAt(x, y);
		currentWaste.putObjectAt(x, y, new Integer(0));
		return i.intValue();
	}
	
	/**
	 * Get the total waste value...do not alter underlying space
	 */
	public int getWasteAt(int x, int y)
	{
		Integer i;
		i = (Integer) currentWaste.getObjectAt(x, y);
		return i.intValue();
	}
	
	/**
	 * Add to the waste level at a single location
	 */
	public void updateWaste(int x, int y, int inVal)
	{
		int currentLevel = ((Integer) currentWaste.getObjectAt(x, y)).intValue();
		// There is no cap check, so waste can exceed the 50 stored in maxWaste.
		currentWaste.putObjectAt(x, y, new Integer(currentLevel + inVal));
	}

	/**
	 * @return return the x size of the space
	 */
	public int getXSize()
	{
		return size.width;
	}

	/**
	 * @return return the y size of the space
	 */
	public int getYSize()
	{
		return size.height;
	}

	/**
	 * Get the grid for display
	 */
	public Object2DTorus getCurrentSpace()
	{
		// This returns the same food layer as getCurrentFood.
		return(currentFood);
	}
}
