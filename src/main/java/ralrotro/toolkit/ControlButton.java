/*
 * Draws an image button whose clickable region is taken from the red pixels of a mask image, and
 * reports clicks to registered ActionListeners. The panel listens to its own sensitive-area events
 * to switch between the hand and the default cursor, and to its own mouse events to toggle the
 * pressed flag. paintComponent reads that flag to choose between the normal image and the lowered
 * pressed image.
 */
package ralrotro.toolkit;

import ralrotro.sensitive.ColorSensitiveArea;
import ralrotro.sensitive.MotionSensitivePanel;
import ralrotro.sensitive.SensitiveAreaEvent;
import ralrotro.sensitive.SensitiveAreaListener;
import ralrotro.tooltip.Tooltip;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.image.BufferedImage;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.border.EmptyBorder;

public class ControlButton extends MotionSensitivePanel implements SensitiveAreaListener, MouseListener {
	
	private Image				buttonImage, pressedImage;
	private int					normalY, pressedY;
	private boolean				pressed;
	private Vector				listeners;
	private Tooltip				tooltip;
	
	
	public ControlButton(String pngURL, String pngPressedURL, String sensURL, String tooltipText) {

		buttonImage = new ImageIcon(pngURL).getImage();
		pressedImage = new ImageIcon(pngPressedURL).getImage();

		// the red pixels of this image mark the sensitive area of the button
		ImageIcon sens = new ImageIcon(sensURL);
		BufferedImage sensible = new BufferedImage(sens.getIconWidth(), sens.getIconHeight(), BufferedImage.TYPE_4BYTE_ABGR);
		sensible.createGraphics().drawImage(sens.getImage(), 0, 0, sens.getIconWidth(), sens.getIconHeight(), null);
	
		// The area sits at offset 0,0, the same origin at which both button images are drawn, so
		// mask pixels line up with image pixels; the tooltip belongs to this area, not to the
		// whole panel.
		ColorSensitiveArea sA = new ColorSensitiveArea(new Color(255, 0, 0), sensible, 0, 0);
		addSensitiveArea(sA);
		tooltip = new Tooltip(sA, Tooltip.MOUSE_EAST);

		JLabel l = new JLabel(tooltipText);
		l.setBorder(new EmptyBorder(2, 2, 2, 2));
		tooltip.addTooltipComponent(l);
		
		// Not opaque, so the parent's background shows through transparent pixels of the button
		// images.
		this.setOpaque(false);
		
		pressed = false;
		
		addSensitiveAreaListener(this);
		addMouseListener(this);
		
		listeners = new Vector(5, 5);
	    
	}
	
	public void paintComponent(Graphics g) {
		if (!pressed) {
			g.drawImage(buttonImage, 0, 0, null);
		} else {
			g.drawImage(pressedImage, 0, 4, null);
		}
	}
	
	/**
	 * Sizes come from the normal image only; the panel itself gets 4 more pixels in height through
	 * setBounds.
	 */
	public int  getButtonWidth() {
		return buttonImage.getWidth(null); 
	}
	
	public int  getButtonHeight() {
		 return buttonImage.getHeight(null);
	}
	public void deactivateTooltip() {
		if (tooltip != null) {
			tooltip.deactivate();
		}
	}
	
	public void sensitiveAreaEntered(SensitiveAreaEvent sae) {
		this.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
	}
	
	public void sensitiveAreaExited(SensitiveAreaEvent sae) {
		this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

	// leaves room for the pressed image, which is drawn 4 pixels lower
	public void setBounds(int x, int y, int width, int height) {
		super.setBounds(x, y, width, height+4);
	}
	
	public void mousePressed(MouseEvent me) {
		super.mousePressed(me);
		// Any press the panel receives sets the flag, and the check skips a repaint when it is
		// already set.
		if (!pressed) {
			pressed = true;
			repaint();
		}
	}
	
	public void mouseReleased(MouseEvent me) {
		super.mouseReleased(me);
		// An action fires only when this release follows a press recorded above, so a release on
		// its own never counts as a click.
		if (pressed) {
			pressed = false;
			repaint();
			fireActionEvent(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, ""));
		}
	}
	public void mouseEntered(MouseEvent me) {
		super.mouseEntered(me);
	}

	public void mouseExited(MouseEvent me) {
		super.mouseExited(me);
	}	

	public void mouseClicked(MouseEvent me) {
		super.mouseClicked(me);
	}
	
	/**
	 * Listeners are kept in registration order, and registering the same listener twice has no
	 * further effect.
	 */
	public void addActionListener(ActionListener al) {
		if (!listeners.contains(al)) {
			listeners.add(al);
		}
	}
	
	public void removeActionListener(ActionListener al) {
		if (listeners.contains(al)) {
			listeners.remove(al);
		}
	}
	
	/**
	 * Listeners run one after another on the calling thread; for mouse events that is the event
	 * dispatch thread.
	 */
	protected void fireActionEvent(ActionEvent ae) {
		Iterator iter = listeners.iterator();
		while (iter.hasNext()) {
			((ActionListener) iter.next()).actionPerformed(ae);
		}
	}
	
}
