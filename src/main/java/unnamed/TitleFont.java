/*
 * Lazily makes one shared holder of a large bold monospace font and draws titles in it, in the
 * colour MenuPanel gives a selected item.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * The large font of the screen titles.
 */
public final class TitleFont
{
	private static TitleFont instance;
	
	private Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_LARGE);
	
	public static TitleFont getInstance()
	{
		if (instance == null)
		{
			instance = new TitleFont();
		}
		return instance;
	}
	
	public final int getHeight(int lines)
	{
		return lines * font.getHeight();
	}
	
	public final int getWidth(int chars)
	{
		// Exact only because a monospace face gives every character the width of M.
		return chars * font.charWidth('M');
	}
	
	public final void drawText(Graphics target, int x, int y, StringBuffer text)
	{
		// Leaves this font and colour set on target for whatever is drawn next.
		target.setFont(font);
		target.setColor(0xffcc00);
		target.drawString(text.toString(), x, y, Graphics.TOP | Graphics.LEFT);
	}
}
