/*
 * Tests drag and drop with real mouse drags made by Gui on frames from ContextFactory. Each test
 * builds its setup on the event thread and calls Gui.settle before dragging. Recording listeners
 * append one word per event kind to the events list, so the assertions check both where components
 * end up and the order of events. After each test every open window is disposed, including dialogs
 * and tooltips, not only the frame.
 */
package ralrotro.dnd;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.Window;
import java.awt.geom.Ellipse2D;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import ralrotro.Gui;
import ralrotro.event.FunFilmEventQueue;
import ralrotro.sensitive.SensitiveArea;
import ralrotro.test.SingleComponentContainersTest;
import ralrotro.toolkit.ContextFactory;

/**
 * Drag and drop with the mouse between boxes, into the areas of a panel, and of shapes.
 */
public class DragAndDropTest {

    private JFrame frame;
    /**
     * A field of the test instance, so under JUnit's default lifecycle each test starts with an
     * empty list.
     */
    private final List<String> events = new ArrayList<>();

    @AfterEach
    void close() {
        // Goes over all windows, because the mapper's dialog and tooltips are separate windows
        // from the frame.
        for (Window w : Window.getWindows())
            Gui.edt(() -> w.dispose());
    }

    /** A frame as a learning program makes it; it starts drag and drop. */
    private void open(JPanel content) {
        Gui.edt(() -> {
            frame = ContextFactory.getFrame(500, 300, ContextFactory.CENTER, ContextFactory.NONE);
            ContextFactory.setComponent(frame, content);
        });
        Gui.settle();
    }

    /**
     * Adds "started", "dropped", "removed", "aborted" or "rejected" to events for each matching
     * callback, keeping the order in which they are fired.
     */
    private DragAndDropListener recorder() {
        return new DragAndDropListener() {
            public void dndElementDropped(DragAndDropEvent e) { events.add("dropped"); }
            public void dndElementRemoved(DragAndDropEvent e) { events.add("removed"); }
            public void dndDragStarted(DragAndDropEvent e) { events.add("started"); }
            public void dndDragAborted(DragAndDropEvent e) { events.add("aborted"); }
            public void dndDragRejected(DragAndDropEvent e) { events.add("rejected"); }
        };
    }

    @Test
    void aLabelIsDraggedFromOneBoxIntoAnEmptyOneWithACursorThatShowsIt() {
        JPanel content = new JPanel(new FlowLayout());
        DragAndDropBox[] boxes = new DragAndDropBox[2];
        JLabel word = new JLabel("Wort"), other = new JLabel("Satz");
        DragAndDropPanel panel = new DragAndDropPanel();
        DragAndDropArea area = new DragAndDropArea(0, 0, 100, 50);
        // A one-element array, so the anonymous listener can store the cursor name it sees.
        String[] cursor = new String[1];
        Gui.edt(() -> {
            frame = ContextFactory.getFrame(500, 300, ContextFactory.CENTER, ContextFactory.NONE);
            boxes[0] = new DragAndDropBox(word, 100, 50);
            boxes[1] = new DragAndDropBox(100, 50);
            content.add(boxes[0]);
            content.add(boxes[1]);
            // a label that fills its area and panel, so a drag leaves it straight into no target
            other.setPreferredSize(new Dimension(100, 50));
            panel.setPreferredSize(new Dimension(100, 50));
            panel.addArea(area);
            area.setComponent(other);
            content.add(panel);
            DragAndDrop.addDragAndDropListener(recorder());
            DragAndDrop.addDragAndDropListener(new DragAndDropListener() {
                public void dndElementDropped(DragAndDropEvent e) { }
                public void dndElementRemoved(DragAndDropEvent e) { }
                // Reads the frame's cursor name at the moment the drag starts; the test expects
                // "DragImage".
                public void dndDragStarted(DragAndDropEvent e) { cursor[0] = frame.getCursor().getName(); }
                public void dndDragAborted(DragAndDropEvent e) { }
                public void dndDragRejected(DragAndDropEvent e) { }
            });
            ContextFactory.setComponent(frame, content);
        });
        Gui.settle();
        // Both box locations are in content coordinates, so their difference is the drag offset.
        // The drag starts 20 px inside box 0 and ends at the same offset inside box 1.
        Point from = boxes[0].getLocation(), to = boxes[1].getLocation();
        Gui.drag(content, from.x + 20, from.y + 20, to.x - from.x, to.y - from.y);
        assertEquals("DragImage", cursor[0]);
        assertSame(word, boxes[1].getComponent());
        assertTrue(boxes[0].isEmpty());
        assertEquals(List.of("started", "dropped"), events);
        // a later drag released beside every target goes back, not into the box of the last drop
        Gui.drag(panel, 50, 25, 0, 150);
        assertSame(other, area.getComponent());
        assertSame(word, boxes[1].getComponent());
        assertEquals(List.of("started", "dropped", "started", "aborted"), events);
    }

