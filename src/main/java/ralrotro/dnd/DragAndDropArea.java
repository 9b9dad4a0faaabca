/*
 * Keeps at most one component inside a fixed rectangle on the screen and lets it be dragged out
 * through the shared DragAndDrop registry. It also paints the rectangle's frame, a label and an
 * optional connector line to an associated point. The held component sits in its own panel,
 * centred on the rectangle. incomingMap replaces a component with another one when it is set, and
 * outgoingMap replaces the held component with another one when a drag starts or a swap partner is
 * asked for. When a drop is accepted, the old component is removed and any swap component is put
 * in, with a removed event and then a dropped event sent to the listeners.
 */
package ralrotro.dnd;

import ralrotro.sensitive.RectangularSensitiveArea;
import ralrotro.sensitive.SensitiveArea;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.dnd.DragSourceDragEvent;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

/** This class defines an area on the screen, where you
* can drag components.
*
* @see ralrotro.dnd.DragSource
*/
public class DragAndDropArea implements DragSource, SingleComponentContainer {
    /**
     * Connector styles kept in associationStyle; HIDDEN stores the association but draws no line.
     */
    public final static int DIRECT = 0;
    public final static int EDGED = 1;
    public final static int HIDDEN = 2;
    public final static int DOUBLE_EDGED = 3;
    /**
     * DETECT equals DIRECT (0), and as an anchor value it makes associateWithPoint choose the side
     * from where the associated point lies.
     */
    public final static int DETECT = DIRECT;

    /**
     * Anchor sides kept in associationAnchor; LEFT shares value 1 with EDGED, so anchor and style
     * values are told apart only by the field that holds them.
     */
    public final static int LEFT = 1;
    public final static int RIGHT = 2;
    public final static int TOP = 3;
    public final static int BOTTOM = 4;

    public final static int LABEL_TOP_LEFT = 0;


    private int x;
    private int y;
    private int height;
    private int width;

    private String label;
    private int labelAlignment;

    private boolean isAssociated;
    private int associatedX;
    private int associatedY;
    private int associationStyle;
    private int associationAnchor;
    private int anchorX;
    private int anchorY;
    /**
     * Bend points used only when drawing the EDGED and DOUBLE_EDGED styles. associateWithPoint
     * derives them from the anchor only for the top side; for other sides edgeX/edgeY stay at the
     * area's top-left corner.
     */
    private int edgeX, edgeY, edgeX2, edgeY2;

    private boolean isActivated;
    private boolean isEnabled;

    private boolean isShown;

    private Component component;
    private DragAndDropAreaPanel panel;

    /**
     * Listeners fed by fireDragAndDropEvent, in the order they were added.
     */
    private Vector dndListeners;

    private SensitiveArea sensitiveArea;

    /**
     * Map from an offered component to the one actually placed here; null means no substitution.
     */
    private Hashtable incomingMap;
    /**
     * Map from the held component to the one handed out on drag or swap; null means no
     * substitution.
     */
    private Hashtable outgoingMap;

    private boolean acceptsAll;
    private Vector acceptableComponents;

    private String identifier;

    /**
     * Picks the anchor side from the point's position and draws a straight connector.
     */
    public DragAndDropArea(int x, int y, int w, int h, int ax, int ay) {
        this(x, y, w, h, ax, ay, DETECT, DIRECT);
    }

    public DragAndDropArea(int x, int y, int w, int h, int ax, int ay, int a, int style) {
        // Geometry must be set first, because associateWithPoint reads x, y, width and height to
        // place the anchor.
        this(x, y, w, h);
        associationAnchor = a;
        associationStyle = style;
        associateWithPoint(ax, ay);
    }

