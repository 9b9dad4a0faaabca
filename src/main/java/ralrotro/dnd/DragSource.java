package ralrotro.dnd;

/**
 * The interface of a Drag Source.
 * A DragSource must implement the following methods.
 */
public interface DragSource {
    
    /**
     * Invoked when a Drag and Drop initialization happens.
     *
     * @param e the Drag and Drop event that occurred.
     */
    public void dragInitialized(DragSourceEvent e);

    /**
     * Invoked when a drag operation has been initialized, but
     * an invalid drop target of data is selected.
     *
     * @param e the event
     */
    public void dragAborted(DragSourceEvent e);
    
    /**
     * Invoked when the drop data has been accepted.
     *
     * @param e the event
     */
    public void dropAccepted(DragSourceEvent e);

    /**
     * Invoked to request a Drag source to swap the components.
     * If this method returns true, a swap will occur.
     *
     * @param e the event
     * @return true if the swap is OK (accepted), false otherwise
     */
    public boolean swapRequested(DragSourceEvent e);

    /**
     * Returns an identifier for this component.
     *
     * @return an identifier
     */
    public String getIdentifier();
}
