package ralrotro.scale;

import ralrotro.dnd.DragAndDropArea;
import ralrotro.dnd.DragAndDropEvent;
import ralrotro.dnd.DragAndDropListener;
import ralrotro.dnd.DropTarget;
import ralrotro.sensitive.SensitiveArea;
import ralrotro.sensitive.SensitiveAreaEvent;
import ralrotro.sensitive.SensitiveAreaListener;
import ralrotro.toolkit.ContextFactory;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.dnd.DnDConstants;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * View and control a <code>Scale</code> together with regions of it
 * with other <code>Scale</code>.
 */
public class ScaleView
	extends JPanel
	implements SensitiveAreaListener, MouseListener, DragAndDropListener {
		
	/** The scale. */
	private Scale scale;
	/** The view of the scale. */
	private ScaleComponent scaleComponent;
	/**
	* The panel in which the generated zoom scaleComponent is placed.
	*/
	private JPanel zoomPanel;
	/**
	* The zoom scaleComponents with the zoom scales as keys.
	*/
	private Hashtable zoomComponents;
	/**
	* The zoom scales with their zoom areas as keys.
	*/
	private Hashtable zoomScales;
	/**
	* The actual zoom scale.
	*/
	private Scale actualZoomScale = null;
	/** The scale of the scaleComponent, which is activated, if the 
	*		mouse position lies over a zoom area. 
	*/
	private Scale activatedRange = null;
	
	private int zoomHeight;
	private int scaleHeight;
	
	/**
	* The DnD-areas can be mapped on their marker IDs with this 
	* <code>Hashtable</code>
	*/
	private Hashtable markerMapper;
	private JPanel glassPane;
	
	
	
	private DropTarget dropTarget;
	
	private Vector scaleListeners;
	
	
	/**
	* Construct a new <code>ScaleView</code> for a <code>Scale</code>.
	*/
	public ScaleView(Scale scale){
		this.scale = scale;
		// scaleHeight and zoomHeight are assigned to themselves here, so both stay 0; nothing in
		// this class reads them afterwards.
		this.scaleHeight = scaleHeight;
		this.zoomHeight = zoomHeight;
		
		scaleComponent = new ScaleComponent(scale);
		scaleComponent.addSensitiveAreaListener(this);
		scaleComponent.addMouseListener(this);
		// The main scale component is disabled at construction; zoom areas and markers are still
		// added to it below.
		scaleComponent.setEnabled(false);
		
		zoomComponents = new Hashtable();
		zoomScales = new Hashtable();
		actualZoomScale = null;
		
		activatedRange = null;
			
		zoomPanel = new JPanel();
		// A 1x1 grid makes the single zoom component fill the whole panel; setActualZoomScale
		// keeps it to one child by calling removeAll first.
		zoomPanel.setLayout(new GridLayout(1, 1));
		zoomPanel.setBackground(Color.white);
	
		setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.BOTH;
		c.anchor = GridBagConstraints.CENTER;
		c.gridx = 0;
		c.gridy = 0;
		c.gridwidth = 1;
		c.gridheight = 1;
		// The weights share vertical space between the main scale and the zoom panel in a ratio of
		// 30 to 70; the same constraint object is reused for the second row.
		c.weighty = 30;
		c.weightx = 10;
		add(scaleComponent, c);
		
		c.gridy = 1;
		c.weighty = 70;
		add(zoomPanel, c);
		
		setBackground(Color.white);
		
		markerMapper = new Hashtable();
		
		scaleListeners = new Vector(5, 5);
	}
	
	/**
	* Add a zoom scale.
	* A zoomed scale only affects the <code>ScaleView</code> if a 
	* <code>ScaleComponent</code> of this <code>ScaleView</code> exist
	* for it.
	* @param zoomScale		The scale that is to add.
	*/
	public void addZoomScale(Scale zoomScale){
		ScaleComponent zoomScaleComponent = new ScaleComponent(zoomScale);
		
		// The zoom component is stored but not shown; it only appears in zoomPanel after a press
		// over its zoom area.
		zoomScaleComponent.setScaleAlignment(ScaleComponent.TOP);
		// The returned zoom area is the key in zoomScales, which is how sensitiveAreaEntered maps
		// an entered area back to its zoom scale.
		SensitiveArea area = 
			scaleComponent.addZoomArea(zoomScale.getLeft(), 
									 zoomScale.getRight());
		zoomScales.put(area, zoomScale);
		zoomComponents.put(zoomScale, zoomScaleComponent);
		
		zoomScaleComponent.addDragAndDropListener(this);
	}
	
	/**
	* Highlights the zoom range of the entered zoom area.
	*/
	public void sensitiveAreaEntered(SensitiveAreaEvent evt){
		if(activatedRange != null){
			scaleComponent.removeHighlight(activatedRange);
		}
		// If the entered area was not added by addZoomScale, this yields null and the highlight is
		// added for null.
		activatedRange = (Scale)zoomScales.get(evt.getArea());
		scaleComponent.addHighlight(activatedRange, new Color(0, 0, 255, 80));
		repaint();
	}
	
	/**
	* Shows the given zoom scale in the zoom panel and connects its range
	* on the main scale with dotted lines to it.
	*/
	private void setActualZoomScale(Scale actualZoomScale){
		// Nothing happens on null or when the same scale is already shown, so repeated presses
		// neither rebuild the panel nor fire duplicate scale events.
		if(actualZoomScale != null && this.actualZoomScale != actualZoomScale){
		
			zoomPanel.removeAll();
			scaleComponent.removeDottedLines();
			ScaleComponent zoomScaleComponent = 
				(ScaleComponent)zoomComponents.get(actualZoomScale);
			zoomPanel.add(zoomScaleComponent);
			// The panel must be validated before the screen positions below are read, otherwise
			// the new component has no size or location yet.
			zoomPanel.validate();
			
			if(this.actualZoomScale != null){
				scaleComponent.removeHighlight(this.actualZoomScale);
			}
			
			// Renders the panel once off screen, apparently so that line positions of the zoom
			// component are computed before coordinates are taken.
			ContextFactory.paintToNowhere(zoomPanel);
			
			this.actualZoomScale = actualZoomScale;
			
			// Both components' points are taken in screen coordinates so one line can join them,
			// then converted back into each component's own space.
			Point leftScal = getCoordOnScreen(scaleComponent, 
				scaleComponent.getValueX(this.actualZoomScale.getLeft()), 
				scaleComponent.getLineY());
			
			Point rightScal = getCoordOnScreen(scaleComponent, 
				scaleComponent.getValueX(this.actualZoomScale.getRight()), 
				scaleComponent.getLineY());
			Point leftZoomScal = getCoordOnScreen(zoomScaleComponent, 
				zoomScaleComponent.getLineLeftX(), 
				zoomScaleComponent.getLineY());
			Point rightZoomScal = getCoordOnScreen(zoomScaleComponent, 
				zoomScaleComponent.getLineRightX(), 
				zoomScaleComponent.getLineY());
			
			// Each connecting line is added to both components, each clipped to its own bounds, so
			// together they draw one line across the two. The +1 drops the start just below the
			// main scale line.
			Point c1 = getCoordOnComponent(scaleComponent, 
				leftScal.x, leftScal.y + 1);
			Point c2 = getCoordOnComponent(scaleComponent, 
				leftZoomScal.x, leftZoomScal.y);
			scaleComponent.addDottedLine(c1, c2);
			
			c1 = getCoordOnComponent(zoomScaleComponent, 
				leftScal.x, leftScal.y + 1);
			c2 = getCoordOnComponent(zoomScaleComponent, 
				leftZoomScal.x, leftZoomScal.y);
			zoomScaleComponent.addDottedLine(c1, c2);
			
			c1 = getCoordOnComponent(scaleComponent, 
				rightScal.x, rightScal.y + 1);
			c2 = getCoordOnComponent(scaleComponent, 
				rightZoomScal.x, rightZoomScal.y);
			scaleComponent.addDottedLine(c1, c2);
			
			c1 = 
				getCoordOnComponent(zoomScaleComponent, 
					rightScal.x, 
					rightScal.y + 1);
			c2 = 
				getCoordOnComponent(zoomScaleComponent, 
					rightZoomScal.x, 
					rightZoomScal.y);
			zoomScaleComponent.addDottedLine(c1, c2);
			
			repaint();
			
			// Listeners are told only after the zoom panel and lines are updated, so
			// getActualZoomScale already returns the new scale.
			fireScaleEvent(new ScaleEvent(this, this.actualZoomScale));
		}
	}
	
	/**
	* Converts component coordinates to screen coordinates.
	*/
	private Point getCoordOnScreen(Component comp, int x, int y){
		Point loc = comp.getLocationOnScreen();
		return new Point(loc.x + x, loc.y + y);
	}
	
	/**
	* Converts screen coordinates to component coordinates.
	*/
	private Point getCoordOnComponent(Component comp, int x, int y){
		Point loc = comp.getLocationOnScreen();
		return new Point(x - loc.x, y - loc.y);
	}
	
	/**
	 * activatedRange is cleared here, so a press after leaving opens no zoom range.
	 */
	public void sensitiveAreaExited(SensitiveAreaEvent evt){
		if(activatedRange != null){
			scaleComponent.removeHighlight(activatedRange);
			activatedRange = null;
		}
		repaint();
	}
	
	public void mousePressed(MouseEvent e){
		if(activatedRange != null){
			setActualZoomScale(activatedRange);
		}
	}
	
	public void mouseClicked(MouseEvent e){  }
	public void mouseEntered(MouseEvent e){  }
	public void mouseExited(MouseEvent e){  }
	public void mouseReleased(MouseEvent e){  }	
	
	public void setBackground(Color c){
		super.setBackground(c);
		// The null checks are needed because JPanel's constructor may call setBackground before
		// these fields are assigned.
		if(scaleComponent != null){
			scaleComponent.setBackground(c);
		}
		if(zoomComponents != null){
			Collection col = zoomComponents.values();
			Iterator iter = col.iterator();
			while(iter.hasNext()){
			(
				(Component)iter.next()
			).
			setBackground(c);
			}
		}
	}
	
	public Scale getActualZoomScale(){
		return actualZoomScale;
	}
	
	public DragAndDropArea addDragAndDropArea(float start, 
											float end, 
											float markerValue, 
											Dimension minSize, 
											String areaIdentifier){
		DragAndDropArea area = null; 
		Collection col = zoomScales.values();
		Iterator iter = col.iterator();
		// Every zoom scale containing start gets its own area, but only the last one is returned
		// and each adds a separate marker.
		while(iter.hasNext()){
			Scale scale = (Scale)iter.next();			
			if(scale.contains(start)){
				ScaleComponent comp =
					(ScaleComponent)zoomComponents.get(scale);
				area = 
					comp.addDragAndDropArea(start, 
											end,
											minSize, 
											DnDConstants.ACTION_COPY_OR_MOVE);
			// The marker index returned by the main scale is remembered per area so drop and
			// remove events can recolor that same marker.
			int pos = scaleComponent.addMarker(markerValue);
			markerMapper.put(area, new Integer(pos));
			if(areaIdentifier != null){
				area.setLabel(areaIdentifier, SwingConstants.CENTER);
				area.setIdentifier(areaIdentifier);
			}
			}
		}
		return area;
	}
	/**
	* Method is needed to add a DnD-area on the 
	* <code>ScaleComponent</code>. 
	*/
	public DragAndDropArea addDragAndDropArea(float start, 
											float end, 
											Dimension minSize, 
											String areaIdentifier){
		// Without an explicit marker value the marker sits at the end of the range.
		return addDragAndDropArea(start, end, end, minSize, areaIdentifier);
	}
	
	/**
	* Method is needed to add a DnD-area on the 
	* <code>ScaleComponent</code>. 
	*/
	public DragAndDropArea addDragAndDropArea(float start, 
											float end, 
											Dimension minSize){
		return addDragAndDropArea(start, end, minSize, null);
	}
	
	/**
	* Method is needed to add point like DnD-area on the 
	* <code>ScaleComponent</code>. 
	*/
	public DragAndDropArea addDragAndDropArea(float value, 
											Dimension minSize, 
											String areaIdentifier){
		return addDragAndDropArea(value, value, minSize, areaIdentifier);
	}
	/**
	* Method is needed to add point like DnD-area on the 
	* <code>ScaleComponent</code>. 
	*/
	public DragAndDropArea addDragAndDropArea(float value, Dimension minSize){
		return addDragAndDropArea(value, minSize, null);
	}
	
	public void setMarkerLabel(DragAndDropArea area, boolean visible){
		Integer pos = (Integer)markerMapper.get(area);
		// Throws NullPointerException for an area not created by addDragAndDropArea.
		int position = pos.intValue();
		scaleComponent.setMarkerLabel(position, visible);
		repaint();
	}
	
	public void removeMarkerLabels(){
		scaleComponent.removeMarkerLabels();
		repaint();
	}
	
	public void dndElementDropped(DragAndDropEvent evt){
		DragAndDropArea area = (DragAndDropArea)evt.getSource();
		Integer pos = (Integer)markerMapper.get(area);
		int position = pos.intValue();
		// A filled area shows a black marker, an emptied one a white marker.
		scaleComponent.setMarkerColor(position, Color.black);
		repaint();
	}
	
	public void dndElementRemoved(DragAndDropEvent evt){
		DragAndDropArea area = (DragAndDropArea)evt.getSource();
		Integer pos = (Integer)markerMapper.get(area);
		int position = pos.intValue();
		scaleComponent.setMarkerColor(position, Color.white);
		repaint();
	}
	
	
	public void dndDragStarted(DragAndDropEvent evt){  }
	public void dndDragRejected(DragAndDropEvent evt){  }
	public void dndDragAborted(DragAndDropEvent evt){  }
	
	
	
	public void addScaleListener(ScaleListener listener){
		scaleListeners.add(listener);
	}
	
	public void removeScaleListener(ScaleListener listener){
		// Vector.remove already ignores a missing listener; the indexOf check only avoids the
		// call.
		if(scaleListeners.indexOf(listener) >= 0)
			scaleListeners.remove(listener);
	}
	
	protected void fireScaleEvent(ScaleEvent evt){
		Iterator iter = scaleListeners.iterator();
		while(iter.hasNext()){
			((ScaleListener)iter.next()).scaleActionPerformed(evt);
			}
	}
	
}
