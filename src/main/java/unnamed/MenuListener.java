package unnamed;

public interface MenuListener
{
	void onItemSelected(int itemId, int data);
}
