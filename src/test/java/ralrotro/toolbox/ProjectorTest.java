/*
 * Drags a film still from a FilmStrip into a Projector with the mouse, then follows the
 * projector's events and screen pixels while the film plays. Each event is recorded as its ID and
 * film name in a synchronized Vector, because events may arrive off the test thread. The box
 * helper finds the DragAndDropBox child where the drag starts and the one where it ends.
 */
package ralrotro.toolbox;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Point;
import java.util.List;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JPanel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import ralrotro.Gui;
import ralrotro.dnd.DragAndDropBox;
import ralrotro.toolkit.ContextFactory;
import ralrotro.toolkit.ImageFactory;

/**
 * A film still dragged from its strip into the projector, which then plays the film.
 */
public class ProjectorTest {

    private JFrame frame;

    @AfterEach
    void close() {
        Gui.edt(() -> frame.dispose());
    }

    private static DragAndDropBox box(java.awt.Container c) {
        // Looks only at direct children in child order and returns the first box, or null if there
        // is none.
        for (Component child : c.getComponents())
            if (child instanceof DragAndDropBox)
                return (DragAndDropBox) child;
        return null;
    }

    @Test
    void aStillDroppedIntoTheProjectorPlaysItsFilm() {
        Projector[] projector = new Projector[1];
        FilmStrip[] strip = new FilmStrip[1];
        List<String> events = new Vector<>();
        Gui.edt(() -> {
            frame = ContextFactory.getFrame(900, 500, ContextFactory.CENTER, ContextFactory.BOTH);
            projector[0] = new Projector(100, 120, 60);
            projector[0].setPreferredSize(new java.awt.Dimension(520, 420));
            projector[0].addProjectorListener(e -> events.add(e.getID() + " " + e.getMovieName()));
            strip[0] = new FilmStrip(ImageFactory.getScalableImageIcon("resources/base", "startBild1.gif"),
                    "src/test/resources/movies/test.avi", "Testfilm");
            strip[0].setPreferredSize(new java.awt.Dimension(150, 110));
            JPanel content = new JPanel(new FlowLayout());
            content.add(strip[0]);
            content.add(projector[0]);
            ContextFactory.setComponent(frame, content);
        });
        Gui.settle();
        // the still is dragged from the strip's box into the projector's box
        Component still = box(strip[0]), target = box(projector[0]);
        Point from = still.getLocationOnScreen(), to = target.getLocationOnScreen();
        // Drags from (20,20) in the still's box to a point 20 right and 10 down from the projector
        // box's corner, measured on screen.
        Gui.drag(still, 20, 20, to.x - from.x + 20, to.y - from.y + 10);
        // Waits for the event with ID 0 for the dropped film.
        assertTrue(Gui.waitFor(() -> events.contains("0 Testfilm")));
        // after the start-up pictures the film shows on the surface, in the test video's colour
        Point surface = projector[0].getLocationOnScreen();
        assertTrue(Gui.waitFor(() -> {
            // The point is 27 + 150 right and 10 + 100 down from the projector's corner; it is
            // checked against ranges of red, green and blue rather than one exact colour.
            Color c = Gui.robot.getPixelColor(surface.x + 27 + 150, surface.y + 10 + 100);
            return c.getRed() > 100 && c.getRed() < 160 && c.getGreen() > 220 && c.getBlue() < 40;
        }));
        // and runs to its end
        assertTrue(Gui.waitFor(() -> events.contains("4 Testfilm")));
    }
}
