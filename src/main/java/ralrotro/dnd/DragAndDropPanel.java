package ralrotro.dnd;

import ralrotro.sensitive.MotionSensitivePanel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Point;
import java.util.Iterator;
import java.util.Vector;

/**
 * A panel holding multiple <code>DragAndDropArea</code> objects into which
 * dragged components can be dropped.
 */
public class DragAndDropPanel extends MotionSensitivePanel
    implements DropTarget, DragAndDropListener {
    
    /** A vector of areas */
    private Vector areas;
    
    /** Whether this component is enabled or not */
    private boolean isEnabled;
    
    /** A vector of Drag and Drop listeners */
    private Vector dndListeners;

    /** Whether this panel should test other components */
    private boolean isSensitiveWhileDnD;
    
    /** The identifier for this area */
    private String identifier;

    /** The previous x coordinate of the cursor */
    private int oldx;

    /** The previous y coordinate of the cursor */
    private int oldy;

    /**
     * Constructs a new <code>DragAndDropPanel</code> with no background.
     */
    public DragAndDropPanel() {
        this(null);
    }

    /**
     * Constructs a new <code>DragAndDropPanel</code> with a background of the specified
     * color.
     *
     * @param background the background color
     */
    public DragAndDropPanel(Color background) {
        //Must call this constructor
        super();
        // A null background leaves the inherited background unchanged.
        if(background != null) {
            //Set background, but only if not null
            setBackground(background);
        }
        areas = new Vector(5, 5);
        isEnabled = true;

        //No layout manager
        setLayout(null);

        //Register as a Drop Target
        DragAndDrop.addDropTarget(this, this);
        
        //Create an empty vector of DnD listeners
        dndListeners = new Vector(5, 5);
        
        // The -100 start values ensure the first dragOver at any real point does not match and is
        // never skipped.
        oldx = oldy = -100;
        identifier = null;
    }

    /**
     * Adds the specified area to this panel.
     *
     * @param area the area to add
     */
    public void addArea(DragAndDropArea area) {
        // The area gets the panel's current enabled state, so an area added after
        // setEnabled(false) starts disabled too.
        areas.add(area);
        area.addDragAndDropListener(this);
        area.setEnabled(isEnabled);
        // The layout is null, so the area's panel keeps whatever bounds it already has; nothing
        // here positions it.
        add(area.getPanel());
    }

    /**
     * Enables or disables this component.
     *
     * @param isEnabled true means that this component should be enabled, false
     * otherwise
     */
    public void setEnabled(boolean isEnabled) {
        this.isEnabled = isEnabled;
        DragAndDropArea area;
        for (Iterator iterator = areas.iterator(); iterator.hasNext(); ) {
            area = (DragAndDropArea) iterator.next();
            //Set the state
            area.setEnabled(isEnabled);
        }
    }

    /**
     * Returns whether this component is enabled or not.
     *
     * @return true if the component is enabled, false otherwise
     */
    public boolean isEnabled() {
        return isEnabled;
    }

    /**
     * Paints this component including all sub-components: the Drag and Drop areas.
     *
     * @param g the graphics object
     */
    public void paintComponent(Graphics g) {
        super.paintComponent(g);
        //Paint areas
        paintDragAndDropAreas(g);
    }

    /**
     * Paints all Drag and Drop areas in this container.
     * 
     * @param g the graphics object
     */
    public void paintDragAndDropAreas(Graphics g) {
        //Iterate over all areas and paint them
        for (Iterator iterator = areas.iterator(); iterator.hasNext(); ) {
            ((DragAndDropArea) iterator.next()).paintComponent(g);
        }
    }

    /**
     * Enables or disables this panel to test other components as they
     * are being dragged.
     *
     * @param isSensitiveWhileDnD the value
     */
    public void setSensitiveWhileDnD(boolean isSensitiveWhileDnD) {
        this.isSensitiveWhileDnD = isSensitiveWhileDnD;
    }

    /**
     * Invoked when a new Drag and Drop event is received.
     * @param event the Drag and Drop event that occurred.
     */
    public void dndElementDropped(DragAndDropEvent event) {}

    /**
     * Invoked when a new Drag and Drop event is received.
     * @param event the Drag and Drop event that occurred.
     */
    public void dndElementRemoved(DragAndDropEvent event) {
        fireDragAndDropEvent(event);
    }

    /**
     * Invoked when a Drag has been initialized.
     *
     * @param event the Drag and Drop event that occurred.
     */
    public void dndDragStarted(DragAndDropEvent event) {}

    /**
     * Invoked when a Drag operation has been aborted.
     *
     * @param event the Drag and Drop event that occurred.
     */
    public void dndDragAborted(DragAndDropEvent event) {}

    /**
     * Invoked when a Drag operation has been rejected.
     *
     * @param event the Drag and Drop event that occurred.
     */
    public void dndDragRejected(DragAndDropEvent event) {}

    /**
     * Invoked when a component is being dropped on this target.
     * First it needs to be determined if the component accepts
     * the object that is being dropped into the area.
     *
     * @param event the event
     */
    public void dropRequested(DropTargetEvent event) {
        Object transferred = event.getTransferObject();
        // Only Component transfer objects can be dropped. Anything else is rejected at once.
        if (transferred instanceof Component) {
            //Valid component type; it can be dropped
            Component droppedComponent = (Component) transferred;
            boolean dropped = false;

            //Iterate over all areas, find an activated one that can accept the component
            for (Iterator iterator = areas.iterator(); iterator.hasNext(); ) {
                DragAndDropArea area = (DragAndDropArea) iterator.next();
                // Only the first area in insertion order that is both activated and accepting
                // takes the drop.
                if (area.isActivated() && area.accepts(droppedComponent)) {
                    //Found it, set the component, get out
                    if (area.getSwapComponent() != null && !event.isSwapTested()) {
                        //Swap requested
                        DragAndDrop.requestSwap(event, area.getSwapComponent());
                        return;
                    }
                    // On the second pass, a removed event for the displaced component is fired
                    // before the new one is placed.
                    if (area.getSwapComponent() != null && event.isSwapTested()) {
                        //Remove the component, because swapping has been accepted
                        fireDragAndDropEvent(new DragAndDropEvent(area,
                                DragAndDropEvent.ELEMENT_REMOVED,
                                area.getComponent()));
                    }
                    //Either no swap required or swap has been accepted
                    DragAndDrop.acceptDrop(area.getSwapComponent());
                    area.setComponent(droppedComponent);
                    //Accepted&dropped, generate an event   
                    fireDragAndDropEvent(new DragAndDropEvent(area,
                            DragAndDropEvent.ELEMENT_DROPPED,
                            area.getComponent()));
                    //Dropped
                    dropped = true;
                    //Unset
                    area.setActivated(false);
                    //Do not search any further
                    break;
                }
            }

            if (!dropped) {
                DragAndDrop.rejectDrop();
            }

            //Validate, repaint
            validate();
            repaint();
        } else {
            //Not a component, not accepted
            DragAndDrop.rejectDrop();
        }
    }

    /**
     * Invoked when the drop has been already accepted but is now
     * aborted.
     *
     * @param event the drop event
     */
    public void dropAborted(DropTargetEvent event) {
        //Unset any activated states
        for (Iterator iterator = areas.iterator(); iterator.hasNext(); ) {
            ((DragAndDropArea) iterator.next()).setActivated(false);
        }
    }

    /**
     * Invoked when the user drags an element on this target.
     *
     * @param event the event
     */
    public void dragOver(DropTargetEvent event) {
        //Skip the work if the location has not changed
        int x = event.getX();
        int y = event.getY();
        // Repeated events at the same point are skipped. This also skips the isSensitiveWhileDnD
        // test for that event.
        if (oldx == x && oldy == y) return;
        oldx = x;
        oldy = y;
        //Test areas
        boolean shouldRepaint = false;
        // Only Component transfer objects can be dropped, as dropRequested checks, so no area is
        // activated for anything else.
        if (!(event.getTransferObject() instanceof Component)) return;
        Component droppedComponent = (Component) event.getTransferObject();
        for (Iterator iterator = areas.iterator(); iterator.hasNext(); ) {
            DragAndDropArea area = (DragAndDropArea) iterator.next();
            boolean wasActivated = area.isActivated();
            area.setActivated(area.contains(new Point(x, y)) &&
                    area.accepts(droppedComponent));
            // shouldRepaint stays true once any area changes state. After that, every later
            // activated area in the loop also updates identifier, so the last one wins.
            shouldRepaint = (shouldRepaint || (wasActivated != area.isActivated()));
            if (shouldRepaint && area.isActivated()) {
                identifier = area.getIdentifier();
                DragAndDrop.setLastEnteredComponent(this);
            }
        }
        
        if (shouldRepaint) {
            //Repaint
            repaint();
        }
        if (isSensitiveWhileDnD) {
            //Test other components
            testArea(event.getX(), event.getY(), event);
        }
    }

    /**
     * Invoked when the user drags an element on this target.
     *
     * @param event the event
     * @return true
     */
    public boolean dragEntered(DropTargetEvent event) {
        return true;
    }

    /**
     * Invoked when the user drags an element off this target.
     *
     * @param event the event
     * @return false
     */
    public boolean dragExited(DropTargetEvent event) {
        // Returning false on exit, against dragEntered's true, tells the framework not to accept
        // the component once it leaves.
        return false;
    }

    /**
     * Returns the identifier.
     *
     * @return the identifier
     */
    public String getIdentifier() {
        return identifier;
    }
 
    /**
     * Adds the specified Drag and Drop listener to the vector of such listeners.
     * 
     * @param listener the listener to add
     */
    public void addDragAndDropListener(DragAndDropListener listener) {
        dndListeners.add(listener);
    }

    /**
     * Fires the specified Drag and Drop event.
     *
     * @param event the event
     */
    protected void fireDragAndDropEvent(DragAndDropEvent event) {
        for (Iterator i = dndListeners.iterator(); i.hasNext(); ) {
            DragAndDropListener l = (DragAndDropListener) i.next();
            // Other IDs reach no listener.
            if (event.getID() == DragAndDropEvent.ELEMENT_DROPPED)
                l.dndElementDropped(event);
            else if (event.getID() == DragAndDropEvent.ELEMENT_REMOVED)
                l.dndElementRemoved(event);
        }
        
        // Only drop events are forwarded, and their source must be a DragAndDropArea or the cast
        // fails.
        if (event.getID() == DragAndDropEvent.ELEMENT_DROPPED) {
            //After an element has been dropped, notify the area it was dropped into
            ((DragAndDropArea) event.getSource()).fireDragAndDropEvent(event);
        }
    }
}
