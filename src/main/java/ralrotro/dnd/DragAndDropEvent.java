/*
 * Event object carrying an id code and the element involved, plus two optional identifier strings
 * that start as null and are filled only through their setters.
 */
package ralrotro.dnd;

import java.util.EventObject;

public class DragAndDropEvent extends EventObject {
    /**
     * The areas and boxes shown send only ELEMENT_DROPPED and ELEMENT_REMOVED.
     */
    public static final int ELEMENT_DROPPED = 0;
    public static final int ELEMENT_REMOVED = 1;

    public static final int DRAG_STARTED = 2;
    public static final int DRAG_ABORTED = 3;
    public static final int DRAG_REJECTED = 4;

    public static final int SWAP_STARTED = 5;
    public static final int SWAP_STOPPED = 6;

    private int id;
    /**
     * The dragged or removed element, which the areas and boxes pass as a Component.
     */
    private Object element;

    private String sourceIdentifier;
    private String transferObjectIdentifier;

    public DragAndDropEvent(Object source, int id, Object element) {
        super(source);
        this.id = id;
        this.element = element;

        sourceIdentifier = null;
        transferObjectIdentifier = null;
    }

    public int getID() {
        return id;
    }

    public Object getElement() {
        return element;
    }

    public void setSourceIdentifier(String sourceIdentifier) {
        this.sourceIdentifier = sourceIdentifier;
    }

    public void setTransferObjectIdentifier(String transferObjectIdentifier) {
        this.transferObjectIdentifier = transferObjectIdentifier;
    }

    public String getSourceIdentifier() {
        return sourceIdentifier;
    }

    public String getTransferObjectIdentifier() {
        return transferObjectIdentifier;
    }
}