    public DragAndDropArea(int x, int y, int w, int h) {
        this.x = x;
        this.y = y;
        this.height = h;
        this.width = w;

        isAssociated = false;
        isEnabled = true;
        isShown = true;

        component = null;
        // Zero insets let the component, placed in the centre of a BorderLayout, fill the panel
        // exactly, so panel size equals component size.
        panel = new DragAndDropAreaPanel() {
            public Insets getInsets() {
                return new Insets(0, 0, 0, 0);
            }
        };
        panel.setLocation(0, 0);
        panel.setLayout(new BorderLayout());

        
        dndListeners = new Vector(5, 5);

        setSensitiveArea(new RectangularSensitiveArea(x, y, w, h));

        acceptsAll = true;
        acceptableComponents = new Vector();

        identifier = null;
    }

    /**
     * The anchor and bend points are not recomputed here; call setAssociatedPoint again after
     * moving if a connector is shown.
     */
    public void setLocation(int x, int y) {
        this.x = x;
        this.y = y;
        // The sensitive area is rebuilt as a rectangle, which replaces any custom shape given
        // earlier through setSensitiveArea.
        this.setSensitiveArea(new RectangularSensitiveArea(x, y, width, height));
        // a component already held moves along with the area
        if(component != null)
            panel.setLocation(getComponentX(), getComponentY());
    }

    public void setLocationCentered(int x, int y) {
        // Example: a centre x of 100 with width 40 gives a left edge of 80.
        setLocation(x - width / 2, y - height / 2);
    }

    public void setAssociatedPoint(int x, int y) {
        associateWithPoint(x, y);
    }

    public DragAndDropArea(Point p, Dimension d) {
        this(p.x, p.y, d.width, d.height);
    }

    public DragAndDropArea(int x, int y, Dimension d) {
        this(x, y, d.width, d.height);
    }

    /**
     * Places the anchor just outside one side of the rectangle. For x=10, y=20, w=40, h=30 and the
     * point (100,35) with detection, 100 >= 50 picks the right side, giving an anchor of (52,35).
     */
    private void associateWithPoint(int associatedX, int associatedY) {
        isAssociated = true;

        this.associatedX = associatedX;
        this.associatedY = associatedY;

        edgeX = x;
        edgeY = y;

        // Sides are tested in the order right, left, top, bottom, so a point that is both right of
        // and above the area anchors on the right.
        if((associationAnchor == DIRECT && associatedX >= x + width) || associationAnchor == RIGHT) {
            anchorX = x + width + 2;
            anchorY = y + height / 2;
        } else if((associationAnchor == DIRECT && associatedX <= x) || associationAnchor == LEFT) {
            anchorX = x - 1;
            anchorY = y + height / 2;
        } else if((associationAnchor == DIRECT && associatedY <= y) || associationAnchor == TOP) {
            anchorX = x + width / 2;
            anchorY = y - 1;

            if(associationStyle == EDGED) {
                edgeX = anchorX;
                edgeY = associatedY + 10;
            }

            if(associationStyle == DOUBLE_EDGED) {
                edgeX = anchorX;
                // The midpoint between anchor and point, e.g. anchorY 19 and associatedY 5 give
                // 12, so the line goes vertical, then horizontal at y=12, then vertical to the
                // point.
                edgeY = (anchorY + associatedY) / 2;
                edgeX2 = associatedX;
                edgeY2 = edgeY;
            }
        } else if((associationAnchor == DIRECT && associatedY >= y + height) || associationAnchor == BOTTOM) {
            anchorX = x + width / 2;
            anchorY = y + height + 2;
        } else {
            // With detection, a point inside the rectangle's x and y spans matches no side, and no
            // connector is drawn.
            isAssociated = false;
        }
    }

    /** returns true if the point specified
    * is covered by the sensitive area.
    */
    public boolean contains(Point p) {
        return sensitiveArea.contains(p.x, p.y);
    }

    /** sets the sensitive area for associated
    * mouse events.
    *
    * @see ralrotro.sensitive.RectangularSensitiveArea
    * @see ralrotro.sensitive.SensitiveArea
    */
    public void setSensitiveArea(SensitiveArea s) {
        sensitiveArea = s;
    }

    public void setLabel(String label, int align) {
        this.label = label;
        this.labelAlignment = align;
    }

    /** activates/deactivates this element's
    * sensitive area.
    */
    public void setActivated(boolean active) {
        // Activation is refused while the area is disabled, but disabling later does not clear an
        // existing activation.
        isActivated = (active && isEnabled);
    }

