package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * This class takes care of a list of agents in a given tile. This will be needed as this is a many-to-many relationship
 * since a tile can have multiple agents and given the size of the agents and the specific truncated representation of 
 * the view of agents (here circles and squares to represent types of agents), multiple agents can overlap.
 */
public class AgentList
{
	boolean debug = false; // for debugging messages

	/**
	 * List to keep track of the agents
	 */
	private ArrayList myAgents;
	private int myX, myY;
	/**
	 * Slot 0 is never used. Counts are kept in step with myAgents only through addAgent and
	 * removeAgent.
	 */
	private int localAgentPopulations[] = new int[5]; //index using the constants defined in the Agent class
	private Space space;

	public AgentList(int inX, int inY, Space inSpace)
	{
		space = inSpace;
		myAgents = new ArrayList();
		myX = inX;
		myY = inY;
	}

	public int getBunnies(){
		return localAgentPopulations[Agent.BUNNY];
	}

	public int getFoxes(){
		return localAgentPopulations[Agent.FOX];
	}

	public int getWorms(){
		return localAgentPopulations[Agent.WORM];
	}

	public int getBirds(){
		return localAgentPopulations[Agent.BIRD];
	}
	public int getaGrass(){
		return space.getFoodAt(myX, myY);
	}
	public void addAgent(Agent inAgent)
	{
		myAgents.add(inAgent);
		localAgentPopulations[inAgent.getSpecies()] += 1;
		if (debug && inAgent.getSpecies() == Agent.FOX) {
			System.out.println("Added the fox");
		}
	}

	public boolean objectCanBeAdded(Agent inAgent)
	{
		// The check is <=, so a tile accepts a species until its count exceeds the tolerance. With
		// tolerance 3 a tile can hold up to 4 of that species. With tolerance 0 it can hold 1.
		return(localAgentPopulations[inAgent.getSpecies()] <= inAgent.speciesTolerance());
	}

	/** 
	 * Return a single agent at this location
	 */
	public Agent getAgent(int species)
	{
		// This returns the first match in insertion order, or null if no agent of that species is
		// here.
		Iterator iter = myAgents.iterator();
		Agent a;

		// cycle over the agents
		while(iter.hasNext())
		{
			a = (Agent) iter.next();

			// if the agent matches the species, return it
			if(a.getSpecies() == species)
				return a;
		}

		// nobody; return null
		return null;
	}

	/**
	 * @return a Boolean whether this list has agents
	 */
	public boolean hasAgent()
	{
		if(myAgents.size() > 0)
			return true;
		else
			return false;
	}

	/**
	 * Remove an agent from my list
	 */
	public void removeAgent(Agent inAgent)
	{
		// The count is decremented whether or not the agent was actually in this list.
		localAgentPopulations[inAgent.getSpecies()] -= 1;
		myAgents.remove(inAgent);
		if (debug && inAgent.getSpecies() == Agent.FOX) {
			System.out.println("Removed the fox");
		}
	}
}
