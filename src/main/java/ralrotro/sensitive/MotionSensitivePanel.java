package ralrotro.sensitive;

import ralrotro.toolkit.GraphicalUtilities;

import java.awt.Color;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.image.BufferedImage;
import java.util.EventObject;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JPanel;

/**
* Panel which can observe and notify mouse motions in react of a set 
* of <code>SensitiveArea</code>s. <code>SensitiveArea</code>s can be 
* added with the <code>addSensitveArea()</code>-method.<br>
* To recognize and notify the actuality of these regions to the 
* <code>SensitiveAreaListener</code>s during mouse motions two 
* methods are available:<br>
* 1. Let the regions be (sub-)segments of the panel and let the implanted
* <code>SensitiveArea</code> do the test.<br>
* To do this is useful because of his simplicity and the most times
* nevertheless appropriate behaviour.<br>
* 2. Give the <code>MotionSensitivePanel</code> an image which can be 
* used by the implanted regions to evaluate the actuality.<br>
* This way is more complex of one part, but on the other one must be
* a calculable surplus (if the region implantations does not their 
* test on external image conditions), because from the second case
* more than necessary mouse events cannot be filtered.<br>
*/
public class MotionSensitivePanel 
	extends JPanel
	implements MouseMotionListener,
			   MouseListener {
	
	/**
	* The <code>Vector</code> which organizes the <code>SensitiveArea</code>s.
	*/
	private Vector areas;
	/**
	* The instance of the <code>SensitiveArea</code> which has the focus,
	* because the mouse hook over this region.
	*/
	private SensitiveArea actualArea;
	private Vector listeners;
	private BufferedImage areaImage;
	private int areaImageX, areaImageY;

	/**
	* Constructs a new <code>MotionSensitivePanel</code>.
	*/
	public MotionSensitivePanel(){
		addMouseMotionListener(this);
		addMouseListener(this);
		
		areas = new Vector(5, 5);
		listeners = new Vector(5, 5);
		actualArea = null;
	}
	
	/**
	* <code>SensitiveArea</code>s added with this method are relative 
	* to this <code>MotionSensitivePanel</code> and its coordinates.
	*/
	public SensitiveArea addSensitiveArea(int x, int y, int width, int height){
		SensitiveArea area = new RectangularSensitiveArea(x, y, width, height);
		areas.add(area);
		return area;
	}
	
	/**
	* Add an implanted generated <code>SensitiveArea</code> with color
	* as parameter. Returns <code>null</code> if no area image is set.
	*/
	public SensitiveArea addSensitiveArea(Color color){
		ColorSensitiveArea area = null;
		// The image is captured at creation, so areas made before a later setAreaImage keep the
		// old image and offset.
		if(areaImage != null){
			area = new ColorSensitiveArea(color, areaImage, areaImageX, areaImageY);
			areas.add(area);
		}
		return area;
	}
	
	/**
	* SensitiveArea should have relative (to <code>MotionSensitivePanel</code>)
	* coordinate accesses.
	*/
	public SensitiveArea addSensitiveArea(SensitiveArea area){
		areas.add(area);
		return area;
	}
	
	public void removeSensitiveArea(SensitiveArea area){
		areas.remove(area);
		// a removed area is no longer the one under the mouse
		if(actualArea == area) actualArea = null;
	}
	
	/**
	* Set an image carrying the informations of the 
	* <code>SensitiveArea</code>s. Can be used by an 
	* implanted <code>SensitiveArea</code> to evaluate from the 
	* same image information dynamically the test-results.
	*/
	public void setAreaImage(Image image, int areaImageX, int areaImageY){
		this.areaImage = GraphicalUtilities.getBufferedImage(image);
		this.areaImageX = areaImageX;
		this.areaImageY = areaImageY;
	}
	
	
	/**
	* The image carrying the region information.
	*/
	public BufferedImage getAreaImage(){
		return areaImage;
	}
	
	
	
	public int getAreaImageX(){
		return areaImageX;
	}
	
	public int getAreaImageY(){
		return areaImageY;
	}
	
	
	/**
	* No effect.
	*/
	public void mouseDragged(MouseEvent e){
	}
	
	/**
	* Event notification is only fired, if no mouse button is pressed.
	*/
	public void mouseMoved(MouseEvent e){
		// Any pressed button or modifier key blocks testing, so an area entered during a drag gets
		// no event.
		if(e.getModifiers() == 0){
			testArea(e.getX(), e.getY(), e);
		}
	}
	
	/**
	* Additional events are fired, if the mouse is entered are exited.
	*/
	public void mouseEntered(MouseEvent e){
		if(e.getModifiers() == 0){
			testArea(e.getX(), e.getY(), e);
		}
	}
	
	/**
	* Additional events are fired, if the mouse is entered are exited.
	*/
	public void mouseExited(MouseEvent e){
		// Leaving the panel always closes the current area, whatever the modifiers.
		areaExited(e);
	}
	
	/**
	* No effect.
	*/
	public void mouseClicked(MouseEvent e) { }
	/**
	* No effect.
	*/
	public void mousePressed(MouseEvent e){ }
	/**
	* No effect.
	*/
	public void mouseReleased(MouseEvent e){ }
	
	/**
	* <p>The test is done by a simple reference to the <code>SensitiveArea</code>
	* object and a evaluation fo the <code>contains</code> method.
	* The contains method is naturally specific to the implantation of 
	* <code>SensitiveArea</code>. <code>SensitiveArea</code>s are organized
	* in a <code>Vector</code> and the first matching region becomes the
	* actual area.</p>
	* <p>As long as the actual area still contains the position, no other
	* area is tested.</p>
	* 
	*/
	protected void testArea(int tempX, int tempY, EventObject event){	
		
		Point p = new Point(tempX, tempY);
		
		// The current area keeps focus while it still contains the point, even if an earlier area
		// in the list also contains it.
		if(actualArea != null && actualArea.contains(tempX, tempY)){
			// Re-entering the panel inside the same area fires ENTERED again without a preceding
			// EXITED.
			if(event instanceof MouseEvent &&
			   ((MouseEvent)event).getID() == MouseEvent.MOUSE_ENTERED){
				fireSensitiveAreaEvent(new SensitiveAreaEvent
				    (
					this, 
					SensitiveAreaEvent.AREA_ENTERED, 
					actualArea, 
					event
					)
				);
				}
			return;
		}
		else{

			if(actualArea != null){
				fireSensitiveAreaEvent(new SensitiveAreaEvent
					(
					this, 
					SensitiveAreaEvent.AREA_EXITED, 
					actualArea,
					event
					)
				);
				}
			
			// Cleared before scanning so that an empty hit leaves no stale focus; only the first
			// matching area in insertion order becomes current.
			actualArea = null;
			
			Iterator iter = areas.iterator();
			while(iter.hasNext()){
				SensitiveArea sArea = (SensitiveArea)iter.next();
				if(sArea.contains(p.x, p.y)){
					actualArea = sArea;
					fireSensitiveAreaEvent
						(new SensitiveAreaEvent
							(this, 
							SensitiveAreaEvent.AREA_ENTERED, 
							sArea,
							event
							)
						);
					break;
				}
			}
		}
	}
	
	/**
	* This method can be invoked by an <code>EventObject</code>.
	* This is important e.g. in the use of <code>DnD</code>-events
	* which are a mixture of notifications from the both 
	* <code>MouseListener</code> and <code>DragSourceListener</code>.  
	*/
	public void areaExited(EventObject event){
		if(actualArea != null){
			fireSensitiveAreaEvent
				(new SensitiveAreaEvent(
					this, 
					SensitiveAreaEvent.AREA_EXITED, 
					actualArea,
					event
					)
				);
			actualArea = null;
		}
	}
	
	/**
	* <code>SensitiveAreaListener</code>s can be added with this method.
	*/
	public void addSensitiveAreaListener(SensitiveAreaListener l){
		listeners.add(l);
	}
	
	/**
	* This method fires events to the listeners. Additionally, the 
	* the same event is propagate to the instance of the <code>
	* SensitiveArea</code> which is the origin of the event. 
	* Could be useful to confine events to the area which really care
	* for it. 
	*/
	protected void fireSensitiveAreaEvent(SensitiveAreaEvent evt){
		
		// Panel listeners hear the event before the area itself, which then passes it on to its
		// own listeners.
		Iterator iter = listeners.iterator();
		
		int id = evt.getID();
		
		while(iter.hasNext()){
			SensitiveAreaListener l = (SensitiveAreaListener)iter.next();
			if(id == SensitiveAreaEvent.AREA_ENTERED){
				l.sensitiveAreaEntered(evt);
			}
			else if(id == SensitiveAreaEvent.AREA_EXITED){
				l.sensitiveAreaExited(evt);
			}
		}
		
		SensitiveArea area = evt.getArea();
		
		if(area != null){
			if(id == SensitiveAreaEvent.AREA_ENTERED){
				area.sensitiveAreaEntered(evt);
			}
			else if(id == SensitiveAreaEvent.AREA_EXITED){
				area.sensitiveAreaExited(evt);
			}
		}
	}
	
	/**
	* The number of registered areas.
	*/
	public int getAreaCount(){
		return areas.size();
	}
	
	/**
	* Direct access to the areas used for the detection process. 
	*/
	public Vector getAreas(){
		// The live Vector is returned; changes to it change what testArea scans.
		return areas;
	}
	
}
