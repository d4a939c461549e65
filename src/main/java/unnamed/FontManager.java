package unnamed;

import java.util.Hashtable;

import javax.microedition.lcdui.Font;

/**
 * The named fonts of the menus; both are monospace, so a width of n characters is exact.
 */
public final class FontManager
{
	private static FontManager instance;
	
	private static Hashtable fonts;
	
	/** the current font */
	public Font font;
	
	public int originX;
	
	public int originY;
	
	/**
	 * The first instance starts with the normal font.
	 */
	public static FontManager getInstance()
	{
		if (instance == null)
		{
			instance = new FontManager();
			instance.setFont("FONT_NORMAL");
		}
		return instance;
	}
	
	/**
	 * The table is built on first use; an unknown name gives null.
	 */
	public static Font getFont(String name)
	{
		if (fonts == null)
		{
			fonts = new Hashtable();
			fonts.put("FONT_NORMAL", Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_MEDIUM));
			fonts.put("FONT_HIGHLIGHTED", Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
		}
		return (Font)fonts.get(name);
	}
	
	/**
	 * Drops only the table; the instance keeps its current font, and the next getFont builds a new
	 * table.
	 */
	public static void releaseAll()
	{
		fonts = null;
	}
	
	public final void setFont(String name)
	{
		font = getFont(name);
	}
	
	public final int getHeight(int lines)
	{
		return lines * font.getHeight();
	}
	
	public final int getWidth(int chars)
	{
		// Monospace, so this is exact: 5 chars with 'M' 9 pixels wide is 45.
		return chars * font.charWidth('M');
	}
	
	/**
	 * Offsets where the menus draw their text.
	 */
	public final void setOrigin(int x, int y)
	{
		originX = x;
		originY = y;
	}
}
