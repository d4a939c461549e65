/*
 * Main menu screen. The constructor builds one MenuPanel with six entries and two soft-key labels,
 * and each open adapts it to whether a race is running. The continue entry is enabled only while
 * BuddyRacingMIDlet.race.active is set, and all entries shift by one row to match. handleKey turns
 * the select key into onItemSelected, which maps the entry index to the next state.
 */
package unnamed;

import framework.MIDletTemplate;

import javax.microedition.lcdui.Graphics;

import root.BuddyRacingMIDlet;

public final class MainMenuState extends AbstractState implements MenuListener
{
	private short rowHeight;
	
	private short charWidth;
	
	private MenuPanel menu;
	
	private short playItemIndex;
	
	private FontManager fontHolder;
	
	private short titleY;
	
	private short titleX;
	
	private boolean scrolled;
	
	public MainMenuState(String id, StateManager sm)
	{
		super(id, sm);
		// Centres the title on x = 88, half of the 176-pixel width filled in paint, and around y =
		// 18. The width is measured from the title's character count.
		titleY = (short)(18 - (TitleFont.getInstance().getHeight(1) >> 1));
		titleX = (short)(88 - (TitleFont.getInstance().getWidth(Texts.gameTitle.length()) >> 1));
		scrolled = false;
		buildMenu();
	}
	
	private void buildMenu()
	{
		fontHolder = FontManager.getInstance();
		rowHeight = (short)fontHolder.getHeight(1);
		charWidth = (short)fontHolder.getWidth(1);
		short[] colWidth = new short[] {-1, (short)(12 * charWidth), -1};
		menu = MenuPanel.create((short)8, new short[]
		             						{(short)MenuMetrics.topRowHeight, -1, rowHeight, rowHeight, rowHeight, rowHeight, rowHeight, rowHeight, -1, rowHeight}, colWidth, 176, 220, (byte)1, (byte)0);
		menu.listener = this;
		menu.addMenuEntry(4, 0, 3, 1, null, Texts.newGame);
		// Added second, so it is item 1, which onItemSelected treats as continue. The six entries
		// must stay items 0 to 5 for the row shift loops in open.
		playItemIndex = (short)menu.addMenuEntry(4, 5, 2, 1, null, Texts.continueGame);
		menu.addMenuEntry(4, 1, 4, 1, null, Texts.highScores);
		menu.addMenuEntry(4, 2, 5, 1, null, Texts.options);
		menu.addMenuEntry(4, 3, 6, 1, null, Texts.help);
		menu.addMenuEntry(4, 4, 7, 1, null, Texts.about);
		int label = menu.addLabel(2, 0, 0, -1, 9, 2, 36, 36, null, Texts.exitCommand, 0, 0);
		menu.setFonts(label, "FONT_HIGHLIGHTED", "FONT_HIGHLIGHTED", "FONT_HIGHLIGHTED");
		label = menu.addLabel(2, 0, 0, -1, 9, 0, 33, 33, null, Texts.selectCommand, 0, 0);
		menu.setFonts(label, "FONT_HIGHLIGHTED", "FONT_HIGHLIGHTED", "FONT_HIGHLIGHTED");
	}
	
	public final boolean open(Object args)
	{
		fontHolder.setOrigin(0, 0);
		
		// During a race, a non-null args, such as the Boolean that MessageState passes back, moves
		// the highlight to continue. Outside a race the entry is disabled, and if it held the
		// highlight the highlight moves to item 0.
		if (BuddyRacingMIDlet.race.active)
		{
			menu.items[playItemIndex].enabled = true;
			menu.items[playItemIndex].linkIndex = 5;
			if (args != null)
			{
				menu.items[menu.selectedIndex].state = 0;
				menu.items[playItemIndex].state = 1;
				menu.selectedIndex = playItemIndex;
			}
		}
		else if (menu.selectedIndex == playItemIndex)
		{
			menu.items[playItemIndex].enabled = false;
			menu.items[playItemIndex].linkIndex = -1;
			menu.items[playItemIndex].state = 0;
			menu.selectedIndex = 0;
			menu.items[menu.selectedIndex].state = 1;
		}
		else
		{
			menu.items[playItemIndex].enabled = false;
			menu.items[playItemIndex].linkIndex = -1;
		}
		
		// Loads the selected map set when it differs from the loaded one, so a changed set takes
		// effect when the menu reopens.
		if (BuddyRacingMIDlet.maps.loadedSet != BuddyRacingMIDlet.maps.selectedSet)
		{
			BuddyRacingMIDlet.maps.loadSet(BuddyRacingMIDlet.maps.selectedSet);
		}
		
		// move the entries by one row when the continue entry is shown or hidden
		if (menu.items[playItemIndex].enabled && scrolled)
		{
			for (int i = 0; i < 6; i++)
			{
				menu.items[i].y += rowHeight;
			}
			scrolled = false;
		}
		else if (!menu.items[playItemIndex].enabled && !scrolled)
		{
			for (int i = 0; i < 6; i++)
			{
				menu.items[i].y -= rowHeight;
			}
			scrolled = true;
		}
		return true;
	}
	
	public final void paint(Graphics target)
	{
		target.setColor(0);
		target.fillRect(0, 0, 176, 220);
		target.drawImage(BuddyRacingMIDlet.maps.background, 0, 0, Graphics.TOP | Graphics.LEFT);
		menu.paint(target);
		TitleFont.getInstance().drawText(target, titleX, titleY, Texts.gameTitle);
	}
	
	public final void onItemSelected(int panelId, int index)
	{
		// Index 1 is continue, and it acts only during a race. A new game during a race first
		// asks for a restart; yes leads to NameEnterState and no leads back to Menu.
		if (index == 1 && BuddyRacingMIDlet.race.active)
		{
			fontHolder.setFont("FONT_NORMAL");
			stateManager.switchTo("GameState");
		}
		
		if (index == 0)
		{
			if (BuddyRacingMIDlet.race.active)
			{
				// The array order is cancel target, confirm target, then message, which is the
				// order MessageState.open reads.
				StringBuffer[] prompt = new StringBuffer[] {new StringBuffer("Menu"), new StringBuffer("NameEnterState"), Texts.restartPrompt};
				stateManager.switchTo("StateRestart", prompt);
				return;
			}
			stateManager.switchTo("NameEnterState");
			return;
		}
		
		if (index == 2)
		{
			stateManager.switchTo("HighScores");
			return;
		}
		
		if (index == 3)
		{
			stateManager.switchTo("Options");
			return;
		}
		
		if (index == 4)
		{
			stateManager.switchTo("Help");
			return;
		}
		
		if (index == 5)
		{
			stateManager.switchTo("About");
		}
	}
	
	public final void handleKey(int code)
	{
		// -6 acts on the highlighted entry; -7 frees fonts and resources and ends the MIDlet. In
		// both cases the key still goes on to the panel.
		if (code == -6)
		{
			onItemSelected(menu.id, menu.selectedIndex);
		}
		else if (code == -7)
		{
			FontManager.releaseAll();
			AppResources.release();
			((MIDletTemplate)BuddyRacingMIDlet.midlet).destroyApp(false);
		}
		menu.handleKey(code);
	}
	
	public final void setActive(boolean active)
	{
		super.setActive(active);
	}
}
