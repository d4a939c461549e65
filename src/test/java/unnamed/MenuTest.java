/*
 * Drives the real menus through the StateManager of a MIDlet started by MicroEmulator's headless
 * runner, sending key codes (-1 up, -2 down, -5 fire, -6 left soft, -7 right soft) and painting
 * after each. It reads private panels by reflection. Two tests build MenuPanels directly to pin
 * down selection skipping and the scroll clamp.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import root.BuddyRacingMIDlet;

/**
 * The menus, on the MIDlet started headless; the panel rules they rest on.
 */
public class MenuTest
{
	static StateManager sm;
	
	static Graphics g;
	
	/** starts a new MIDlet, with no stage loaded */
	@Before
	public void start()
	{
		LevelLoader.loadedLevel = LevelLoader.loadedScenery = LevelLoader.loadedSky = -1;
		// The system class loader makes the MIDlet's statics the same ones this class reads.
		Headless.main(new String[] {"--usesystemclassloader", "root.BuddyRacingMIDlet"});
		// The race state is reached as the map set's load listener.
		sm = ((RaceState)BuddyRacingMIDlet.maps.loadListener).stateManager;
		// An offscreen target of 176 by 220, the size RaceState clears.
		g = Image.createImage(176, 220).getGraphics();
	}
	
	/** presses each key, then paints */
	static void press(int... codes)
	{
		for (int code : codes)
		{
			sm.keyPressed(code);
			// Painting after each key matters because paint is where MenuPanel clamps scroll.
			sm.current.paint(g);
		}
	}
	
	static MenuPanel panel(Object state, String name) throws Exception
	{
		// Reads a private panel field by its name.
		Field field = state.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return (MenuPanel)field.get(state);
	}
	
	@Test
	public void menuRoutesWithContinueHidden() throws Exception
	{
		MainMenuState menu = (MainMenuState)sm.current;
		MenuPanel entries = panel(menu, "menu");
		// Continue is disabled while no race has been started.
		assertFalse(entries.items[1].enabled);
		// New game takes the row of the hidden Continue, and down skips it
		assertEquals(entries.items[2].y - FontManager.getInstance().getHeight(1), entries.items[0].y);
		// Down from index 0 skips disabled index 1 and lands on 2.
		press(-2);
		assertEquals(2, entries.selectedIndex);
		press(-5);
		assertSame(menu, sm.current);
		press(-2, -2, -6);
		assertTrue(sm.current instanceof SettingsState);
		press(-7, -7);
		assertSame(menu, sm.current);
	}
	
	@Test
	public void helpPagesScrollWithTheirArrows() throws Exception
	{
		press(-2, -2, -2, -5, -5);
		SettingsState help = (SettingsState)sm.current;
		MenuPanel page = panel(help, "topic1Menu");
		MenuItem text = page.items[0];
		MenuItem up = page.items[1];
		MenuItem down = page.items[2];
		assertEquals(0, up.state);
		assertEquals(1, down.state);
		// keys faster than paints stay within the text
		sm.keyPressed(-1);
		press(-2);
		// At the top, an unpainted up followed by a down gives scroll 1, so the up never pushed
		// scroll below 0.
		assertEquals(1, text.scroll);
		assertEquals(1, up.state);
		assertEquals(1, down.state);
		for (int i = 0; i < text.lineCount; i++)
		{
			sm.keyPressed(-2);
		}
		press(-1);
		// The unpainted downs stop at lineCount minus visibleLines, e.g. 7 for 12 lines with 5
		// visible, so the up gives 6.
		assertEquals(text.lineCount - text.visibleLines - 1, text.scroll);
		press(-2);
		assertEquals(text.lineCount - text.visibleLines, text.scroll);
		assertEquals(1, up.state);
		assertEquals(0, down.state);
		// the second page's headings scroll with its text
		press(-7, -2, -5, -2, -2);
		page = panel(help, "topic2Menu");
		assertEquals(2, page.items[0].scroll);
		assertEquals(2, page.items[1].scroll);
		press(-1, -1);
		assertEquals(0, page.items[2].state);
		sm.keyPressed(-1);
		press(-2);
		assertEquals(1, page.items[0].scroll);
		assertEquals(1, page.items[1].scroll);
		press(-7, -7);
		assertTrue(sm.current instanceof MainMenuState);
	}
	
	@Test
	public void rightSoftKeyEndsTheMidlet()
	{
		// The right soft key on the main menu ends the MIDlet, so the bridge's current MIDlet
		// changes.
		assertSame(BuddyRacingMIDlet.midlet, MIDletBridge.getCurrentMIDlet());
		press(-7);
		assertNotSame(BuddyRacingMIDlet.midlet, MIDletBridge.getCurrentMIDlet());
	}
	
	@Test
	public void selectionSkipsDisabledAndUnlinkedItems()
	{
		MenuPanel list = MenuPanel.create((short)4, new short[] {-1}, new short[] {-1}, 176, 220, (byte)1, (byte)0);
		// Link -1 is never selectable, so the first linked entry, index 1, is preselected.
		list.addMenuEntry(4, -1, 0, 0, null, Texts.help);
		for (int link = 0; link < 3; link++)
		{
			list.addMenuEntry(4, link, 0, 0, null, Texts.help);
		}
		assertEquals(1, list.selectedIndex);
		list.items[2].enabled = false;
		list.handleKey(-2);
		assertEquals(3, list.selectedIndex);
		assertEquals(0, list.items[1].state);
		assertEquals(1, list.items[3].state);
		// Down at the last linked item does not wrap around.
		list.handleKey(-2);
		assertEquals(3, list.selectedIndex);
		// The first up skips disabled 2 to reach 1; the second finds only unlinked 0.
		list.handleKey(-1);
		list.handleKey(-1);
		assertEquals(1, list.selectedIndex);
	}
	
	@Test
	public void paintKeepsScrollInRange()
	{
		MenuPanel page = MenuPanel.create((short)1, new short[] {-1}, new short[] {-1}, 176, 220, (byte)1, (byte)0);
		MenuItem text = page.getItem(page.addScrollText(100, 3 * FontManager.getInstance().getHeight(1), 0, 0, 0, 18, 10, Texts.helpTopic1Text, 0));
		assertEquals(3, text.visibleLines);
		// lineCount minus 3 is the largest scroll that paint allows.
		text.scroll = 99;
		page.paint(g);
		assertEquals(text.lineCount - 3, text.scroll);
		text.scroll = -2;
		page.paint(g);
		assertEquals(0, text.scroll);
	}
}
