/*
 * Event object carrying the source table and an integer kind id, compared against
 * ACTIVE_ROW_CHANGED.
 */
package ralrotro.table;

import java.util.EventObject;

public class TableEvent extends EventObject {

	public static final int ACTIVE_ROW_CHANGED = 0;
	
	private int id;

	public TableEvent(Object source, int id) {
		super(source);
		this.id=id;
	}

	public int getID() {
		return id;
	}
	
}
