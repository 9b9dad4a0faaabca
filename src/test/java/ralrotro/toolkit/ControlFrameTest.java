/*
 * Drives a ControlFrame on a real display with Gui's robot, clicking, dragging and holding the
 * mouse at fixed frame coordinates. The tests cover level switching, pulling the board and the map
 * by their handles, tooltips, printing, replay of a recorded introduction, and simple mode built
 * from arguments. Each Level appends the name of every host callback to its calls list, so a test
 * can compare the whole sequence and catch any extra or missing call. open() builds the frame with
 * two levels on the EDT and settles, and close() disposes it after each test.
 */
package ralrotro.toolkit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.InputEvent;
import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import ralrotro.Gui;
import ralrotro.intro.JacaretoIntroduction;
import ralrotro.level.LevelPanel;
import ralrotro.level.Levels;

/**
 * The whiteboard frame, used as a learning program uses it, with the mouse on a real display.
 */
public class ControlFrameTest {

    /** A level that records the calls it gets from its host. */
    static class Level extends LevelPanel {
        /**
         * Entries keep the order in which the host calls the level.
         */
        final List<String> calls = new ArrayList<>();

        Level(String title) {
            // The title and the text "<title> content" let Gui.shows tell which level is
            // displayed.
            setTitle(title);
            add(new JLabel(title + " content"));
        }

        public void init() { calls.add("init"); }
        public void boardStarted() { calls.add("boardStarted"); }
        public void boardStopped() { calls.add("boardStopped"); }
        public void mapStarted() { calls.add("mapStarted"); }
        public void mapStopped() { calls.add("mapStopped"); }
        public void introStarted() { calls.add("introStarted"); }
        public void introStopped() { calls.add("introStopped"); }
    }

    private ControlFrame frame;
    private Level level1, level2;

    private void open() {
        // Sets level 1's board text, which the forward and back test expects to get back after
        // returning.
        open(() -> new ControlFrame());
        Gui.edt(() -> frame.getBoard().setText(new String[] { "Aufgabe 1" }));
    }

    /** Opens the frame with two levels. */
    private void open(java.util.function.Supplier<ControlFrame> maker) {
        // The supplier runs inside the EDT lambda, so the frame is constructed on the EDT as well.
        Gui.edt(() -> {
            frame = maker.get();
            level1 = new Level("Level 1");
            level2 = new Level("Level 2");
            Levels levels = new Levels();
            levels.addLevelPanel(level1);
            levels.addLevelPanel(level2);
            frame.setLevels(levels);
            frame.setVisible(true);
        });
        Gui.settle();
    }

    @AfterEach
    void close() {
        if (frame != null)
            Gui.edt(() -> frame.dispose());
    }

    @Test
    void forwardAndBackSwitchLevelsAndRestoreTheBoardText() {
        open();
        assertTrue(Gui.shows(frame.getContentPane(), "Level 1 content"));
        // the forward button sits at x = 880, y = 725 of the whiteboard
        Gui.click(frame, 900, 740);
        assertTrue(Gui.waitFor(() -> Gui.shows(frame.getContentPane(), "Level 2 content")));
        assertTrue(Gui.shows(frame.getContentPane(), "Level 2"));
        // Gives level 2 its own text, so the check after going back shows that level 1's text was
        // restored rather than the latest text kept.
        Gui.edt(() -> frame.getBoard().setText(new String[] { "Aufgabe 2" }));
        // the back button sits at x = 34
        Gui.click(frame, 60, 740);
        assertTrue(Gui.waitFor(() -> Gui.shows(frame.getContentPane(), "Level 1 content")));
        assertEquals("Aufgabe 1", frame.getBoard().getText()[0]);
        // Switching levels calls only init on each level and none of the board, map or intro
        // callbacks.
        assertEquals(List.of("init"), level1.calls);
        assertEquals(List.of("init"), level2.calls);
    }

    @Test
    void theBoardIsPulledUpByItsHandleAndFallsBackAlsoAfterAClickBesideIt() {
        open();
        // Taken before any pull so the end of the test can check that the board fell back to it.
        int y = frame.getBoard().getY();
        // a click on the board's strip beside its red handle
        Gui.click(frame, frame.getBoard().getX() + 200, 718);
        // The click beside the handle adds no call, so after this held pull the list holds only
        // boardStarted while the button is still down.
        Gui.hold(frame, frame.getBoard().getX() + 20, 718, 0, -200);
        Gui.pause(300);
        assertEquals(List.of("init", "boardStarted"), level1.calls);
        // Gui.hold leaves the button pressed; releasing it here is what ends the pull and yields
        // boardStopped.
        Gui.robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
        assertTrue(Gui.waitFor(() -> level1.calls.contains("boardStopped")));
        assertEquals(List.of("init", "boardStarted", "boardStopped"), level1.calls);
        assertTrue(Gui.waitFor(() -> frame.getBoard().getY() == y));
    }

