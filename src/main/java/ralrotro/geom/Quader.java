/*
 * Draws a box in oblique projection: an orange front rectangle of width b and height h at (x, y),
 * with a gray side face and an outlined top face receding up-left by (t/2)*cos(45.0) and
 * (t/2)*sin(45.0).
 */
package ralrotro.geom;

import java.awt.Color;
import java.awt.Graphics;

public class Quader
{
	private int t,	// Tiefe des Quaders
			h,	// Höhe des Quaders
			b,	// Breite des Quaders
			x,	// x-position der linken oberen Ecke
			y;  // y-position der linken oberen Ecke
	

	public Quader(int x, int y, int b, int h, int t)
	{
		// Set attributes
		this.b = b;
		this.h = h;
		this.t = t;
		this.x = x;
		this.y = y;
	}
	
	public void paint(Graphics g)
	{
		int[] xPoly = new int[4];
		int[] yPoly = new int[4];
		
		int x = this.x,
			y = this.y;

			// Vorderseite:
			g.setColor(Color.black);
			g.drawRect(x, y, b, h);
			g.setColor(Color.orange);
			// Filling one pixel inside the black outline keeps its top and left edges visible.
			g.fillRect(x+1, y+1, b-1, h-1);
			
			// Seite:
			g.setColor(Color.gray);
			xPoly[0] = x;
			xPoly[1] = x;
			// t/2 is integer division; with t = 40 and x = 100 this gives round(100 -
			// 20*cos(45.0)) = 89.
			xPoly[2] = (int)Math.round(x - (t/2)*Math.cos(45.0));
			xPoly[3] = (int)Math.round(x - (t/2)*Math.cos(45.0));
			yPoly[0] = y;
			yPoly[1] = y + h;
			yPoly[2] = (int)Math.round(y + h - (t/2)*Math.sin(45.0));
			yPoly[3] = (int)Math.round(y - (t/2)*Math.sin(45.0));
			g.fillPolygon(xPoly, yPoly, 4);
			g.setColor(Color.black);
			g.drawPolygon(xPoly, yPoly, 4);
			
			// Oben
			xPoly = new int[4];
			yPoly = new int[4];
			xPoly[0] = x;
			xPoly[1] = (int)Math.round(x - (t/2)*Math.cos(45.0));
			xPoly[2] = (int)Math.round(x + b - (t/2)*Math.cos(45.0));
			xPoly[3] = x + b;
			yPoly[0] = y;
			yPoly[1] = (int)Math.round(y - (t/2)*Math.sin(45.0));
			yPoly[2] = (int)Math.round(y - (t/2)*Math.sin(45.0));
			yPoly[3] = y;
			g.setColor(Color.black);
			g.drawPolygon(xPoly, yPoly, 4);
	
	}
}
