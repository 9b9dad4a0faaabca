/*
 * Checks that ContextFactory builds frames whose size and language come from command-line style
 * arguments or from explicit sizes, and that images, the board font and ComponentFactory widgets
 * scale with that frame. Each test creates its frame inside Gui.edt and stores it in the frame
 * field, which close() disposes after the test. The widget test places a LevelPanel through
 * setComponent, waits for Gui.settle, and then reads back fonts, sizes, loaded HTML, a painted
 * clock and message dialogs.
 */
package ralrotro.toolkit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.FileWriter;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import ralrotro.Gui;
import ralrotro.border.Board;
import ralrotro.border.NavigationBorder;
import ralrotro.level.LevelPanel;
import ralrotro.toolbox.Clock;

/**
 * Frames made by the ContextFactory, and the widgets of the ComponentFactory in them.
 */
public class ContextFactoryTest {

    /**
     * A field rather than a local because the Gui.edt lambdas assign it, and a lambda cannot
     * assign a local variable.
     */
    private JFrame frame;

    @AfterEach
    void close() {
        // Stays null when a test fails before any frame was made.
        if (frame != null)
            Gui.edt(() -> frame.dispose());
    }

    @Test
    void theArgumentsGiveSizeLanguageAndImageScale() {
        Gui.edt(() -> frame = ContextFactory.getFrame(new String[] { "-size", "800", "600", "-lang", "en" },
                ContextFactory.CENTER, ContextFactory.NONE));
        // The two values after -size become the width and height, 800 by 600.
        assertEquals(new Dimension(800, 600), frame.getSize());
        assertEquals("en", StringFactory.getLanguage());
        // the lens image is 180 pixels wide, and the frame is 800/1024 of the whiteboard
        ScalableImageIcon lens = ImageFactory.getLensIcon();
        assertEquals(180, lens.getOriginalWidth());
        // Integer arithmetic: 180 * 800 = 144000, and 144000 / 1024 = 140.625, truncated to 140.
        assertEquals(180 * 800 / 1024, lens.getIconWidth());
    }

    @Test
    void anArgumentWithTooFewValuesOrAnUnknownOneGivesTheScreenSize() {
        Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
        // -size is given only one value here, so the size falls back to the whole screen.
        Gui.edt(() -> frame = ContextFactory.getFrame(new String[] { "-size", "800" }, ContextFactory.CENTER,
                ContextFactory.NONE));
        assertEquals(screen, frame.getSize());
        // An option the factory does not know is treated like the short -size above.
        Gui.edt(() -> frame = ContextFactory.getFrame(new String[] { "-width", "800" }, ContextFactory.CENTER,
                ContextFactory.NONE));
        assertEquals(screen, frame.getSize());
    }

    @Test
    void theBorderPaintsItsBoardInAContextFactoryFrame() {
        Gui.edt(() -> {
            frame = ContextFactory.getFrame(1024, 768, ContextFactory.CENTER, ContextFactory.BOTH);
            // a NavigationBorder in this frame paints its board with the board font
            Board board = new NavigationBorder(frame).getBoard();
            board.setText(new String[] { "Aufgabe" });
            // No assertion follows: the test passes when painting into an off-screen image of the
            // board's own size throws nothing.
            board.paint(new BufferedImage(board.getWidth(), board.getHeight(), BufferedImage.TYPE_INT_RGB)
                    .createGraphics());
        });
    }

    @Test
    void widgetsAreSizedForTheFrameAndResourcesAreFoundThroughIt() throws Exception {
        // The relative path resolves against the working directory, so the HTML file exists before
        // getHTMLComponent reads it.
        try (FileWriter w = new FileWriter("target/help.html")) {
            w.write("<html><body>Hilfe</body></html>");
        }
        // A one-element array lets init() hand the Clock out, since the anonymous class cannot
        // assign a local variable.
        Clock[] clocks = new Clock[1];
        LevelPanel level = new LevelPanel() {
            public void init() {
                // The assertions below read children by index in this order: 0 is the label and 6
                // is the HTML scroll pane.
                add(ComponentFactory.getLabel("Frage"));
                add(ComponentFactory.getButton("OK"));
                add(ComponentFactory.getRadioButton("Ja"));
                add(ComponentFactory.getComboBox());
                add(ComponentFactory.getTabbedPane());
                add(ComponentFactory.getTextArea(2, 10));
                add(ComponentFactory.getHTMLComponent("target/help.html", 200, 100));
                clocks[0] = new Clock("Minuten");
                clocks[0].setPreferredSize(new Dimension(200, 200));
                add(clocks[0]);
            }
        };
        Gui.edt(() -> {
            frame = ContextFactory.getFrame(800, 600, ContextFactory.CENTER, ContextFactory.NONE);
            assertNotNull(ResourceFactory.getImageIcon("resources/base", "Lens_400.gif").getImage());
            ContextFactory.setComponent(frame, level);
        });
        // Waits until the level is laid out, because sizes and fonts are read off the EDT
        // afterwards.
        Gui.settle();
        JLabel label = (JLabel) level.getComponent(0);
        // The font is derived from the frame height: 600 / 60 = 10.0 points.
        assertEquals(600 / 60f, label.getFont().getSize2D());
        // a frame that does not fill keeps the level at its preferred size
        assertEquals(level.getPreferredSize(), level.getSize());
        // getHTMLComponent returns a scroll pane, and the editor pane holding the page is its
        // viewport's view.
        JEditorPane html = (JEditorPane) ((JScrollPane) level.getComponent(6)).getViewport().getView();
        assertTrue(html.getText().contains("Hilfe"));
        // the clock has painted its face
        BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_ARGB);
        Gui.edt(() -> clocks[0].paint(image.createGraphics()));
        // A new ARGB image is zero in every pixel, so any non-zero centre pixel shows the clock
        // drew there.
        assertTrue(image.getRGB(100, 100) != 0);
        JDialog[] dialog = new JDialog[1];
        Gui.edt(() -> dialog[0] = ComponentFactory.getMessageDialog(label));
        // The label sits inside the frame, so the dialog is owned by that frame.
        assertTrue(dialog[0].isUndecorated() && dialog[0].getOwner() == frame);
        // a component in no window gets a dialog of its own
        Gui.edt(() -> dialog[0] = ComponentFactory.getMessageDialog(new JLabel("?")));
        assertTrue(dialog[0].isUndecorated());
    }
}
