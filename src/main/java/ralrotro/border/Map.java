package ralrotro.border;

import ralrotro.sensitive.ColorSensitiveArea;
import ralrotro.sensitive.MotionSensitivePanel;
import ralrotro.sensitive.SensitiveAreaEvent;
import ralrotro.sensitive.SensitiveAreaListener;
import ralrotro.toolkit.ResourceFactory;
import ralrotro.tooltip.Tooltip;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.image.BufferedImage;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JApplet;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

/**
 * Eine Übersichtskarte, die beim Klicken erscheint und vertikal verschoben werden kann.
 */
public class Map extends MotionSensitivePanel implements SensitiveAreaListener, MouseListener, MouseMotionListener {

    /** Der Standard-Cursor */
    private static final Cursor defaultCursor = Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR);

    /** Der Hand-Cursor */
    private static final Cursor handCursor = Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);

    /** Das Bild der Karte */
    private Image mapImage;

    /** true, wenn die Maus während des Ziehens gedrückt ist. */
    private boolean mousePressed;

    /** Die Y-Koordinate der Maus. */
    private int mouseY;

    /** Die Y-Position der Maus innerhalb der Karte beim Drücken. */
    private int mouseOffset;

    /** true, wenn die Maus über dem sensitiven Bereich ist. */
    private boolean sensitiveAreaEntered;

    /** Der minimale y-Wert. */
    private int minY;

    /** Der maximale y-Wert. */
    private int maxY;

    /** Bildschirm-Roboter zum Bewegen des Mauscursors */
    private Robot robot;

    /** Text */
    private String[] text;

    /** true, wenn sich die Karte nach oben bewegt */
    private boolean isMovingUp;

    /** Steuert die Aufwärtsbewegung. */
    private MotionControl motionControl;

    /** Thread der die Karte verschiebt, wenn die Maus gedrückt und gezogen wird */
    private DragControl dragControl;

    /** true, wenn eine neue Y-Koordinate zum Verschieben vorliegt */
    private boolean hasNextDragY;

    /** Die Y-Koordinate, zu der die Karte verschoben werden soll */
    private int nextDragY;

    private int mouseX;

    private Rectangle oldBounds;
    private boolean isActive;

    /** Vektor mit allen Map-Listenern. */
    private Vector mapListeners;

    /** true, wenn die Karte gestartet wurde und noch nicht zurückgekehrt ist. */
    private boolean mapStarted;

    private Tooltip tooltip;

    private Image contentImage;

    private MapOwner navigationBorder;

    private Component navigationParent;

    /**
     * The root parent of the navigation border must be a JFrame or a JApplet for the glass pane
     * overlay used while dragging. For other parents no overlay is set up.
     */
    public Map(MapOwner navBorder, String resourceDir, String mapImageName, String detectionImageName) {
        navigationBorder = navBorder;
        navigationParent = navBorder.getRootParent();
        setLayout(null);
        mapImage = ResourceFactory.getImageIcon(resourceDir, mapImageName).getImage();
        ImageIcon areaImageIcon = ResourceFactory.getImageIcon(resourceDir, detectionImageName);
        BufferedImage areaImage = new BufferedImage(areaImageIcon.getIconWidth(), areaImageIcon.getIconHeight(), BufferedImage.TYPE_4BYTE_ABGR);
        Graphics2D areaGraphics = areaImage.createGraphics();
        // Unlike Board, the detection image's own pixels are copied, so its red pixels define the
        // sensitive area.
        areaGraphics.drawImage(areaImageIcon.getImage(), 0, 0, areaImageIcon.getIconWidth(), areaImageIcon.getIconHeight(), null);

        ColorSensitiveArea colorSensitiveArea = new ColorSensitiveArea(new Color(255, 0, 0), areaImage, 0, 0);
        addSensitiveArea(colorSensitiveArea);
        tooltip = new Tooltip(colorSensitiveArea, Tooltip.MOUSE_EAST);

        JLabel l = new JLabel("\u00dcbersichtskarte");
        l.setBorder(new EmptyBorder(2, 2, 2, 2));
        tooltip.addTooltipComponent(l);

        setOpaque(false);
        addSensitiveAreaListener(this);

        addMouseListener(this);
        addMouseMotionListener(this);
        mousePressed = false;
        sensitiveAreaEntered = false;
        isMovingUp = false;
        motionControl = new MotionControl();
        dragControl = new DragControl(this);
        isActive = false;

        mapListeners = new Vector(5, 5);

        try {
            robot = new Robot();
        } catch (Exception e) {
            //Der Bildschirmroboter konnte nicht gestartet werden. Es hat keine Anwirkungen auf die Verwendung der Karte
        }
        mapStarted = false;
    }

    public void deactivateTooltip() {
        tooltip.deactivate();
    }

    /**
     * Zeichnet die Karte und das Inhaltsbild zentriert darauf.
     *
     * @param graphics Das grafische Objekt.
     */
    @Override
    public void paintComponent(Graphics graphics) {
        graphics.drawImage(mapImage, 0, 0, null);
        if (contentImage != null) {
            // Integer division centres the content image. For example, with a 300 px map and a 100
            // px content image, the content is drawn at 100.
            graphics.drawImage(contentImage, (mapImage.getWidth(null) - contentImage.getWidth(null)) / 2, (mapImage.getHeight(null) - contentImage.getHeight(null)) / 2, null);
        }
    }

    /**
     * Setzt den Text der Karte
     *
     * @param text Der darzustellende Text
     */
    public void setText(String[] text) {
        this.text = text;
    }

    /** Entfernt den Text von der Karte. */
    public void clear() {
        text = null;
    }

    /**
     * Liefert die Breite des Kartenbildes in Pixeln.
     *
     * @return Die Breite des Bildes
     */
    public int getMapWidth() {
        return mapImage.getWidth(null);
    }

    /**
     * Liefert die Höhe des Kartenbildes in Pixeln.
     *
     * @return Die Höhe des Bildes
     */
    public int getMapHeight() {
        return mapImage.getHeight(null);
    }

    /**
     * Setzt den minimalen Y-Wert.
     *
     * @param minY Der minimale y-Wert
     */
    public void setMinY(int minY) {
        this.minY = minY;
    }

    /**
     * Setzt den maximalen Y-Wert.
     *
     * @param maxY Der maximale y-Wert
     */
    public void setMaxY(int maxY) {
        this.maxY = maxY;
    }

    /**
     * Reagiert auf ein Betreten des sensitiven Bereichs
     *
     * @param event Das Ereignis
     */
    public void sensitiveAreaEntered(SensitiveAreaEvent event) {
        // While the map moves back up, entering the area does not re-arm a grab.
        if (!isMovingUp) {
            setCursor(handCursor);
            sensitiveAreaEntered = true;
        }
    }

    /**
     * Reagiert auf ein Verlassen des sensitiven Bereichs
     *
     * @param event Das Ereignis
     */
    public void sensitiveAreaExited(SensitiveAreaEvent event) {
        // During a run the grab state is kept even when the cursor leaves the area.
        if (!mapStarted) {
            setCursor(defaultCursor);
            sensitiveAreaEntered = false;
        }
    }

    /**
     * Reagiert auf ein Drücken der Maustaste im sensitiven Bereich.
     *
     * @param event Das Mausereignis
     */
    public void mousePressed(MouseEvent event) {
        super.mousePressed(event);
        // Only the left button on the sensitive area starts a run, and only when no run or return
        // motion is active.
        if (event.getButton() == MouseEvent.BUTTON1 && !isMovingUp && sensitiveAreaEntered && !mapStarted) {
            fireMapEvent(new MapEvent(this, MapEvent.STARTED));
            mouseOffset = event.getY();
            hasNextDragY = false;
            mouseX = event.getX();
            navigationBorder.setMapVisible(false);

            // The map is moved out of the navigation border onto an opaque glass pane, placed over
            // a snapshot of the window. The window then looks unchanged while the map moves freely
            // above it.
            JPanel glassPaneContent = new JPanel(null);
            glassPaneContent.setCursor(handCursor);
            glassPaneContent.setOpaque(true);

            if (navigationParent instanceof JFrame) {
                ((JFrame) navigationParent).setGlassPane(glassPaneContent);
            } else if (navigationParent instanceof JApplet) {
                ((JApplet) navigationParent).setGlassPane(glassPaneContent);
            }

            // Bildschirmfoto des Fensters als Hintergrund der Glass-Pane
            JLabel screenShot = new JLabel();
            screenShot.setBounds(0, 0, navigationParent.getWidth(), navigationParent.getHeight());
            BufferedImage screenShotImage = new BufferedImage(screenShot.getWidth(), screenShot.getHeight(), BufferedImage.TYPE_4BYTE_ABGR);
            Graphics2D gs = screenShotImage.createGraphics();
            navigationParent.paint(gs);
            gs.dispose();

            screenShot.setIcon(new ImageIcon(screenShotImage));

            // The map is added before the screenshot so that it has the lower index. Swing paints
            // lower indices on top, so the map appears above the snapshot.
            glassPaneContent.add(this);
            glassPaneContent.add(screenShot);
            if (navigationParent instanceof JFrame) {
                ((JFrame) navigationParent).getGlassPane().setVisible(true);
            } else if (navigationParent instanceof JApplet) {
                ((JApplet) navigationParent).getGlassPane().setVisible(true);
            }
            mapStarted = true;
            dragControl.start();
        }
    }

    /**
     * Reagiert auf ein Loslassen der Maustaste.
     *
     * @param event Das Mausereignis
     */
    public void mouseReleased(MouseEvent event) {
        super.mouseReleased(event);
        // Only a grabbed map returns; a plain click beside the handle leaves it free to be pulled.
        if (event.getButton() == MouseEvent.BUTTON1 && mapStarted) {
            dragControl.stop();
            isMovingUp = true;
            // The return motion starts from the current Y and runs towards minY.
            motionControl.start(getBounds().y, minY);
        }
    }

    /**
     * Setzt die y-Koordinate der Karte.
     *
     * @param y Die neue Y-Koordinate der Karte
     */
    public void setY(int y) {
        if (mapStarted) {
            // Reaching minY ends the run, and with it the grab state kept during it. The glass
            // pane is emptied and hidden, and the map is shown again in the navigation border.
            if (y < minY) y = minY;
            if (y == minY) {
                motionControl.stop();
                isMovingUp = false;
                mapStarted = false;
                sensitiveAreaEntered = false;
                if (navigationParent instanceof JFrame) {
                    ((Container) ((JFrame) navigationParent).getGlassPane()).removeAll();
                } else if (navigationParent instanceof JApplet) {
                    ((Container) ((JApplet) navigationParent).getGlassPane()).removeAll();
                }
                navigationBorder.setMapVisible(true);
                if (navigationParent instanceof JFrame) {
                    ((JFrame) navigationParent).getGlassPane().setVisible(false);
                } else if (navigationParent instanceof JApplet) {
                    ((JApplet) navigationParent).getGlassPane().setVisible(false);
                }
            }
            setLocation(getBounds().x, y);
            repaint();
        }
    }

    /**
     * Setzt das Bild für den Inhalt.
     *
     * @param content Das Bild, das als Inhalt angezeigt werden soll
     */
    public void setContentImage(Image content) {
        this.contentImage = content;
    }

    /**
     * Reagiert auf ein Betreten der Karte.
     *
     * @param event Das Mausereignis
     */
    public void mouseEntered(MouseEvent event) {
        super.mouseEntered(event);
    }

    /**
     * Reagiert auf ein Verlassen der Karte.
     *
     * @param event Das Mausereignis
     */
    public void mouseExited(MouseEvent event) {
        super.mouseExited(event);
    }

    /**
     * Reagiert auf ein Klicken auf die Karte.
     *
     * @param event Das Mausereignis
     */
    public void mouseClicked(MouseEvent event) {
        super.mouseClicked(event);
    }

    /**
     * Reagiert auf eine Bewegung in der Karte.
     *
     * @param event Das Mausereignis
     */
    public void mouseMoved(MouseEvent event) {
        super.mouseMoved(event);
    }

    /**
     * Reagiert auf ein Ziehen der Maus.
     *
     * @param event Das Mausereignis
     */
    public void mouseDragged(MouseEvent event) {
        super.mouseDragged(event);
        setCursor(handCursor);
        hasNextDragY = false;
        Rectangle bounds = getBounds();
        // The event Y is relative to the map. Subtracting the grab offset gives the map position
        // that keeps the grab point under the cursor. Only the latest value is picked up by
        // DragControl.
        int currentMouseY = event.getY();
        nextDragY = bounds.y + currentMouseY - mouseOffset;
        hasNextDragY = true;
    }

    /**
     * Hinzufügen eines Map-Listeners.
     *
     * @param listener Der hinzuzufügende Map-Listener
     */
    public void addMapListener(MapListener listener) {
        if (!mapListeners.contains(listener)) {
            mapListeners.add(listener);
        }
    }

    /**
     * Entfernen eines Map-Listeners.
     *
     * @param listener Der zu entfernende Map-Listener
     */
    public void removeMapListener(MapListener listener) {
        if (mapListeners.contains(listener)) {
            mapListeners.remove(listener);
        }
    }

    /**
     * Sendet ein Map-Ereignis an alle Map-Listener.
     *
     * @param event Das Map-Ereignis
     */
    protected void fireMapEvent(MapEvent event) {
        for (Iterator iterator = mapListeners.iterator(); iterator.hasNext();) {
            MapListener mapListener = (MapListener) iterator.next();

            switch (event.getID()) {
                case MapEvent.STARTED:
                    mapListener.mapStarted();
                    break;
                case MapEvent.STOPPED:
                    mapListener.mapStopped();
                    break;
            }
        }
    }

    /** Ein Thread, der die Karte nach oben bewegt. */
    class MotionControl implements Runnable {
        Thread t;
        volatile boolean isRunning;

        public void start(int startY, int minY) {
            t = new Thread(this);
            isRunning = true;
            this.startY = startY;
            this.minY = minY;
            t.start();
        }

        public void run() {
            long startTime = System.currentTimeMillis();
            while (isRunning) {
                try {
                    Thread.sleep(50);
                    if (isRunning) {
                        int d = (int) (System.currentTimeMillis() - startTime);
                        // The map rises 5/3 px per elapsed millisecond. For example, with startY =
                        // 400, after 150 ms Y = 400 - 250 = 150, and setY clamps the value to
                        // minY. The map is moved on the event thread, like every Swing change.
                        final int y = startY - d * 5 / 3;
                        SwingUtilities.invokeLater(new Runnable() {
                            public void run() {
                                setY(y);
                            }
                        });
                    }
                } catch (InterruptedException ie) {
                    //Die Zeit reicht nicht zum schlafen. Ist nicht so wichtig.
                }
            }
        }

        public void stop() {
            isRunning = false;
        }

        private int startY, minY;
    }

    class DragControl implements Runnable {
        public DragControl(Map thisMap) {
            map = thisMap;
        }

        public void start() {
            t = new Thread(this);
            isRunning = true;
            t.start();
        }

        /**
         * Drag positions are applied at most every 50 ms and only capped at maxY. The cursor is
         * then moved back onto the grab point.
         */
        public void run() {
            while (isRunning) {
                try {
                    Thread.sleep(50);
                    // The drag position is read and the map moved on the event thread, where
                    // mouseDragged sets it.
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            if (isRunning && hasNextDragY) {
                                int y = nextDragY;
                                hasNextDragY = false;
                                Rectangle bounds = getBounds();
                                if (y > maxY) y = maxY;
                                setLocation(bounds.x, y);
                                if (robot != null) {
                                    robot.mouseMove(getLocationOnScreen().x + mouseX, getLocationOnScreen().y + mouseOffset);
                                }
                            }
                        }
                    });
                } catch (InterruptedException ie) {
                    //Die Zeit reicht nicht zum schlafen. Ist nicht so wichtig.
                }
            }
            // After dragging ends, STOPPED is sent one second later. Its source is this
            // DragControl, not the Map.
            try {
                Thread.sleep(1000);
            } catch (InterruptedException ie) {
            }
            fireMapEvent(new MapEvent(this, MapEvent.STOPPED));
        }

        public void stop() {
            isRunning = false;
        }

        Thread t;
        volatile boolean isRunning;
        Map map;
    }
}
