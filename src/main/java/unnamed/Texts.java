/*
 * Holds each shown string as a shared static StringBuffer; menu items keep the buffer itself,
 * while the name box reads its title and command labels once, when built.
 */
package unnamed;

/**
 * The texts the screens show.
 */
public final class Texts
{
	public static StringBuffer gameTitle = new StringBuffer("RACER");
	
	public static StringBuffer newGame = new StringBuffer("New game");
	
	public static StringBuffer continueGame = new StringBuffer("Continue");
	
	public static StringBuffer highScores = new StringBuffer("High scores");
	
	public static StringBuffer options = new StringBuffer("Options");
	
	public static StringBuffer help = new StringBuffer("Help");
	
	public static StringBuffer about = new StringBuffer("About");
	
	public static StringBuffer exitCommand = new StringBuffer("Exit");
	
	public static StringBuffer selectCommand = new StringBuffer("Select");
	
	public static StringBuffer backCommand = new StringBuffer("Back");
	
	public static StringBuffer yesCommand = new StringBuffer("Yes");
	
	public static StringBuffer noCommand = new StringBuffer("No");
	
	/**
	 * Shown by the prompt that New game opens while a race is active.
	 */
	public static StringBuffer restartPrompt = new StringBuffer("A race is on. Leave it and start a new one?");
	
	public static StringBuffer helpTopic1 = new StringBuffer("Controls");
	
	public static StringBuffer helpTopic2 = new StringBuffer("The track");
	
	public static StringBuffer helpTopic3 = new StringBuffer("Tips");
	
	public static StringBuffer helpTopic1Text = new StringBuffer("Up speeds up and down brakes. Left and right steer. In the menus the left soft key selects and the right soft key goes back. In a race the right soft key takes you to the menu, where Continue goes on with the race.");
	
	/** one heading on each line of helpTopic2Text that it heads; the two scroll together */
	public static StringBuffer helpTopic2Heading = new StringBuffer("Turbo pads\n\n\n\nBarrels\n\n\n\nFinish\n\n");
	
	public static StringBuffer helpTopic2Text = new StringBuffer("\nDrive over a pad\nfor a short burst\nof speed.\n\nA barrel in your\nway slows you\ndown.\n\nBe first over the\nline to win.");
}
