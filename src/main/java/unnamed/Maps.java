package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * The map set: for each stage its sky and scenery index, and the menus' pictures.
 */
public final class Maps
{
	public int selectedSet = 0;
	
	/**
	 * -1 until a set loads; it changes only after every read succeeded.
	 */
	public int loadedSet = -1;
	
	public byte[] skyIndices;
	
	public byte[] sceneryIndices;
	
	public int fogSteps;
	
	public Image background;
	
	public Image arrowImage;
	
	public LoadListener loadListener;
	
	/**
	 * Reads /set(n+1).dat: the stage count, the fog steps, then a sky and a scenery index a stage.
	 */
	public final void loadSet(int set)
	{
		try
		{
			// Set 0 reads /set1.dat.
			DataInputStream in = new DataInputStream(getClass().getResourceAsStream("/set" + (set + 1) + ".dat"));
			int stages = in.readUnsignedByte();
			fogSteps = in.readUnsignedByte();
			skyIndices = new byte[stages];
			sceneryIndices = new byte[stages];
			for (int i = 0; i < stages; i++)
			{
				skyIndices[i] = in.readByte();
				sceneryIndices[i] = in.readByte();
			}
			in.close();
			background = AppResources.getImage("/menu.png");
			arrowImage = AppResources.getImage("/arrows.png");
			loadedSet = set;
		}
		catch (IOException e)
		{
			// A short file ends here too, as an unchecked exception carrying only the message.
			throw new RuntimeException(e.toString());
		}
	}
}
