package ralrotro.dnd;

/**
 * An interface for the Drag and Drop framework.
 * A DropTarget is an object that accepts components. For example, a 
 * <code>Container</code> is a DropTarget because it can accept components
 * dragged on it.
 *
 * To register a DragSource and a DropTarget, see the <code>DragAndDrop</code>
 * methods.
 *
 * @see ralrotro.dnd.DragAndDrop
 * @see ralrotro.dnd.DragSource
 */
public interface DropTarget {

    /**
     * Invoked when a drop has been requested.
     *
     * @param event the Drag and Drop event that occurred.
     */
    public void dropRequested(DropTargetEvent event);

    /**
     * Invoked when the user has previously accepted a drop, but now has
     * aborted it.
     *
     * @param event the event
     */
    public void dropAborted(DropTargetEvent event);

    /**
     * Invoked when the user enters this DropTarget with the
     * component in tow.
     *
     * @param event the event
     * @return true is the component should be accepted, false otherwise
     */
    public boolean dragEntered(DropTargetEvent event);

    /**
     * Invoked when the user exits this DropTarget with the
     * component in tow.
     *
     * @param event the event
     * @return true is the component should be accepted, false otherwise
     */
    public boolean dragExited(DropTargetEvent event);

    /**
     * Invoked when the user drags the component while it is staying
     * over this DropTarget.
     *
     * @param event the event
     */
    public void dragOver(DropTargetEvent event);

    /**
     * Returns the identifier of this class.
     *
     * @return the identifier
     */
    public String getIdentifier();
}
