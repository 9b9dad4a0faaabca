/*
 * Draws a horizontal value scale with right-aligned bold labels and tick marks, and maps values to
 * x pixels through getX. There is one main scale, plus an optional additional scale whose labels
 * and ticks are drawn above the same line. An optional unshown range cuts a span of values out of
 * the line and draws it as a fixed dotted gap. paint sets offsetLeft from the label widths, and
 * getX reads it, so positions taken before the first paint leave no room for the labels.
 */
package ralrotro.scale;

import ralrotro.toolkit.FontFactory;

import java.awt.BasicStroke;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.util.Enumeration;
import java.util.Hashtable;

public class Scale {

	/**
	 * Left and right end styles use separate constant sets. paint draws only LEFT_DOTTED,
	 * RIGHT_DOTTED and RIGHT_ARROW, but getX moves a line end inwards for any style other than
	 * NONE.
	 */
	public static final int LEFT_NONE = 0;
	public static final int LEFT_EMPTY = 1;
	public static final int LEFT_DOTTED = 2;
	public static final int RIGHT_NONE = 0;
	public static final int RIGHT_DOTTED = 1;
	public static final int RIGHT_ARROW = 2;
	
	/**
	 * Pixels kept free at the right end of the line.
	 */
	private static final int offsetRight = 50;
	private static final int labelGap = 30;
	/**
	 * Pixel length of a dotted or arrow end that extends past the line.
	 */
	private static final int endLength = 20;
	/**
	 * Fixed pixel width of the dotted gap that stands in place of the unshown value span.
	 */
	private static final int unshownWidth = 40;
	
	private String[] labels;
	private String[] units;
	private float[] leftBorders;
	private float[] rightBorders;
	/**
	 * One table per scale, mapping the value where a tick is drawn to the value where its label is
	 * centred. The label shows the tick value, equal tick values replace each other, and the
	 * drawing order follows the hashtable.
	 */
	private Hashtable[] marks;
	private int leftEndStyle;
	private int rightEndStyle;
	private boolean hasUnshownRange;
	private float unshownLeftX;
	private float unshownRightX;
	/**
	 * Width of the widest bold label, set in paint. getX uses it as a left margin.
	 */
	private int offsetLeft;
	
	/**
	 * Single-scale form: only index 0 exists, so the Additional methods throw
	 * ArrayIndexOutOfBoundsException.
	 */
	public Scale(String label,String unit, float l_border, float r_border) {
		units = new String[1];
		units[0] = unit;
		labels = new String[1];
		labels[0] = label;
		leftBorders = new float[1];
		leftBorders[0] = l_border;
		rightBorders = new float[1];
		rightBorders[0] = r_border;
		marks = new Hashtable[1];
		marks[0] = new Hashtable();
		setLeftEndStyle(LEFT_NONE);
		setRightEndStyle(RIGHT_NONE);		
	}
	
	/**
	 * Both scales share the same pixel span. Scale 2 is labelled and ticked above the line, and
	 * its borders map to the same line ends as scale 1's borders.
	 */
	public Scale(String label1,String unit1,float l_border1, float r_border1, String label2,
				String unit2,float l_border2, float r_border2) {
		units = new String[2];
		units[0] = unit1;
		units[1] = unit2;
		labels = new String[2];
		labels[0] = label1;
		labels[1] = label2;
		leftBorders = new float[2];		
		leftBorders[0] = l_border1;
		leftBorders[1] = l_border2;
		rightBorders = new float[2];
		rightBorders[0] = r_border1;
		rightBorders[1] = r_border2;
		marks = new Hashtable[2];
		marks[0] = new Hashtable();
		marks[1] = new Hashtable();
		setLeftEndStyle(LEFT_NONE);
		setRightEndStyle(RIGHT_NONE);
		hasUnshownRange = false;
	}
	
	/**
	 * Values are in scale units. getX subtracts this span from whichever scale it maps, so it
	 * should lie within that scale's borders.
	 */
	public void setUnshownRange(float lx,float rx) {
		unshownLeftX = lx;
		unshownRightX = rx;
		hasUnshownRange = true;
	}
	
