/*
 * Checks where PrintObject places each component when printing into an image's Graphics2D. Each
 * panel records the translation of the Graphics it is painted with, so the list of origins shows
 * the offset PrintObject applied to each one, in printing order.
 */
package ralrotro.print;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

/**
 * The components of a print job are stacked on the page, each from the clip's left edge.
 */
public class PrintObjectTest {

    @Test
    void eachComponentStartsBelowThePreviousOneAtTheClipsLeftEdge() {
        List<Point> origins = new ArrayList<>();
        JComponent[] components = new JComponent[2];
        for (int i = 0; i < 2; i++) {
            components[i] = new JPanel() {
                public void paint(Graphics g) {
                    origins.add(new Point((int) Math.round(((Graphics2D) g).getTransform().getTranslateX()),
                            (int) Math.round(((Graphics2D) g).getTransform().getTranslateY())));
                }
            };
            // Both panels are 200 by 100, so the vertical offset between them comes from the
            // height alone.
            components[i].setSize(200, 100);
        }
        Graphics2D g = new BufferedImage(500, 500, BufferedImage.TYPE_INT_RGB).createGraphics();
        // a clip of 400 x 400 at (10,20) scales both by 2
        g.setClip(10, 20, 400, 400);
        // The page format is null and the page index is 0; the placement is expected to follow the
        // clip set above.
        new PrintObject(components).print(g, null, 0);
        // With the clip at (10,20) and a scale of 2, the second panel starts 2 × 100 = 200 below
        // the first, at y = 220, and x stays at 10.
        assertEquals(List.of(new Point(10, 20), new Point(10, 220)), origins);
    }
}
