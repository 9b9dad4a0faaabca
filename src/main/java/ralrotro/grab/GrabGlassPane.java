/*
 * Transparent panel that paints a list of background images and, on top, one grabbable image the
 * user can drag. mouseMoved sets isActive and the hand cursor when the pointer is over a non-black
 * pixel or inside the core border. mousePressed then starts a drag if the pointer is inside the
 * image, mouseDragged moves the image while keeping the grab offset, and mouseReleased ends the
 * drag. paintComponent paints the backgrounds everywhere except the image's core border, apart
 * from the clipping rectangles, then draws the image. setDragBounds must be called before the
 * first drag.
 */
package ralrotro.grab;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

public class GrabGlassPane extends JPanel implements MouseListener, MouseMotionListener
{
	private GrabbableImage	image;          // master image
	private int	imageX, imageY, imageWidth, imageHeight;     // pos.-x/y/w/h
	private int oldImageX, oldImageY;       // old position of image-x/y
	private boolean pressed;                // mouse pressed on image
	private int pressedX, pressedY; // where pressed
	private int offsetX, offsetY;           // offset of mouse to image
	private Vector images;			// holds background images
	private Vector imagePoints;	// holds x/y points to images
	private Vector rectangles;          // clip-out rectangles
	private boolean isActive;               // mouse over grabbable part of image?
	private Rectangle dragBounds;	// bounds for the area wherein grabbers can be moved
	/**
	 * Last repaint region, put back when a move is rejected.
	 */
	private Rectangle r;

	static int i = 0;
		
	public GrabGlassPane()
	{
		setOpaque(false);
		addMouseListener(this);
		addMouseMotionListener(this);
		
		images = new Vector(5,5);
		imagePoints = new Vector(5,5);
		rectangles = new Vector(5,5);
		isActive = false;
		dragBounds = null;
	}

	public void addGrabbableImage(GrabbableImage image,int x, int y)
	{
		this.image = image;
		imageX = x;
		imageY = y;
		imageWidth = image.getWidth();
		imageHeight = image.getHeight();
		pressed	= false;
	}
	
	public void addGrabbableImage(GrabbableImage image)
	{
		addGrabbableImage(image,0,0);
	}

	public void addClippingRectangle(Rectangle r)
	{
		rectangles.add(r);
	}
	
	public void addClippingRectangles(Rectangle[] r)
	{
		for(int i = 0; i < r.length; i++)
			addClippingRectangle(r[i]);
	}
	
	public void setDragBounds(Rectangle r)
	{
		dragBounds = r;
	}
	
	public void addImage(Image image,int x, int y)
	{
		images.add(image);
		imagePoints.add(new Point(x,y));
	}
	
	public void addImage(ImageIcon image,int x, int y)
	{
		addImage(image.getImage(),x,y);
	}
	
	public void paintComponent(Graphics g)
	{
		 // offsets for cooperation with LayeredPane
		 Insets in = getTopLevelAncestor().getInsets();
		 g.translate(-in.left,-in.top/2);
		 
		 if (image != null)
		 {
		 	Rectangle r = image.getCoreBorder();		 	
		 	int x = imageX + r.x;
		 	int y = imageY + r.y;
		 	
		 	// The four clips frame the core border: above, left, right and below it. With the core
		 	// (60, 48, 227, 120) and the image at (100, 100), x = 160 and y = 148, so the right
		 	// strip starts at 387 and the lower one at y = 268.
		 	g.setClip(0, 0, getWidth(), y);
			drawImages(g);
		 	g.setClip(0, y, x, r.height);
			drawImages(g);
		 	g.setClip(x + r.width, y, getWidth() - x - r.width, r.height);
			drawImages(g);
		 	g.setClip(0, y + r.height, getWidth(), getHeight() - y - r.height);
			drawImages(g);

			// Clipping rectangles are in image coordinates, so the clip is set under a translation
			// to the image position, and the translation is undone before drawing.
			for (Rectangle rect : (Vector<Rectangle>)rectangles)
			{
				g.translate(imageX, imageY);
		 		g.setClip(rect.x, rect.y, rect.width, rect.height);
				g.translate(-imageX, -imageY);
				drawImages(g);
			}

		 	g.setClip(0,0,getWidth(),getHeight());
		 	g.drawImage(image.getImage(),imageX,imageY,null);			
		 }
		 else
		 {
			drawImages(g);
		 }
	}

