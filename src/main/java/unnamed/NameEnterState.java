package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

import root.BuddyRacingMIDlet;

/**
 * The player types a name in a TextBox; a name starts a new race, back returns to the menu.
 */
public final class NameEnterState extends AbstractState implements CommandListener
{
	/**
	 * Names are at most 12 characters.
	 */
	TextBox box = new TextBox(Texts.newGame.toString(), "", 12, TextField.ANY);
	
	Command ok = new Command(Texts.selectCommand.toString(), Command.OK, 1);
	
	private Command back = new Command(Texts.backCommand.toString(), Command.BACK, 1);
	
	public NameEnterState(String id, StateManager sm)
	{
		super(id, sm);
		box.addCommand(ok);
		box.addCommand(back);
		box.setCommandListener(this);
	}
	
	public final boolean open(Object args)
	{
		Display.getDisplay(BuddyRacingMIDlet.midlet).setCurrent(box);
		return true;
	}
	
	public final void commandAction(Command command, Displayable shown)
	{
		// an empty name is refused and the box stays open
		if (command == ok && box.size() == 0)
		{
			return;
		}
		// The Canvas goes back on screen before the switch.
		Display.getDisplay(BuddyRacingMIDlet.midlet).setCurrent(stateManager);
		if (command == ok)
		{
			// Cleared so RaceState loads the stage again, even when a race was on.
			BuddyRacingMIDlet.race.active = false;
			stateManager.switchTo("GameState", box.getString());
			return;
		}
		stateManager.switchTo("Menu");
	}
	
	public final void paint(Graphics target)
	{
	}
	
	public final void handleKey(int code)
	{
	}
}
