/*
 * An event object carrying a Scale together with its source.
 */
package ralrotro.scale;

import java.util.EventObject;

public class ScaleEvent extends EventObject {

	private Scale scale;
	
	public ScaleEvent(Object p_owner,Scale s) {
		super(p_owner);
		scale = s;
	}
	
	public Scale getScale() {
		return scale;		
	}
	
}
