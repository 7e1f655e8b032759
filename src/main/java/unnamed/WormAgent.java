package unnamed;

import cern.jet.random.Uniform;

import java.awt.Color;

import uchicago.src.sim.gui.Drawable;
import uchicago.src.sim.gui.SimGraphics;

public class WormAgent extends Agent implements Drawable
{
	public WormAgent(Space inSpace, Model inModel, int inSpecies){
		space = inSpace;
		model = inModel;
		mySpecies = inSpecies;
		survivalFood = 3;
		// Worms reproduce alone.
		needAMateToReproduce = false;
		speciesOverlap = 10;
	}

	public void step(){
		moveToBestSpot(0);
		// The worm eats at its final cell after moving, and the eat() calls inside moveToBestSpot
		// happen before the move.
		eat(x, y);
		food -= metabolism;
		currentAge++;
		tryToBreed();
		if (food <= survivalFood || currentAge >= maxAge) {
			model.agentDeath(this);
		}
	}

	private void eat(int bx, int by) {
		food = food + space.takeWasteAt(bx, by);

	}

	public void moveToBestSpot(int inCriterion){		// the simpler criterion is wandering around in search of waste; if everything else fails, the worm can die off...
		int currentMatch = -1, bestDist = -9999;
		// At most 4 tied cells fit. Ties require both equal waste and equal distance.
		int[] classListX = new int[4];
		int[] classListY = new int[4];
		int counter = 0;
		for (int x2 = this.x - getVision(), tempX = this.x, tempY = this.y; x2 <= this.x + getVision(); x2++){
			// what about the food that's already on this spot?  We should prioritize this spot in that case, right?!
			if(model.getAgentAt(x2, tempY, Agent.WORM) == null && model.agentCanBeAdded(x2, tempY, this)){
				if(space.getWasteAt(x2, tempY) > currentMatch){
					currentMatch = space.getWasteAt(x2, tempY);
					bestDist = Math.abs(tempX - x2);
					counter = 0;
					classListX[counter] = x2;
					classListY[counter++] = tempY;
				}
				else if(space.getWasteAt(x2, tempY) == currentMatch){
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
		for (int y2 = this.y - getVision(); y2 <= this.y + getVision(); y2++) {
			if(model.getAgentAt(x2, y2, Agent.WORM) == null && model.agentCanBeAdded(x2, y2, this)){
				// if this waste is better than the best we've seen so far, or the same and closer,
				// then make it the single grass in the list and update our current match
				if(space.getWasteAt(x2, y2) > currentMatch){
					currentMatch = space.getWasteAt(x2, y2);
					bestDist = Math.abs(this.y - y2);
					counter = 0;
					classListX[counter] = x2;
					classListY[counter++] = y2;
				}
				else if(space.getWasteAt(x2, y2) == currentMatch){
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
			// sleep and eat
			eat(this.x,this.y);


		}
		//let's try and find the optimal one

		if (counter != 0) {
			int randIndex;
			if (counter == 1) {
				randIndex = 0;
			} else {
				randIndex = Uniform.staticNextIntFromTo(0, counter -1 );
			}
			model.moveAgent(this, classListX[randIndex], classListY[randIndex]);
		}

	}

	//If the worm has a threshold food to breed, it can't reproduce if it has not eaten anything yet(i.e., it hasn't moved)
	public void tryToBreed() {
		// can you make a baby?
		if ((currentAge >= maturityAge) && Math.random() < getBirthRate() && food > ((this.model.getMaxWormInitialFood()/4) + this.model.getMinWormInitialFood())) {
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
		G.drawHollowOval(Color.black);

	}
}
