/*
 * Coordinates drag and drop between AWT and Swing components through static state only, so there
 * is one drag at a time for the whole program. Components registered as drag sources or drop
 * targets get the single DnDMouseListener, which sends every mouse event into eventDispatched, a
 * state machine running from NO_OPERATION through WAITING_FOR_DRAG and DRAG_INITIALIZED; startDrag
 * then moves it to DRAG_STARTED. A release over an entered target moves it to DROP_REQUESTED and
 * calls that target's dropRequested, and acceptDrop, rejectDrop or a refused requestSwap end the
 * drag, each calling back the DragSource, firing DragAndDropEvents, resetting cursors over the
 * registered component trees and returning to NO_OPERATION. init has to run before any component
 * is registered.
 */
package ralrotro.dnd;

import ralrotro.audio.MP3AudioPlayer;
import ralrotro.event.FunFilmEventQueue;
import ralrotro.toolkit.GraphicalUtilities;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.image.BufferedImage;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.SwingUtilities;

public class DragAndDrop {
    
    /**
     * Values of the static state field; only eventDispatched, startDrag, rejectDrop, acceptDrop
     * and requestSwap assign it.
     */
    public static final int NO_OPERATION=0; public static final int WAITING_FOR_DRAG=1;
    public static final int DRAG_INITIALIZED=2; public static final int DRAG_STARTED=3;
    public static final int DROP_REQUESTED=4;
    
    /**
     * One listener instance, created by init, is attached to every registered component, and the
     * same instance is needed so that the remove methods can detach it again.
     */
    private static DnDMouseListener mouseListener;
    private static Collection listeners;
    
    /**
     * compToSources and compToTargets map a Component to its DragSource or DropTarget, and one
     * component may appear in both.
     */
    private static int state; private static Hashtable compToSources, compToTargets;
    /**
     * The source whose component was pressed; set in WAITING_FOR_DRAG and read by startDrag and by
     * the three methods that end a drop.
     */
    private static DragSource actualSource;
    /**
     * Set by a release over an entered target; acceptDrop, rejectDrop and requestSwap call it back
     * and use it as the event source.
     */
    private static DropTarget actualTarget;
    private static Object actualTransferObject;
    /**
     * The saved press event, passed to dragInitialized; startDrag and acceptDrop take its
     * component.
     */
    private static DragSourceEvent dragInitEvent;
    /**
     * The drop target the pointer is over during DRAG_STARTED, set when dragEntered returns true
     * and cleared when dragExited returns true; a release while it is null aborts the drag.
     */
    private static Component lastEnteredComponent;
    /**
     * Component and release coordinates of the pending drop, reused in the DragSourceEvent that
     * acceptDrop and rejectDrop send to the source.
     */
    private static int dropX, dropY; private static Component dropComponent;
    /**
     * Roots of the component trees whose cursors setCursor changes, filled by addComponentTree.
     */
    private static Collection knownComponents;
    /**
     * Maps a transfer object to the string identifier copied into each DragAndDropEvent about it.
     */
    private static Hashtable transferObjectIdentifiers;
    
    /**
     * initiated guards init; listenedComponents is used as a set, with empty strings as values, of
     * the components that carry mouseListener.
     */
    private static boolean initiated; private static Hashtable listenedComponents;
    
    private static MP3AudioPlayer soundAccept, soundReject;
    static {
        // The sounds are optional: any exception while loading leaves a player null, and each play
        // call checks for null first.
        try {
            soundAccept = new MP3AudioPlayer("resources/base/dnd", "dnd_accept.mp3");
            soundReject = new MP3AudioPlayer("resources/base/dnd", "dnd_reject.mp3");
        } catch (Exception e) {
            
        }
    }

    static {
        // Runs when the class is initialised, so the tables and lists exist before any
        // registration call.
        state = NO_OPERATION; compToSources = new Hashtable(); compToTargets = new Hashtable(); listenedComponents = new Hashtable();
        transferObjectIdentifiers = new Hashtable();
        actualSource = null; actualTarget = null;
        listeners = new Vector(5, 5); knownComponents = new Vector(5, 5);
    }
    
