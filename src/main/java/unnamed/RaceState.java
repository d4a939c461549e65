package unnamed;

import javax.microedition.lcdui.Graphics;

import root.BuddyRacingMIDlet;

/**
 * The race screen: it loads the stage through a LevelLoader, showing the progress, then shows the
 * race.
 */
public final class RaceState extends AbstractState implements LoadListener
{
	public Sky sky = new Sky();
	
	public Scenery baseScenery = new Scenery();
	
	public Scenery specialScenery = new Scenery();
	
	public Scenery extraScenery = new Scenery();
	
	public SceneryLayer sceneryLayer = new SceneryLayer();
	
	public Terrain terrain = new Terrain();
	
	public Scenery backdrop = new Scenery();
	
	public Level level = new Level();
	
	public Renderer renderer = new Renderer();
	
	public Pickup[] turbos = new Pickup[40];
	
	public Pickup[] barrels = new Pickup[30];
	
	public Scenery turboModel = new Scenery();
	
	public Scenery barrelModel = new Scenery();
	
	public int turboCount;
	
	public int barrelCount;
	
	LevelLoader loader;
	
	private String playerName;
	
	public RaceState(String id, StateManager sm)
	{
		super(id, sm);
	}
	
	/**
	 * A name starts the race under that name; the stage is loaded when no race is on.
	 */
	public final boolean open(Object name)
	{
		if (name != null)
		{
			// A null argument keeps the last name.
			playerName = name.toString();
		}
		// With a race on the stage isn't loaded again and the loader stays the same.
		if (!BuddyRacingMIDlet.race.active)
		{
			loader = new LevelLoader(this);
			loader.start();
		}
		return true;
	}
	
	public final void onLoaded(RaceState state)
	{
		// Active only once loaded; until then every open starts a new loader.
		BuddyRacingMIDlet.race.active = true;
	}
	
	public final void paint(Graphics target)
	{
		target.setColor(0);
		// Fills the 176 by 220 screen.
		target.fillRect(0, 0, 176, 220);
		target.setColor(0xffffff);
		if (loader.stepCount < loader.totalSteps)
		{
			target.drawRect(18, 104, 140, 12);
			// 3 of 10 steps fills 140 * 3 / 10 = 42 pixels.
			target.fillRect(18, 104, 140 * loader.stepCount / loader.totalSteps, 12);
			return;
		}
		renderer.paint(target);
		target.setColor(0xffffff);
		target.drawString(playerName, 88, 2, Graphics.TOP | Graphics.HCENTER);
	}
	
	/**
	 * The right soft key goes back to the menu, which then selects Continue.
	 */
	public final void handleKey(int code)
	{
		if (code == -7)
		{
			stateManager.switchTo("Menu", Boolean.TRUE);
		}
	}
}
