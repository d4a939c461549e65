package unnamed;

import javax.microedition.lcdui.Graphics;

import root.BuddyRacingMIDlet;

/**
 * Settings screen with a main list and three scrolling text pages; currentState holds the id of
 * the panel being shown and picks which panel gets keys and paint.
 */
public final class SettingsState extends AbstractState implements MenuListener
{
	private MenuPanel mainMenu;
	
	private MenuPanel soundMenu;
	
	private MenuPanel graphicsMenu;
	
	private MenuPanel controlsMenu;
	
	private short enabledItemIndex;
	
	private short disabledItemIndex;
	
	private short mainStateId;
	
	private short soundStateId;
	
	private short graphicsStateId;
	
	private short controlsStateId;
	
	private short currentState;
	
	private short sliderItemIndex;
	
	private short volumeItemIndex;
	
	private short labelY;
	
	private short soundLabelX;
	
	private short graphicsLabelX;
	
	private short mainLabelX;
	
	private short controlsLabelX;
	
	private short soundOffItem;
	
	private short soundOnItem;
	
	private short musicSliderItem;
	
	public SettingsState(String id, StateManager sm)
	{
		super(id, sm);
		// Centres the title on a row 18 pixels down and a 176-pixel-wide screen, half of 176 being
		// 88.
		labelY = (short)(18 - (TitleFont.getInstance().getHeight(1) >> 1));
		soundLabelX = (short)(88 - (TitleFont.getInstance().getWidth(Texts.helpTopic1.length()) >> 1));
		graphicsLabelX = (short)(88 - (TitleFont.getInstance().getWidth(Texts.helpTopic2.length()) >> 1));
		mainLabelX = (short)(88 - (TitleFont.getInstance().getWidth(Texts.help.length()) >> 1));
		controlsLabelX = (short)(88 - (TitleFont.getInstance().getWidth(Texts.helpTopic3.length()) >> 1));
	}
	
	public final void onItemSelected(int index, int id)
	{
		// Selection from any sub page leads back to the main list; from the main list the selected
		// index picks the page.
		if (index == soundStateId || index == graphicsStateId || index == controlsStateId)
		{
			currentState = mainStateId;
		}
		else
		{
			if (id == 0)
			{
				currentState = soundStateId;
			}
			else if (id == 1)
			{
				currentState = graphicsStateId;
			}
			else if (id == 2)
			{
				currentState = controlsStateId;
			}
		}
	}
	
	/**
	 * Key codes -1 and -2 scroll the page text up and down, -6 selects and -7 goes back; the field
	 * names do not match the pages they refer to, so currentState, the panel and the text shown
	 * must be changed together.
	 */
	public final void handleKey(int code)
	{
		if (currentState == soundStateId)
		{
			if (code == -7)
			{
				currentState = mainStateId;
			}
			else if (code == -2 && (graphicsMenu.items[sliderItemIndex].lineCount - graphicsMenu.items[sliderItemIndex].visibleLines) > graphicsMenu.items[sliderItemIndex].scroll)
			{
				graphicsMenu.items[sliderItemIndex].scroll++;
			}
			else if (code == -1 && 0 < graphicsMenu.items[sliderItemIndex].scroll)
			{
				// Both arrows are cleared here and then set again just below from the new scroll
				// position.
				graphicsMenu.items[disabledItemIndex].state = 0;
				graphicsMenu.items[enabledItemIndex].state = 1;
				graphicsMenu.items[sliderItemIndex].scroll--;
			}
			
			// show the arrows only while there is more text in that direction
			if ((graphicsMenu.items[sliderItemIndex].lineCount - graphicsMenu.items[sliderItemIndex].visibleLines) > graphicsMenu.items[sliderItemIndex].scroll)
			{
				graphicsMenu.items[disabledItemIndex].state = 1;
			}
			else
			{
				graphicsMenu.items[disabledItemIndex].state = 0;
			}
			
			// The up arrow is lit only when scroll is above 0.
			if (0 < graphicsMenu.items[sliderItemIndex].scroll)
			{
				graphicsMenu.items[enabledItemIndex].state = 1;
				return;
			}
			graphicsMenu.items[enabledItemIndex].state = 0;
			return;
		}
		
		if (currentState == graphicsStateId)
		{
			if (code == -7)
			{
				currentState = mainStateId;
			}
			else if (code == -2 && (soundMenu.items[volumeItemIndex].lineCount - soundMenu.items[volumeItemIndex].visibleLines) > soundMenu.items[volumeItemIndex].scroll)
			{
				// Heading and body scroll together so they stay lined up.
				soundMenu.items[volumeItemIndex].scroll++;
				soundMenu.items[musicSliderItem].scroll++;
			}
			else if (code == -1 && 0 < soundMenu.items[volumeItemIndex].scroll)
			{
				soundMenu.items[soundOffItem].state = 0;
				soundMenu.items[soundOnItem].state = 1;
				soundMenu.items[volumeItemIndex].scroll--;
				soundMenu.items[musicSliderItem].scroll--;
			}
			
			// Arrow state follows the body text only, since the heading moves with it.
			if ((soundMenu.items[volumeItemIndex].lineCount - soundMenu.items[volumeItemIndex].visibleLines) > soundMenu.items[volumeItemIndex].scroll)
			{
				soundMenu.items[soundOffItem].state = 1;
			}
			else
			{
				soundMenu.items[soundOffItem].state = 0;
			}
			
			if (0 < soundMenu.items[volumeItemIndex].scroll)
			{
				soundMenu.items[soundOnItem].state = 1;
				return;
			}
			soundMenu.items[soundOnItem].state = 0;
			return;
		}
		
		if (currentState == controlsStateId)
		{
			if (code == -7)
			{
				currentState = mainStateId;
			}
			
			// The -7 check runs first, so the controls panel still gets the back key after the
			// state has already gone back to the main list.
			controlsMenu.handleKey(code);
			return;
		}
		
		if (code == -7)
		{
			stateManager.switchTo("Menu");
		}
		else if (code == -6)
		{
			// Select on the main list goes through onItemSelected with the main panel id, so the
			// first branch there is skipped.
			onItemSelected(mainStateId, mainMenu.selectedIndex);
		}
		mainMenu.handleKey(code);
		return;
	}
	