    /**
     * Registration attaches mouseListener, which stays null until this runs, so init comes first;
     * repeated calls keep the first instance.
     */
    public static void init() {
        if(!initiated) {
	        mouseListener = new DnDMouseListener(); initiated = true;
        }
    }

    public static void addDragSource(DragSource source, Component c) {
        // The hand cursor marks a draggable component, and setCursor restores it instead of the
        // default cursor once a drag ends.
        compToSources.put(c, source); c.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        
        // One registration per component, even when it is both source and target, so each mouse
        // event passes through the state machine once rather than twice.
        if(!listenedComponents.containsKey(c)) {
            c.addMouseMotionListener(mouseListener);
            c.addMouseListener(mouseListener);
            listenedComponents.put(c, "");
        }
    }
    
    /**
     * Unregisters every component mapped to this source, compared by reference, and gives each the
     * default cursor again.
     */
    public static void removeDragSource(DragSource source) {
        Enumeration enu = compToSources.keys();
        while(enu.hasMoreElements()) {
            Object key = enu.nextElement();
            if(compToSources.get(key) == source) {
                compToSources.remove(key);

                Component c = (Component)key;
                // a component that is still a drop target keeps its mouse listener
                if(listenedComponents.containsKey(c) && !compToTargets.containsKey(c)) {
                    c.removeMouseMotionListener(mouseListener);
            		c.removeMouseListener(mouseListener);
                    
                    listenedComponents.remove(c);
                }
                c.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            }
        }
    }
    
    public static void addDropTarget(DropTarget target, Component c) {
        compToTargets.put(c, target);
        
        if(!listenedComponents.containsKey(c)) {
            c.addMouseMotionListener(mouseListener);
            c.addMouseListener(mouseListener);
            listenedComponents.put(c, "");
        }
    }
    
    public static void removeDropTarget(DropTarget target) {
        Enumeration enu = compToTargets.keys();
        while(enu.hasMoreElements()) {
            Object key = enu.nextElement();
            if(compToTargets.get(key) == target) {
                compToTargets.remove(key);

                Component c = (Component)key;
                // a component that is still a drag source keeps its mouse listener
                if(listenedComponents.containsKey(c) && !compToSources.containsKey(c)) {
                    c.removeMouseMotionListener(mouseListener);
            		c.removeMouseListener(mouseListener);
                    
                    listenedComponents.remove(c);
                }
                c.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            }
        }
    }
    
    /**
     * Needs dragInitEvent and actualSource from an earlier press on a registered source; it does
     * not check the state and sets it to DRAG_STARTED.
     */
    public static void startDrag(Object object) {
        Cursor c;
        
        if(object instanceof Component) {
	        // A dragged component becomes the cursor image, built by GraphicalUtilities from a
	        // snapshot of the component and its width and height, with the hot spot at the
	        // top-left corner (0,0).
	        BufferedImage image = GraphicalUtilities.getCursorImage(GraphicalUtilities.getComponentImage((Component)object), 
	                ((Component)object).getWidth(), ((Component)object).getHeight());
	        c = Toolkit.getDefaultToolkit().createCustomCursor(image,new Point(0,0),"DragImage");      
        } else {
            c = Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);
        }
        
        setCursor(c);
        
        // A pressed component that is also a drop target counts as entered from the start, because
        // no MOUSE_ENTERED arrives while the pointer is already inside it; a release without
        // leaving it then reaches dropRequested instead of aborting.
        if(compToTargets.containsKey(dragInitEvent.getComponent())) {
            lastEnteredComponent = dragInitEvent.getComponent();
        }
        actualTransferObject = object;

        state = DRAG_STARTED;
        
