package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * Stand-in for the 3D renderer's sky: it only loads the picture.
 */
public final class Sky
{
	public Image image;
	
	public final void load(String name) throws IOException
	{
		image = AppResources.getImage(name);
	}
}
