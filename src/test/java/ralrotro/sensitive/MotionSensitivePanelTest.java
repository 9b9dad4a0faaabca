/*
 * Registers four kinds of area on a MotionSensitivePanel: a colour area read from a mask image, a
 * rectangle, a group of two rectangles and a disabled rectangle. The mouse then moves left to
 * right across them. The listener names each event's area by identity, so the collected list
 * records the order of enter and exit events.
 */
package ralrotro.sensitive;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import ralrotro.Gui;

/**
 * Rectangular, colour-mask and grouped areas report the mouse entering and leaving them.
 */
public class MotionSensitivePanelTest {

    private JFrame frame;

    @AfterEach
    void close() {
        Gui.edt(() -> frame.dispose());
    }

    @Test
    void areasReportEnteredAndExitedAsTheMouseCrossesThem() {
        List<String> events = new ArrayList<>();
        MotionSensitivePanel panel = new MotionSensitivePanel();
        // a two-colour mask: red on the left half, blue on the right
        BufferedImage mask = new BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB);
        // The mask is 200 by 100 and drawn at the panel's origin, so x below 100 is red and 100 to
        // 199 is blue.
        Graphics2D g = mask.createGraphics();
        g.setColor(Color.red);
        g.fillRect(0, 0, 100, 100);
        g.setColor(Color.blue);
        g.fillRect(100, 0, 100, 100);
        panel.setAreaImage(mask, 0, 0);
        SensitiveArea red = panel.addSensitiveArea(Color.red);
        SensitiveArea rectangle = panel.addSensitiveArea(250, 0, 50, 100);
        SensitiveAreaGroup group = new SensitiveAreaGroup();
        group.addChild(new RectangularSensitiveArea(320, 0, 20, 100));
        group.addChild(new RectangularSensitiveArea(360, 0, 20, 100));
        panel.addSensitiveArea(group);
        // Disabled, so the move to x = 395 must add nothing, not even "other".
        SensitiveArea disabled = panel.addSensitiveArea(390, 0, 10, 100);
        disabled.setEnabled(false);
        panel.addSensitiveAreaListener(new SensitiveAreaListener() {
            String name(SensitiveAreaEvent e) {
                Object a = e.getArea();
                // Areas are compared with ==, so the group counts as one name whichever child is
                // crossed.
                return a == red ? "red" : a == rectangle ? "rectangle" : a == group ? "group" : "other";
            }

            public void sensitiveAreaEntered(SensitiveAreaEvent e) {
                events.add("+" + name(e));
            }

            public void sensitiveAreaExited(SensitiveAreaEvent e) {
                events.add("-" + name(e));
            }
        });
        Gui.edt(() -> {
            frame = new JFrame();
            frame.setUndecorated(true);
            frame.getContentPane().add(panel);
            frame.setBounds(100, 100, 400, 100);
            frame.setVisible(true);
        });
        Gui.settle();
        // The moves go as follows: 50 and 99 stay in red with one enter, 150 is blue and leaves
        // red, 275 is in the rectangle, 330 is in the group's first child, 350 is in the gap, 370
        // is in the second child, and 395 is only in the disabled area. Each child crossing is
        // reported as the group entering and exiting.
        for (int x : new int[] { 50, 99, 150, 275, 330, 350, 370, 395 })
            Gui.move(panel, x, 50);
        Gui.settle();
        assertEquals(List.of("+red", "-red", "+rectangle", "-rectangle", "+group", "-group", "+group", "-group"),
                events);
    }
}