        DragAndDropEvent event = new DragAndDropEvent(dragInitEvent.getComponent(), 
                                                      DragAndDropEvent.DRAG_STARTED, 
                                                      object);
        // Listeners get the source's identifier and the transfer object's identifier, which is
        // null when none was registered.
        event.setSourceIdentifier(actualSource.getIdentifier());
        event.setTransferObjectIdentifier(getTransferObjectIdentifier(actualTransferObject));
        fireDragAndDropEvent(event);
    }
    
    /**
     * Ends a pending drop with a refusal; it needs actualSource, actualTarget and dropComponent,
     * which exist only after a release over an entered target, that is in DROP_REQUESTED.
     */
    public static void rejectDrop() {
        // Listeners get the dndDragRejected event with the target as event source, before the drag
        // fields are cleared.
        actualSource.dragAborted(new DragSourceEvent(dropComponent, dropX, dropY, DragSourceEvent.DRAG_ABORTED, null));
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        
        DragAndDropEvent event = new DragAndDropEvent(actualTarget, 
                                                      DragAndDropEvent.DRAG_REJECTED, 
                                                      actualTransferObject);
        event.setSourceIdentifier(actualTarget.getIdentifier());
        event.setTransferObjectIdentifier(getTransferObjectIdentifier(actualTransferObject));
        fireDragAndDropEvent(event);
        
        // After this reset the next press on a source can start a new drag, since eventDispatched
        // accepts a press only in NO_OPERATION.
        actualSource = null; actualTarget = null; actualTransferObject = null;
        dragInitEvent = null; lastEnteredComponent = null;
        
        state = NO_OPERATION;
        
        if(soundReject != null) soundReject.play();
    }
    
    /**
     * Ends a pending drop: the source gets dropAccepted with the drop coordinates, listeners get
     * ELEMENT_DROPPED, and a non-null toolTipComponent adds an event with ID 5 from the target and
     * one with ID 6 from the source, which fireDragAndDropEvent hands to the event queue.
     */
    public static void acceptDrop(Component toolTipComponent) {
        actualSource.dropAccepted(new DragSourceEvent(dropComponent, dropX, dropY, DragSourceEvent.DROP_ACCEPTED, 
                                                      toolTipComponent));
        
        DragAndDropEvent dropEvent = new DragAndDropEvent(actualTarget, 
                                                          DragAndDropEvent.ELEMENT_DROPPED, 
                                                          actualTransferObject);
        dropEvent.setSourceIdentifier(actualTarget.getIdentifier());
        dropEvent.setTransferObjectIdentifier(getTransferObjectIdentifier(actualTransferObject));
        fireDragAndDropEvent(dropEvent);
        
        if(toolTipComponent != null) {
            DragAndDropEvent toolTipEvent = new DragAndDropEvent(actualTarget, 
                                                               5, 
                                                               toolTipComponent);
            toolTipEvent.setSourceIdentifier(actualTarget.getIdentifier());
            toolTipEvent.setTransferObjectIdentifier(getTransferObjectIdentifier(toolTipComponent));
            fireDragAndDropEvent(toolTipEvent);
            
            DragAndDropEvent hideTTEvent = new DragAndDropEvent(actualSource, 
                                                                6, 
                                                                toolTipComponent);   
            hideTTEvent.setSourceIdentifier(actualSource.getIdentifier());
            hideTTEvent.setTransferObjectIdentifier(getTransferObjectIdentifier(toolTipComponent));
            fireDragAndDropEvent(hideTTEvent);
        }
        
        SwingUtilities.getWindowAncestor(dragInitEvent.getComponent());
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        
        // The same reset as in rejectDrop; dropComponent, dropX and dropY keep their values until
        // the next release over a target.
        actualSource = null; actualTarget = null; actualTransferObject = null;
        dragInitEvent = null; lastEnteredComponent = null;
        
        state = NO_OPERATION;
        
        if(soundAccept != null) soundAccept.play();
    }
    
    /**
     * Works on a pending drop: dropEvent supplies the component, transfer object and coordinates
     * passed on, and newGrabbedItem becomes the component of the swap request sent to the source.
     */
    public static void requestSwap(DropTargetEvent dropEvent, Component newGrabbedItem) {
        // ask actual drag source for confirmation. The swap is aborted if the actual 
        // source is also the target or if the drag source doesn't answer affirmatively
        boolean confirmed = 
            actualSource.swapRequested(new DragSourceEvent(newGrabbedItem, 0, 0, 
                                                           DragSourceEvent.SWAP_REQUESTED, null)) 
            && actualSource != actualTarget;
        
        // On confirmation the target gets a second dropRequested, flagged true, and the state
        // stays DROP_REQUESTED, so new presses are ignored until acceptDrop, rejectDrop or a
        // refused swap resets it.
        if(confirmed) {
            actualTarget.dropRequested(new DropTargetEvent(dropEvent.getComponent(), dropEvent.getTransferObject(), 
                                                           dropEvent.getX(), dropEvent.getY(), 
                                                           DropTargetEvent.DROP_REQUESTED, true));
        } else {
            // On refusal both sides get abort callbacks with zero coordinates, listeners get
            // DRAG_ABORTED with the source as event source, and the drag state is cleared.
            actualSource.dragAborted(new DragSourceEvent(dropEvent.getComponent(), 0, 0, DragSourceEvent.DRAG_ABORTED, null));
            actualTarget.dropAborted(new DropTargetEvent(dropEvent.getComponent(), dropEvent.getTransferObject(), 
                                                         0, 0, DropTargetEvent.DROP_ABORTED, false));
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            
            DragAndDropEvent abortEvent = new DragAndDropEvent(actualSource, 
                                                               DragAndDropEvent.DRAG_ABORTED, 
                                                               actualTransferObject);
            abortEvent.setSourceIdentifier(actualSource.getIdentifier());
            abortEvent.setTransferObjectIdentifier(getTransferObjectIdentifier(actualTransferObject));
            fireDragAndDropEvent(abortEvent);
            
            state = NO_OPERATION;
            actualSource = null; actualTransferObject = null;
            dragInitEvent = null; lastEnteredComponent = null;
        }
    }
    
    /**
     * Whenever mouse events occur, they are piped to this method.
     *
     * @param event the mouse event.
     */
    public static void eventDispatched(MouseEvent event) {
        // Every mouse event from a registered component goes through this chain, and only the
        // first matching branch runs; because the WAITING_FOR_DRAG branch takes any event, an exit
        // there starts a drag instead of reaching the exit branch below.
        int id = event.getID();
        Component c = event.getComponent();
        
        //state changes to waiting_for_drag, whenever a mouse_pressed on a drag source is discovered
        if(state == NO_OPERATION && id == MouseEvent.MOUSE_PRESSED && compToSources.containsKey(c)) {
            state = WAITING_FOR_DRAG;
            actualSource = (DragSource)compToSources.get(c);
            
            // The press coordinates, in the pressed component's space, are kept for
            // dragInitialized.
            dragInitEvent = new DragSourceEvent(c, event.getX(), event.getY(), 
                                                DragSourceEvent.DRAG_INITIALIZED, 
                                                null);
        } else if(state == WAITING_FOR_DRAG) {
            //if the next event is a mouse dragged or exited event, a drag has initalized
            if(event.getID() == MouseEvent.MOUSE_DRAGGED 
                    || event.getID() == MouseEvent.MOUSE_EXITED) {
                // The source gets dragInitialized; the state then waits in DRAG_INITIALIZED for
                // startDrag or a release.
                state = DRAG_INITIALIZED;

                actualSource.dragInitialized(dragInitEvent);
            }
            // otherwise the state changes back, and no operation takes place.
            else {
                // Any other event, such as the release of a plain click, discards the pending
                // press.
                state = NO_OPERATION;
                actualSource = null; dragInitEvent = null;
            }
        // if a drag is initialized, but the mouse is released, state changes back
        // and no operation takes place.
        } else if(state == DRAG_INITIALIZED && id == MouseEvent.MOUSE_RELEASED) {
            state = NO_OPERATION;
            actualSource = null; dragInitEvent = null;
        // if a drag has started and the mouse is released, the component needs
        // to know if there is a drop target under the mouse.
        } else if(state == DRAG_STARTED && id == MouseEvent.MOUSE_RELEASED) {
            // Only a target recorded as entered receives the drop; dropX and dropY are taken from
            // the release event, in the coordinate space of the component that received it.
            if(lastEnteredComponent != null && compToTargets.containsKey(lastEnteredComponent)) {
                state = DROP_REQUESTED;
                actualTarget = (DropTarget)compToTargets.get(lastEnteredComponent);
                dropComponent = lastEnteredComponent; dropX = event.getX(); dropY = event.getY();
                
                actualTarget.dropRequested(new DropTargetEvent(event.getComponent(), actualTransferObject, 
                                                               dropX, dropY, 
                                                               DropTargetEvent.DROP_REQUESTED, false));
            } else {
                // A release outside any accepting target aborts the drag, and listeners get
                // dndDragAborted with the source as event source.
                if(soundReject != null) soundReject.play();
                actualSource.dragAborted(new DragSourceEvent(event.getComponent(), event.getX(), event.getY(), DragSourceEvent.DRAG_ABORTED, null));
                setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                
                DragAndDropEvent abortEvent = new DragAndDropEvent(actualSource, 
                                                                   DragAndDropEvent.DRAG_ABORTED, 
                                                                   actualTransferObject);
                abortEvent.setSourceIdentifier(actualSource.getIdentifier());
                abortEvent.setTransferObjectIdentifier(getTransferObjectIdentifier(actualTransferObject));
                fireDragAndDropEvent(abortEvent);
                
                state = NO_OPERATION;
                actualSource = null; actualTransferObject = null;
                dragInitEvent = null; lastEnteredComponent = null;
            }
        // if an enter or exit event arrive, just pass these on to the responding
        // drop target.
        } else if(id == MouseEvent.MOUSE_ENTERED) {
            // A target counts as entered only if its dragEntered returns true; otherwise
            // lastEnteredComponent keeps its previous value.
            if(state == DRAG_STARTED && compToTargets.containsKey(c)) {
                if(((DropTarget)compToTargets.get(c)).dragEntered(new DropTargetEvent(c, actualTransferObject, event.getX(), event.getY(), 
                                                                                    DropTargetEvent.DRAG_ENTERED, false))) {
                    lastEnteredComponent = c;
                }
            }
        // on exit events the entered component is forgotten if the drop target
        // agrees.
        } else if(id == MouseEvent.MOUSE_EXITED) {
            if(state == DRAG_STARTED) {
                // The entry is cleared only when the exited component is a target whose dragExited
                // returns true; exits from other components change nothing.
                if(compToTargets.containsKey(c) && ((DropTarget)compToTargets.get(c)).dragExited(new DropTargetEvent(c, actualTransferObject, event.getX(), event.getY(), 
                                                                                    DropTargetEvent.DRAG_EXITED, false))) {
                    lastEnteredComponent = null;
                }
            } 
        // handling the dragOver event, keeping in mind that the coordinates have to be 
        // translated into the responding component's coordinate system
        } else if(id == MouseEvent.MOUSE_DRAGGED) {
            // Both components must be showing, since getLocationOnScreen throws
            // IllegalComponentStateException otherwise.
            if(state == DRAG_STARTED && lastEnteredComponent != null && compToTargets.containsKey(lastEnteredComponent)
                && c.isShowing() && lastEnteredComponent.isShowing()) {
                Point current = c.getLocationOnScreen(), target = 
                    lastEnteredComponent.getLocationOnScreen();
                // Converts through screen coordinates: with the event component at screen
                // (100,50), the event at (10,5) and the target at (80,40), the target sees
                // (100+10-80, 50+5-40) = (30,15).
                int x = (int)(current.getX() + event.getX() - target.getX()),
                    y = (int)(current.getY() + event.getY() - target.getY());

                ((DropTarget)compToTargets.get(lastEnteredComponent)).dragOver(new DropTargetEvent(c, actualTransferObject, x, y, DropTargetEvent.DRAG_OVER, false));
            }
        }
    }
    
    /**
     * Sets or clears the entered target directly, without a dragEntered call; at release a
     * component that is not in compToTargets counts as no target.
     */
    public static void setLastEnteredComponent(Component c) {
        lastEnteredComponent = c;
    }
    
    /**
     * There is no duplicate check: a listener added twice gets each event twice, and each
     * removeDragAndDropListener call takes out one copy.
     */
    public static void addDragAndDropListener(DragAndDropListener listener) {
        listeners.add(listener);
    }
    
    public static void removeDragAndDropListener(DragAndDropListener listener) {
        if(listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }
    
    /**
     * Listeners are called synchronously in registration order, each through the callback that
     * matches the event ID.
     */
    private static void fireDragAndDropEvent(DragAndDropEvent event) {
        // the tooltip events are passed on to the application event queue, once, whether or not
        // drag and drop listeners are registered.
        if(event.getID() == 5 || event.getID() == 6) {
            FunFilmEventQueue.pushEvent(event);
            return;
        }
        Iterator it = listeners.iterator();
        
        while(it.hasNext()) {
            DragAndDropListener listener = (DragAndDropListener)it.next();
            // Events with an ID outside 0 to 4 reach no listener.
            switch(event.getID()) {
                case DragAndDropEvent.DRAG_STARTED:
                    listener.dndDragStarted(event);
                    break;
                case DragAndDropEvent.DRAG_ABORTED:
                    listener.dndDragAborted(event);
                    break;
                case DragAndDropEvent.DRAG_REJECTED:
                    listener.dndDragRejected(event);
                    break;
                case DragAndDropEvent.ELEMENT_DROPPED:
                    listener.dndElementDropped(event);
                    break;
                case DragAndDropEvent.ELEMENT_REMOVED:
                    listener.dndElementRemoved(event);
                    break;
            }
        }
    }

    /**
     * Only the trees passed to addComponentTree change cursor, so the drag cursor shows over those
     * trees alone.
     */
    private static void setCursor(Cursor cursor) {
        Iterator it = knownComponents.iterator();
        while(it.hasNext()) {
            setCursor((Component)it.next(), cursor);
        }
    }
    
    /**
     * Walks the tree depth-first; restoring the default leaves drag sources on the hand cursor,
     * while a custom drag cursor covers sources too.
     */
    private static void setCursor(Component component, Cursor cursor) {
        if(component != null) {
            if(cursor.getType() == Cursor.DEFAULT_CURSOR && compToSources.containsKey(component)) {
                component.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
            } else{
                component.setCursor(cursor);
            }

            if(component instanceof Container) {
                Component[] c = ((Container)component).getComponents();
                for(int i = 0; i < c.length; i++) setCursor(c[i], cursor);
            }
        }
    }
    
    /**
     * Adding the same root twice is ignored, but a tree nested inside another registered root is
     * walked once for each root on every setCursor call.
     */
    public static void addComponentTree(Component component) {
        if(!knownComponents.contains(component)) {
            knownComponents.add(component);
        }
    }
    
    /**
     * Hashtable accepts no null key or value, so both arguments must be non-null; another call for
     * the same object replaces its identifier.
     */
    public static void addTransferObjectIdentifier(Object transferObject, String identifier) {
        transferObjectIdentifiers.put(transferObject, identifier);
    }
    
    /**
     * Returns null for an object without an identifier; a null object throws NullPointerException,
     * because Hashtable rejects null keys.
     */
    public static String getTransferObjectIdentifier(Object transferObject) {
        if(transferObjectIdentifiers.containsKey(transferObject)) {
            return (String)transferObjectIdentifiers.get(transferObject);
        } else {
            return null;
        }
    }
    
    /**
     * Relays each mouse and motion callback unchanged to eventDispatched, so the state machine
     * sees events in the order AWT delivers them, including moves and clicks.
     */
    static class DnDMouseListener implements MouseListener, MouseMotionListener {
        public void eventDispatched(AWTEvent event) {
            DragAndDrop.eventDispatched((MouseEvent)event);
        }
        
        public void mousePressed(MouseEvent event) {
            DragAndDrop.eventDispatched(event);
        }
        
        public void mouseReleased(MouseEvent event) {
            DragAndDrop.eventDispatched(event);
        }
        
        public void mouseClicked(MouseEvent event) {
            DragAndDrop.eventDispatched(event);
        }
        
        public void mouseEntered(MouseEvent event) {
            DragAndDrop.eventDispatched(event);
        }
        
        public void mouseExited(MouseEvent event) {
            DragAndDrop.eventDispatched(event);
        }
        
        public void mouseMoved(MouseEvent event) {
            DragAndDrop.eventDispatched(event);
        }
        
        public void mouseDragged(MouseEvent event) {
            DragAndDrop.eventDispatched(event);
        }
    }
}