    @Test
    void theMapIsPulledDownOnlyByItsHandle() {
        open();
        int x = frame.getMap().getX();
        // a click on the map's strip beside its red handle
        Gui.click(frame, x + 100, 12);
        // x + 350 lies on the handle, so this drag of 300 pixels down does pull the map.
        Gui.drag(frame, x + 350, 12, 0, 300);
        assertTrue(Gui.waitFor(() -> level1.calls.contains("mapStopped")));
        assertEquals(List.of("init", "mapStarted", "mapStopped"), level1.calls);
        // the map is back up in the whiteboard
        assertTrue(Gui.waitFor(() -> frame.getMap().getParent() == frame.getContentPane()
                && frame.getMap().getY() == 23 - frame.getMap().getMapHeight()));
        // after a pull, a drag beside the handle leaves the map where it is
        Gui.drag(frame, x + 100, 12, 0, 200);
        // Gives a mistaken pull time to start, so the unchanged list below shows that none did.
        Gui.pause(1500);
        assertEquals(List.of("init", "mapStarted", "mapStopped"), level1.calls);
        assertEquals(23 - frame.getMap().getMapHeight(), frame.getMap().getY());
        // and the handle still pulls it
        Gui.drag(frame, x + 350, 12, 0, 300);
        // Five entries mean a second mapStarted and mapStopped followed the first three.
        assertTrue(Gui.waitFor(() -> level1.calls.size() == 5));
    }

    @Test
    void controlButtonsShowTheirTooltips() {
        open();
        // Two moves one pixel apart make the mouse arrive on the button with a motion event at its
        // final point.
        Gui.move(frame, 901, 740);
        Gui.move(frame, 900, 740);
        assertTrue(Gui.waitFor(() -> Gui.tooltipShows("Nächstes Bild")));
        Gui.move(frame, 251, 740);
        Gui.move(frame, 250, 740);
        assertTrue(Gui.waitFor(() -> Gui.tooltipShows("Beenden")));
    }

    @Test
    void thePrintButtonPrintsTheLevelToTheDefaultPrinter() {
        // Counts files in the PDF folder under the user's home, so the test passes only where the
        // default printer writes its output there.
        File pdfs = new File(System.getProperty("user.home"), "PDF");
        // list() gives null while the folder does not exist, which counts as no files.
        int before = pdfs.list() == null ? 0 : pdfs.list().length;
        open();
        // the print button sits at x = 353
        Gui.click(frame, 400, 740);
        assertTrue(Gui.waitFor(() -> pdfs.list() != null && pdfs.list().length > before));
    }

    @Test
    void aRecordedIntroductionIsReplayedAndTheLevelComesBack() throws Exception {
        File record = new File("target/intro-test.xml");
        try (FileWriter w = new FileWriter(record)) {
            // Three child elements, the first an ApplicationStarter; the replay in the jacareto
            // package sleeps 200 ms after each, about 600 ms in total.
            w.write("<record><ApplicationStarter/><MouseEvent/><KeyEvent/></record>");
        }
        Level intro = new Level("Intro");
        Gui.edt(() -> {
            frame = new ControlFrame();
            level1 = new Level("Level 1");
            level1.setIntroduction(new JacaretoIntroduction(intro, "target/intro-test.xml"));
            Levels levels = new Levels();
            levels.addLevelPanel(level1);
            frame.setLevels(levels);
            frame.setVisible(true);
        });
        assertTrue(Gui.waitFor(() -> intro.calls.contains("introStarted")));
        // The short replay may already be over when this runs, so either the intro still showing
        // or its stop having been recorded is accepted.
        assertTrue(Gui.shows(frame.getContentPane(), "Intro content") || intro.calls.contains("introStopped"));
        assertTrue(Gui.waitFor(() -> Gui.shows(frame.getContentPane(), "Level 1 content")));
        assertEquals(List.of("init", "introStarted", "introStopped"), intro.calls);
        // Level 1 gets only init; the intro callbacks go to the intro level alone.
        assertEquals(List.of("init"), level1.calls);
    }

    @Test
    void simpleModeTakesItsSizeFromTheArgumentsAndStartsEachLevelOnce() {
        open(() -> new ControlFrame(new String[] { "-size", "640", "480" }, ContextFactory.CENTER,
                ContextFactory.BOTH));
        assertEquals(640, frame.getWidth());
        assertEquals(480, frame.getHeight());
        assertTrue(Gui.shows(frame.getContentPane(), "Level 1"));
        // Calling forwardPressed on the level itself switches levels without the mouse.
        Gui.edt(() -> level1.forwardPressed());
        assertTrue(Gui.shows(frame.getContentPane(), "Level 2 content"));
        Gui.edt(() -> level2.backPressed());
        assertTrue(Gui.shows(frame.getContentPane(), "Level 1 content"));
        assertEquals(List.of("init"), level1.calls);
        assertEquals(List.of("init"), level2.calls);
    }
}
