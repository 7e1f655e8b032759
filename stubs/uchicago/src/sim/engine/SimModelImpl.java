// Stand-in for RePast 3's SimModelImpl, written for this project: the base of a model that SimInit's controller runs.
package uchicago.src.sim.engine;

import java.util.ArrayList;
import java.util.List;

public abstract class SimModelImpl {
	protected ModelManipulator modelManipulator = new ModelManipulator();
	/** What the model registers; kept, as there is no snapshot or movie feature to hand it to. */
	private final List<Object> registered = new ArrayList<>();

	public abstract String[] getInitParam();

	public abstract void begin();

	public abstract void setup();

	public abstract Schedule getSchedule();

	public abstract String getName();

	public double getTickCount() {
		return getSchedule().getCurrentTime();
	}

	public void addSimEventListener(Object listener) {
		registered.add(listener);
	}

	public void registerDisplaySurface(String name, Object surface) {
		registered.add(surface);
	}

	public void registerMediaProducer(String name, Object producer) {
		registered.add(producer);
	}
}
