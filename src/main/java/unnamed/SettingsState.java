/*
 * Builds its panels on the first open and keeps them, so the pages keep their scroll position
 * between visits. open, handleKey and paint all branch on currentState, which is compared with ids
 * read from each panel's id field. The main list opens a page through onItemSelected, and -7 on a
 * page returns to the main list. Each text page pairs a scroll text item with up and down arrow
 * labels, whose states are recomputed from the text's scroll after every key and on every open.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import root.BuddyRacingMIDlet;

/**
 * Help screen with a main list and three scrolling text pages; currentState holds the id of the
 * panel being shown and picks which panel gets keys and paint.
 */
public final class SettingsState extends AbstractState implements MenuListener
{
	private MenuPanel mainMenu;
	
	private MenuPanel topic2Menu;
	
	private MenuPanel topic1Menu;
	
	private MenuPanel topic3Menu;
	
	/**
	 * These are item indices inside topic1Menu, as returned by addLabel and addScrollText, and
	 * they are valid only for that panel.
	 */
	private short topic1UpArrowIndex;
	
	private short topic1DownArrowIndex;
	
	/**
	 * Set in open from the built panels; until then they keep Java's default of 0.
	 */
	private short mainStateId;
	
	private short topic1StateId;
	
	private short topic2StateId;
	
	private short topic3StateId;
	
	private short currentState;
	
	private short topic1TextIndex;
	
	private short topic2TextIndex;
	
	private short labelY;
	
	private short topic1LabelX;
	
	private short topic2LabelX;
	
	private short mainLabelX;
	
	private short topic3LabelX;
	
	private short topic2DownArrowIndex;
	
	private short topic2UpArrowIndex;
	
	/**
	 * A heading scroll text on topic2Menu that moves in step with the page text, so both stay the
	 * same number of lines down.
	 */
	private short topic2HeadingIndex;
	
	public SettingsState(String id, StateManager sm)
	{
		super(id, sm);
		// Titles are centred on x = 88, half of the 176-pixel width, and placed around y = 18
		// using the title font height.
		labelY = (short)(18 - (TitleFont.getInstance().getHeight(1) >> 1));
		topic1LabelX = (short)(88 - (TitleFont.getInstance().getWidth(Texts.helpTopic1.length()) >> 1));
		topic2LabelX = (short)(88 - (TitleFont.getInstance().getWidth(Texts.helpTopic2.length()) >> 1));
		mainLabelX = (short)(88 - (TitleFont.getInstance().getWidth(Texts.help.length()) >> 1));
		topic3LabelX = (short)(88 - (TitleFont.getInstance().getWidth(Texts.helpTopic3.length()) >> 1));
	}
	
	public final void onItemSelected(int panelId, int index)
	{
		// A selection reported by a page returns to the main list. On the main list, index 0, 1 or
		// 2 opens page 1, 2 or 3, and any other index leaves currentState unchanged.
		if (panelId == topic1StateId || panelId == topic2StateId || panelId == topic3StateId)
		{
			currentState = mainStateId;
		}
		else
		{
			if (index == 0)
			{
				currentState = topic1StateId;
			}
			else if (index == 1)
			{
				currentState = topic2StateId;
			}
			else if (index == 2)
			{
				currentState = topic3StateId;
			}
		}
	}
	
