/*
 * Draws a wire-frame pyramid: an apex at (x, y) above a square base set in oblique projection h
 * pixels lower. paint computes the four base corners from b, shifting the back corners up-left and
 * the front corners down-right by (b/4)*cos(45.0) and (b/4)*sin(45.0). It then fills the front and
 * left faces, outlines the base and the right face, and finally redraws the three edges that meet
 * at the back corner, dashed in white.
 */
package ralrotro.geom;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Stroke;

public class Pyramid
{
	/**
	 * paint uses x and y as the apex point; the base lies h pixels below it.
	 */
	private int 	h,	// Höhe der Pyramide
					t,	// Tiefe der Pyramide
					b,	// Grösse der Grundfläche
					x,	// x-Koordinate der linken Ecke der umschliessenden darzustellenden Box
					y;	// y- Koordinate der linken Ecke der umschliessenden darzustellenden Box
	
	public Pyramid(int x, int y, int b, int h, int t)
	{
		this.b = b;
		this.h = h;
		this.t = t;
		this.x = x;
		this.y = y;
	}
	
	public void paint(Graphics g2)
	{
		int x = this.x,
			y = this.y,
			b = this.b,
			h = this.h;
		
		// Vorderseite:
		int[] xPoly = new int[3];
		int[] yPoly = new int[3];
		xPoly[0] = x;
		// With b = 100 the integer terms are b/4 = 25 and b/2 = 50, so for x = 100 the front-left
		// corner is round(100 + 25*cos(45.0) - 50) = 63 and the front-right one is 163; integer
		// division drops remainders, so b = 10 gives b/4 = 2.
		xPoly[1] = (int)Math.round(x + (b/4)*Math.cos(45.0)-b/2);
		xPoly[2] = (int)Math.round(x + (b/4)*Math.cos(45.0)+b/2);
		yPoly[0] = y;
		yPoly[1] = (int)Math.round(y + h + (b/4)*Math.sin(45.0));
		yPoly[2] = (int)Math.round(y + h + (b/4)*Math.sin(45.0));
		// The front face is filled with whatever color g2 holds on entry.
		g2.fillPolygon(xPoly, yPoly, 3);
		g2.setColor(Color.black);
		g2.drawPolygon(xPoly, yPoly, 3);
		
		// linke Seite:
		xPoly = new int[3];
		yPoly = new int[3];
		xPoly[0] = x;
		xPoly[1] = (int)Math.round(x - (b/4)*Math.cos(45.0)-b/2);
		xPoly[2] = (int)Math.round(x + (b/4)*Math.cos(45.0)-b/2);
		yPoly[0] = y;
		yPoly[1] = (int)Math.round(y + h - (b/4)*Math.sin(45.0));
		yPoly[2] = (int)Math.round(y + h + (b/4)*Math.sin(45.0));
		g2.setColor(Color.gray);
		g2.fillPolygon(xPoly, yPoly, 3);
		g2.setColor(Color.black);
		g2.drawPolygon(xPoly, yPoly, 3);
		
		// Grundfläche:
		xPoly = new int[4];
		yPoly = new int[4];
		xPoly[0] = (int)Math.round(x - (b/4)*Math.cos(45.0)-b/2);
		xPoly[1] = (int)Math.round(x + (b/4)*Math.cos(45.0)-b/2);
		xPoly[2] = (int)Math.round(x + (b/4)*Math.cos(45.0)+b/2);
		xPoly[3] = (int)Math.round(x - (b/4)*Math.cos(45.0)+b/2);
		yPoly[0] = (int)Math.round(y + h - (b/4)*Math.sin(45.0));
		yPoly[1] = (int)Math.round(y + h + (b/4)*Math.sin(45.0));
		yPoly[2] = (int)Math.round(y + h + (b/4)*Math.sin(45.0));
		yPoly[3] = (int)Math.round(y + h - (b/4)*Math.sin(45.0));
		g2.drawPolygon(xPoly, yPoly, 4);
		
		// Rückseite:
		xPoly = new int[3];
		yPoly = new int[3];
		xPoly[0] = (int)Math.round(x + (b/4)*Math.cos(45.0)+b/2);
		xPoly[1] = (int)Math.round(x - (b/4)*Math.cos(45.0)+b/2);
		xPoly[2] = x;
		yPoly[0] = (int)Math.round(y + h + (b/4)*Math.sin(45.0));
		yPoly[1] = (int)Math.round(y + h - (b/4)*Math.sin(45.0));
		yPoly[2] = y;
		g2.drawPolygon(xPoly, yPoly, 3);
		
		// White dashed lines drawn over the earlier solid edges mark the back corner's hidden
		// edges.
		g2.setColor(Color.white);
		// The dashed stroke is set for the hidden edges only; the former stroke is put back below.
		Stroke stroke = null;
		// Only Graphics2D supports strokes; a plain Graphics draws these edges solid.
		if (g2 instanceof Graphics2D)
        {

		    float [] dash1 = {3, 3};
		    BasicStroke dashed =
		        new BasicStroke(1, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL,
		                        8, dash1, 0);
				    
			stroke = ((Graphics2D) g2).getStroke();
			((Graphics2D) g2).setStroke(dashed);
        }
		g2.drawLine((int)Math.round(x - (b/4)*Math.cos(45.0)-b/2),(int)Math.round(y + h - (b/4)*Math.sin(45.0)),(int)Math.round(x - (b/4)*Math.cos(45.0)+b/2),(int)Math.round(y + h - (b/4)*Math.sin(45.0)));
		g2.drawLine((int)Math.round(x - (b/4)*Math.cos(45.0)+b/2),(int)Math.round(y + h - (b/4)*Math.sin(45.0)),(int)Math.round(x + (b/4)*Math.cos(45.0)+b/2),(int)Math.round(y + h + (b/4)*Math.sin(45.0)));
		g2.drawLine((int)Math.round(x - (b/4)*Math.cos(45.0)+b/2),(int)Math.round(y + h - (b/4)*Math.sin(45.0)),x,y);
		// Restores the caller's stroke so later drawing is not dashed.
		if (stroke != null)
			((Graphics2D) g2).setStroke(stroke);
	}
}
