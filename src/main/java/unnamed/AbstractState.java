package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A screen of the game, registered with the state manager under its id.
 */
public abstract class AbstractState
{
	public StateManager stateManager;
	
	/**
	 * Registering here means constructing a state is enough to make it reachable by its id.
	 */
	public AbstractState(String id, StateManager sm)
	{
		stateManager = sm;
		sm.register(id, this);
	}
	
	/**
	 * Called when the state is entered; true makes it the current one.
	 */
	public abstract boolean open(Object args);
	
	public abstract void paint(Graphics target);
	
	public abstract void handleKey(int code);
	
	/**
	 * Called by the manager each time it leaves this state.
	 */
	public void releaseResources()
	{
	}
	
	public void setActive(boolean active)
	{
	}
}
