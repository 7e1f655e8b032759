package unnamed;

import cern.jet.random.Uniform;

import java.awt.Color;

import uchicago.src.sim.gui.Drawable;
import uchicago.src.sim.gui.SimGraphics;

public class FoxAgent extends Agent implements Drawable
{
	private int myReproCount;
	private int maxReproCount;
	public FoxAgent(Space inSpace, Model inModel, int inSpecies){
		myReproCount = 0;
		// After a successful birth the fox cannot breed again for 30 steps.
		maxReproCount = 30;
		space = inSpace;
		model = inModel;
		mySpecies = inSpecies;
		survivalFood = 20;
		speciesOverlap = 0;
	}

	public void step(){
		moveToBestSpot(0);
		// Foxes gain food only by eating bunnies. There is no grass intake here.
		food -= metabolism;
		currentAge++;
		tryToBreed();
		// The decrement comes after tryToBreed, so a newborn-setting of 30 becomes 29 in the same
		// step. The fox can then breed again 30 steps later.
		if (myReproCount > 0) {
			myReproCount--;
		}
		if (food <= survivalFood || currentAge >= maxAge) {
			model.agentDeath(this);
		}
	}

	public void moveToBestSpot(int inCriterion){

		int highFood = 0, tempY = this.y, tempX = this.x;
		Agent highAgent = null;
		// find the best-fed bunny within vision

		for(int x2 = tempX - getVision(); x2 <= tempX + getVision(); x2++)
		{
			// Unlike the other species, the fox scans the full square of side 2*vision+1.
			for(int y2 = tempY - getVision(); y2 <= tempY + getVision(); y2++)
			{
				if(model.agentCanBeAdded(x2, y2, this))
				{
					Agent tempAg;
					if((tempAg = model.getAgentAt(x2, y2, Agent.BUNNY)) != null)
					{
						// The comparison is strict, so bunnies with 0 food are never targeted, and
						// the first bunny found wins a tie.
						if( tempAg.getFood() > highFood){
							highAgent = tempAg;
							highFood = tempAg.getFood();
						}
					}
				}
			}
		}

		// nothing to eat here, so just go somewhere else
		if (highAgent == null) {
			int tryY, tryX, ntry = 0;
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
			// move means eat...No other option
			int preyX = highAgent.getX();
			int preyY = highAgent.getY();
			this.eat(highAgent);
			model.moveAgent(this, preyX, preyY);
		}
	}
	private void eat(Agent A)
	{

		// The fox gains a tenth of the prey's food, rounded down. A bunny with 25 food yields 2.
		food += (A.getFood()/10);
		if (A.getSpecies() == Agent.FOX) {
			System.out.println("Eating a fox.");
		}
		model.agentDeath(A);
	}
	//If the fox has eaten anything yet, then unlikely to produce offspring, as we are going to resist to a high mortality rate.
	public void tryToBreed() {
		// can you make a baby? Not if you had one reproduction count

		// The fox must also be out of its cooldown. The food threshold is maxFoxInitialFood/4 +
		// minFoxInitialFood.
		if (myReproCount == 0 && currentAge >= maturityAge && Math.random() < getBirthRate() && food > ((this.model.getMaxFoxInitialFood()/4) + this.model.getMinFoxInitialFood())) {

			// make a baby following our guidelines
			Agent kid = model.giveBirth(this);

			// if the kid could be born, decrease the parent's food supplies
			if (kid != null) {
				food -= kid.getFood();
				myReproCount = maxReproCount;
			}
		}
	}

	@Override
	public void draw(SimGraphics G) {
		G.drawFastRoundRect(Color.red);

	}
}
