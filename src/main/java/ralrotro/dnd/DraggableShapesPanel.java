package ralrotro.dnd;

import ralrotro.sensitive.MotionSensitivePanel;
import ralrotro.sensitive.SensitiveArea;

import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Shape;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.awt.geom.Ellipse2D;
import java.util.Iterator;
import java.util.Vector;

/**
 * This is a panel with Drag and Drop capabilities.
 * Add draggable shapes to this panel with <code>addDraggableShape</code>.
 */
public class DraggableShapesPanel extends MotionSensitivePanel
    implements DragSource, DropTarget, MouseMotionListener {

    /** The vector of shapes */
    private Vector shapes;

    /** The dragged shape */
    private Shape draggedShape;

    /** The drag start point */
    private Point dragStartPoint;

    /** The offset of the first click from the shape's origin */
    private Point dragOffset;

    /** A vector of Drag and Drop listeners. */
    private Vector dndListeners;

    /** The identifier for this DropTarget and DragSource */
    private String identifier;

    /**
     * Constructs a new <code>DraggableShapesPanel</code>.
     */
    public DraggableShapesPanel() {
        super();
        setOpaque(false);
        // The panel registers as both drag source and drop target, so shapes can be dropped back
        // onto the same panel.
        DragAndDrop.addDragSource(this, this);
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        DragAndDrop.addDropTarget(this, this);
        shapes = new Vector(5, 5);
        dndListeners = new Vector(5, 5);
        identifier = null;
        addMouseMotionListener(this);
    }

    /**
     * Adds a draggable shape to the panel.
     *
     * @param shape the shape to add
     */
    public void addDraggableShape(Shape shape) {
        shapes.add(shape);
    }

    /**
     * The background is not cleared because super.paintComponent is not called. Only the shapes
     * are filled, and only on a Graphics2D.
     */
    public void paintComponent(Graphics g) {
        if (g instanceof Graphics2D) {
            Graphics2D g2d = (Graphics2D) g;
            for (Iterator iterator = shapes.iterator();
                 iterator.hasNext(); ) g2d.fill((Shape) iterator.next());
        }
    }

    /**
     * Invoked when a drag and drop event occurs
     *
     * @param event the event
     */
    public void dragInitialized(DragSourceEvent event) {
        //If mouse button down, prepare to drag a shape
        for (Iterator iterator = shapes.iterator(); iterator.hasNext(); ) {
            Shape currentShape = (Shape) iterator.next();
            // Shapes are tested in insertion order, and the first one that contains the point is
            // dragged.
            if (currentShape.contains(event.getX(), event.getY())) {
                //Drag this shape
                draggedShape = currentShape;
                // Only Ellipse2D.Float shapes record their origin and grab offset. For example,
                // clicking at (30,40) on an ellipse at (20,20) gives an offset of (10,20), so it
                // moves without jumping.
                if (currentShape instanceof Ellipse2D.Float) {
                    Ellipse2D.Float ellipse = (Ellipse2D.Float) currentShape;
                    dragStartPoint = new Point((int) ellipse.getX(), (int) ellipse.getY());
                    dragOffset = new Point((int) (event.getX() - ellipse.getX()),
                            (int) (event.getY() - ellipse.getY()));
                } else {
                    dragStartPoint = new Point(event.getX(), event.getY());
                    dragOffset = new Point(0, 0);
                }
                DragAndDrop.startDrag(currentShape);
                break;
            }
        }
    }

    /**
     * Returns true if the <code>SensitiveArea</code> does not contain
     * any component.
     *
     * @param area the sensitive area
     * @return true if the area does not contain any components, false otherwise
     */
    public boolean isEmpty(SensitiveArea area) {
        boolean isEmpty = true;
        for (Iterator iterator = shapes.iterator(); iterator.hasNext(); ) {
            Shape currentShape = (Shape) iterator.next();
            // Only ellipses count, and an ellipse counts by its top-left corner, not its whole
            // area.
            if (currentShape instanceof Ellipse2D.Float) {
                Ellipse2D.Float ellipse = (Ellipse2D.Float) currentShape;
                if (area.contains((int) ellipse.getX(), (int) ellipse.getY())) {
                    isEmpty = false;
                    break;
                }
            }
        }
        return isEmpty;
    }



    /**
     * Invoked when the drag and drop event is aborted.  The source does nothing.
     *
     * @param event the event
     */
    public void dragAborted(DragSourceEvent event) { }

    /**
     * Invoked when the drop is accepted.  The source does nothing.
     *
     * @param event the event
     */
    public void dropAccepted(DragSourceEvent event) { }

    public void dropRequested(DropTargetEvent event) {
        //Test
        SensitiveArea currentArea;
        boolean accepted = false;
        for (Iterator iterator = getAreas().iterator(); iterator.hasNext(); ) {
            currentArea = (SensitiveArea) iterator.next();
            // The first area in getAreas() order that contains the drop point wins. A dropped
            // event then carries the drop Point.
            if (currentArea.contains(event.getX(), event.getY())) {
                //Accept, notify the listeners, exit
                DragAndDrop.acceptDrop(null);
                accepted = true;
                fireDragAndDropEvent(new DragAndDropEvent(currentArea,
                        DragAndDropEvent.ELEMENT_DROPPED,
                        new Point(event.getX(), event.getY())));
                break;
            }
        }

        if (!accepted) {
            //Move back to the start
            DragAndDrop.rejectDrop();
            // A rejected ellipse is moved back to its recorded start, keeping its size. Other
            // shapes never moved, so there is nothing to restore.
            if (draggedShape instanceof Ellipse2D.Float) {
                Ellipse2D.Float ellipse = (Ellipse2D.Float) draggedShape;
                ellipse.setFrame(dragStartPoint.x, dragStartPoint.y,
                        (float) ellipse.getWidth(), (float) ellipse.getHeight());
                repaint();
            }
        }
    }

    /**
     * Accepts any drop.
     *
     * @param event the event
     * @return true
     */
    public boolean dragEntered(DropTargetEvent event) {
        return true;
    }

    /**
     * Accepts any drop.
     *
     * @param event the event
     * @return true
     */
    public boolean dragExited(DropTargetEvent event) {
        return true;
    }

    /**
     * Returns true is the drag and drop should be swapped.
     *
     * @param event the event
     * @return true to allow the swap
     */
    public boolean swapRequested(DragSourceEvent event) {
        //Do not allow swaps
        return false;
    }

    /**
     * Invoked when the drop data is aborted. 
     *
     * @param event the event
     */
    public void dropAborted(DropTargetEvent event) { }

    /**
     * Invoked when a draggable item is being dragged.
     *
     * @param event the event
     */
    public void dragOver(DropTargetEvent event) {
        //Drag it!
        if (draggedShape instanceof Ellipse2D.Float) {
            Ellipse2D.Float ellipse = (Ellipse2D.Float) draggedShape;
            // Subtracting the grab offset keeps the ellipse at the same position relative to the
            // cursor as when it was picked up.
            ellipse.setFrame(event.getX() - dragOffset.x,
                    event.getY() - dragOffset.y,
                    (float) ellipse.getWidth(), (float) ellipse.getHeight());
            repaint();
        }
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    /**
     * Adds the specified <code>DragAndDropListener</code> to the panel.
     *
     * @param listener the listener to add
     */
    public void addDragAndDropListener(DragAndDropListener listener) {
        dndListeners.add(listener);
    }

    /**
     * Fires a new Drag and Drop event to all listeners in the registered
     * <code>DragAndDropListener</code> vector.
     *
     * @param event the event
     */
    protected void fireDragAndDropEvent(DragAndDropEvent event) {
        //Fire each listener reflecting the change in the states
        for (Iterator i = dndListeners.iterator(); i.hasNext(); ) {
            DragAndDropListener l = (DragAndDropListener) i.next();
            if (event.getID() == DragAndDropEvent.ELEMENT_DROPPED)
                l.dndElementDropped(event);
            else if (event.getID() == DragAndDropEvent.ELEMENT_REMOVED)
                l.dndElementRemoved(event);
        }
    }

    public void mouseMoved(MouseEvent e) {
        //Check if anything should be shown in a hand state
        boolean showCursor = false;
        for (Iterator iterator = shapes.iterator(); iterator.hasNext(); ) {
            Shape currentShape = (Shape) iterator.next();
            if (currentShape.contains(e.getX(), e.getY())) {
                //Show a hand
                setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
                showCursor = true;
                break;
            }
        }
        // The default cursor is restored only when no shape is under the pointer.
        if (!showCursor) setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    public void mouseDragged(MouseEvent e) {

    }
}
