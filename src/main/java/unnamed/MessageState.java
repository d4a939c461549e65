/*
 * Yes/no confirmation screen. open takes three StringBuffers: the state for no, the state for yes,
 * and the message. handleKey switches to one of the two targets. The panel is built on the first
 * open after construction or after releaseResources.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import root.BuddyRacingMIDlet;

public final class MessageState extends AbstractState implements MenuListener
{
	private MenuPanel menu;
	
	private StringBuffer confirmTarget;
	
	private StringBuffer cancelTarget;
	
	private StringBuffer messageText;
	
	private short titleY;
	
	private short titleX;
	
	public MessageState(String id, StateManager sm)
	{
		super(id, sm);
		titleY = (short)(18 - (TitleFont.getInstance().getHeight(1) >> 1));
		titleX = (short)(88 - (TitleFont.getInstance().getWidth(Texts.gameTitle.length()) >> 1));
	}
	
	public final boolean open(Object params)
	{
		StringBuffer[] cmds = (StringBuffer[])params;
		cancelTarget = cmds[0];
		confirmTarget = cmds[1];
		messageText = cmds[2];
		// The text item gets the messageText buffer in effect at build time. Later opens change
		// the fields but reuse that panel until releaseResources clears it.
		if (menu == null)
		{
			buildMenu();
		}
		return true;
	}
	
	public final void releaseResources()
	{
		menu = null;
	}
	
	public final void paint(Graphics target)
	{
		target.setColor(0);
		target.fillRect(0, 0, 176, 220);
		target.drawImage(BuddyRacingMIDlet.maps.background, 0, 0, Graphics.TOP | Graphics.LEFT);
		TitleFont.getInstance().drawText(target, titleX, titleY, Texts.gameTitle);
		menu.paint(target);
	}
	
	public final void handleKey(int code)
	{
		if (code == -6)
		{
			// The Boolean reaches the target state's open. MainMenuState.open treats any non-null
			// value during a race as a cue to highlight continue.
			stateManager.switchTo(confirmTarget.toString(), new Boolean(true));
			return;
		}
		
		if (code == -7)
		{
			stateManager.switchTo(cancelTarget.toString(), new Boolean(false));
			return;
		}
		menu.handleKey(code);
	}
	
	public final void onItemSelected(int panelId, int index)
	{
	}
	
	private void buildMenu()
	{
		try
		{
			menu = MenuPanel.create((short)3, new short[]
			             						{(short)MenuMetrics.topRowHeight, -1, (short)FontManager.getInstance().getHeight(1)}, new short[]
			             															{-1}, 176, 220, (byte)1, (byte)0);
			menu.listener = this;
			menu.addText(158, 220, -1, 1, 0, 18, 18, messageText, 0);
			int label = menu.addLabel(2, 0, 0, -1, 2, 0, 36, 36, null, Texts.noCommand, 0, 0);
			menu.setFonts(label, "FONT_HIGHLIGHTED", "FONT_HIGHLIGHTED", "FONT_HIGHLIGHTED");
			label = menu.addLabel(2, 0, 0, -1, 2, 0, 33, 33, null, Texts.yesCommand, 0, 0);
			menu.setFonts(label, "FONT_HIGHLIGHTED", "FONT_HIGHLIGHTED", "FONT_HIGHLIGHTED");
		}
		catch (Exception e)
		{
			throw new RuntimeException(e.getMessage());
		}
	}
}
