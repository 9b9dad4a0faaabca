package ralrotro.dnd;

/** listens for the events that comes from the drag and drop
* elements.
*/
public interface DragAndDropListener {
    /** fired, when dropped on this element
    */
    public void dndElementDropped(DragAndDropEvent e);
    
    /** fired, when removed from this element
    */
    public void dndElementRemoved(DragAndDropEvent e);
    
    
    /** fired, when the drag is started  from this element
    */
    public void dndDragStarted(DragAndDropEvent e);
    
    /** fired, when the drag is aborted and element is dropped
    * somewhere else than where it was dragged from
    */
    public void dndDragAborted(DragAndDropEvent e);
    
    /** fired, when the drag and drop operation is rejected
    */
    public void dndDragRejected(DragAndDropEvent e);
}
