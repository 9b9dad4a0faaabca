package ralrotro.movie;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.BorderLayout;
import java.util.List;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JPanel;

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
        assertEquals(2.0, movie[0].getDuration(), 0.01);
        movie[0].startMovie();
        assertTrue(Gui.waitFor(() -> events.contains(MovieEvent.STARTED)));
        Gui.pause(500);
        movie[0].pauseMovie();
        double paused = movie[0].getPosition();
        assertTrue(paused > 0 && paused < 2.0);
        // the slider follows the position
        assertTrue(Gui.waitFor(() -> Math.abs(slider[0].getValue() - paused * 50) <= 2));
        Gui.pause(300);
        assertEquals(paused, movie[0].getPosition(), 0.05);
        movie[0].continueMovie();
        assertTrue(Gui.waitFor(() -> events.contains(MovieEvent.STOPPED)));
        assertEquals(2.0, movie[0].getPosition(), 0.1);
        // seeking with the slider and from the program
        Gui.edt(() -> slider[0].setValue(25));
        assertEquals(0.5, movie[0].getPosition(), 0.05);
        movie[0].setPosition(50);
        assertEquals(1.0, movie[0].getPosition(), 0.05);
        movie[0].startMovie();
        movie[0].stopMovie();
        assertTrue(!movie[0].isRunning());
    }
}