	/**
	 * line_length acts as the right-hand x coordinate rather than a width, because getX ends the
	 * line offsetRight before it. y_pos is the y of the line.
	 */
	public void paint(Graphics g,int left_x,int line_length,int y_pos) {		
		
		BasicStroke dottedStroke = new BasicStroke(1f,BasicStroke.CAP_BUTT,BasicStroke.JOIN_BEVEL,
												8f,new float[] {2,2},0);
		Stroke oldStroke = null;
		// The stroke can only be swapped on a Graphics2D. On a plain Graphics, every dotted
		// segment, including the unshown gap, is left out.
		if (g instanceof Graphics2D)
			oldStroke = ((Graphics2D) g).getStroke();
		Font oldFont = g.getFont();
		Font boldFont = FontFactory.deriveBoldFont(oldFont);
		int fontHeight = FontFactory.getFontHeight(oldFont,g);
				
		
		// All labels are right-aligned to this width at drawString below, so the scale lines start
		// at the same x.
		offsetLeft = FontFactory.getStringWidth(labels[0],boldFont,g);
		if (labels.length == 2) {
			int labls2w = FontFactory.getStringWidth(labels[1],boldFont,g);
			if (labls2w > offsetLeft)
				offsetLeft = labls2w;
		}
		
		for (int base_i = 0; base_i < labels.length; base_i++) {
			
			int labls_width = FontFactory.getStringWidth(labels[base_i],boldFont,g);
			int left_xi = getX(base_i,leftBorders[base_i],left_x,line_length);
			int right_xi = getX(base_i,rightBorders[base_i],left_x,line_length);

			// the main scale is labelled below the line, the additional one above it
			int image_y;
			int y_posi;
			// For example, with y_pos 25 and fontHeight 12, main ticks run from 25 to 35 with text
			// baseline 49. Additional ticks run from 25 up to 15, with text baseline 11.
			if (base_i == 0) {
				image_y = y_pos + 10;
				y_posi = image_y + fontHeight + 2;
			} else {
				image_y = y_pos - 10;
				y_posi = image_y - 4;
			}
			
			int text_len;
			
			g.setFont(boldFont);
			text_len = FontFactory.getStringWidth(labels[base_i],g);
			g.drawString(labels[base_i],offsetLeft-text_len,y_posi);
			g.setFont(oldFont);
						
			if (base_i == 0) {				
				if (!hasUnshownRange) {					
					g.drawLine(left_xi,y_pos,right_xi,y_pos);
				} else {
					// The line is drawn in three parts: solid up to the gap, dotted across the
					// unshownWidth gap, then solid to the right end.
					g.drawLine(left_xi,y_pos,getX(base_i,unshownLeftX,left_x,line_length),y_pos);
					if (g instanceof Graphics2D) {
						((Graphics2D) g).setStroke(dottedStroke);
						g.drawLine(getX(base_i,unshownLeftX,left_x,line_length),y_pos,getX(base_i,unshownRightX,left_x,line_length),y_pos);
						((Graphics2D) g).setStroke(oldStroke);
					}
					g.drawLine(getX(base_i,unshownRightX,left_x,line_length),y_pos,right_xi,y_pos);					
				}
				
				if (rightEndStyle == RIGHT_ARROW) {
					g.drawLine(right_xi,y_pos,right_xi + endLength,y_pos);
					// Arrow head: two 5-pixel diagonals running back from the tip at right_xi +
					// endLength.
					g.drawLine(right_xi + endLength,y_pos, (right_xi - 5) + endLength,y_pos - 5);
					g.drawLine(right_xi + endLength,y_pos, (right_xi - 5) + endLength,y_pos + 5);
				} else if (rightEndStyle == RIGHT_DOTTED) {
					if (g instanceof Graphics2D) {
						((Graphics2D) g).setStroke(dottedStroke);
						g.drawLine(right_xi,y_pos,right_xi+endLength,y_pos);
						((Graphics2D) g).setStroke(oldStroke);
					}
				} 
				if (leftEndStyle == LEFT_DOTTED) {
					if (g instanceof Graphics2D) {
						((Graphics2D) g).setStroke(dottedStroke);
						g.drawLine(left_xi,y_pos,left_xi-endLength,y_pos);
						((Graphics2D) g).setStroke(oldStroke);
					}
				}
			}
			
			float pixel_percentage;
			pixel_percentage = (float) (right_xi - left_xi) / 
									(rightBorders[base_i] - leftBorders[base_i]);			
			
			String label = "";
			for (Enumeration e = marks[base_i].keys(); e.hasMoreElements();) {
				Float ke1 = (Float) e.nextElement();
				float k1 = ke1.floatValue();
				Float ke2 = (Float) marks[base_i].get(ke1);
				float k2 = ke2.floatValue();
				int x_pos1 = getX(base_i,k1,left_x,line_length);
				int x_pos2 = getX(base_i,k2,left_x,line_length);
				g.drawLine(x_pos1,y_pos,x_pos1,image_y);
				label = label + "";
				// The cast binds before the division. For example, 2500000 becomes 2500000/1000000
				// = 2, giving "2 Mio. unit", and 12.7 becomes "12 unit".
				if (k1 < 1000000f)
					label = label + (int) k1 + " " + units[base_i];
				else
					label = label + (int) k1/1000000 + " Mio. " + units[base_i];
				// The label is centred on its label value using the width in the plain font, which
				// is the font it is drawn in.
				g.drawString(label,x_pos2 - FontFactory.getStringWidth(label,oldFont,g)/2,y_posi);
				label = "";				
			}
		}
	}
	
