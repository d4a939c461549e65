package unnamed;

import java.util.Hashtable;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * The full screen Canvas; paint and keys go to the current state, and a thread repaints it ten
 * times a second.
 */
public final class StateManager extends Canvas implements Runnable
{
	private Hashtable states = new Hashtable();
	
	AbstractState current;
	
	public StateManager()
	{
		setFullScreenMode(true);
		// Repaints every 100 ms for the MIDlet's life; the thread ends only when interrupted.
		new Thread(this).start();
	}
	
	public final void register(String id, AbstractState state)
	{
		states.put(id, state);
	}
	
	public final void switchTo(String id)
	{
		switchTo(id, null);
	}
	
	/**
	 * The state left is deactivated and releases its resources; an id with no state changes
	 * nothing.
	 */
	public final synchronized void switchTo(String id, Object args)
	{
		AbstractState next = (AbstractState)states.get(id);
		if (next == null)
		{
			return;
		}
		// The old state is released before next.open; if open returns false, current stays the old
		// state.
		if (current != null)
		{
			current.setActive(false);
			current.releaseResources();
		}
		if (next.open(args))
		{
			current = next;
			next.setActive(true);
		}
		repaint();
	}
	
	protected final void paint(Graphics g)
	{
		if (current != null)
		{
			current.paint(g);
		}
	}
	
	protected final void keyPressed(int code)
	{
		if (current != null)
		{
			current.handleKey(code);
		}
	}
	
	public final void run()
	{
		while (true)
		{
			repaint();
			try
			{
				Thread.sleep(100);
			}
			catch (InterruptedException e)
			{
				return;
			}
		}
	}
}
