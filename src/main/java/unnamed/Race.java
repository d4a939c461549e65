package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * The race on the loaded stage and its turbo pads.
 */
public final class Race
{
	public int stage;
	
	public boolean active;
	
	public boolean dataLoaded;
	
	public Renderer renderer;
	
	public Level level;
	
	/**
	 * Room for 40 turbos; turboCount says how many are in use.
	 */
	public char[] turboCells = new char[40];
	
	public byte[] turboStates = new byte[40];
	
	public int turboCount;
	
	/** the stage's race data, kept as read */
	public byte[] data;
	
	/**
	 * Reads the .bin file: a length, then that many bytes of race data.
	 */
	public final void loadData(String name) throws IOException
	{
		DataInputStream in = new DataInputStream(getClass().getResourceAsStream(name));
		// An unsigned short length, so at most 65535 bytes.
		data = new byte[in.readUnsignedShort()];
		in.readFully(data);
		in.close();
		dataLoaded = true;
	}
	
	/**
	 * Puts every turbo back.
	 */
	public final void restart()
	{
		// Only the first turboCount states are cleared.
		for (int i = 0; i < turboCount; i++)
		{
			turboStates[i] = 0;
		}
	}
	
	public final void reset()
	{
		restart();
	}
}