	private void drawImages(Graphics g)
	{
		// clearRect only clears inside the current clip, so each pass erases just its own region.
		g.clearRect(0,0,getWidth(), getHeight());
		Image image;
		Point p;

		for(int i = 0; i < images.size(); i++)
		{
			image = (Image)images.get(i);
			p = (Point)imagePoints.get(i);
			g.drawImage(image, p.x, p.y, null);			
		}	
	}
		
	public void mousePressed(MouseEvent evt)
	{
		if(! isActive) 
			return;

		pressedX = evt.getX();
		pressedY = evt.getY();
		offsetX = pressedX - imageX;
		offsetY = pressedY - imageY;
		
		// The offset is stored on every active press, but a drag only starts inside the image's
		// bounds.
		if(pressedX >= imageX && pressedX < imageX + imageWidth)
		{
			if(pressedY >= imageY && pressedY < imageY + imageHeight)
			{
				pressed = true;
				oldImageX = imageX; oldImageY = imageY;
			}
		}
	}
	
	public void mouseReleased(MouseEvent evt)
	{
		if(! isActive) 
			return;
		
		pressed = false;
	}
	
	public void mouseDragged(MouseEvent evt)
	{
		if (! isActive || ! pressed)
			return;

		// temporarily save old values
		int oldX = oldImageX, oldY = oldImageY;
		Rectangle oldR = r;

		oldImageX = imageX;
		oldImageY = imageY;
		
		// new position at absolute position of mouse
		imageX = evt.getX() - offsetX;
		imageY = evt.getY() - offsetY;
		
		r = null;

		int dx = Math.abs(imageX - oldImageX);
		int dy = Math.abs(imageY - oldImageY);
		
		// The repaint rectangle spans the old and new positions plus a 5-pixel margin; moving from
		// (100, 100) to (110, 95) with a 50 by 40 image gives (95, 90, 70, 55).
		if (oldImageX <= imageX)
			if (oldImageY <= imageY)
				r = new Rectangle(oldImageX - 5, oldImageY - 5, imageWidth + dx + 10, imageHeight + dy + 10);
			else
				r = new Rectangle(oldImageX - 5, imageY - 5, imageWidth + dx + 10, imageHeight + dy + 10);
		else
			if (oldImageY <= imageY)
				r = new Rectangle(imageX - 5, oldImageY - 5, imageWidth + dx + 10, imageHeight + dy + 10);
			else
				r = new Rectangle(imageX - 5, imageY - 5, imageWidth + dx + 10, imageHeight + dy + 10);

		// Only the rectangle's top-left corner is tested; a rejected move restores the saved
		// position and region and repaints the old one.
		if (! dragBounds.contains(r.x, r.y))
		{
			imageX = oldImageX;
			imageY = oldImageY;
			oldImageX = oldX;
			oldImageY = oldY;
			r = oldR;
		}
		
		if (r != null)
			repaint(r);
	}
	
	public void mouseMoved(MouseEvent evt)
	{
		// Without a grabbable image there is no color, and the pane stays inactive.
		Color color = image == null ? null : image.getColor(evt.getX() - imageX,evt.getY() - imageY);
		
		if((color != null) && (color.getRed()!=0 || color.getGreen()!=0 || color.getBlue()!=0 || image.getCoreBorder().contains(evt.getX() - imageX,evt.getY() - imageY)) )
		{
			isActive = true;
			setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		}
		else
		{
			isActive = false;
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
	}
	
	public void mouseEntered(MouseEvent evt)
	{
	}
	
	public void mouseExited(MouseEvent evt)
	{
	}
	
	public void mouseClicked(MouseEvent evt)
	{
	}
}