	public final void paint(Graphics target)
	{
		target.setColor(0);
		target.fillRect(0, 0, 176, 220);
		target.drawImage(BuddyRacingMIDlet.maps.background, 0, 0, 20);
		if (currentState == soundStateId)
		{
			graphicsMenu.paint(target);
			TitleFont.getInstance().drawText(target, soundLabelX, labelY, Texts.helpTopic1);
			return;
		}
		
		if (currentState == graphicsStateId)
		{
			soundMenu.paint(target);
			TitleFont.getInstance().drawText(target, graphicsLabelX, labelY, Texts.helpTopic2);
			return;
		}
		
		if (currentState == controlsStateId)
		{
			controlsMenu.paint(target);
			TitleFont.getInstance().drawText(target, controlsLabelX, labelY, Texts.helpTopic3);
			return;
		}
		
		mainMenu.paint(target);
		TitleFont.getInstance().drawText(target, mainLabelX, labelY, Texts.help);
	}
	
	/**
	 * Panels are built only on the first open and kept afterwards; the arrow states are worked out
	 * again on every open so they match any scroll left from before.
	 */
	public final boolean open(Object args)
	{
		if (graphicsMenu == null)
		{
			FontManager font = FontManager.getInstance();
			font.setFont("FONT_NORMAL");
			short fontHeight = (short)font.getHeight(1);
			// Entries of -1 look like rows that take up the space left over; the last row is two
			// lines high for the commands.
			short[] rowDescriptors = new short[]
											{(short)MenuMetrics.topRowHeight, (short)(MenuMetrics.headerHeight - 5), -1, fontHeight, fontHeight, fontHeight, -1, (short)(2 * fontHeight)};
			short[] colDescriptors;
			(colDescriptors = new short[1])[0] = -1;
			mainMenu = MenuPanel.create((short)4, rowDescriptors, colDescriptors, 176, 220, (byte)1, (byte)0);
			mainMenu.addLabel(4, 0, 0, 0, 3, 0, 34, 34, null, Texts.helpTopic1, 0, 0);
			mainMenu.addLabel(4, 0, 0, 1, 4, 0, 10, 10, null, Texts.helpTopic2, 0, 0);
			int label = mainMenu.addLabel(2, 0, 0, -1, 7, 0, 36, 36, null, Texts.backCommand, 0, 0);
			mainMenu.setFonts(label, "FONT_HIGHLIGHTED", "FONT_HIGHLIGHTED", "FONT_HIGHLIGHTED");
			label = mainMenu.addLabel(2, 0, 0, -1, 7, 0, 33, 33, null, Texts.selectCommand, 0, 0);
			mainMenu.setFonts(label, "FONT_HIGHLIGHTED", "FONT_HIGHLIGHTED", "FONT_HIGHLIGHTED");
			mainStateId = (short)mainMenu.id;
			mainMenu.listener = this;
			rowDescriptors = new short[]
						{(short)MenuMetrics.topRowHeight, (short)(MenuMetrics.headerHeight - 5), -1, (short)((3 * fontHeight) / 2)};
			graphicsMenu = MenuPanel.create((short)4, rowDescriptors, colDescriptors, 176, 220, (byte)1, (byte)0);
			// The page text is six font lines tall; frames 5 and 7 of the arrow image are the two
			// arrow pictures.
			sliderItemIndex = (short)graphicsMenu.addScrollText(139, 6 * fontHeight, 0, 2, 0, 18, 10, Texts.helpTopic1Text, 0);
			enabledItemIndex = (short)graphicsMenu.addLabel(4, 1, 1, -1, 2, 0, 10, 10, BuddyRacingMIDlet.maps.arrowImage, null, 0, 0);
			disabledItemIndex = (short)graphicsMenu.addLabel(4, 1, 1, -1, 2, 0, 34, 10, BuddyRacingMIDlet.maps.arrowImage, null, 0, 0);
			graphicsMenu.getItem(enabledItemIndex).frame = 5;
			graphicsMenu.getItem(disabledItemIndex).frame = 7;
			graphicsMenu.setFonts(sliderItemIndex, "FONT_NORMAL", "FONT_NORMAL", "FONT_NORMAL");
			label = graphicsMenu.addLabel(2, 0, 0, -1, 3, 0, 36, 36, null, Texts.backCommand, 0, 0);
			graphicsMenu.setFonts(label, "FONT_HIGHLIGHTED", "FONT_HIGHLIGHTED", "FONT_HIGHLIGHTED");
			soundStateId = (short)graphicsMenu.id;
			soundMenu = MenuPanel.create((short)5, rowDescriptors, colDescriptors, 176, 220, (byte)1, (byte)0);
			musicSliderItem = (short)soundMenu.addScrollText(158, 6 * fontHeight, 0, 2, 0, 18, 10, Texts.helpTopic2Heading, 0);
			volumeItemIndex = (short)soundMenu.addScrollText(158, 6 * fontHeight, 0, 2, 0, 18, 10, Texts.helpTopic2Text, 0);
			MenuItem item = soundMenu.getItem(musicSliderItem);
			FontManager.getInstance();
			item.font = FontManager.getFont("FONT_HIGHLIGHTED");
			soundOnItem = (short)soundMenu.addLabel(4, 1, 1, -1, 2, 0, 10, 10, BuddyRacingMIDlet.maps.arrowImage, null, 0, 0);
			soundOffItem = (short)soundMenu.addLabel(4, 1, 1, -1, 2, 0, 34, 10, BuddyRacingMIDlet.maps.arrowImage, null, 0, 0);
			soundMenu.getItem(soundOnItem).frame = 5;
			soundMenu.getItem(soundOffItem).frame = 7;
			soundMenu.setFonts(volumeItemIndex, "FONT_NORMAL", "FONT_NORMAL", "FONT_NORMAL");
			label = soundMenu.addLabel(2, 0, 0, -1, 3, 0, 36, 36, null, Texts.backCommand, 0, 0);
			soundMenu.setFonts(label, "FONT_HIGHLIGHTED", "FONT_HIGHLIGHTED", "FONT_HIGHLIGHTED");
			graphicsStateId = (short)soundMenu.id;
			// Opening for the first time always starts on the main list.
			currentState = mainStateId;
		}
		
		if ((graphicsMenu.items[sliderItemIndex].lineCount - graphicsMenu.items[sliderItemIndex].visibleLines) > graphicsMenu.items[sliderItemIndex].scroll)
		{
			graphicsMenu.items[disabledItemIndex].state = 1;
		}
		else
		{
			graphicsMenu.items[disabledItemIndex].state = 0;
		}
		
		if (0 < graphicsMenu.items[sliderItemIndex].scroll)
		{
			graphicsMenu.items[enabledItemIndex].state = 1;
		}
		else
		{
			graphicsMenu.items[enabledItemIndex].state = 0;
		}
		
		if ((soundMenu.items[volumeItemIndex].lineCount - soundMenu.items[volumeItemIndex].visibleLines) > soundMenu.items[volumeItemIndex].scroll)
		{
			soundMenu.items[soundOffItem].state = 1;
		}
		else
		{
			soundMenu.items[soundOffItem].state = 0;
		}
		
		if (0 < soundMenu.items[volumeItemIndex].scroll)
		{
			soundMenu.items[soundOnItem].state = 1;
		}
		else
		{
			soundMenu.items[soundOnItem].state = 0;
		}
		
		return true;
	}
	
	public final void releaseResources()
	{
		// The panels are kept, so only a garbage collection is asked for here.
		System.gc();
	}
}
