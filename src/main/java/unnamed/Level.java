package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * The stage's grid of cells: a type (2 turbo pad, 3 barrel) and a height for each.
 */
public final class Level
{
	public int width;
	
	public int height;
	
	public byte[] cells;
	
	private byte[] heights;
	
	public Scenery scenery;
	
	public SceneryLayer layer;
	
	/**
	 * Reads the width, the height, a type byte a cell, then a height byte a cell.
	 */
	public final void load(DataInputStream in, int cellSize, int unused, int colour) throws IOException
	{
		// One byte each, so at most 255 cells a side.
		width = in.readUnsignedByte();
		height = in.readUnsignedByte();
		cells = new byte[width * height];
		in.readFully(cells);
		heights = new byte[width * height];
		in.readFully(heights);
		in.close();
	}
	
	/**
	 * The height of the cell under a 16.16 fixed point position.
	 */
	public final int heightAt(int x, int y)
	{
		// The integer parts pick the cell, row by row: x 0x28000, y 0x10000 with width 10 is cell
		// 2 + 10 = 12.
		return heights[(x >> 16) + (y >> 16) * width];
	}
	
	public final void setScenery(Scenery scenery, SceneryLayer layer)
	{
		this.scenery = scenery;
		this.layer = layer;
	}
}
