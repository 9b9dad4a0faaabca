/*
 * Shows a GraphPlotter in Swing. The panel takes its preferred size from the plotter's pixel width
 * and height, and lets the plotter draw onto the Graphics after the normal panel painting.
 */
package ralrotro.plot;

import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JPanel;

/**
 * A panel which shows a GraphPlotter.
 */
public class GraphPlotterPanel extends JPanel {

    private GraphPlotter plotter;

    public GraphPlotterPanel(GraphPlotter plotter) {
        this.plotter = plotter;
        // Not opaque, so whatever lies behind the panel shows wherever the plotter draws nothing.
        setOpaque(false);
        setPreferredSize(new Dimension(plotter.getPixelWidth(), plotter.getPixelHeight()));
    }

    public GraphPlotter getPlotter() {
        return plotter;
    }

    public void paintComponent(Graphics g) {
        super.paintComponent(g);
        plotter.paint(g);
    }
}
