package ralrotro.dnd;

import java.awt.Component;
import java.util.EventObject;

/**
 * A Drag and Drop event fired by a Drag source.
 */
public class DragSourceEvent extends EventObject {
    
    /** An initialized drag and drop event */
    public static final int DRAG_INITIALIZED = 0;

    /** An aborted drag and drop event */
    public static final int DRAG_ABORTED = 1;

    /** A drop accepted event */
    public static final int DROP_ACCEPTED = 2;

    /** A request for swapping */
    public static final int SWAP_REQUESTED = 3;
    
    /** Event ID */
    private int id;
    
    /** Event X */
    private int x;
    
    /** Event Y */
    private int y;

    /** The component that the component should swap with */
    private Component componentToSwap;

    /**
     * Constructs a new <code>DragSourceEvent</code> with the specified
     * source ID, x and y coordinates.
     *
     * @param source the source component
     * @param x X
     * @param y Y
     * @param id event ID
     * @param componentToSwap the component that the drag component will swap with
     */
    public DragSourceEvent(Component source, int x, int y, int id,
        Component componentToSwap) {

        //Call the superclass constructor
        super(source);

        // ID is one of DRAG_INITIALIZED 0, DRAG_ABORTED 1, DROP_ACCEPTED 2 or SWAP_REQUESTED 3. It
        // is stored unchecked.
        this.id = id;
        this.x = x;
        this.y = y;

        // componentToSwap is null when there is nothing to swap with.
        this.componentToSwap = componentToSwap;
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
     * Returns the source component.
     * 
     * @return the source component
     */
    public Component getComponent() {
        // This cast fails if the event was built with a source that is not a Component. The
        // constructor's Component parameter makes that hold for direct construction.
        return (Component) getSource();
    }

    /**
     * Returns the component to swap with.
     *
     * @return the component to swap with
     */
    public Component getComponentToSwap() {
        return componentToSwap;
    }
}
