package ralrotro.geom;

import java.awt.Color;
import java.awt.Graphics;

public class Cylinder
{
	private int h,	// Höhe des Zylinders
				r,	// Radius
				x,	// x-position der linken oberen Ecke
				y;  // y-position der linken oberen Ecke
	
	public Cylinder(int x, int y, int r, int h)
	{
		// Set attributes
		this.r = r;
		this.h = h;
		this.x = x;
		this.y = y;
	}
	
	public void paint(Graphics g)
	{
		int x = this.x,
			y = this.y;
		// Side lines sit at x and x + 2r, so the cylinder is 2r wide.
		g.drawLine(x, y, x, y + h);
		g.drawLine(x + 2 * r, y, x + 2 * r, y + h);
		g.setColor(Color.orange);
		// Fill height is 21 because drawOval covers height + 1 pixels; the fill then matches the
		// 20-high outline.
		g.fillOval(x, y + h - 10, 2 * r, 21);
		g.setColor(Color.black);
		g.drawOval(x , y + h - 10, 2 * r, 20);
		g.setColor(Color.orange);
		// Body is painted after the bottom ellipse and hides its upper half. Starting at x + 1
		// with width 2r - 1 keeps both side lines visible.
		g.fillRect(x + 1, y, 2 * r - 1, h);
		g.setColor(Color.gray);
		// Top ellipse comes last so it lies over the body.
		g.fillOval(x + 1, y - 10, 2 * r, 21);
		g.setColor(Color.black);
		g.drawOval(x, y - 10, 2 * r, 20);
	}
}
