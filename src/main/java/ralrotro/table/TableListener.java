/*
 * Callback that TablePanel notifies after its active row changes.
 */
package ralrotro.table;

public interface TableListener {

	public void activeRowChanged(TableEvent evt);

}
