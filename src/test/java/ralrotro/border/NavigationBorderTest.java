/*
 * Tests a NavigationBorder placed in a plain JFrame, driving the real mouse through Gui. The open
 * method builds frame, border and two recording Level panels on the event thread, in normal or
 * simple command-line form, and sizes the frame to the border. Each test then settles before it
 * checks anything, and close disposes the frame afterwards.
 */
package ralrotro.border;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Point;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JLabel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import ralrotro.Gui;
import ralrotro.level.LevelPanel;
import ralrotro.level.Levels;
import ralrotro.toolkit.ContextFactory;

/**
 * The whiteboard inside an application's own frame.
 */
public class NavigationBorderTest {

    /**
     * Records every init call so a test can check that each level is started only once. The label
     * it adds, the title followed by " content", is what Gui.shows looks for.
     */
    static class Level extends LevelPanel {
        final List<String> calls = new ArrayList<>();

        Level(String title) {
            setTitle(title);
        }

        public void init() {
            calls.add("init");
            add(new JLabel(getTitle() + " content"));
        }
    }

    private JFrame frame;
    private NavigationBorder border;
    private Level level1, level2;

    private void open(boolean simple) {
        Gui.edt(() -> {
            frame = new JFrame();
            // The simple form gets "-size 640 480" as arguments, which is why the second test
            // expects a border width of 640.
            border = simple ? new NavigationBorder(frame, new String[] { "-size", "640", "480" },
                    ContextFactory.CENTER, ContextFactory.BOTH) : new NavigationBorder(frame);
            frame.getContentPane().add(border);
            level1 = new Level("Level 1");
            level2 = new Level("Level 2");
            Levels levels = new Levels();
            levels.addLevelPanel(level1);
            levels.addLevelPanel(level2);
            border.setLevels(levels);
            // The frame takes the border's size as read after the levels are set.
            frame.setSize(border.getWidth(), border.getHeight());
            frame.setVisible(true);
        });
        Gui.settle();
    }

    @AfterEach
    void close() {
        Gui.edt(() -> frame.dispose());
    }

    @Test
    void theLevelsHostCallsReachTheBorder() {
        File pdfs = new File(System.getProperty("user.home"), "PDF");
        // Counts the files in the user's PDF folder before printing, so the new file can be
        // detected. A missing folder lists as null and counts as 0.
        int before = pdfs.list() == null ? 0 : pdfs.list().length;
        open(false);
        Gui.edt(() -> level1.setTitle("Neu"));
        assertTrue(Gui.shows(border, "Neu"));
        Gui.edt(() -> level1.hidePanel());
        assertFalse(level1.isShowing());
        Gui.edt(() -> level1.showPanel());
        assertTrue(level1.isShowing());
        // the print button sits at x = 353, y = 722
        Gui.click(border, 400, 740);
        assertTrue(Gui.waitFor(() -> pdfs.list() != null && pdfs.list().length > before));
        // the forward button at x = 880 shows its tooltip
        Gui.move(border, 901, 740);
        // Moving from 901 to 900 makes sure a mouse move happens at 900 even if the pointer was
        // already there, so the tooltip can appear.
        Gui.move(border, 900, 740);
        assertTrue(Gui.waitFor(() -> Gui.tooltipShows("Nächstes Bild")));
        // a click below the button's masked area does nothing
        Gui.click(border, 900, 765);
        assertTrue(level1.isShowing());
        // level 1 hides the board, the new level 2 shows its top edge again in front of the frame
        Point p = border.getLocationOnScreen();
        // Samples the board's pixel at (800, 718) while it is visible. After hiding, the colour
        // must differ, and after switching to level 2 it must match again.
        Color board = Gui.robot.getPixelColor(p.x + 800, p.y + 718);
        Gui.edt(() -> border.setBoardVisible(false));
        Gui.settle();
        assertNotEquals(board, Gui.robot.getPixelColor(p.x + 800, p.y + 718));
        Gui.click(border, 900, 740);
        assertTrue(Gui.waitFor(() -> level2.isShowing()));
        Gui.settle();
        assertEquals(board, Gui.robot.getPixelColor(p.x + 800, p.y + 718));
    }

    @Test
    void simpleModeStartsEachLevelOnceAndSwitchesLevels() {
        open(true);
        assertEquals(640, border.getWidth());
        assertTrue(Gui.shows(border, "Level 1 content"));
        Gui.edt(() -> level1.forwardPressed());
        assertTrue(level2.isShowing());
        Gui.edt(() -> level2.backPressed());
        assertTrue(level1.isShowing());
        // After going forward and back, each list holds a single "init", so showing level 1 again
        // does not start it a second time.
        assertEquals(List.of("init"), level1.calls);
        assertEquals(List.of("init"), level2.calls);
    }
}
