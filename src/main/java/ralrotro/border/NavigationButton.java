/*
 * Draws an image button whose clickable shape comes from a mask image, which is copied into an
 * ABGR BufferedImage and wrapped in a ColorSensitiveArea built with pure red. The
 * MotionSensitivePanel superclass watches that area and reports entering and leaving it through
 * sensitiveAreaEntered and sensitiveAreaExited, which switch the cursor and set the flag that
 * mousePressed checks. A press inside the area switches to the pressed image, and the next release
 * restores the normal image and sends one ACTION_PERFORMED event to each registered
 * ActionListener. A Tooltip created with Tooltip.MOUSE_EAST and holding a padded label with the
 * given text is attached to the same area.
 */
package ralrotro.border;

import ralrotro.sensitive.ColorSensitiveArea;
import ralrotro.sensitive.MotionSensitivePanel;
import ralrotro.sensitive.SensitiveAreaEvent;
import ralrotro.sensitive.SensitiveAreaListener;
import ralrotro.toolkit.ResourceFactory;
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

public class NavigationButton extends MotionSensitivePanel 
                              implements SensitiveAreaListener, MouseListener {

    private Image buttonImage, pressedImage;
    private int normalY, pressedY;
    private boolean pressed, sensitiveAreaEntered;
    private Vector listeners;
    private Tooltip tooltip;  
    
    public NavigationButton(String directory, String buttonImageName, 
                            String pressedImageName, String maskImageName, 
                            String tooltipText) {
        // load the button's images
        buttonImage = ResourceFactory.getImageIcon(directory, buttonImageName).getImage();
        pressedImage = ResourceFactory.getImageIcon(directory, pressedImageName).getImage();
        
        // create the mask image:
        ImageIcon mask = ResourceFactory.getImageIcon(directory, maskImageName);
        // ColorSensitiveArea takes a BufferedImage, so the icon's Image is redrawn into a new
        // buffer with an alpha channel, at the icon's own width and height.
        BufferedImage maskImage = 
            new BufferedImage(mask.getIconWidth(), mask.getIconHeight(), BufferedImage.TYPE_4BYTE_ABGR);
        maskImage.createGraphics().drawImage(mask.getImage(), 0, 0, mask.getIconWidth(), 
                                             mask.getIconHeight(), null);
        ColorSensitiveArea area = new ColorSensitiveArea(new Color(255,0,0), maskImage, 0, 0);
        
        this.addSensitiveArea(area);
        tooltip = new Tooltip(area, Tooltip.MOUSE_EAST);

        JLabel label = new JLabel(tooltipText);
        label.setBorder(new EmptyBorder(2, 2, 2, 2));
        tooltip.addTooltipComponent(label);
        this.setOpaque(false);
        
        pressed = false;
        
        this.addSensitiveAreaListener(this);
        this.addMouseListener(this);
        listeners = new Vector(5,5);
    }
    
    public void paintComponent(Graphics g) {
        if(!pressed) {
            g.drawImage(buttonImage, 0, 0, null);
        } else {
            // The pressed image is drawn 4 pixels lower than the normal one, so the button looks
            // pushed in.
            g.drawImage(pressedImage, 0, 4, null);
        }
    }
    
    public int getButtonWidth() {
        // The size comes from the normal image; with a null observer Image.getWidth and getHeight
        // return -1 while the size is not yet known.
        return buttonImage.getWidth(null);
    }
    
    public int getButtonHeight() {
        return buttonImage.getHeight(null);
    }
    
    public void deactivateTooltip() {
        if(tooltip != null) {
            tooltip.deactivate();
        }
    }

    public void sensitiveAreaEntered(SensitiveAreaEvent event) {
        this.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        sensitiveAreaEntered = true;
    }

    public void sensitiveAreaExited(SensitiveAreaEvent event) {
        this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        sensitiveAreaEntered = false;
    }
    
    public void setBounds(int x, int y, int width, int height) {
        // Callers pass the image size, and the extra 4 pixels leave room for the pressed image's
        // downward offset; for example, a 40-pixel-high button gets a 44-pixel-high panel.
        super.setBounds(x, y, width, height+4);
    }
    
    public void mousePressed(MouseEvent event) {
        // The superclass handler runs first, so MotionSensitivePanel still sees every press.
        super.mousePressed(event);
        // only a press on the masked area pushes the button
        if(!pressed && sensitiveAreaEntered) {
            pressed = true;
            repaint();
        }
    }
    
    public void mouseReleased(MouseEvent event) {
        super.mouseReleased(event);
        // Any release after an accepted press fires the action, even if the pointer has left the
        // masked area by then; pressed is cleared and a repaint queued before the listeners run.
        if(pressed) {
            pressed = false;
            repaint();
            fireActionEvent(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, ""));
        }
    }
    
    public void mouseEntered(MouseEvent event) {
        // Forwarded unchanged so that the superclass keeps handling these events.
        super.mouseEntered(event);
    }
    
    public void mouseExited(MouseEvent event) {
        super.mouseExited(event);
    }
    
    public void mouseClicked(MouseEvent event) {
        super.mouseClicked(event);
    }
    
    public void addActionListener(ActionListener listener) {
        // Duplicate registrations are ignored, so each listener gets one call per action.
        if(!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }
    
    public void removeActionListener(ActionListener listener) {
        if(listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }
    
    protected void fireActionEvent(ActionEvent event) {
        // Listeners are called synchronously in the order they were added, from a copy, so that a
        // listener may add or remove listeners.
        Iterator it = new Vector(listeners).iterator();
        while(it.hasNext()) {
            ((ActionListener)it.next()).actionPerformed(event);
        }
    }  
}
