/*
 * Plays New game through the name box, Continue and the restart prompt on the headless MIDlet that
 * MenuTest sets up, joining the race state's loader before checking. It rereads the stage file to
 * check each pickup's position, checks that a bad scenery index ends on the menu, and traces
 * GradientTable's shift and interpolation.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static unnamed.MenuTest.press;

import java.io.DataInputStream;

import org.junit.Before;
import org.junit.Test;

import root.BuddyRacingMIDlet;

/**
 * New game, Continue and the restart prompt, on the MIDlet started headless.
 */
public class RaceTest
{
	@Before
	public void start()
	{
		// Shares MenuTest's static manager and graphics, which this setup refreshes.
		new MenuTest().start();
	}
	
	/** gives the open name box a name, and waits for the stage to load */
	static RaceState enterName(String name) throws InterruptedException
	{
		NameEnterState names = (NameEnterState)MenuTest.sm.current;
		names.box.setString(name);
		names.commandAction(names.ok, names.box);
		RaceState race = (RaceState)BuddyRacingMIDlet.maps.loadListener;
		// Waits for the loader to finish before anything is checked.
		race.loader.join();
		return race;
	}
	
	@Test
	public void newGameLoadsTheStageWithItsPickups() throws Exception
	{
		press(-5);
		NameEnterState names = (NameEnterState)MenuTest.sm.current;
		// With the box still empty, ok leaves the name state current.
		names.commandAction(names.ok, names.box);
		assertSame(names, MenuTest.sm.current);
		RaceState race = enterName("ann");
		assertSame(race, MenuTest.sm.current);
		assertTrue(BuddyRacingMIDlet.race.active);
		race.paint(MenuTest.g);
		DataInputStream in = new DataInputStream(getClass().getResourceAsStream("/stage1.lev"));
		int width = in.readUnsignedByte();
		byte[] cells = new byte[width * in.readUnsignedByte()];
		in.readFully(cells);
		byte[] heights = new byte[cells.length];
		in.readFully(heights);
		int turbos = 0;
		int barrels = 0;
		for (int cell = 0; cell < cells.length; cell++)
		{
			// the loader walks the cells column by column
			int x = cell / (cells.length / width);
			int y = cell % (cells.length / width);
			Pickup pickup = null;
			// Turbos sit 19 above their cell's height, barrels 21.
			int lift = 19;
			if (cells[x + y * width] == 2)
			{
				pickup = race.turbos[turbos++];
			}
			else if (cells[x + y * width] == 3)
			{
				pickup = race.barrels[barrels];
				// Barrels cycle through four variants in load order.
				assertEquals(barrels++ % 4, pickup.variant);
				lift = 21;
			}
			if (pickup != null)
			{
				// Positions are 16.16 at the cell centre, e.g. cell x 2 gives 0x28000.
				assertArrayEquals(new int[] {(x << 16) + 32768, (y << 16) + 32768, heights[x + y * width] + lift}, new int[] {pickup.x, pickup.y, pickup.z});
			}
		}
		assertTrue(turbos > 1 && barrels > 4);
		assertEquals(turbos, race.turboCount);
		assertEquals(turbos, BuddyRacingMIDlet.race.turboCount);
		assertEquals(barrels, race.barrelCount);
	}
	
	@Test
	public void restartPromptGoesBackOrStartsAgain() throws Exception
	{
		press(-5);
		RaceState race = enterName("ann");
		LevelLoader loader = race.loader;
		byte[] scenery = race.baseScenery.data;
		// Leaving the race selects Continue, index 1, on the menu.
		press(-7);
		MenuPanel entries = MenuTest.panel(MenuTest.sm.current, "menu");
		assertEquals(1, entries.selectedIndex);
		// Continue goes back to the race without loading it again
		press(-5);
		assertSame(race, MenuTest.sm.current);
		assertSame(loader, race.loader);
		// Back to the menu, up to New game, then fire: with a race on, this opens the restart
		// prompt.
		press(-7, -1, -5);
		MessageState prompt = (MessageState)MenuTest.sm.current;
		assertSame(Texts.restartPrompt, MenuTest.panel(prompt, "menu").items[0].text);
		press(-7);
		assertEquals(1, entries.selectedIndex);
		// New game again, and the left soft key accepts the prompt.
		press(-1, -5, -6);
		enterName("bob");
		assertNotSame(loader, race.loader);
		assertSame(scenery, race.baseScenery.data);
		assertTrue(BuddyRacingMIDlet.race.active);
	}
	
	@Test
	public void aStageWithoutItsSceneryEndsTheLoadOnTheMenu() throws Exception
	{
		// Stage 0 is given scenery index 9, which has no scenery to load.
		BuddyRacingMIDlet.maps.sceneryIndices[0] = 9;
		press(-5);
		enterName("ann");
		assertTrue(MenuTest.sm.current instanceof MainMenuState);
	}
	
	@Test
	public void gradientShiftsThenInterpolatesEachChannel()
	{
		int[][] table = {{64, 0xff0000}, {128, 0x00ff80}, {192, 0x0000ff}};
		GradientTable.shift(table, 4);
		int[] values = GradientTable.interpolate(table, 16);
		assertEquals(0xff0000, values[0]);
		assertEquals(0xff0000, values[4]);
		// A shift of 4 turns positions 64, 128 and 192 into 4, 8 and 12. Step 6 is halfway from 4
		// to 8, so red is 255 - 510 / 4 = 128, green is 510 / 4 = 127 and blue is 256 / 4 = 64.
		assertEquals(0x807f40, values[6]);
		assertEquals(0x0080bf, values[10]);
		assertEquals(0x0000ff, values[15]);
	}
}
