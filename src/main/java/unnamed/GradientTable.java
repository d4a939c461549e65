package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Colour or factor gradients: stops of a position 0-255 and a value, spread over a number of
 * steps.
 */
public final class GradientTable
{
	/**
	 * Reads a stop count, then a position byte and an int value for each stop.
	 */
	public static int[][] read(DataInputStream in) throws IOException
	{
		int[][] table = new int[in.readUnsignedByte()][2];
		for (int i = 0; i < table.length; i++)
		{
			table[i][0] = in.readUnsignedByte();
			table[i][1] = in.readInt();
		}
		// Closes the stream it was given.
		in.close();
		return table;
	}
	
	public static void shift(int[][] table, int bits)
	{
		for (int i = 0; i < table.length; i++)
		{
			// Scales positions down to steps: with 4 bits, 0-255 becomes 0-15, so 64 becomes step
			// 4.
			table[i][0] >>= bits;
		}
	}
	
	/**
	 * Each step gets the value between the stops around it, each 8-bit channel on its own; before
	 * the first stop or after the last it gets that stop's value.
	 */
	public static int[] interpolate(int[][] table, int steps)
	{
		int[] values = new int[steps];
		int last = table.length - 1;
		for (int step = 0; step < steps; step++)
		{
			int n = 0;
			while (n < last && table[n + 1][0] <= step)
			{
				n++;
			}
			// Before the first stop n is still 0, so the first value holds.
			if (step < table[0][0] || n == last)
			{
				values[step] = table[n][1];
				continue;
			}
			int span = table[n + 1][0] - table[n][0];
			int along = step - table[n][0];
			// values start at 0, so the OR builds each channel; a result stays within 0-255 and
			// never spills into the next.
			for (int bit = 0; bit < 32; bit += 8)
			{
				int from = (table[n][1] >>> bit) & 255;
				int to = (table[n + 1][1] >>> bit) & 255;
				// Stops 4 and 8, step 6: red 255 to 0 gives 255 - 510 / 4 = 128, green 127, blue
				// 64, so 0x807f40.
				values[step] |= (from + (to - from) * along / span) << bit;
			}
		}
		return values;
	}
}
