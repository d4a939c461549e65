package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

/**
 * One entry, label, picture or text of a MenuPanel, placed at x, y.
 */
public final class MenuItem
{
	public boolean enabled = true;
	
	public int linkIndex;
	
	/**
	 * 0 normal, 1 selected; only state 1 colours text and shows a picture.
	 */
	public int state;
	
	public int x;
	
	public int y;
	
	public int width;
	
	public int height;
	
	/**
	 * The first line shown; paint clamps it to 0 through lineCount - visibleLines.
	 */
	public int scroll;
	
	public int lineCount;
	
	public int visibleLines;
	
	public int frame;
	
	public Font font;
	
	/** the font names for states 0, 1 and 2, or null to use font */
	String[] fontNames;
	
	StringBuffer text;
	
	/** the wrapped lines of a text item, else null */
	Vector lines;
	
	Image image;
}
