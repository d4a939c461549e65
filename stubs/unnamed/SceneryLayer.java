package unnamed;

/**
 * Stand-in for the 3D renderer's scenery layer.
 */
public final class SceneryLayer
{
	public Scenery special;
}
