package unnamed;

/**
 * Row heights shared by the menus: the title row, with titles centred on y 18, and the header.
 */
public final class MenuMetrics
{
	/**
	 * Titles centred on y 18 sit midway in this row.
	 */
	public static int topRowHeight = 36;
	
	public static int headerHeight = 20;
}