    /** returns true, if this element is activated
    * by mouse move actions.
    */
    public boolean isActivated() {
        return isActivated;
    }

    /** enables/disables this element to be used
    * for drag and drop.
    */
    public void setEnabled(boolean enabled) {
        this.isEnabled = enabled;
    }

    /** returns true, if this element is enabled
    */
    public boolean isEnabled() {
        return isEnabled;
    }

    public void setShown(boolean show) {
        isShown = show;
    }

    public boolean isShown() {
        return isShown;
    }


    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    /** specifies if a component can be dropped into this
    * component.
    *
    * @param acceptsAll if set to true, any component will be acceptable, otherwise
    * only components specified by {@link #addAcceptableComponent} method will
    * be accepted.
    */
    public void setAcceptsAll(boolean acceptsAll) {
        this.acceptsAll = acceptsAll;
    }


    /** adds a component to list of acceptable components.
    * Note, the component's drag and drop settings are not validated
    * at this point - you must make sure
    * that the component is to be assigned to this area at the moment
    * of its assignment.
    *
    * @see #setComponent
    * @see #setIncomingMap
    * @see #setOutgoingMap
    */
    public void addAcceptableComponent(Component c) {
        acceptableComponents.add(c);
    }

    /** returns true, if this component can be dropped into this drag and drop area
    */
    public boolean accepts(Component c) {
        return acceptsAll || acceptableComponents.contains(c);
    }

    /** sets the component for this drag and drop area
    */
    public void setComponent(Component c) {
        // Replacing an occupied area first unregisters and empties it; a null argument skips this,
        // which keeps removeComponent's own call from recursing.
        if(c != null && component != null)
            removeComponent();
        
        // A mapped component is swapped for its map value, so getComponent may return something
        // other than c.
        if(incomingMap != null && c != null && incomingMap.containsKey(c))
            component = (Component) incomingMap.get(c);
        else
            component = c;
        
        if(component != null) {
            DragAndDrop.addDragSource(this, component);
            panel.add(component, BorderLayout.CENTER);
            
        Dimension d = component.getPreferredSize();
        
        // A component that reports no positive preferred size keeps its current size instead.
        if(d.width <= 0 || d.height <= 0)   d = c.getSize();
        component.setSize(d);
        
        // Centring uses the size set just above, since getComponentX and getComponentY read the
        // component's width and height.
        panel.setLocation(getComponentX(), getComponentY());
        panel.setSize(d.width, d.height);
        
        panel.setOpaque(false);
        
        
            panel.setVisible(true);
        }
    }

    public void removeComponent() {
        // Unregistering and emptying the panel happen before the field is cleared, while component
        // still refers to the old one.
        DragAndDrop.removeDragSource(this);
        panel.removeAll();
        panel.setVisible(false);
        
        setComponent(null);
    }


    public void setIncomingMap(Hashtable incomingMap) {
        this.incomingMap = incomingMap;
    }

    public void setOutgoingMap(Hashtable outgoingMap) {
        this.outgoingMap = outgoingMap;
    }

    public Component getComponent() {
        return component;
    }

    public DragAndDropAreaPanel getPanel() {
        return panel;
    }

    /** returns true, if no component is assigned to this area
    */
    public boolean isEmpty() {
        return (component == null);
    }