    @Test
    void areasOfAPanelTakeOnlyWhatTheyAcceptAndSwapTheirComponents() {
        List<Integer> programEvents = new ArrayList<>();
        // Every event on the program-wide queue is cast to DragAndDropEvent and its ID recorded.
        FunFilmEventQueue.addFunFilmEventListener(e -> programEvents.add(((DragAndDropEvent) e).getID()));
        DragAndDropPanel panel = new DragAndDropPanel();
        JLabel x = new JLabel("X"), y = new JLabel("Y"), w = new JLabel("W"), v = new JLabel("V");
        // Area a spans x 20 to 100 and y 20 to 60, so (60, 40) is its centre. Adding 130 lands at
        // x 190 in onlyY (150 to 230), and adding 260 lands at x 320 in b (280 to 360).
        DragAndDropArea a = new DragAndDropArea(20, 20, 80, 40);
        DragAndDropArea onlyY = new DragAndDropArea(150, 20, 80, 40);
        DragAndDropArea b = new DragAndDropArea(280, 20, 80, 40);
        DragAndDropArea f = new DragAndDropArea(20, 70, 80, 40);
        DragAndDropArea empty = new DragAndDropArea(150, 70, 80, 40);
        Gui.edt(() -> {
            frame = ContextFactory.getFrame(500, 300, ContextFactory.CENTER, ContextFactory.NONE);
            // With accepting all turned off and only y added, onlyY must refuse x.
            onlyY.setAcceptsAll(false);
            onlyY.addAcceptableComponent(y);
            panel.addArea(a);
            panel.addArea(onlyY);
            panel.addArea(b);
            panel.addArea(f);
            panel.addArea(empty);
            a.setComponent(x);
            b.setComponent(y);
            // Area f spans y 70 to 110, so (60, 90) picks up W. Moving it 130 px to the right
            // drops it at x 190 in the empty area.
            f.setComponent(w);
            // W leaves its area as V, which shows nowhere yet
            f.setOutgoingMap(new Hashtable<>(java.util.Map.of(w, v)));
            panel.addDragAndDropListener(recorder());
            DragAndDrop.addDragAndDropListener(recorder());
            panel.setPreferredSize(new Dimension(400, 120));
            JPanel content = new JPanel();
            content.add(panel);
            ContextFactory.setComponent(frame, content);
        });
        Gui.settle();
        // X is refused by the area that only takes Y
        Gui.drag(panel, 60, 40, 130, 0);
        assertSame(x, a.getComponent());
        assertTrue(onlyY.isEmpty());
        // X dropped on Y swaps the two
        Gui.drag(panel, 60, 40, 260, 0);
        assertSame(x, b.getComponent());
        assertSame(y, a.getComponent());
        // the swap reaches the program-wide queue
        assertEquals(List.of(DragAndDropEvent.SWAP_STARTED, DragAndDropEvent.SWAP_STOPPED), programEvents);
        // W dragged out of its area arrives as V
        Gui.drag(panel, 60, 90, 130, 0);
        assertSame(v, empty.getComponent());
        // a moved area takes the component it holds along
        Gui.edt(() -> b.setLocation(280, 70));
        Gui.settle();
        // The parent of x must stand at the area's component position, so x has moved along with
        // the area.
        assertEquals(new Point(b.getComponentX(), b.getComponentY()), x.getParent().getLocation());
    }

    @Test
    void aShapeIsDroppedIntoASensitiveAreaOrGoesBack() {
        // An array holder, because the panel is created inside the event-thread lambda.
        DraggableShapesPanel[] panel = new DraggableShapesPanel[1];
        // The circle is 40x40 at (20, 20), so a press at (40, 40) hits its centre.
        Ellipse2D.Float circle = new Ellipse2D.Float(20, 20, 40, 40);
        List<Object> drops = new ArrayList<>();
        Gui.edt(() -> {
            frame = ContextFactory.getFrame(500, 300, ContextFactory.CENTER, ContextFactory.NONE);
            panel[0] = new DraggableShapesPanel();
            panel[0].addDraggableShape(circle);
            panel[0].addSensitiveArea(200, 0, 100, 100);
            panel[0].addDragAndDropListener(new DragAndDropListener() {
                public void dndElementDropped(DragAndDropEvent e) { drops.add(e.getElement()); }
                public void dndElementRemoved(DragAndDropEvent e) { }
                public void dndDragStarted(DragAndDropEvent e) { }
                public void dndDragAborted(DragAndDropEvent e) { }
                public void dndDragRejected(DragAndDropEvent e) { }
            });
            panel[0].setPreferredSize(new Dimension(400, 150));
            JPanel content = new JPanel();
            content.add(panel[0]);
            ContextFactory.setComponent(frame, content);
        });
        Gui.settle();
        // dropped outside every area, the shape goes back
        Gui.drag(panel[0], 40, 40, 60, 60);
        assertEquals(20, (int) circle.getX());
        assertTrue(drops.isEmpty());
        // A 200 px move puts the circle's left edge at 220 and its centre at (240, 40), inside the
        // area. That point is the element the drop event reports.
        Gui.drag(panel[0], 40, 40, 200, 0);
        assertEquals(220, (int) circle.getX());
        assertEquals(List.of(new Point(240, 40)), drops);
        // the path the circle has left shows the background again
        Point p = panel[0].getLocationOnScreen();
        // The pixel at (140, 40) lies on the path between the circle's old and new places, and
        // must show the parent's background colour.
        assertEquals(panel[0].getParent().getBackground(), Gui.robot.getPixelColor(p.x + 140, p.y + 40));
        SensitiveArea area = (SensitiveArea) panel[0].getAreas().get(0);
        assertTrue(!panel[0].isEmpty(area));
    }

