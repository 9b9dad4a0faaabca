/*
 * Paints display widgets and geometric shapes into white 300 by 300 images and uses pixel counts
 * to check that something is drawn and that a changed value changes the picture. paint(Consumer)
 * prepares the white canvas and leaves black as the current colour. paint(JComponent) sizes the
 * component to the canvas first, so it has room to draw. drawn counts every pixel that is not
 * white.
 */
package ralrotro.toolbox;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.function.Consumer;

import javax.swing.JComponent;
import javax.swing.JLabel;

import org.junit.jupiter.api.Test;

import ralrotro.geom.Cylinder;
import ralrotro.geom.Pyramid;
import ralrotro.geom.Quader;
import ralrotro.toolkit.swing.HidePanel;

/**
 * The display widgets paint what they show.
 */
public class DisplayWidgetsTest {

    private static BufferedImage paint(Consumer<Graphics2D> painter) {
        BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.white);
        g.fillRect(0, 0, 300, 300);
        g.setColor(Color.black);
        painter.accept(g);
        return image;
    }

    private static BufferedImage paint(JComponent c) {
        c.setSize(300, 300);
        return paint(g -> c.paint(g));
    }

    private static int count(BufferedImage image, int rgb) {
        int n = 0;
        for (int x = 0; x < image.getWidth(); x++)
            for (int y = 0; y < image.getHeight(); y++)
                if ((image.getRGB(x, y) & 0xffffff) == rgb)
                    n++;
        return n;
    }

    private static int drawn(BufferedImage image) {
        return image.getWidth() * image.getHeight() - count(image, 0xffffff);
    }

    @Test
    void widgetsDrawTheirValues() {
        Energy energy = new Energy(10, 100);
        // Raising the value from 10 to 80 of 100 must increase the number of pixels of this green.
        int low = count(paint(energy), 0x00dc00);
        energy.setEnergyValue(80);
        assertTrue(count(paint(energy), 0x00dc00) > low);
        EnergyInspector inspector = new EnergyInspector(10, 100, "System");
        int before = drawn(paint(inspector));
        inspector.setEnergyValue(80);
        // Only a change in the drawn count is required, since the direction is not checked.
        assertNotEquals(before, drawn(paint(inspector)));
        assertTrue(drawn(paint(new PowerInspector(20, 20, 200, 200, 1, 1, 10, 10))) > 0);
        BoxPlotPanel boxPlot = new BoxPlotPanel(90, 10, 50, 70, 30, true);
        // Whole pixel arrays are compared, so any change from moving the median counts, even if
        // the number of drawn pixels stays the same.
        int[] withMedian50 = paint(boxPlot).getRGB(0, 0, 300, 300, null, 0, 300);
        boxPlot.setMed(60);
        assertFalse(Arrays.equals(withMedian50, paint(boxPlot).getRGB(0, 0, 300, 300, null, 0, 300)));
        // a data set whose values are all equal is drawn too
        assertTrue(drawn(paint(new BoxPlotPanel(50, 50, 50, 50, 50, false))) > 0);
        assertTrue(drawn(paint(new RulerComponent(0, 10, 1, "cm"))) > 0);
        assertTrue(drawn(paint(g -> new Cylinder(50, 50, 40, 100).paint(g))) > 0);
        assertTrue(drawn(paint(g -> new Pyramid(50, 50, 80, 100, 40).paint(g))) > 0);
        assertTrue(drawn(paint(g -> new Quader(50, 50, 80, 100, 40).paint(g))) > 0);
    }

    @Test
    void theVeilPanelLightensItsContentWhileHidden() {
        // Built with false, so the black label shows at first; after setHidden(true) no black may
        // remain, and either of two mid-grey values must appear.
        HidePanel veil = new HidePanel(false);
        JLabel black = new JLabel();
        black.setOpaque(true);
        black.setBackground(Color.black);
        // A null layout keeps the label at the bounds set below, covering the whole panel.
        veil.setLayout(null);
        black.setBounds(0, 0, 300, 300);
        veil.add(black);
        assertTrue(count(paint(veil), 0x000000) > 0);
        veil.setHidden(true);
        BufferedImage hidden = paint(veil);
        assertTrue(count(hidden, 0x000000) == 0 && count(hidden, 0x808080) + count(hidden, 0x7f7f7f) > 0);
    }
}
