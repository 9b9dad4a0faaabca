package ralrotro.border;

import java.awt.Component;

/**
 * The owner of a Map: the NavigationBorder or the ControlFrame which shows it.
 */
public interface MapOwner {

	/**
	 * Returns the window whose glass pane the map is drawn on while it is pulled.
	 */
	public Component getRootParent();

	/**
	 * Called to show or hide the map this owner holds.
	 */
	public void setMapVisible(boolean visible);
}
