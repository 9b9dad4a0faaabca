/*
 * Builds a ScaleView for a 0 to 100 m line with a 0 to 10 m zoom scale, one drop area at value 5
 * and a draggable value box below it. The test presses on the line to open the zoom range, drags
 * the label into the zoom area with the mouse, and then marks the area and looks for the check
 * colour on screen. Components are found by child index, so the test relies on the line being the
 * view's child 0 and the zoom panel its child 1.
 */
package ralrotro.scale;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import ralrotro.Gui;
import ralrotro.dnd.DragAndDropArea;
import ralrotro.dnd.DragAndDropBox;
import ralrotro.toolkit.ContextFactory;

/**
 * A number line: a zoom range opened by a press, a value dropped into its area, and the marker
 * checked.
 */
public class ScaleViewTest {

    private JFrame frame;

    @AfterEach
    void close() {
        Gui.edt(() -> frame.dispose());
    }

    @Test
    void aZoomRangeOpensTakesADropAndItsMarkerIsChecked() {
        // The zoom scale shares the main line's name and unit; a press at value 5 is expected to
        // open it.
        Scale main = new Scale("Länge", "m", 0, 100);
        Scale zoom = new Scale("Länge", "m", 0, 10);
        JLabel value = new JLabel("5 m");
        ScaleView[] view = new ScaleView[1];
        DragAndDropArea[] area = new DragAndDropArea[1];
        DragAndDropBox[] box = new DragAndDropBox[1];
        List<Scale> zoomed = new ArrayList<>();
        Gui.edt(() -> {
            frame = ContextFactory.getFrame(700, 500, ContextFactory.CENTER, ContextFactory.NONE);
            view[0] = new ScaleView(main);
            view[0].addZoomScale(zoom);
            // The drop area sits at value 5 and is 60 by 30, the same size as the value box made
            // below.
            area[0] = view[0].addDragAndDropArea(5, new Dimension(60, 30), "a");
            view[0].addScaleListener(e -> zoomed.add(e.getScale()));
            view[0].setPreferredSize(new Dimension(600, 350));
            box[0] = new DragAndDropBox(value, 60, 30);
            JPanel content = new JPanel(new BorderLayout());
            content.add(view[0], BorderLayout.CENTER);
            JPanel south = new JPanel();
            south.add(box[0]);
            content.add(south, BorderLayout.SOUTH);
            ContextFactory.setComponent(frame, content);
        });
        Gui.settle();
        ScaleComponent line = (ScaleComponent) view[0].getComponent(0);
        // a press beside the zoom range, after the mouse has left it, opens nothing
        Gui.move(line, line.getValueX(4), line.getLineY());
        Gui.click(line, line.getValueX(50), line.getLineY());
        assertTrue(zoomed.isEmpty());
        // The same move followed by a press at 5 must make the zoom scale the current one and fire
        // exactly one scale event carrying it.
        Gui.move(line, line.getValueX(4), line.getLineY());
        Gui.click(line, line.getValueX(5), line.getLineY());
        assertSame(zoom, view[0].getActualZoomScale());
        assertEquals(List.of(zoom), zoomed);
        // the value is dragged into the zoom scale's area
        JPanel zoomPanel = (JPanel) view[0].getComponent(1);
        Point from = box[0].getLocationOnScreen(), to = zoomPanel.getComponent(0).getLocationOnScreen();
        // Aims from the grab point (20,15) in the box to the centre (30,15) of the 60 by 30 area,
        // using screen coordinates taken from the zoom panel's first child.
        Gui.drag(box[0], 20, 15, to.x + area[0].getX() + 30 - from.x - 20, to.y + area[0].getY() + 15 - from.y - 15);
        // The dropped label itself must now be the area's component.
        assertSame(value, area[0].getComponent());
        // Passing true is expected to draw the check icon above the area's marker on the main
        // line.
        Gui.edt(() -> view[0].setMarkerLabel(area[0], true));
        Gui.settle();
        // the check icon shows above the marker at 5 on the main line
        Point p = line.getLocationOnScreen();
        boolean checked = false;
        // Searches every row above the line, 3 pixels either side of value 5's x, for the check
        // colour.
        for (int y = 0; y < line.getLineY(); y++)
            for (int dx = -3; dx <= 3; dx++)
                checked |= Gui.robot.getPixelColor(p.x + line.getValueX(5) + dx, p.y + y).equals(new Color(0xc8f0c8));
        assertTrue(checked);
    }
}
