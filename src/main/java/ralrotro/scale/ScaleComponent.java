/*
 * A drag-and-drop panel that paints a Scale across its width and overlays dotted lines, coloured
 * markers, highlight rectangles with a lens icon, zoom areas and drag-and-drop areas at value
 * positions. Every value-to-pixel mapping calls scale.getX with left 10 and right end width-20,
 * the same arguments given to scale.paint, so the overlays line up with the drawn line. Areas are
 * queued with their values and only positioned and added in the next paintComponent, once the
 * width and the scale's label offset are known. lineY is set during painting and read by the
 * markers and by getLineY.
 */
package ralrotro.scale;

import ralrotro.dnd.DragAndDropArea;
import ralrotro.dnd.DragAndDropListener;
import ralrotro.dnd.DragAndDropPanel;
import ralrotro.sensitive.RectangularSensitiveArea;
import ralrotro.sensitive.SensitiveArea;
import ralrotro.toolkit.FontFactory;
import ralrotro.toolkit.ImageFactory;
import ralrotro.toolkit.ScalableImageIcon;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Stroke;
import java.awt.geom.Point2D;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class ScaleComponent extends DragAndDropPanel implements DragAndDropListener {

	/**
	 * TOP puts the line one font height plus 15 pixels below the top edge, and CENTER puts it at
	 * half the height.
	 */
	public static final int TOP = 0;
	public static final int CENTER = 1;

	private Scale scale;	
	private Color color;
	private int alignment;
	private boolean isHighlighting;
	/**
	 * Maps a Scale to a colour. The key's main borders, mapped on this component's scale, give the
	 * rectangle's span.
	 */
	private Hashtable highlightRanges;
	/**
	 * Maps a start Point to an end Point, so each start point holds one line and adding the same
	 * start again replaces it.
	 */
	private Hashtable dottedLines;
	/**
	 * Parallel to markerColors and markerLabels, all indexed by the number addMarker returns.
	 */
	private Vector markers;
	private Vector markerColors;
	private Vector markerLabels;
	/**
	 * Maps a Dimension whose width and height carry the two zoom values to the area waiting for
	 * bounds.
	 */
	private Hashtable areasToAdd;
	private Hashtable dndAreasToAdd;
	/**
	 * Zero until the first paint, and from then on reflects the last paint.
	 */
	private int lineY;
	/**
	 * The icons are loaded and sized once, at the first paint that needs them, so later resizes
	 * keep the first size.
	 */
	private ScalableImageIcon lens;
	private ScalableImageIcon checkMark;
	private ScalableImageIcon falseIcon;
	
	public ScaleComponent(Scale p_scale) {
		scale = p_scale;		
		setLayout(null);
		setScaleAlignment(TOP);		
		setBackground(Color.white);
		isHighlighting = true;
		highlightRanges = new Hashtable();
		dottedLines = new Hashtable();
		markers = new Vector(5,5);
		markerColors = new Vector(5,5);
		markerLabels = new Vector(5,5);	
		setBackground(Color.white);
		areasToAdd = new Hashtable();
		dndAreasToAdd = new Hashtable();
	}
	
	public void setScaleColor(Color p_color) {
		color = p_color;
	}
	
	public void setScaleAlignment(int align) {
		alignment = align;
	}
	
	public void paintComponent(Graphics g) {		
		Color alteFarbe = g.getColor();		
		g.setColor(Color.white);
		g.fillRect(0, 0, getWidth(), getHeight());
		g.setColor(alteFarbe);
		g.setColor(color);
		FontFactory.setSmallFont(g);
		int fontHeight = FontFactory.getFontHeight(g);
		int top_border = 5;
		// For example, with fontHeight 10 the line lies at y 25.
		if (alignment == TOP)
			lineY = 10 + fontHeight + top_border;
		else
			lineY = getHeight()/2;
		scale.paint(g,10,getWidth()-20,lineY);
		g.setColor(Color.blue);
		if (g instanceof Graphics2D) {
			BasicStroke dottedStroke = new BasicStroke(1f,BasicStroke.CAP_BUTT,BasicStroke.JOIN_BEVEL,
					8f,new float[] {3,3},0);
			Stroke ss = ((Graphics2D) g).getStroke();
			((Graphics2D) g).setStroke(dottedStroke);		
			for (Enumeration e = dottedLines.keys(); e.hasMoreElements();) {
				Point p = (Point) e.nextElement();
				Point p2 = (Point) dottedLines.get(p);
				g.drawLine(p.x,p.y,p2.x,p2.y);
			}
			((Graphics2D) g).setStroke(ss);
		}
		for (Enumeration e = markers.elements(); e.hasMoreElements();) {
			float k = ((Float) e.nextElement()).floatValue();
			int k2 = getValueX(k);
			g.setColor(Color.black);
			// indexOf finds the first marker with an equal value, so duplicate values all use the
			// first one's label and colour.
			Boolean empty = (Boolean) markerLabels.get(markers.indexOf(new Float(k)));
			// Example: a width of 850 gives 5-pixel marker squares.
			int markerSize = getWidth()/170;
			if (empty != null) {
				// A labelled marker gets a check or false icon above it, and its square is
				// outlined and filled green or red. Only unlabelled markers use their stored
				// colour.
				if (empty.booleanValue()) {				
					if (checkMark == null) {
						checkMark = ImageFactory.getCheckMarkIcon();						
						checkMark.setWidth(markerSize*5/2);
					} 
					g.drawImage(checkMark.getImage(),k2-checkMark.getIconWidth()/2,lineY-markerSize/2-checkMark.getIconHeight()-2,null);
					g.setColor(Color.green);
				} else {
					if (falseIcon == null) {
						falseIcon = ImageFactory.getFalseIcon();
						falseIcon.setWidth(markerSize*2);
					}
					g.drawImage(falseIcon.getImage(),k2-falseIcon.getIconWidth()/2,lineY-markerSize/2-falseIcon.getIconHeight()-2,null);
					g.setColor(Color.red);
				}
			}
			g.drawRect(k2-markerSize/2,lineY-markerSize/2,markerSize,markerSize);
			if (empty == null)
				g.setColor((Color) markerColors.get(markers.indexOf(new Float(k))));
			g.fillRect(k2-markerSize/2+1,lineY-markerSize/2+1,markerSize-1,markerSize-1);
		}		
		if (isHighlighting) {
			if (lens == null) {
				lens = ImageFactory.getLensIcon();				
				lens.setWidth(getWidth()/15);
			}			
			for (Enumeration e = highlightRanges.keys(); e.hasMoreElements();) {
				Scale s = (Scale) e.nextElement();
				g.setColor((Color) highlightRanges.get(s));
				int left = scale.getX(s.getLeft(),10,getWidth()-20);
				int rangeWidth = scale.getX(s.getRight(),10,getWidth()-20)-left;
				// The rectangle runs from y 2 to 2*lineY-2, centred on the line, with the lens at
				// its lower right corner.
				g.drawRect(left,2,rangeWidth,lineY*2-4);
				g.drawImage(lens.getImage(),left + rangeWidth - lens.getWidth()*4/9,lineY*2 - lens.getWidth()*1/3-2,null);
			}
		}
		if (areasToAdd.size() > 0) {
			for (Enumeration en = areasToAdd.keys(); en.hasMoreElements();) {
				Dimension dim = (Dimension) en.nextElement();
				// The stored values are truncated to ints before mapping.
				int left = scale.getX((int) dim.getWidth(),10,getWidth()-20);
				int right = scale.getX((int) dim.getHeight(),10,getWidth()-20);
				RectangularSensitiveArea s = (RectangularSensitiveArea) areasToAdd.get(dim);
				s.setBounds(left,10,right-left,2*lineY-10);
				addSensitiveArea(s);
			}			
			// Cleared so that each queued area is positioned and added only once.
			areasToAdd.clear();
		}
		if (dndAreasToAdd.size() > 0) {
			for (Enumeration en = dndAreasToAdd.keys(); en.hasMoreElements();) {
				DragAndDropArea area = (DragAndDropArea) en.nextElement();
				Point2D.Float values = (Point2D.Float) dndAreasToAdd.get(area);
				int va1 = scale.getX(values.x,10,getWidth()-20);
				int va2 = scale.getX(values.y,10,getWidth()-20);
				// Areas taller than 20 are bottom-aligned 3 pixels above the edge, but no more
				// than 60 below the line. For example, with height 200, area height 40 and lineY
				// 25, y is 157, so it is clamped to 85.
				int y = 54;
				if (area.getHeight() > 20) {
					y = getHeight()-area.getHeight()-3;
					if (y - lineY > 60)
						y = lineY + 60;
				}
				// The area is centred on the second value, and its associated point sits on the
				// line at the first value.
				area.setLocation(va2 - area.getWidth()/2,y);
				area.setAssociatedPoint(va1,lineY);
				addArea(area);
			}
			dndAreasToAdd.clear();
		}			
		g.setColor(Color.black);
		paintDragAndDropAreas(g);
	}
	
	/**
	 * Queues an area only while the component has zero width. Otherwise it returns null and adds
	 * nothing.
	 */
	public SensitiveArea addZoomArea(float x1, float x2) {		
		RectangularSensitiveArea r = null;
		if (getWidth() == 0) {
			r = new RectangularSensitiveArea(0,0,0,0);
			Dimension dim = new Dimension();
			dim.setSize(x1,x2);
			areasToAdd.put(dim,r);
		}  
		return r;
	}  	
	
	/**
	 * The area takes the witness size and stays at 0,0 until the next paint places it.
	 */
	public DragAndDropArea addDragAndDropArea(float x1,float x2,Dimension witness,int type) {		
		DragAndDropArea c = new DragAndDropArea(0,0,witness.width,witness.height,0,0,DragAndDropArea.TOP,type);
		// the two values are kept as they are; a Dimension would round them up to ints
		dndAreasToAdd.put(c,new Point2D.Float(x1,x2));
		return c;
	} 	
	
	public DragAndDropArea addDragAndDropArea(float x,Dimension witness) {		
		return addDragAndDropArea(x,x,witness,DragAndDropArea.HIDDEN);
	} 	
	
	/**
	 * New markers are white and unlabelled. The returned index addresses the setters.
	 */
	public int addMarker(float a) {
		markers.add(new Float(a));
		markerColors.add(Color.white);	
		markerLabels.add(null);
		return markers.size()-1;
	}
	
	/**
	 * An index not returned by addMarker throws ArrayIndexOutOfBoundsException.
	 */
	public void setMarkerColor(int num,Color col) {
		markerColors.setElementAt(col,num);
	}
	
	public void setMarkerLabel(int num,boolean emp) {
		markerLabels.setElementAt(new Boolean(emp),num);
	}
	
	/**
	 * Markers and their colours stay, and only the check and false icons go.
	 */
	public void removeMarkerLabels() {
		for (int i=0;i<markerLabels.size();i++) {
			markerLabels.setElementAt(null,i);
		}
	}
	
	public int getLineY() {
		return lineY;		
	} 	
	
	public int getLineLeftX() {
		return scale.getX(scale.getLeft(),10,getWidth()-20);
	}
	
	public int getValueX(float x) {				
		return scale.getX(x,10,getWidth()-20);
	}
	
	public int getLineRightX() {
		return scale.getX(scale.getRight(),10,getWidth()-20);			
	}

	public void addHighlight(Scale s,Color c) {
		highlightRanges.put(s,c);
	}
	
	public void removeHighlight(Scale s) {
		if (highlightRanges.containsKey(s))
			highlightRanges.remove(s);
	}
	
	public void addDottedLine(Point p1,Point p2) {
		dottedLines.put(p1,p2);
	}
	
	public void removeDottedLines() {
		dottedLines.clear();
	}
	
	/**
	 * Only hides the rectangles, and the ranges are kept.
	 */
	public void setHighlighting(boolean b) {
		isHighlighting = b;
	}
	
}
