package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Stand-in for the 3D renderer: it draws the sky, and under it a plan of the stage's cells in the
 * terrain's colours, turbo pads yellow and barrels red.
 */
public final class Renderer
{
	private Level level;
	
	private Terrain terrain;
	
	private Sky sky;
	
	public final void setup(Level level, int a, int b, int c, int d, int e)
	{
		this.level = level;
	}
	
	public final void setTerrain(Terrain terrain, Scenery unused)
	{
		this.terrain = terrain;
	}
	
	public final void setSky(Sky sky)
	{
		this.sky = sky;
	}
	
	public final void paint(Graphics target)
	{
		target.drawImage(sky.image, 0, 0, Graphics.TOP | Graphics.LEFT);
		int size = 176 / level.width;
		int top = 220 - size * level.height;
		for (int x = 0; x < level.width; x++)
		{
			for (int y = 0; y < level.height; y++)
			{
				int type = level.cells[x + y * level.width];
				target.setColor(type == 2 ? 0xffff00 : type == 3 ? 0xff0000 : terrain.colours[level.heightAt(x << 16, y << 16) & 15]);
				target.fillRect(x * size, top + y * size, size, size);
			}
		}
	}
}
