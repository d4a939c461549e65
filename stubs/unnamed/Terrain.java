package unnamed;

/**
 * Stand-in for the 3D renderer's terrain: it keeps the colour of each of its height steps.
 */
public final class Terrain
{
	public int[] colours;
	
	public final void build(int a, int steps, int b, int c, int[] colours)
	{
		this.colours = colours;
	}
	
	/**
	 * The stand-in draws no fog.
	 */
	public final void setFog(int[] fog, int[] factor)
	{
	}
}
