package framework;

import javax.microedition.midlet.MIDlet;

/**
 * Base of the game's MIDlet; destroyApp is public so the menu can end the MIDlet.
 */
public abstract class MIDletTemplate extends MIDlet
{
	public void pauseApp()
	{
	}
	
	public void destroyApp(boolean unconditional)
	{
		// Ends the MIDlet at once, whatever unconditional says.
		notifyDestroyed();
	}
}
