package ralrotro.flowchart;

/** 
* Der <code>FlowChartListener</code> muss implementiert werden, wenn man bei bestimmten Aktionen
* des <code>FlowChartPanel</code>s benachrichtigt werden will. Die Moeglichen Aktionen sind durch
* Konstanten im <code>FlowChartEvent</code>-Objekt definiert.
* @see FlowChartPanel
* @see FlowChartEvent
*/
public interface FlowChartListener {
	/** Diese Methode wird vom Flussdiagramm aufgerufen, wenn eine bestimmte, möglicherweise registrierte Aktion
	*	den Aufruf erfordert.
	* @param event FlowChartEvent-Object, dass das Event repräsentiert
	*/
	public void flowChartActionPerformed(FlowChartEvent event);
}
