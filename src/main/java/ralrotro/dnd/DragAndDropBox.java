package ralrotro.dnd;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;

/** This class defines the area on the screen, where 
* an element can be dropped, or dragged from.
* aka drag and drop box.
*/
public class DragAndDropBox extends JPanel implements DragSource, DropTarget, SingleComponentContainer {
    private String label;

    private float borderFontSize;
    private Vector dndListeners;
    private Component component;

    private String identifier;

    private boolean isEnabled;

    private boolean isEntered;

    /** creates a new drag and drop box for the specified
    * component. The box will
    * be of specified size, will have associated border label.
    *
    * @param component the component placed in the box, may be <code>null</code>
    * @param panelWidth the width of the box
    * @param extraHeightOfPanel the height of the box without the border label
    * @param label label used in the border for the box, if it is null, then it will
    * be not visible
    */
    public DragAndDropBox(Component component, int panelWidth, int extraHeightOfPanel, String label) {
        setLayout(null);
        
        // A null label becomes an empty title with font size 0, so no extra height is reserved for
        // it.
        if(label == null) {
            label = "";
            borderFontSize = 0;
        } else {
            borderFontSize = 20;
        }
        
        this.label = label;
        setBorder(Color.black);

        // The box height is the given height plus twice the title font size. With a label and a
        // height of 50, the box is 90 pixels high.
        setMinimumSize(new Dimension(panelWidth, (int) (extraHeightOfPanel + 2 * borderFontSize)));
        setPreferredSize(new Dimension(panelWidth, (int) (extraHeightOfPanel + 2 * borderFontSize)));
        setSize(panelWidth, (int) (extraHeightOfPanel + 2 * borderFontSize));


        // setComponent runs before setEnabled(true), while isEnabled is still false. The component
        // is registered there as a drag source even if the box is disabled later.
        setComponent(component);

        setEnabled(true);
        isEntered = false;

        dndListeners = new Vector(5, 5);

        setOpaque(true);
        setBackground(Color.white);

        identifier = null;
    }

    public DragAndDropBox(int panelWidth, int extraHeightOfPanel) {
        this(null, panelWidth, extraHeightOfPanel, null);
    }

    /** see {@link #DragAndDropBox(Component, int, int, String)}
    */
    public DragAndDropBox(Component component, int panelWidth, int extraHeightOfPanel) {
        this(component, panelWidth, extraHeightOfPanel, null);
    }

    /** see {@link #DragAndDropBox(Component, int, int, String)}
    */
    public DragAndDropBox(int panelWidth, int extraHeightOfPanel, String label) {
        this(null, panelWidth, extraHeightOfPanel, label);
    }

    /** see {@link #DragAndDropBox(Component, int, int)}
    */
    public DragAndDropBox(Component component, Image image) {
        this(component, image.getWidth(null), image.getHeight(null));
    }

    /** see {@link #DragAndDropBox(Component, int, int)}
    */
    public DragAndDropBox(Component component, Dimension d) {
        this(component, d.width, d.height);
    }

    public void setEnabled(boolean enable) {
        // Registration changes only when the state actually flips. Repeated calls with the same
        // value do nothing.
        if(this.isEnabled != enable) {
            if(enable == true) {
                if(component != null)
                    DragAndDrop.addDragSource(this, this);
                DragAndDrop.addDropTarget(this, this);
            } else {
                if(component != null)
                    DragAndDrop.removeDragSource(this);
                DragAndDrop.removeDropTarget(this);
            }
        }

        this.isEnabled = enable;
        super.setEnabled(enable);
    }

    public void setComponent(Component c) {
        this.component = c;

        if(c != null) {
            // The child is sized but never added to the panel. It appears only through
            // paintComponent.
            c.setBounds(0, 0, c.getPreferredSize().width, c.getPreferredSize().height);
            DragAndDrop.addDragSource(this, this);
            validate();
            repaint();
        } else {
            DragAndDrop.removeDragSource(this);
            // Emptying the box registers it as a drop target even when it is disabled.
            DragAndDrop.addDropTarget(this, this);
            validate();
            repaint();
        }
    }

    public void paintComponent(Graphics g) {
        g.setColor(Color.white);
        g.fillRect(0, 0, getWidth(), getHeight());

        g.setColor(Color.black);

        if(component != null) {
            // paint the component centred in the box
            int translateX = (getWidth() - component.getMinimumSize().width) / 2;
            int translateY = (getHeight() - component.getMinimumSize().height) / 2;

            g.translate(translateX, translateY);
            component.paint(g);
            g.translate(-translateX, -translateY);
        }
    }

