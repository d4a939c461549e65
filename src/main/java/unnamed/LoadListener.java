/*
 * Callback handed a RaceState; RaceState's own implementation marks the shared race active.
 */
package unnamed;

public interface LoadListener
{
	void onLoaded(RaceState state);
}
