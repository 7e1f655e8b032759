package unnamed;

import cern.jet.random.Uniform;

import java.awt.Color;

import uchicago.src.sim.gui.Drawable;
import uchicago.src.sim.gui.SimGraphics;

public class BirdAgent extends Agent implements Drawable
{
	public BirdAgent(Space inSpace, Model inModel, int inSpecies){
		space = inSpace;
		model = inModel;
		mySpecies = inSpecies;
		survivalFood = 15;
		speciesOverlap = 3;
	}

	public void step(){
		// move to the best spot around
		moveToBestSpot(0);
		food += space.takeFoodAt(x, y);
		food -= metabolism;
		currentAge++;
		tryToBreed();
		if (food <= survivalFood || currentAge >= maxAge) {
			model.agentDeath(this);
		}
	}

	public void moveToBestSpot(int inCriterion){
		// with criterion 1 look for seeds first, then hunt a worm within the bird's vision
		if(inCriterion == 1){
			findSeeds();
		}
		// Both axis scans can fill this array with up to 2*(2*vision+1) entries, because the
		// centre cell is visited twice. The 37 slots therefore hold up to vision 8, which gives 34
		// entries.
		Agent[] nearByAgents = new Agent[37];
		int it = 0, tempY = this.y, tempX = this.x;
		// collect the worms along the horizontal axis

		for(int x2 = tempX - getVision(); x2 <= tempX + getVision(); x2++){
			// A worm cell is a candidate only if the bird is also allowed onto that tile, because
			// the bird moves there after eating.
			if(model.agentCanBeAdded(x2, tempY, this) && model.getAgentAt(x2, tempY, Agent.WORM) != null){
				nearByAgents[it] = model.getAgentAt(x2, tempY, Agent.WORM);
				it++;
			}
		}
		// vertical axis

		for(int y2 = tempY - getVision(); y2 <= tempY + getVision(); y2++) {
			if(model.agentCanBeAdded(tempX, y2, this) && model.getAgentAt(tempX, y2, Agent.WORM) != null){
				nearByAgents[it] = model.getAgentAt(tempX, y2, Agent.WORM);
				it++;
			}
		}

		int randIndex = 0;
		// nothing to eat here, so just go somewhere else
		if (it == 0) {
			int tryY, tryX, ntry = 0;
			// The bird tries at most 25 random cells within vision on each axis. If all attempts
			// are blocked it stays where it is.
			do {
				tryY = Uniform.staticNextIntFromTo(this.y - getVision(), this.y + getVision());
				tryX =  Uniform.staticNextIntFromTo(this.x - getVision(), this.x + getVision());
				ntry++;
			} while (!model.agentCanBeAdded(tryX, tryY, this) && ntry < 25);

			if (model.agentCanBeAdded(tryX, tryY, this)) {
				// found a free spot!!!
				model.moveAgent(this, tryX, tryY );
			}
		}
		// there is food in this spot, so eat it
		else{
			if (it == 1) {
				randIndex = 0;
			} else {
				randIndex = Uniform.staticNextIntFromTo(0, it - 1);
			}

			// The target's coordinates are read before eat(), because agentDeath removes the worm
			// from the model.
			int preyX = nearByAgents[randIndex].getX();
			int preyY = nearByAgents[randIndex].getY();
			this.eat(nearByAgents[randIndex]);
			model.moveAgent(this, preyX, preyY);
		}
	}

	//find out the loc of the block with max value of seeds  within the vision space of bird and randomly move to one of them
	private void findSeeds(){
		// The bird keeps cells with the highest seed level and, among equal levels, those nearest
		// the bird. It then picks one of the kept cells at random.
		int currentMatch = -1, bestDist = -9999;
		// These arrays hold at most 4 tied cells. A fifth equally good, equally near cell would
		// overflow them.
		int[] classListX = new int[4];
		int[] classListY = new int[4];
		int counter = 0;
		for (int x2 = this.x - getVision(), tempX = this.x, tempY = this.y; x2 <= this.x + getVision(); x2++) {
			if (model.getAgentAt(x2, tempY, Agent.WORM) != null && model.agentCanBeAdded(x2, tempY, this)){
				if(space.getSeedsAt(x2, tempY) > currentMatch){
					currentMatch = space.getSeedsAt(x2, tempY);
					bestDist = Math.abs(tempX - x2);
					counter = 0;
					classListX[counter] = x2;
					classListY[counter++] = tempY;
				}
				else if(space.getSeedsAt(x2, tempY) == currentMatch){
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
			if (model.getAgentAt(x2, y2, Agent.WORM ) != null && model.agentCanBeAdded(x2, y2, this)){
				if(space.getSeedsAt(x2, y2) > currentMatch){
					currentMatch = space.getSeedsAt(x2, y2);
					bestDist = Math.abs(this.y - y2);
					counter = 0;
					classListX[counter] = x2;
					classListY[counter++] = y2;
				}
				else if(space.getSeedsAt(x2, y2) == currentMatch){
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
			eatSeeds(this.x,this.y);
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

	private void eat(Agent A)
	{
		// Integer division applies, so prey with 14 food gives the bird 2.
		food = food + A.getFood()/5;
		model.agentDeath(A);

	}

	private void eatSeeds(int x, int y)
	{
		food =   food + space.takeSeedsAt(x, y);
	}


	//if bird has not eaten anything yet, then unlikely to produce offspring, as we are going to resist to a high mortality rate.
	public void tryToBreed() {
		// can you make a baby?
		// The threshold is maxBirdInitialFood/4 plus minBirdInitialFood. For example, 20/4 + 15
		// means the bird needs more than 20 food.
		if (currentAge >= maturityAge && Math.random() < getBirthRate() && food > ((this.model.getMaxBirdInitialFood()/4) + this.model.getMinBirdInitialFood())) {

			// make a baby following our guidelines
			Agent kid = model.giveBirth(this);

			// if the kid could be born, decrease the parent's food supplies
			if (kid != null) {
				// The parent pays the newborn's starting food, so breeding can drop it to or below
				// survivalFood, and it dies later in this same step.
				food -= kid.getFood();
			}
		}
	}

	public void draw(SimGraphics G) {
		G.drawFastRoundRect(Color.blue);

	}
}
