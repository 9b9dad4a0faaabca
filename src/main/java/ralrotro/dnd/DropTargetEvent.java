package ralrotro.dnd;

import java.awt.Component;
import java.util.EventObject;

/**
 * A Drag and Drop event fired by a Drop target.
 */
public class DropTargetEvent extends EventObject {

    /** A drag entered event */
    public static final int DRAG_ENTERED = 1;

    /** A drag exited event */
    public static final int DRAG_EXITED = 2;

    /** A drag moved event */
    public static final int DRAG_OVER = 3;

    /** A drop requested event */
    public static final int DROP_REQUESTED = 0;

    /** A drop aborted event */
    public static final int DROP_ABORTED = 4;

    /** Event ID */
    private int id;
    
    /** Event X */
    private int x;
    
    /** Event Y */
    private int y;

    /** The object being dragged over a <code>DropTarget</code> */
    private Object transferObject;

    /** Whether this event has already been tested for swapping */
    private boolean swapTested;

    /**
     * Constructs a new <code>DropTargetEvent</code> with the specified coordinates,
     * ID, transfer object, and whether this event has already been tested
     * for swapping.
     *
     * @param source the source component
     * @param transferObject the object being dragged
     * @param x X
     * @param y Y
     * @param id event ID
     * @param swapTested true if this event has been already tested for swapping,
     * false otherwise
     */
    public DropTargetEvent(Component source, Object transferObject,
        int x, int y, int id, boolean swapTested) {

        //Call the superclass constructor
        super(source);
        // transferObject can be any Object. Receivers must check its type before casting.
        this.transferObject = transferObject;

        // ID is one of DROP_REQUESTED 0, DRAG_ENTERED 1, DRAG_EXITED 2, DRAG_OVER 3 or
        // DROP_ABORTED 4. Note that 0 is a drop, unlike DragSourceEvent, where 0 is
        // DRAG_INITIALIZED.
        this.id = id;
        this.x = x;
        this.y = y;
        
        // swapTested marks the second, re-issued drop request after a swap was offered.
        // DragAndDropPanel replaces the existing component only when it is true.
        this.swapTested = swapTested;
    }

    /**
     * Returns the ID of this event.
     * 
     * @return the ID
     */
    public int getID() {
        return id;
    }

    /**
     * Returns the X coordinate.
     *
     * @return the X coordinate
     */
    public int getX() {
        return x;
    }

    /**
     * Returns the Y coordinate.
     *
     * @return the Y coordinate
     */
    public int getY() {
        return y;
    }
    
    /**
     * Returns the object being dragged over a DropTarget.
     * 
     * @return the transfer object
     */
    public Object getTransferObject() {
        return transferObject;
    }

    /**
     * Returns the source component.
     *
     * @return the source component
     */
    public Component getComponent() {
        return (Component) getSource();
    }

    /**
     * Returns whether this event has been already tested for swapping.
     *
     * @return true is this event has been tested already
     */
    public boolean isSwapTested() {
        return swapTested;
    }
}