	/**
	 * Key codes -1 and -2 scroll the page text up and down, -6 selects and -7 goes back;
	 * currentState, the panel and the text shown must be changed together.
	 */
	public final void handleKey(int code)
	{
		if (currentState == topic1StateId)
		{
			if (code == -7)
			{
				currentState = mainStateId;
			}
			else if (code == -2 && (topic1Menu.items[topic1TextIndex].lineCount - topic1Menu.items[topic1TextIndex].visibleLines) > topic1Menu.items[topic1TextIndex].scroll)
			{
				topic1Menu.items[topic1TextIndex].scroll++;
			}
			else if (code == -1 && 0 < topic1Menu.items[topic1TextIndex].scroll)
			{
				topic1Menu.items[topic1DownArrowIndex].state = 0;
				topic1Menu.items[topic1UpArrowIndex].state = 1;
				topic1Menu.items[topic1TextIndex].scroll--;
			}
			
			// show the arrows only while there is more text in that direction
			if ((topic1Menu.items[topic1TextIndex].lineCount - topic1Menu.items[topic1TextIndex].visibleLines) > topic1Menu.items[topic1TextIndex].scroll)
			{
				topic1Menu.items[topic1DownArrowIndex].state = 1;
			}
			else
			{
				topic1Menu.items[topic1DownArrowIndex].state = 0;
			}
			
			if (0 < topic1Menu.items[topic1TextIndex].scroll)
			{
				topic1Menu.items[topic1UpArrowIndex].state = 1;
				return;
			}
			topic1Menu.items[topic1UpArrowIndex].state = 0;
			return;
		}
		
		if (currentState == topic2StateId)
		{
			if (code == -7)
			{
				currentState = mainStateId;
			}
			else if (code == -2 && (topic2Menu.items[topic2TextIndex].lineCount - topic2Menu.items[topic2TextIndex].visibleLines) > topic2Menu.items[topic2TextIndex].scroll)
			{
				// Only the text item's bounds are checked, so the heading's scroll always matches
				// the text's.
				topic2Menu.items[topic2TextIndex].scroll++;
				topic2Menu.items[topic2HeadingIndex].scroll++;
			}
			else if (code == -1 && 0 < topic2Menu.items[topic2TextIndex].scroll)
			{
				topic2Menu.items[topic2DownArrowIndex].state = 0;
				topic2Menu.items[topic2UpArrowIndex].state = 1;
				topic2Menu.items[topic2TextIndex].scroll--;
				topic2Menu.items[topic2HeadingIndex].scroll--;
			}
			
			if ((topic2Menu.items[topic2TextIndex].lineCount - topic2Menu.items[topic2TextIndex].visibleLines) > topic2Menu.items[topic2TextIndex].scroll)
			{
				topic2Menu.items[topic2DownArrowIndex].state = 1;
			}
			else
			{
				topic2Menu.items[topic2DownArrowIndex].state = 0;
			}
			
			if (0 < topic2Menu.items[topic2TextIndex].scroll)
			{
				topic2Menu.items[topic2UpArrowIndex].state = 1;
				return;
			}
			topic2Menu.items[topic2UpArrowIndex].state = 0;
			return;
		}
		
		if (currentState == topic3StateId)
		{
			if (code == -7)
			{
				currentState = mainStateId;
			}
			
			// The key reaches topic3Menu even when -7 has just switched back to the main list.
			topic3Menu.handleKey(code);
			return;
		}
		
		// On the main list, -7 leaves for the Menu state, which is the only way out of this
		// screen, and -6 acts on the highlighted entry. The key then goes on to mainMenu as well.
		if (code == -7)
		{
			stateManager.switchTo("Menu");
		}
		else if (code == -6)
		{
			onItemSelected(mainStateId, mainMenu.selectedIndex);
		}
		mainMenu.handleKey(code);
	}
	
	public final void paint(Graphics target)
	{
		target.setColor(0);
		target.fillRect(0, 0, 176, 220);
		target.drawImage(BuddyRacingMIDlet.maps.background, 0, 0, Graphics.TOP | Graphics.LEFT);
		// The panel is drawn before its title, so the title sits on top.
		if (currentState == topic1StateId)
		{
			topic1Menu.paint(target);
			TitleFont.getInstance().drawText(target, topic1LabelX, labelY, Texts.helpTopic1);
			return;
		}
		
		if (currentState == topic2StateId)
		{
			topic2Menu.paint(target);
			TitleFont.getInstance().drawText(target, topic2LabelX, labelY, Texts.helpTopic2);
			return;
		}
		
		if (currentState == topic3StateId)
		{
			topic3Menu.paint(target);
			TitleFont.getInstance().drawText(target, topic3LabelX, labelY, Texts.helpTopic3);
			return;
		}
		
		mainMenu.paint(target);
		TitleFont.getInstance().drawText(target, mainLabelX, labelY, Texts.help);
	}
	
