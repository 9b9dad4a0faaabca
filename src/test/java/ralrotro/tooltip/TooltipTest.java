/*
 * Shows a tooltip on a label and another on a sensitive area of a MotionSensitivePanel in an
 * undecorated frame, then rests the mouse on each in turn and checks that only the tip under the
 * mouse shows. Tooltip.addComponentTree is called on the frame once its content is in place.
 */
package ralrotro.tooltip;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JFrame;
import javax.swing.JLabel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import ralrotro.Gui;
import ralrotro.sensitive.MotionSensitivePanel;
import ralrotro.sensitive.SensitiveArea;

/**
 * Tooltips on a component and on a sensitive area show while the mouse rests there.
 */
public class TooltipTest {

    private JFrame frame;

    @AfterEach
    void close() {
        Gui.edt(() -> frame.dispose());
    }

    @Test
    void tooltipsShowOnComponentsAndOnSensitiveAreas() {
        JLabel label = new JLabel("Wort");
        MotionSensitivePanel panel = new MotionSensitivePanel();
        Tooltip[] tips = new Tooltip[2];
        Gui.edt(() -> {
            frame = new JFrame();
            // Without a title bar the label fills the top 50 pixels of the frame and the panel the
            // remaining 100.
            frame.setUndecorated(true);
            label.setPreferredSize(new Dimension(200, 50));
            panel.setPreferredSize(new Dimension(200, 100));
            frame.getContentPane().add(label, BorderLayout.NORTH);
            frame.getContentPane().add(panel, BorderLayout.CENTER);
            tips[0] = new Tooltip(label);
            tips[0].addTooltipComponent(new JLabel("Hilfe zum Wort"));
            // The area covers the left half of the 200-pixel-wide panel, so (50, 50) lies inside
            // it and (150, 50) outside.
            SensitiveArea area = panel.addSensitiveArea(0, 0, 100, 100);
            tips[1] = new Tooltip(area);
            tips[1].addTooltipComponent(new JLabel("Hilfe zum Bereich"));
            frame.setBounds(100, 100, 200, 150);
            frame.setVisible(true);
            Tooltip.addComponentTree(frame);
        });
        Gui.settle();
        // Two moves one pixel apart, so the mouse rests on the label after a motion event.
        Gui.move(label, 20, 20);
        Gui.move(label, 21, 20);
        assertTrue(Gui.waitFor(() -> tips[0].isShowing()));
        assertFalse(tips[1].isShowing());
        // Leaving the label for a point outside the area hides the first tip.
        Gui.move(panel, 150, 50);
        assertTrue(Gui.waitFor(() -> !tips[0].isShowing()));
        Gui.move(panel, 50, 50);
        Gui.move(panel, 51, 50);
        assertTrue(Gui.waitFor(() -> tips[1].isShowing()));
    }
}
