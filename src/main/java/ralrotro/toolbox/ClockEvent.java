/*
 * Event that carries its source and the clock time at the moment it is fired.
 */
package ralrotro.toolbox;

import java.util.EventObject;

public class ClockEvent extends EventObject {
	
private int time;

public ClockEvent (Object o, int time) {
 super(o);
 this.time=time;
}

public int getTime() {
 return time;
}
}
