package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Stand-in for the 3D renderer's scenery and models: it reads the file's data (a length, then
 * that many bytes) without drawing it.
 */
public final class Scenery
{
	public byte[] data;
	
	public final void load(DataInputStream in, int a, int b) throws IOException
	{
		data = new byte[in.readInt()];
		in.readFully(data);
		in.close();
	}
	
	/**
	 * The stand-in draws no fog.
	 */
	public final void setFog(int[] fog, int[] factor)
	{
	}
}
