/*
 * Operates a Clock inside a LevelPanel by clicking its start, stop and reset patches, and checks
 * its running state, its time and its painted face. face paints the clock into an off-screen image
 * so two moments can be compared, and timeDiffers compares only the 40 by 40 square at the centre.
 * The last check captures the real screen, to confirm that the repainted clock shows no pure red.
 */
package ralrotro.toolbox;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import javax.swing.JFrame;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import ralrotro.Gui;
import ralrotro.level.LevelPanel;
import ralrotro.toolkit.ContextFactory;

/**
 * The stopwatch, worked by its start, stop and reset patches.
 */
public class ClockTest {

    private JFrame frame;

    @AfterEach
    void close() {
        Gui.edt(() -> frame.dispose());
    }

    private static BufferedImage face(Clock clock) {
        BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        // Paints through Gui.edt into a fresh 200 by 200 image, the clock's preferred size.
        Gui.edt(() -> clock.paint(image.createGraphics()));
        return image;
    }

    /** Whether the two faces differ in the box where the time is written. */
    private static boolean timeDiffers(BufferedImage a, BufferedImage b) {
        for (int x = 80; x < 120; x++)
            for (int y = 80; y < 120; y++)
                if (a.getRGB(x, y) != b.getRGB(x, y))
                    return true;
        return false;
    }

    @Test
    void theSecondsClockStartsStopsAndResetsAndShowsItsSeconds() {
        Clock[] clock = new Clock[1];
        Gui.edt(() -> {
            frame = ContextFactory.getFrame(400, 300, ContextFactory.CENTER, ContextFactory.NONE);
            clock[0] = new Clock("Sekunden");
            clock[0].setPreferredSize(new Dimension(200, 200));
            LevelPanel level = new LevelPanel();
            level.add(clock[0]);
            ContextFactory.setComponent(frame, level);
        });
        Gui.settle();
        BufferedImage zero = face(clock[0]);
        // the cyan patch starts it
        Gui.move(clock[0], 99, 20);
        Gui.click(clock[0], 100, 20);
        assertTrue(clock[0].isRunning());
        // The test waits until getTime reports at least 1.
        assertTrue(Gui.waitFor(() -> clock[0].getTime() >= 1));
        // the blue patch stops it
        Gui.move(clock[0], 176, 20);
        Gui.click(clock[0], 177, 20);
        assertFalse(clock[0].isRunning());
        int stopped = clock[0].getTime();
        BufferedImage running = face(clock[0]);
        // After 1.2 s stopped, getTime must be unchanged.
        Gui.pause(1200);
        assertEquals(stopped, clock[0].getTime());
        // Raising the time by one must change the centre square of the face.
        Gui.edt(() -> clock[0].setTime(stopped + 1));
        assertTrue(timeDiffers(running, face(clock[0])));
        // the green patch resets it
        Gui.move(clock[0], 21, 20);
        Gui.click(clock[0], 22, 20);
        // Reset gives 0 and the same centre square as the face painted before starting.
        assertEquals(0, clock[0].getTime());
        assertFalse(timeDiffers(zero, face(clock[0])));
        // and the red sector of the old time is gone from the face on screen
        Gui.settle();
        Point p = clock[0].getLocationOnScreen();
        BufferedImage screen = Gui.robot.createScreenCapture(new Rectangle(p.x, p.y, 200, 200));
        // No pixel of the 200 by 200 capture may be pure red.
        for (int x = 0; x < 200; x++)
            for (int y = 0; y < 200; y++)
                assertTrue(screen.getRGB(x, y) != Color.red.getRGB());
    }
}
