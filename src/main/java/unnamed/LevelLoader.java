/*
 * Loads the race's sky, scenery set and stage map on a worker thread, then reports back through
 * the map set's load listener. run calls loadScenery before loadMap because loadMap wires the
 * level and renderer to the scenery layers and terrain that loadScenery fills in stateHost. Static
 * fields remember which sky, scenery and level are loaded, so a repeated stage skips the file
 * reads. Either loader switches to the Menu state on any exception and returns false.
 */
package unnamed;

import java.io.DataInputStream;

import root.BuddyRacingMIDlet;

public final class LevelLoader extends Thread
{
	/**
	 * Progress counter. loadScenery adds 1, or 8 when the scenery set is reloaded, and a fresh
	 * level adds 5 in loadMap, so at most 13 are counted before run sets it to totalSteps.
	 */
	public int stepCount;
	
	public int totalSteps;
	
	public Race game;
	
	public RaceState stateHost;
	
	/**
	 * Shared by all loader instances, with -1 meaning nothing loaded. loadedScenery and loadedSky
	 * are written only after loadScenery succeeds; loadedLevel is written before the map is read,
	 * so loadMap puts it back to -1 on failure.
	 */
	public static int loadedScenery = -1;
	
	public static int loadedLevel = -1;
	
	public static int loadedSky = -1;
	
	public LevelLoader(RaceState state)
	{
		game = BuddyRacingMIDlet.race;
		stateHost = state;
		stepCount = 0;
		totalSteps = 14;
	}
	
	public final void run()
	{
		stepCount = 0;
		// a failed load has already gone back to the menu
		if (!loadScenery(game.stage) || !loadMap(game.stage))
		{
			return;
		}
		
		if (!game.active)
		{
			game.reset();
		}
		// Runs after loadMap, so the dataLoaded check in loadMap saw the value from before this
		// load.
		game.dataLoaded = false;
		game.active = false;
		
		BuddyRacingMIDlet.maps.loadListener.onLoaded(stateHost);
		System.gc();
		stepCount = totalSteps;
	}
	
	private boolean loadScenery(int id)
	{
		// File numbers are the id plus one, so id 0 reads /sky1.jpg and the /scenery1_ files.
		byte skyId = BuddyRacingMIDlet.maps.skyIndices[id];
		byte scenId = BuddyRacingMIDlet.maps.sceneryIndices[id];
		
		try
		{
			if (loadedSky != skyId)
			{
				stateHost.sky.load("/sky" + (skyId + 1) + ".jpg");
			}
			stepCount++;
			
			if (loadedScenery != scenId)
			{
				String path = "/scenery" + (scenId + 1);
				stateHost.baseScenery.load(new DataInputStream(getClass().getResourceAsStream(path + "_base.eis")), 32, 33);
				stepCount++;
				stateHost.specialScenery.load(new DataInputStream(getClass().getResourceAsStream(path + "_special.eis")), 32, 33);
				stateHost.sceneryLayer.special = stateHost.specialScenery;
				stepCount++;
				int[][] terrainTable = GradientTable.read(new DataInputStream(getClass().getResourceAsStream(path + "_terrain.gcl")));
				GradientTable.shift(terrainTable, 4);
				stateHost.terrain.build(4, 16, 38400, 46080, GradientTable.interpolate(terrainTable, 16));
				stepCount++;
				int[][] fogArray = GradientTable.read(new DataInputStream(getClass().getResourceAsStream(path + "_fog.gcl")));
				int[][] factorArray = GradientTable.read(new DataInputStream(getClass().getResourceAsStream(path + "_factor.gcl")));
				GradientTable.shift(fogArray, 2);
				GradientTable.shift(factorArray, 2);
				stepCount++;
				// One pair of fog arrays, maps.fogSteps entries long, is shared by the backdrop,
				// all three scenery sets and the terrain.
				int[] fog = GradientTable.interpolate(fogArray, BuddyRacingMIDlet.maps.fogSteps);
				int[] factor = GradientTable.interpolate(factorArray, BuddyRacingMIDlet.maps.fogSteps);
				stateHost.backdrop.setFog(fog, factor);
				stepCount++;
				stateHost.baseScenery.setFog(fog, factor);
				stateHost.extraScenery.setFog(fog, factor);
				stateHost.specialScenery.setFog(fog, factor);
				stepCount++;
				stateHost.terrain.setFog(fog, factor);
				stepCount++;
			}
			loadedScenery = scenId;
			loadedSky = skyId;
			return true;
		}
		catch (Exception e)
		{
			stateHost.stateManager.switchTo("Menu");
		}
		
		return false;
	}
	
