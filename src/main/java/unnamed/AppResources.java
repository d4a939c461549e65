/*
 * Caches images by resource name in a static table, so each name goes through Image.createImage
 * once until release empties the table; a load that throws leaves nothing cached.
 */
package unnamed;

import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.lcdui.Image;

/**
 * Images loaded by name once and kept until release.
 */
public final class AppResources
{
	private static Hashtable images = new Hashtable();
	
	public static Image getImage(String name) throws IOException
	{
		Image image = (Image)images.get(name);
		if (image == null)
		{
			image = Image.createImage(name);
			images.put(name, image);
		}
		return image;
	}
	
	public static void release()
	{
		images.clear();
	}
}