    @Test
    void theMapperChecksTheOrderWhenOkIsPressed() {
        // The frame is opened before the mapper is built, on its own event-thread call.
        Gui.edt(() -> frame = ContextFactory.getFrame(200, 100, ContextFactory.CENTER, ContextFactory.NONE));
        JLabel one = new JLabel("1"), two = new JLabel("2");
        DragAndDropMapper[] mapper = new DragAndDropMapper[1];
        // A mapper with title, text, an "OK" button, 80x40 boxes, components 1 and 2, box labels
        // "eins" and "zwei", and the order array {0, 1}.
        Gui.edt(() -> mapper[0] = new DragAndDropMapper("Zuordnen", "Ordne zu", "OK", 80, 40,
                new Component[] { one, two }, new String[] { "eins", "zwei" }, new int[] { 0, 1 }));
        Gui.settle();
        // "2" goes into the box labelled "eins"
        DragAndDropBox from = findBox(mapper[0], two);
        DragAndDropBox into = findLabelledBox(mapper[0], "eins");
        Point f = from.getLocationOnScreen(), t = into.getLocationOnScreen();
        // The drag starts 20 px inside the box holding "2" and ends 20 px right and 50 px down
        // from the top left of the box labelled "eins".
        Gui.drag(from, 20, 20, t.x - f.x, t.y - f.y + 30);
        assertSame(two, into.getComponent());
        // OK shows the failure message
        new Thread(() -> Gui.edt(() -> clickOk(mapper[0]))).start();
        assertTrue(Gui.waitFor(() -> {
            for (Window w : Window.getWindows())
                if (w instanceof JDialog && w.isShowing() && Gui.shows(((JDialog) w).getContentPane(), "Failure!"))
                    return true;
            return false;
        }));
    }

    private static void clickOk(DragAndDropMapper mapper) {
        // Calls the mapper's action handler directly with a null event, in place of a real button
        // click.
        mapper.actionPerformed(null);
    }

    /**
     * Depth-first search for the DragAndDropBox that holds exactly this component, compared by
     * identity; returns null if no box in the tree holds it.
     */
    private static DragAndDropBox findBox(java.awt.Container c, Component held) {
        for (Component child : c.getComponents()) {
            if (child instanceof DragAndDropBox && ((DragAndDropBox) child).getComponent() == held)
                return (DragAndDropBox) child;
            if (child instanceof java.awt.Container) {
                DragAndDropBox b = findBox((java.awt.Container) child, held);
                if (b != null)
                    return b;
            }
        }
        return null;
    }

    /**
     * Depth-first search for the first DragAndDropBox whose label equals the text; returns null if
     * none matches.
     */
    private static DragAndDropBox findLabelledBox(java.awt.Container c, String label) {
        for (Component child : c.getComponents()) {
            if (child instanceof DragAndDropBox && label.equals(((DragAndDropBox) child).getLabel()))
                return (DragAndDropBox) child;
            if (child instanceof java.awt.Container) {
                DragAndDropBox b = findLabelledBox((java.awt.Container) child, label);
                if (b != null)
                    return b;
            }
        }
        return null;
    }

    @Test
    void gradingTellsEmptyCorrectAndFailedContainers() {
        JLabel x = new JLabel("X"), y = new JLabel("Y");
        DragAndDropBox empty = new DragAndDropBox(100, 50);
        DragAndDropBox right = new DragAndDropBox(x, 100, 50);
        DragAndDropArea wrong = new DragAndDropArea(0, 0, 80, 40);
        wrong.setComponent(y);
        // Three containers, each paired with the component it should hold: an empty box expecting
        // y, a box holding x expecting x, and an area holding y expecting x.
        SingleComponentContainersTest grading = new SingleComponentContainersTest();
        grading.add(empty, y);
        grading.add(right, x);
        grading.add(wrong, x);
        // Before updateResults runs, a container has no result and getResult returns null.
        assertNull(grading.getResult(right));
        grading.updateResults();
        assertSame(SingleComponentContainersTest.EMPTY, grading.getResult(empty));
        assertSame(SingleComponentContainersTest.CORRECT, grading.getResult(right));
        assertSame(SingleComponentContainersTest.FAILED, grading.getResult(wrong));
        assertTrue(!grading.allCorrect() && !grading.allNotEmpty());
        // Once x goes into the area and y into the empty box, a fresh updateResults must report
        // every container correct and none empty.
        wrong.setComponent(x);
        empty.setComponent(y);
        grading.updateResults();
        assertTrue(grading.allCorrect() && grading.allNotEmpty());
    }
}
