package ralrotro.flowchart;

import java.util.EventObject;

/** 
* Mit diesem Event werden Aenderungen am <code>FlowChartState</code> gemeldet.
* @see FlowChartState
*/
public class FlowChartStateEvent extends EventObject {
	/**
	* Einfach ein Event mit dem Sender.
	* @param source Sender des Events
	*/
	public FlowChartStateEvent(java.lang.Object source) {
		// Carries only the state that changed; listeners must read values back from it.
		super(source);
	}
}
