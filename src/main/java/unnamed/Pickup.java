/*
 * Holds one pickup's model, size, variant, position, angle and animation frame, set by the
 * constructor and two setters without checks.
 */
package unnamed;

/**
 * A turbo pad or a barrel on the track.
 */
public final class Pickup
{
	public Scenery model;
	
	public int size;
	
	public int x;
	
	public int y;
	
	public int z;
	
	public int angle;
	
	public String animation;
	
	public int frame;
	
	public int variant;
	
	public Pickup(Scenery model, int size, int variant)
	{
		this.model = model;
		this.size = size;
		this.variant = variant;
	}
	
	/**
	 * RaceTest expects x and y in 16.16 fixed point, at the centre of the cell.
	 */
	public final void setPosition(int x, int y, int z, int angle)
	{
		this.x = x;
		this.y = y;
		this.z = z;
		this.angle = angle;
	}
	
	public final void setAnimation(String name, int frame)
	{
		animation = name;
		this.frame = frame;
	}
}
