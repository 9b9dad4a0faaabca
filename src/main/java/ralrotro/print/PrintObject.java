package ralrotro.print;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.print.PageFormat;
import java.awt.print.Printable;

import javax.swing.JComponent;

/**
 * Paints all components stacked top to bottom on one page, each scaled uniformly to fit the
 * printable clip width or height.
 */
public class PrintObject implements Printable {

	private JComponent[] components;

	public PrintObject(JComponent[] c) {
		components = c;
	}
	
	public int print(Graphics g, PageFormat format, int page_index) {
		Graphics2D g2 = (Graphics2D) g;
		g2.getDeviceConfiguration();
		Rectangle rect = g2.getClipBounds();
		int last_y = 0;
		for (int i=0; i < components.length; i++) {			
			// A component with zero width or height gives an infinite or NaN factor here.
			double sx = rect.getWidth() / components[i].getWidth();
			double sy = rect.getHeight() / components[i].getHeight();
			// The smaller factor is used for both axes so the aspect ratio is kept.
			if (sx < sy) {
				sy = sx;			
			} else {
				sx = sy;			
			} 
			g2.translate(rect.x,rect.y+last_y);
			g2.scale(sx, sy);
			components[i].paint(g);            
			// The scale and then the translate are undone after each component, in the reverse
			// order of their use, so the next one starts from the untransformed origin.
			g2.scale(1/sx, 1/sy);
			g2.translate(-rect.x, -(rect.y+last_y));
			// Advances by the scaled height, e.g. height 200 at factor 0.5 moves the next
			// component down 100.
			last_y += components[i].getHeight()*sy;
		}		
		// Always reports a page, whatever the index, so the print job must be bounded by the Book
		// it belongs to.
		return Printable.PAGE_EXISTS;
	}
	
}
