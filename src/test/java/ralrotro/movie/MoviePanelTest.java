/*
 * Plays a two-second test video in a MoviePanel with a MovieSlider under it and checks play,
 * pause, continue, seeking by mouse and from code, stop, and the error for a missing file.
 * Listener events go into a synchronized Vector because they may be delivered off the test thread,
 * and the test polls them with Gui.waitFor. Arrays of length one carry the panel and slider out of
 * the Gui.edt lambda, which can capture only effectively final locals.
 */
package ralrotro.movie;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.BorderLayout;
import java.util.List;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.plaf.basic.BasicSliderUI;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import ralrotro.Gui;
import ralrotro.toolkit.ContextFactory;

/**
 * A two-second uncompressed video played, paused, continued, sought and stopped.
 */
public class MoviePanelTest {

    static final String MOVIE = "src/test/resources/movies/test.avi";

    private JFrame frame;

    @AfterEach
    void close() {
        Gui.edt(() -> frame.dispose());
    }

    @Test
    void theMoviePlaysPausesContinuesSeeksWithTheSliderAndStops() {
        MoviePanel[] movie = new MoviePanel[1];
        MovieSlider[] slider = new MovieSlider[1];
        List<Integer> events = new Vector<>();
        Gui.edt(() -> {
            frame = ContextFactory.getFrame(300, 250, ContextFactory.CENTER, ContextFactory.BOTH);
            movie[0] = new MoviePanel(MOVIE);
            movie[0].addMovieListener(e -> events.add(e.getID()));
            slider[0] = new MovieSlider(movie[0]);
            JPanel content = new JPanel(new BorderLayout());
            content.add(movie[0], BorderLayout.CENTER);
            content.add(slider[0], BorderLayout.SOUTH);
            ContextFactory.setComponent(frame, content);
        });
        // The duration is in seconds, within 0.01.
        assertEquals(2.0, movie[0].getDuration(), 0.01);
        movie[0].startMovie();
        assertTrue(Gui.waitFor(() -> events.contains(MovieEvent.STARTED)));
        Gui.pause(200);
        // The slider is sampled 200 ms after STARTED and again 400 ms later; the second value must
        // be larger.
        int early = slider[0].getValue();
        Gui.pause(400);
        // the slider follows the film while it plays
        assertTrue(slider[0].getValue() > early);
        movie[0].pauseMovie();
        double paused = movie[0].getPosition();
        assertTrue(paused > 0 && paused < 2.0);
        // the slider follows the position
        assertTrue(Gui.waitFor(() -> Math.abs(slider[0].getValue() - paused * 50) <= 2));
        Gui.pause(300);
        // While paused, the position may not drift by more than 0.05 s over 300 ms.
        assertEquals(paused, movie[0].getPosition(), 0.05);
        // the thumb dragged with the mouse to 25 % seeks there
        int[] x = new int[2];
        Gui.edt(() -> {
            BasicSliderUI ui = (BasicSliderUI) slider[0].getUI();
            // Scanning right to left leaves each entry at the leftmost pixel for its value: x[0]
            // for the thumb's current value and x[1] for 25.
            for (int i = slider[0].getWidth() - 1; i >= 0; i--) {
                if (ui.valueForXPosition(i) == slider[0].getValue())
                    x[0] = i;
                if (ui.valueForXPosition(i) == 25)
                    x[1] = i;
            }
        });
        // A horizontal drag at mid-height from the thumb to value 25 should seek to 25 / 50 = 0.5
        // s.
        Gui.drag(slider[0], x[0], slider[0].getHeight() / 2, x[1] - x[0], 0);
        assertEquals(0.5, movie[0].getPosition(), 0.1);
        movie[0].continueMovie();
        // Continuing from 0.5 s plays to the end, where STOPPED is sent and the position reads
        // 2.0.
        assertTrue(Gui.waitFor(() -> events.contains(MovieEvent.STOPPED)));
        assertEquals(2.0, movie[0].getPosition(), 0.1);
        // seeking from the program
        movie[0].setPosition(50);
        // setPosition takes a slider value rather than seconds: 50 gives 1.0 s.
        assertEquals(1.0, movie[0].getPosition(), 0.05);
        movie[0].startMovie();
        movie[0].stopMovie();
        assertTrue(!movie[0].isRunning());
        // a film that is not there is reported to the caller
        assertThrows(IllegalArgumentException.class, () -> new MoviePanel("src/test/resources/movies/none.avi"));
    }
}
