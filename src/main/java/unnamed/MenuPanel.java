/*
 * Lays items on a grid whose row and column offsets are fixed at creation, and places each added
 * item in its cell by its anchor bits. It keeps one selected item, which up and down move and the
 * fire key reports to the listener. Text is wrapped into lines when added; paint draws the enabled
 * items and clamps the scroll of wrapped text.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Items laid on a grid of rows and columns; a size of -1 shares the space left over equally.
 * Anchors: 1 left, 2 centre, 4 right, 8 top, 16 middle, 32 bottom of the cell.
 */
public final class MenuPanel
{
	/**
	 * Shared by all panels, so each panel from create gets a new id, counting from 1.
	 */
	private static int lastId;
	
	public int id;
	
	public MenuItem[] items;
	
	public int selectedIndex = -1;
	
	public MenuListener listener;
	
	private int count;
	
	/**
	 * Has one entry more than there are rows, so row i spans rowY[i] to rowY[i + 1].
	 */
	private int[] rowY;
	
	private int[] colX;
	
	public static MenuPanel create(short capacity, short[] rows, short[] cols, int width, int height, byte unused1, byte unused2)
	{
		MenuPanel panel = new MenuPanel();
		panel.id = ++lastId;
		panel.items = new MenuItem[capacity];
		panel.rowY = layout(rows, height);
		panel.colX = layout(cols, width);
		return panel;
	}
	
	/**
	 * Example: sizes {36, -1, 20} in 220 give starts {0, 36, 200, 220}; three -1 parts in 100 get
	 * 33 each, leaving one pixel over. Shared is only divided by when a part is negative, so it is
	 * never 0 there.
	 */
	private static int[] layout(short[] sizes, int total)
	{
		int fixed = 0;
		int shared = 0;
		for (int i = 0; i < sizes.length; i++)
		{
			if (sizes[i] < 0)
			{
				shared++;
			}
			else
			{
				fixed += sizes[i];
			}
		}
		int[] start = new int[sizes.length + 1];
		for (int i = 0; i < sizes.length; i++)
		{
			start[i + 1] = start[i] + (sizes[i] < 0 ? (total - fixed) / shared : sizes[i]);
		}
		return start;
	}
	
	public final int addMenuEntry(int type, int linkIndex, int row, int col, Image image, StringBuffer text)
	{
		return addLabel(type, 0, 0, linkIndex, row, col, 18, 18, image, text, 0, 0);
	}
	
	public final int addLabel(int type, int a, int b, int linkIndex, int row, int col, int anchor, int anchor2, Image image, StringBuffer text, int c, int d)
	{
		MenuItem item = new MenuItem();
		item.image = image;
		item.text = text;
		item.font = FontManager.getInstance().font;
		if (image != null)
		{
			// square frames side by side
			item.width = image.getHeight();
			item.height = item.width;
		}
		else
		{
			item.width = item.font.stringWidth(text.toString());
			item.height = item.font.getHeight();
		}
		return add(item, linkIndex, row, col, anchor);
	}
	
	public final int addText(int width, int height, int linkIndex, int row, int col, int anchor, int anchor2, StringBuffer text, int start)
	{
		MenuItem item = new MenuItem();
		item.text = text;
		item.font = FontManager.getInstance().font;
		item.lines = wrap(text.toString(), item.font, width);
		item.lineCount = item.lines.size();
		// As many whole font lines as fit the height, capped at the line count; e.g. height 50
		// with 16-pixel lines and 10 lines shows 3.
		item.visibleLines = Math.min(height / item.font.getHeight(), item.lineCount);
		item.width = width;
		item.height = item.visibleLines * item.font.getHeight();
		return add(item, linkIndex, row, col, anchor);
	}
	
	/**
	 * Any text shows visibleLines lines from scroll on, so a scroll text is a text item.
	 */
	public final int addScrollText(int width, int height, int linkIndex, int row, int col, int anchor, int anchor2, StringBuffer text, int start)
	{
		return addText(width, height, linkIndex, row, col, anchor, anchor2, text, start);
	}
	
