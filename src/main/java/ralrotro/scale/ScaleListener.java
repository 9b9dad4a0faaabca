/*
 * Callback interface for receiving ScaleEvent notifications.
 */
package ralrotro.scale;

public interface ScaleListener {

	public void scaleActionPerformed(ScaleEvent e);
	
}