	private boolean loadMap(int id)
	{
		// A cached level only restarts the race; the map, renderer and pickups from the earlier
		// load are kept, and the pickup scans are skipped.
		if (loadedLevel == id)
		{
			game.restart();
			return true;
		}
		loadedLevel = game.stage;
		
		try
		{
			String map = "/stage" + (id + 1);
			stateHost.level.load(new DataInputStream(getClass().getResourceAsStream(map + ".lev")), 32, 7, -14671840);
			stateHost.level.setScenery(stateHost.baseScenery, stateHost.sceneryLayer);
			stepCount++;
			stateHost.renderer.setup(stateHost.level, 16, 0, 120, 60, 25);
			stateHost.renderer.setTerrain(stateHost.terrain, null);
			stateHost.renderer.setSky(stateHost.sky);
			game.renderer = stateHost.renderer;
			stepCount++;
			
			if (!game.dataLoaded)
			{
				game.loadData(map + ".bin");
			}
			stepCount++;
			game.level = stateHost.level;
			
			byte index = 0;
			
			// cells of type 2 hold turbo pads
			for (char j = 0; j < game.level.width; j++)
			{
				for (char i = 0; i < game.level.height; i++)
				{
					if (game.level.cells[j + i * game.level.width] == 2)
					{
						// Pickup objects stay in their stateHost slots between loads and are
						// created only for empty slots. j walks the columns in the outer loop, so
						// index counts matches column by column.
						if (stateHost.turbos[index] == null)
						{
							stateHost.turbos[index] = new Pickup(stateHost.turboModel, 24, 0);
						}
						// (j << 16) + 32768 is the middle of cell j at 65536 units per cell; for j
						// = 3 that is 196608 + 32768 = 229376. Height is sampled at the cell
						// corner and raised by 19, or by 21 for barrels.
						stateHost.turbos[index].setPosition((j << 16) + 32768, (i << 16) + 32768, stateHost.level.heightAt(j << 16, i << 16) + 19, 0);
						stateHost.turbos[index].setAnimation("turbo", 0);
						game.turboCells[index] = (char)(j + i * game.level.width);
						game.turboStates[index] = 0;
						index++;
					}
				}
			}
			
			if (index > 40)
			{
				new Exception(" za duzo trubo");
			}
			stateHost.turboCount = index;
			game.turboCount = index;
			stepCount++;
			index = 0;
			
			// cells of type 3 hold barrels
			for (char j = 0; j < game.level.width; j++)
			{
				for (char i = 0; i < game.level.height; i++)
				{
					if (game.level.cells[j + i * game.level.width] == 3)
					{
						if (stateHost.barrels[index] == null)
						{
							stateHost.barrels[index] = new Pickup(stateHost.barrelModel, 39, 0);
						}
						stateHost.barrels[index].setPosition((j << 16) + 32768, (i << 16) + 32768, stateHost.level.heightAt(j << 16, i << 16) + 21, 0);
						stateHost.barrels[index].setAnimation("beczki", 0);
						// Cycles 0, 1, 2, 3 in scan order, so the fifth barrel gets 0 again.
						stateHost.barrels[index].variant = index % 4;
						index++;
					}
				}
			}
			
			if (index > 30)
			{
				new Exception(" za duzo beczek");
			}
			stateHost.barrelCount = index;
			stepCount++;
		}
		catch (Exception e)
		{
			loadedLevel = -1;
			stateHost.stateManager.switchTo("Menu");
			return false;
		}
		System.gc();
		return true;
	}
}