    public void paintComponent(Graphics graphics) {
        if(!isShown)
            return;

        Color backup = null;
        if(isActivated) {
            backup = graphics.getColor();
            graphics.setColor(Color.red);
        }

        // Frame drawn one pixel outside the rectangle, spanning x-1 to x+width+1; a second, outer
        // frame is added only when both sides are at least 20.
        graphics.drawRect(x - 1, y - 1, width + 2, height + 2);
        if(width >= 20 && height >= 20)
            graphics.drawRect(x - 2, y - 2, width + 4, height + 4);

        if(isAssociated && associationStyle != HIDDEN) {
            if(associationStyle == DIRECT)
                graphics.drawLine(anchorX, anchorY, associatedX, associatedY);
            else if(associationStyle == EDGED) {
                graphics.drawLine(anchorX, anchorY, edgeX, edgeY);
                graphics.drawLine(edgeX, edgeY, associatedX, associatedY);
            } else if(associationStyle == DOUBLE_EDGED) {
                graphics.drawLine(anchorX, anchorY, edgeX, edgeY);
                graphics.drawLine(edgeX, edgeY, edgeX2, edgeY2);
                graphics.drawLine(edgeX2, edgeY2, associatedX, associatedY);
            }
        }

        if(label != null) {
            int xDraw = 0, yDraw = 0;
            // Only LABEL_TOP_LEFT sets a position; any other alignment draws the label at (0,0).
            if(labelAlignment == LABEL_TOP_LEFT) {
                xDraw = x;
                // The text baseline sits 6 pixels above the top edge, so the label appears above
                // the frame.
                yDraw = y - 6;
            }

            graphics.drawString(label, xDraw, yDraw);
        }

        // Restores the colour saved before switching to red for an active area.
        if(isActivated)
            graphics.setColor(backup);
    }

    public int getComponentX() {
        // Requires a held component. Example: x=10, width 40, component width 20 gives 20, which
        // centres it.
        return x + (width - component.getWidth()) / 2;
    }

    public int getComponentY() {
        return y + (height - component.getHeight()) / 2;
    }

    /**
     * Starts the drag with the outgoing map's substitute when one exists, otherwise with the held
     * component; an empty area starts nothing.
     */
    public void dragInitialized(DragSourceEvent e) {
        if(component != null) {
            if(outgoingMap != null && outgoingMap.containsKey(component))
                DragAndDrop.startDrag((Component) outgoingMap.get(component));
            else
                DragAndDrop.startDrag(component);
        }
    }

    public void dragEnter(DragSourceDragEvent e) {
    }

    public void dragAborted(DragSourceEvent e) {
        setActivated(false);
        panel.repaint();
    }

    public void dragOver(DragSourceDragEvent e) {
    }

    public void dropActionChanged(DragSourceDragEvent e) {
    }

    public void dragExit(DragSourceEvent e) {
    }

    /**
     * The other side may swap with this area only if its component passes accepts.
     */
    public boolean swapRequested(DragSourceEvent e) {
        return accepts(e.getComponent());
    }

    public Component getSwapComponent() {
        if(component != null && outgoingMap != null && outgoingMap.containsKey(component))
            return (Component) outgoingMap.get(component);
        return component;
    }

    /**
     * The removed event carries the old component; the dropped event carries the field after
     * setComponent, which may be an incomingMap substitute of the swap component.
     */
    public void dropAccepted(DragSourceEvent dsDropEvent) {
        Component c = component;

        removeComponent();

        fireDragAndDropEvent(new DragAndDropEvent(this, DragAndDropEvent.ELEMENT_REMOVED, c));

        c = dsDropEvent.getComponentToSwap();
        if(c != null) {
            setComponent(c);
            
            fireDragAndDropEvent(new DragAndDropEvent(this, DragAndDropEvent.ELEMENT_DROPPED, component));
        }
    }


    /** adds the new drag and drop listener to this component.
    * by default, there are no events fired, you must specify
    * dnd listeners for getting the events.
    */
    public void addDragAndDropListener(DragAndDropListener listener) {
        dndListeners.add(listener);
    }

    /**
     * Only ELEMENT_DROPPED and ELEMENT_REMOVED reach listeners; any other id is ignored.
     */
    protected void fireDragAndDropEvent(DragAndDropEvent e) {
        Iterator i = dndListeners.iterator();
        while(i.hasNext()) {
            DragAndDropListener listener = (DragAndDropListener) i.next();
            if(e.getID() == DragAndDropEvent.ELEMENT_DROPPED)
                listener.dndElementDropped(e);
            else if(e.getID() == DragAndDropEvent.ELEMENT_REMOVED)
                listener.dndElementRemoved(e);
        }
    }
}