    public Component getComponent() {
        return component;
    }

    public void removeComponent() {
        setComponent(null);

        repaint();
    }

    private void setBorder(Color c) {
        // The line border reports zero insets, so only the title and the 5-pixel empty border
        // shift the content.
        LineBorder line = new LineBorder(c, 2) {
            /** Returns the insets of the border.
            * @param c the component for which this border insets value applies
            * @return the <code>Insets</code> object
            */
            public Insets getBorderInsets(Component c) {
                return new Insets(0, 0, 0, 0);
            }
            /** Reinitializes the <code>Insets</code> parameter
            * with this Border's current Insets.
            * @param c the component for which this border insets value applies
            * @param insets the <code>Insets</code> object to be reinitialized
            */
            public Insets getBorderInsets(Component c, Insets s) {
                return new Insets(0, 0, 0, 0);
            }
        };

        TitledBorder border = new TitledBorder(line,
            label, TitledBorder.CENTER, TitledBorder.TOP);
        border.setTitleFont(border.getTitleFont().deriveFont(borderFontSize));
        border.setTitleColor(c);

        CompoundBorder myBorder = new CompoundBorder(
            border,
            new EmptyBorder(5, 5, 5, 5));

        setBorder(myBorder);
        repaint();
    }



    /** returns true, if no component is assigned to this area
    */
    public boolean isEmpty() {
        return (component == null);
    }

    public String getLabel() {
        return label;
    }

    public void dragInitialized(DragSourceEvent e) {
        // This assumes a component is present, because startDrag receives whatever component
        // holds, including null.
        if(isEnabled)
            DragAndDrop.startDrag(component);
    }

    public void dragAborted(DragSourceEvent e) {
        isEntered = false;
        setBorder(Color.black);
    }

    public void dropAborted(DropTargetEvent dtDropEvent) {
        isEntered = false;
        setBorder(Color.black);
    }

    public void dropAccepted(DragSourceEvent dsDropEvent) {
        if(isEnabled) {
            Component c = component;

            removeComponent();

            fireDragAndDropEvent(new DragAndDropEvent(this, DragAndDropEvent.ELEMENT_REMOVED, c));

            c = dsDropEvent.getComponentToSwap();
            if(c != null) {
                setComponent(c);

                fireDragAndDropEvent(new DragAndDropEvent(this, DragAndDropEvent.ELEMENT_DROPPED, c));
            }

            setBorder(Color.black);
            isEntered = false;
        }
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void dropRequested(DropTargetEvent e) {
        Object transferObject = e.getTransferObject();
        // A drop is accepted only when enabled and when the transferred object is a Component.
        if(isEnabled && transferObject instanceof Component) {
            // An occupied box first asks for a swap. The request comes back here with isSwapTested
            // set, and only then is the old occupant reported removed and replaced.
            if(component != null && !e.isSwapTested()) {
                DragAndDrop.requestSwap(e, component);
            } else {
                if(component != null && e.isSwapTested()) {
                    fireDragAndDropEvent(new DragAndDropEvent(this, DragAndDropEvent.ELEMENT_REMOVED, component));
                }

                // acceptDrop receives the old occupant as the swap component before it is
                // overwritten.
                DragAndDrop.acceptDrop(component);
                setComponent((Component) transferObject);
                setBorder(Color.black);
                isEntered = false;
                fireDragAndDropEvent(new DragAndDropEvent(this, DragAndDropEvent.ELEMENT_DROPPED, component));
            }
        } else {
            DragAndDrop.rejectDrop();
        }
    }

    public boolean swapRequested(DragSourceEvent e) {
        // A box always agrees to a swap, unlike DragAndDropArea, which checks its accept list.
        return true; // always accepts swap
    }

    public boolean dragEntered(DropTargetEvent dtDropEvent) {
        if(isEnabled) {
            setBorder(Color.red);

            // true is returned only on the first entry. Repeated enter events keep the red border
            // but return false.
            if(isEntered != true) {
                isEntered = true;
                return true;
            }

            return false;
        }

        return false;
    }

    public boolean dragExited(DropTargetEvent dtDropEvent) {
        if(isEnabled) {
            setBorder(Color.black);

            isEntered = false;

            return true;
        }

        return false;
    }

    public void dragOver(DropTargetEvent dtDropEvent) {
    }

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

    public void addDragAndDropListener(DragAndDropListener listener) {
        dndListeners.add(listener);
    }
}
