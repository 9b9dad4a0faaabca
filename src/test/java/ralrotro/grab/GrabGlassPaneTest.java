/*
 * Places a background image and a grabbable lens on a GrabGlassPane that serves as an undecorated
 * frame's glass pane, drags the lens with the mouse and checks screen pixels. The pixel helper
 * adds the pane's screen location to pane coordinates, so the robot reads what is actually shown
 * at those points.
 */
package ralrotro.grab;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JFrame;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import ralrotro.Gui;
import ralrotro.toolkit.ImageFactory;
import ralrotro.toolkit.ResourceFactory;

/**
 * A lens grabbed with the mouse and moved over a background image.
 */
public class GrabGlassPaneTest {

    private JFrame frame;

    @AfterEach
    void close() {
        Gui.edt(() -> frame.dispose());
    }

    @Test
    void theLensIsPressedAndDraggedOverTheBackground() {
        GrabGlassPane pane = new GrabGlassPane();
        Gui.edt(() -> {
            frame = new JFrame();
            frame.setUndecorated(true);
            // The loader is set to the frame before the background image below is fetched.
            ResourceFactory.setLoader(frame);
            pane.addImage(ImageFactory.getScalableImageIcon("resources/base", "hintergrund1.gif"), 0, 0);
            GrabbableLens lens = new GrabbableLens(0, 0);
            pane.addGrabbableImage(lens, 50, 50);
            pane.addClippingRectangles(lens.getClippingRectangles());
            // The drag bounds reach 10 pixels beyond the top-left corner and are as large as the
            // frame.
            pane.setDragBounds(new Rectangle(-10, -10, 500, 400));
            frame.setGlassPane(pane);
            pane.setVisible(true);
            frame.setBounds(100, 100, 500, 400);
            frame.setVisible(true);
        });
        Gui.settle();
        // The colour the test expects at the lens, checked first at (60,60), just inside its
        // placement at (50,50).
        Color lens = new Color(0xd0e8f8);
        assertEquals(lens, pixel(pane, 60, 60));
        // Drags from (100,100) by (100,50); afterwards the lens colour is expected at (300,220)
        // and must be gone from (60,60).
        Gui.drag(pane, 100, 100, 100, 50);
        Gui.settle();
        assertEquals(lens, pixel(pane, 300, 220));
        assertNotEquals(lens, pixel(pane, 60, 60));
    }

    private static Color pixel(GrabGlassPane pane, int x, int y) {
        Point p = pane.getLocationOnScreen();
        return Gui.robot.getPixelColor(p.x + x, p.y + y);
    }
}