	private int add(MenuItem item, int linkIndex, int row, int col, int anchor)
	{
		item.linkIndex = linkIndex;
		int cellWidth = colX[col + 1] - colX[col];
		int cellHeight = rowY[row + 1] - rowY[row];
		// Left wins over right when both bits are set, and neither bit centres; e.g. a 40-wide
		// item in a 176-wide cell sits 68 pixels in.
		item.x = colX[col] + ((anchor & 1) != 0 ? 0 : (anchor & 4) != 0 ? cellWidth - item.width : (cellWidth - item.width) / 2);
		item.y = rowY[row] + ((anchor & 8) != 0 ? 0 : (anchor & 32) != 0 ? cellHeight - item.height : (cellHeight - item.height) / 2);
		// Only the first linked item added is preselected; enabled is not checked here.
		if (linkIndex >= 0 && selectedIndex < 0)
		{
			selectedIndex = count;
			item.state = 1;
		}
		items[count] = item;
		return count++;
	}
	
	/**
	 * Breaks the text at new lines and at the last space before a line grows wider than width.
	 */
	private static Vector wrap(String text, Font font, int width)
	{
		// Example with a monospace font that has room for eight characters, on "Up speeds up": the
		// ninth character breaks the line at the space at 2, giving "Up", then the space at 9
		// gives "speeds". A word wider than the line has no space after start, so it stays whole.
		Vector lines = new Vector();
		int start = 0;
		int space = -1;
		for (int i = 0; i <= text.length(); i++)
		{
			if (i == text.length() || text.charAt(i) == '\n')
			{
				lines.addElement(text.substring(start, i));
				start = i + 1;
			}
			else if (font.substringWidth(text, start, i + 1 - start) > width && space > start)
			{
				lines.addElement(text.substring(start, space));
				start = space + 1;
			}
			if (i < text.length() && text.charAt(i) == ' ')
			{
				space = i;
			}
		}
		return lines;
	}
	
	public final MenuItem getItem(int index)
	{
		return items[index];
	}
	
	public final void setFonts(int index, String state0, String state1, String state2)
	{
		items[index].fontNames = new String[] {state0, state1, state2};
	}
	
	/**
	 * Up and down move the selection over the enabled items that have a link; fire selects.
	 */
	public final void handleKey(int code)
	{
		if (code == -5)
		{
			listener.onItemSelected(id, selectedIndex);
			return;
		}
		// Other codes give step 0, so the loop does not run; the search stops at either end
		// without wrapping and keeps the selection if no item qualifies.
		int step = code == -1 ? -1 : code == -2 ? 1 : 0;
		for (int i = selectedIndex + step; step != 0 && i >= 0 && i < count; i += step)
		{
			if (items[i].enabled && items[i].linkIndex >= 0)
			{
				items[selectedIndex].state = 0;
				items[i].state = 1;
				selectedIndex = i;
				return;
			}
		}
	}
	
	public final void paint(Graphics target)
	{
		FontManager fonts = FontManager.getInstance();
		for (int i = 0; i < count; i++)
		{
			MenuItem item = items[i];
			if (!item.enabled)
			{
				continue;
			}
			if (item.image != null)
			{
				// a picture shows only while its state is 1
				if (item.state == 1)
				{
					// Frame n is the square at n times width in the strip; pictures ignore the
					// font origin.
					target.drawRegion(item.image, item.frame * item.width, 0, item.width, item.height, 0, item.x, item.y, Graphics.TOP | Graphics.LEFT);
				}
				continue;
			}
			Font font = item.fontNames == null ? item.font : FontManager.getFont(item.fontNames[item.state]);
			target.setFont(font);
			target.setColor(item.state == 1 ? 0xffcc00 : 0xffffff);
			int x = item.x + fonts.originX;
			int y = item.y + fonts.originY;
			if (item.lines == null)
			{
				target.drawString(item.text.toString(), x, y, Graphics.TOP | Graphics.LEFT);
				continue;
			}
			// Keeps elementAt in range whatever scroll was set to; e.g. 10 lines with 3 visible
			// turn 99 into 7 and -2 into 0.
			item.scroll = Math.max(0, Math.min(item.scroll, item.lineCount - item.visibleLines));
			for (int line = 0; line < item.visibleLines; line++)
			{
				target.drawString((String)item.lines.elementAt(item.scroll + line), x, y + line * font.getHeight(), Graphics.TOP | Graphics.LEFT);
			}
		}
	}
}
