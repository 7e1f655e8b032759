package unnamed;

import cern.jet.random.Uniform;

import java.awt.Color;

import uchicago.src.sim.gui.Drawable;
import uchicago.src.sim.gui.SimGraphics;

public class BunnyAgent extends Agent implements Drawable
{
	public BunnyAgent(Space inSpace, Model inModel, int inSpecies){
		space = inSpace;
		model = inModel;
		mySpecies = inSpecies;
		survivalFood = 10;
		speciesOverlap = 5;
	}

	public void step()
	{
		// move to the best spot around
		moveToBestSpot(0);
		// The bunny eats after moving, and takeFoodAt empties the cell it ends up on.
		food += space.takeFoodAt(x, y);
		food -= metabolism;
		currentAge++;
		tryToBreed();
		if (food <= survivalFood || currentAge >= maxAge) {
			model.agentDeath(this);
		}
	}

	private void moveToBestSpot(int inCriterion)
	{
		// Candidate cells are along the bunny's row and column only, not the full square. The
		// bunny keeps those with the most food, breaking ties by shortest distance.
		int currentMatch = -1, bestDist = -9999;
		// Up to 16 tied cells fit here. Ties are recorded only at equal food and equal distance,
		// so at most 4 occur per level.
		int[] classListX = new int[16];
		int[] classListY = new int[16];
		int counter = 0;
		for (int x2 = this.x - vision, tempX = this.x, tempY = this.y; x2 <= this.x + vision; x2++){
			if(model.agentCanBeAdded(x2, tempY, this)){
				// if this grass is better than the best we've seen so far, or the same and closer,
				// then make it the single grass in the list and update our current match
				// but don't stop here...!  keep looking for others as well...
				if(space.getFoodAt(x2, tempY) > currentMatch){
					currentMatch = space.getFoodAt(x2, tempY);
					bestDist = Math.abs(tempX - x2);
					counter = 0;
					classListX[counter] = x2;
					classListY[counter++] = tempY;
				}
				else if(space.getFoodAt(x2, tempY) == currentMatch){
					if( (Math.abs(tempX - x2) < bestDist)){
						bestDist = Math.abs(tempX - x2);
						counter = 0;
						classListX[counter] = x2;
						classListY[counter++] = tempY;
					}
					else if ( (Math.abs(tempX - x2) == bestDist)) {
						classListX[counter] = x2;
						classListY[counter++] = tempY;
					}
				}
			}
		}
		int x2 = this.x;
		for(int y2 = this.y - vision; y2 <= this.y + vision; y2++) {
			if(model.agentCanBeAdded(x2, y2, this)){
				// if this grass is better than the best we've seen so far, or the same and closer,
				// then make it the single grass in the list and update our current match
				// but don't stop here...!  keep looking for others as well...
				if(space.getFoodAt(x2, y2) > currentMatch){
					currentMatch = space.getFoodAt(x2, y2);
					bestDist = Math.abs(this.y - y2);
					counter = 0;
					classListX[counter] = x2;
					classListY[counter++] = y2;
				}
				else if(space.getFoodAt(x2, y2) == currentMatch){
					if( (Math.abs(this.y - y2) < bestDist)){
						bestDist = Math.abs(this.y - y2);
						counter = 0;
						classListX[counter] = x2;
						classListY[counter++] = y2;
					}
					else if ( (Math.abs(this.y - y2) == bestDist)) {
						classListX[counter] = x2;
						classListY[counter++] = y2;
					}
				}
			}
		}

		//let's try and find the optimal one

		if (counter != 0) {
			int randIndex;
			if (counter == 1) {
				randIndex = 0;
			} else {
				randIndex = Uniform.staticNextIntFromTo(0, counter -1 );
			}
			// When no cell is allowed, the counter stays 0 and the bunny does not move.
			model.moveAgent(this, classListX[randIndex], classListY[randIndex]);
		}
	}


	public void tryToBreed() {

		// can you make a baby?
		// The bunny must be mature, pass the birth-rate draw, and hold more than
		// maxBunnyInitialFood/4 + minBunnyInitialFood.
		if (currentAge >= maturityAge && Math.random() < getBirthRate() && food > ((this.model.getMaxBunnyInitialFood()/4) + this.model.getMinBunnyInitialFood())) {

			// make a baby following our guidelines
			Agent kid = model.giveBirth(this);

			// if the kid could be born, decrease the parent's food supplies
			if (kid != null) {
				food -= kid.getFood();
			}
		}
	}

	@Override
	public void draw(SimGraphics G) {
		G.drawFastRoundRect(Color.orange);

	}
}
