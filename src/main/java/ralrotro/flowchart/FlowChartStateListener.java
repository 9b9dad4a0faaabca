package ralrotro.flowchart;

/** 
* Ein Listener fuer FlowChartStates.
* @see FlowChartState
*/
public interface FlowChartStateListener {
	/**
	* Wird aufgerufen, falls sich der Flowchartstate im Flussdiagramm veraendert hat und
	* ein FlowChartState als Listener angemeldet ist.
	* @see FlowChartState
	*/
	public void flowChartStateChanged(FlowChartStateEvent e);
}
