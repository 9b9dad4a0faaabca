package ralrotro.intro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.Test;

import ralrotro.Gui;
import ralrotro.audio.MP3AudioPlayer;
import ralrotro.toolkit.ResourceFactory;

/**
 * A level's spoken introduction, played from an MP3 of one second.
 */
public class AudioIntroductionTest {

    @Test
    void theIntroductionReportsStartedAndThenStoppedEachTimeItPlays() {
        // A Vector, because the listener may be called from the player's thread while the test
        // reads the list.
        List<Integer> events = new Vector<>();
        // the player is made before the loader is set, as drag and drop makes its sounds
        AudioIntroduction intro = new AudioIntroduction(new MP3AudioPlayer("sounds", "intro.mp3"));
        ResourceFactory.setLoader(new Object());
        intro.addIntroductionListener(e -> events.add(e.getID()));
        long start = System.currentTimeMillis();
        intro.start();
        // it plays on a thread of its own
        assertTrue(System.currentTimeMillis() - start < 500);
        assertTrue(Gui.waitFor(() -> events.contains(IntroductionEvent.STOPPED)));
        // Exactly one STARTED and then one STOPPED for a play that ends by itself.
        assertEquals(List.of(IntroductionEvent.STARTED, IntroductionEvent.STOPPED), events);
        // Cleared so that the second play is checked on its own.
        events.clear();
        intro.start();
        assertTrue(Gui.waitFor(() -> events.contains(IntroductionEvent.STARTED)));
        intro.stop();
        assertTrue(Gui.waitFor(() -> events.contains(IntroductionEvent.STOPPED)));
        // Leaves time for a second, late STOPPED to show up in the list.
        Gui.pause(300);
        assertEquals(List.of(IntroductionEvent.STARTED, IntroductionEvent.STOPPED), events);
    }
}