	/**
	 * Maps a value of the main scale to an x position for the given line ends.
	 */
	public int getX(float par,int left_x,int line_length) {
		return getX(0,par,left_x,line_length);
	}
	
	public int getXAtAdditional(float par,int left_x,int line_length) {
		return getX(1,par,left_x,line_length);
	}
	
	/**
	 * Example: left_x 10, line_length 310, offsetLeft 40, no end styles. Then left_xi = 10+40+2+13
	 * = 65, right_xi = 260, and with borders 0..100 the factor is 1.95, so 50 maps to 162. With
	 * unshown 40..60 the factor is 155/80 = 1.9375, so 70 maps to 65+77.5+40+19.375, truncated to
	 * 201.
	 */
	private int getX(int base,float par,int left_x,int line_length) {
		int left_xi = left_x + offsetLeft + (line_length - left_x)/150;
		if (leftEndStyle != LEFT_NONE) {
			left_xi += 33;
		} else
			left_xi += 13;
		int right_xi = line_length - offsetRight;
			if (rightEndStyle != RIGHT_NONE)
				right_xi -= endLength;

		float pixel_percentage;					
		// The unshown span is taken out of the value range, and its fixed gap out of the line, so
		// the visible parts and the gap fill the line. Equal borders divide by zero.
		pixel_percentage = (float) (right_xi - left_xi - (hasUnshownRange ? unshownWidth : 0)) / 
									(rightBorders[base] - leftBorders[base] - 
											(hasUnshownRange ? (unshownRightX - unshownLeftX) : 0));
			
		// values behind the unshown range are shifted left by its width, plus a fixed gap
		if (hasUnshownRange && !(par <= unshownLeftX))			
			return (int) (left_xi + pixel_percentage * (unshownLeftX - leftBorders[base]) +
					unshownWidth + (pixel_percentage * (par - unshownRightX))); 			
		else
			return (int) (left_xi + pixel_percentage * (par - leftBorders[base]));
		
	}
	
	/**
	 * The tick and its label sit at the same value.
	 */
	public void addMark(float a) {
		addMark(a,a);
	}
	
	public void addMarkAtAdditional(float a) {
		addMarkAtAdditional(a,a);
	}
	
	/**
	 * Keys are boxed Floats, so adding an equal value again only moves where its label is drawn.
	 */
	public void addMark(float a,float b) {
		marks[0].put(new Float(a),new Float(b));
	}
	
	public void addMarkAtAdditional(float a,float b) {
		marks[1].put(new Float(a),new Float(b));
	}
	
	/**
	 * Main-scale borders. ScaleComponent uses them to span highlight rectangles.
	 */
	public float getLeft() {
		return leftBorders[0];
	}
	
	public float getRight() {
		return rightBorders[0];
	}
	
	/**
	 * Inclusive at both ends, and checks the main scale only.
	 */
	public boolean contains(float def) {
		return (leftBorders[0] <= def && def <= rightBorders[0]);
	}
	
	/**
	 * Not validated. Any value other than the NONE constant still shortens the line in getX.
	 */
	public void setRightEndStyle(int p_e) {
		rightEndStyle = p_e;
	}
	
	public void setLeftEndStyle(int p_e) {
		leftEndStyle = p_e;
	}
	
}
