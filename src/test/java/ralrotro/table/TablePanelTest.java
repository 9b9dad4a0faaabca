/*
 * Connects a 2-row, 3-column TablePanel to a GraphPlotterPanel that also draws y = x, types values
 * into the first row, activates it and checks the plot's pixels. setPlotterPanel gives the columns
 * the x values 1, 2 and 3, so cell j of a row is plotted at x = j + 1. The pixel checks go through
 * shows, which allows two pixels of slack around the expected screen point.
 */
package ralrotro.table;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JLabel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import ralrotro.Gui;
import ralrotro.function.Function;
import ralrotro.plot.GraphPlotter;
import ralrotro.plot.GraphPlotterPanel;
import ralrotro.toolkit.FloatTextField;

/**
 * A value table whose active row is plotted, beside a function, on the plotter's axes.
 */
public class TablePanelTest {

    private JFrame frame;

    @AfterEach
    void close() {
        Gui.edt(() -> frame.dispose());
    }

    /** Whether the colour shows within two pixels of the point on screen. */
    private static boolean shows(Component c, int x, int y, Color color) {
        Point p = c.getLocationOnScreen();
        // Scans offsets from -2 to 2 on both axes, 25 pixels in all, and returns at the first
        // match.
        for (int dx = -2; dx <= 2; dx++)
            for (int dy = -2; dy <= 2; dy++)
                if (Gui.robot.getPixelColor(p.x + x + dx, p.y + y + dy).equals(color))
                    return true;
        return false;
    }

    @Test
    void theActiveRowIsPlottedAndTheOthersDimmed() {
        GraphPlotter plotter = new GraphPlotter(0, 10, 0, 10, 0, 0, 400, 300);
        plotter.addFunction(new Function() {
            public double getY(double x) {
                return x;
            }
        }, 0, 10, Color.green);
        // getPixelX and getPixelY on the plotter turn values into this panel's pixels for the
        // checks below.
        GraphPlotterPanel plot = new GraphPlotterPanel(plotter);
        TablePanel table = new TablePanel(2, 3, new Component[] { new JLabel("a"), new JLabel("b") },
                new Component[] { new JLabel("1"), new JLabel("2"), new JLabel("3") });
        List<Integer> activeRows = new ArrayList<>();
        // Each table event records the active row as it is when the event arrives.
        table.addTableListener(e -> activeRows.add(table.getActiveRow()));
        Gui.edt(() -> {
            // Each row gets two colours; the checks expect the active row in its first colour (red
            // for row 0) and the other row in its second (cyan for row 1).
            table.setRowColor(0, Color.red, Color.pink);
            table.setRowColor(1, Color.blue, Color.cyan);
            table.setPlotterPanel(plot, new int[] { 1, 2, 3 });
            table.setPreferredSize(new Dimension(400, 90));
            frame = new JFrame();
            frame.getContentPane().add(table, BorderLayout.NORTH);
            frame.getContentPane().add(plot, BorderLayout.CENTER);
            frame.pack();
            frame.setVisible(true);
        });
        Gui.settle();
        List<FloatTextField> fields = new ArrayList<>();
        // The six value cells are the FloatTextField children in child order; the first three are
        // taken as row 0.
        for (Component c : table.getComponents())
            if (c instanceof FloatTextField)
                fields.add((FloatTextField) c);
        assertEquals(6, fields.size());
        // Row 1, column 0 is set to 5, so the inactive row has a point at (1,5).
        Gui.edt(() -> table.setValue(1, 0, 5));
        // the numbers typed into the first row, then a click on its first cell
        int[][] keys = { { KeyEvent.VK_2 }, { KeyEvent.VK_4 }, { KeyEvent.VK_6 } };
        for (int j = 0; j < 3; j++) {
            Gui.click(fields.get(j), 5, 5);
            Gui.robot.keyPress(keys[j][0]);
            Gui.robot.keyRelease(keys[j][0]);
        }
        Gui.click(fields.get(0), 5, 5);
        assertEquals(0, table.getActiveRow());
        assertTrue(activeRows.contains(0));
        // With row 0 active, (3,6) and (2,4) must be red, row 1's (1,5) cyan, and the function's
        // line at (8,8) green.
        assertTrue(Gui.waitFor(() -> shows(plot, plotter.getPixelX(3), plotter.getPixelY(6), Color.red)));
        assertTrue(shows(plot, plotter.getPixelX(2), plotter.getPixelY(4), Color.red));
        assertTrue(shows(plot, plotter.getPixelX(1), plotter.getPixelY(5), Color.cyan));
        assertTrue(shows(plot, plotter.getPixelX(8), plotter.getPixelY(8), Color.green));
    }
}
