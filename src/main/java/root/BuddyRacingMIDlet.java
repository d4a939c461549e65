/*
 * Builds the game on the first startApp. It creates the shared race and map set, a StateManager
 * canvas, and one instance of each state, each of which registers itself with the manager as it is
 * constructed, then opens the menu. Every call ends by showing the manager's canvas.
 */
package root;

import framework.MIDletTemplate;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.MainMenuState;
import unnamed.Maps;
import unnamed.MessageState;
import unnamed.NameEnterState;
import unnamed.Race;
import unnamed.RaceState;
import unnamed.SettingsState;
import unnamed.StateManager;

/**
 * The MIDlet the host starts: it creates the race, the map set and one instance of each state.
 */
public final class BuddyRacingMIDlet extends MIDletTemplate
{
	public static MIDlet midlet;
	
	public static Race race;
	
	public static Maps maps;
	
	private StateManager stateManager;
	
	public final void startApp()
	{
		// Later calls, as after a pause, keep every state and the race as they were.
		if (midlet != this)
		{
			midlet = this;
			race = new Race();
			maps = new Maps();
			stateManager = new StateManager();
			new MainMenuState("Menu", stateManager);
			new MessageState("StateRestart", stateManager);
			new SettingsState("Help", stateManager);
			new NameEnterState("NameEnterState", stateManager);
			maps.loadListener = new RaceState("GameState", stateManager);
			stateManager.switchTo("Menu");
		}
		Display.getDisplay(this).setCurrent(stateManager);
	}
}
