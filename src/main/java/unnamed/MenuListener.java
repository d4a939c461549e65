/*
 * Told the panel id and the selected index when a MenuPanel receives the fire key, -5.
 */
package unnamed;

public interface MenuListener
{
	void onItemSelected(int panelId, int index);
}