	public final boolean open(Object args)
	{
		// A non-null topic1Menu marks all panels as built. The font is set to FONT_NORMAL before
		// its height is read, because row heights and text areas are sized from it.
		if (topic1Menu == null)
		{
			FontManager font = FontManager.getInstance();
			font.setFont("FONT_NORMAL");
			short fontHeight = (short)font.getHeight(1);
			// Main list rows are the top row, the header minus 5, a -1 row, three entry rows,
			// another -1 row, and a bottom row two font heights tall that holds the soft-key
			// labels at row 7.
			short[] rowDescriptors = new short[]
											{(short)MenuMetrics.topRowHeight, (short)(MenuMetrics.headerHeight - 5), -1, fontHeight, fontHeight, fontHeight, -1, (short)(2 * fontHeight)};
			short[] colDescriptors = new short[] {-1};
			mainMenu = MenuPanel.create((short)4, rowDescriptors, colDescriptors, 176, 220, (byte)1, (byte)0);
			mainMenu.addLabel(4, 0, 0, 0, 3, 0, 34, 34, null, Texts.helpTopic1, 0, 0);
			mainMenu.addLabel(4, 0, 0, 1, 4, 0, 10, 10, null, Texts.helpTopic2, 0, 0);
			int label = mainMenu.addLabel(2, 0, 0, -1, 7, 0, 36, 36, null, Texts.backCommand, 0, 0);
			mainMenu.setFonts(label, "FONT_HIGHLIGHTED", "FONT_HIGHLIGHTED", "FONT_HIGHLIGHTED");
			label = mainMenu.addLabel(2, 0, 0, -1, 7, 0, 33, 33, null, Texts.selectCommand, 0, 0);
			mainMenu.setFonts(label, "FONT_HIGHLIGHTED", "FONT_HIGHLIGHTED", "FONT_HIGHLIGHTED");
			mainStateId = (short)mainMenu.id;
			mainMenu.listener = this;
			// Both text pages share this four-row layout and the single-column array. Their text
			// areas are six font heights tall, for example 6 * 14 = 84 pixels with a 14-pixel
			// font.
			rowDescriptors = new short[]
						{(short)MenuMetrics.topRowHeight, (short)(MenuMetrics.headerHeight - 5), -1, (short)((3 * fontHeight) / 2)};
			topic1Menu = MenuPanel.create((short)4, rowDescriptors, colDescriptors, 176, 220, (byte)1, (byte)0);
			topic1TextIndex = (short)topic1Menu.addScrollText(139, 6 * fontHeight, 0, 2, 0, 18, 10, Texts.helpTopic1Text, 0);
			topic1UpArrowIndex = (short)topic1Menu.addLabel(4, 1, 1, -1, 2, 0, 10, 10, BuddyRacingMIDlet.maps.arrowImage, null, 0, 0);
			topic1DownArrowIndex = (short)topic1Menu.addLabel(4, 1, 1, -1, 2, 0, 34, 10, BuddyRacingMIDlet.maps.arrowImage, null, 0, 0);
			// Both arrow labels use arrowImage and differ only by frame: 5 for up and 7 for down.
			topic1Menu.getItem(topic1UpArrowIndex).frame = 5;
			topic1Menu.getItem(topic1DownArrowIndex).frame = 7;
			topic1Menu.setFonts(topic1TextIndex, "FONT_NORMAL", "FONT_NORMAL", "FONT_NORMAL");
			label = topic1Menu.addLabel(2, 0, 0, -1, 3, 0, 36, 36, null, Texts.backCommand, 0, 0);
			topic1Menu.setFonts(label, "FONT_HIGHLIGHTED", "FONT_HIGHLIGHTED", "FONT_HIGHLIGHTED");
			topic1StateId = (short)topic1Menu.id;
			topic2Menu = MenuPanel.create((short)5, rowDescriptors, colDescriptors, 176, 220, (byte)1, (byte)0);
			topic2HeadingIndex = (short)topic2Menu.addScrollText(158, 6 * fontHeight, 0, 2, 0, 18, 10, Texts.helpTopic2Heading, 0);
			topic2TextIndex = (short)topic2Menu.addScrollText(158, 6 * fontHeight, 0, 2, 0, 18, 10, Texts.helpTopic2Text, 0);
			topic2Menu.getItem(topic2HeadingIndex).font = FontManager.getFont("FONT_HIGHLIGHTED");
			topic2UpArrowIndex = (short)topic2Menu.addLabel(4, 1, 1, -1, 2, 0, 10, 10, BuddyRacingMIDlet.maps.arrowImage, null, 0, 0);
			topic2DownArrowIndex = (short)topic2Menu.addLabel(4, 1, 1, -1, 2, 0, 34, 10, BuddyRacingMIDlet.maps.arrowImage, null, 0, 0);
			topic2Menu.getItem(topic2UpArrowIndex).frame = 5;
			topic2Menu.getItem(topic2DownArrowIndex).frame = 7;
			topic2Menu.setFonts(topic2TextIndex, "FONT_NORMAL", "FONT_NORMAL", "FONT_NORMAL");
			label = topic2Menu.addLabel(2, 0, 0, -1, 3, 0, 36, 36, null, Texts.backCommand, 0, 0);
			topic2Menu.setFonts(label, "FONT_HIGHLIGHTED", "FONT_HIGHLIGHTED", "FONT_HIGHLIGHTED");
			topic2StateId = (short)topic2Menu.id;
			// This is set only on the first build. The screen can only be left from the main list,
			// so later opens find currentState already there.
			currentState = mainStateId;
		}
		
		// Arrow states are recomputed on each open from the stored scroll positions.
		if ((topic1Menu.items[topic1TextIndex].lineCount - topic1Menu.items[topic1TextIndex].visibleLines) > topic1Menu.items[topic1TextIndex].scroll)
		{
			topic1Menu.items[topic1DownArrowIndex].state = 1;
		}
		else
		{
			topic1Menu.items[topic1DownArrowIndex].state = 0;
		}
		
		if (0 < topic1Menu.items[topic1TextIndex].scroll)
		{
			topic1Menu.items[topic1UpArrowIndex].state = 1;
		}
		else
		{
			topic1Menu.items[topic1UpArrowIndex].state = 0;
		}
		
		if ((topic2Menu.items[topic2TextIndex].lineCount - topic2Menu.items[topic2TextIndex].visibleLines) > topic2Menu.items[topic2TextIndex].scroll)
		{
			topic2Menu.items[topic2DownArrowIndex].state = 1;
		}
		else
		{
			topic2Menu.items[topic2DownArrowIndex].state = 0;
		}
		
		if (0 < topic2Menu.items[topic2TextIndex].scroll)
		{
			topic2Menu.items[topic2UpArrowIndex].state = 1;
		}
		else
		{
			topic2Menu.items[topic2UpArrowIndex].state = 0;
		}
		
		return true;
	}
	
	public final void releaseResources()
	{
		// Only requests garbage collection; the panels and their scroll positions stay in place.
		System.gc();
	}
}
