package ralrotro.border;

import ralrotro.sensitive.ColorSensitiveArea;
import ralrotro.sensitive.MotionSensitivePanel;
import ralrotro.sensitive.SensitiveAreaEvent;
import ralrotro.sensitive.SensitiveAreaListener;
import ralrotro.toolkit.FontFactory;
import ralrotro.toolkit.ResourceFactory;
import ralrotro.tooltip.Tooltip;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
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
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

/**
 * Das Board ist ein graphisches Element mit Text, das in vertikaler Richtung verschoben werden kann.
 */
public class Board extends MotionSensitivePanel implements SensitiveAreaListener, MouseListener, MouseMotionListener {

    /** Zeichen, die im Text @link{Board#text} mit einer eigenen Schrift gezeichnet werden (z. B. ":"). */
    private static String[] unwriteables = new String[12];

    /** Initialisiert das Array der reservierten Zeichen. */
    static {
        // Each of these twelve characters is drawn by drawString with the second font passed in,
        // not the board font. Adding or removing an entry changes which characters switch font.
        unwriteables[0] = ":";
        unwriteables[1] = "=";
        unwriteables[2] = "0";
        unwriteables[3] = "1";
        unwriteables[4] = "2";
        unwriteables[5] = "3";
        unwriteables[6] = "4";
        unwriteables[7] = "5";
        unwriteables[8] = "6";
        unwriteables[9] = "7";
        unwriteables[10] = "8";
        unwriteables[11] = "9";
    }

    /** Das Bild des Boards */
    private Image boardImage;

    /** true, wenn die Maus während des Ziehens gedrückt ist. */
    private boolean mousePressed;

    /** Die Y-Koordinate der Maus. */
    private int mouseY;

    /** Die Y-Position der Maus innerhalb des Boards beim Drücken. */
    private int mouseOffset;

    /** true, wenn die Maus über dem sensitiven Bereich ist. */
    private boolean sensitiveAreaEntered;

    /** Der minimale y-Wert. */
    private int minY;

    /** Der maximale y-Wert. */
    private int maxY;

    /** Bildschirm-Roboter zum Bewegen des Mauscursors */
    private Robot robot;

    /** Der angezeigte Text */
    private String[] text;

    /** true, wenn sich das Board nach unten bewegt */
    private boolean isMovingDown;

    /** Steuert die Abwärtsbewegung. */
    private MotionControl motionControl;

    /** Vektor mit allen Board-Listenern. */
    private Vector boardListeners;

    /** true, wenn das Board gestartet wurde und noch nicht unten angekommen ist. */
    private boolean boardStarted;

    private Tooltip tooltip;

    /**
     * The board image and area image are loaded from resourceDir. The board registers itself as
     * the listener for its own sensitive area and mouse events. Robot creation may fail, and the
     * board then works without moving the cursor.
     */
    public Board(String resourceDir, String boardImageName, String areaImageName) {
        boardImage = ResourceFactory.getImageIcon(resourceDir, boardImageName).getImage();
        ImageIcon areaImageIcon = ResourceFactory.getImageIcon(resourceDir, areaImageName);
        BufferedImage areaImage = new BufferedImage(areaImageIcon.getIconWidth(), areaImageIcon.getIconHeight(), BufferedImage.TYPE_4BYTE_ABGR);
        Graphics2D areaGraphics = areaImage.createGraphics();
        // Only the pixels painted red here count as sensitive. The area is the top-left 100 x 30
        // rectangle, clipped to the icon's size, and the icon's own pixels are never copied in.
        areaGraphics.setColor(new Color(255, 0, 0));
        areaGraphics.fillRect(0, 0, 100, 30);

        ColorSensitiveArea colorSensitiveArea = new ColorSensitiveArea(new Color(255, 0, 0), areaImage, 0, 0);
        addSensitiveArea(colorSensitiveArea);
        tooltip = new Tooltip(colorSensitiveArea, Tooltip.MOUSE_EAST);

        JLabel l = new JLabel("Arbeitsauftrag");
        l.setBorder(new EmptyBorder(2, 2, 2, 2));
        tooltip.addTooltipComponent(l);

        setOpaque(false);
        addSensitiveAreaListener(this);

        addMouseListener(this);
        addMouseMotionListener(this);
        mousePressed = false;
        sensitiveAreaEntered = false;
        isMovingDown = false;
        motionControl = new MotionControl();

        boardListeners = new Vector(5, 5);

        try {
            robot = new Robot();
        } catch (Exception e) {
            //Der Bildschirmroboter konnte nicht gestartet werden. Es hat keine Anwirkungen auf die Verwendung des Board
        }
        boardStarted = false;
    }

    /**
     * Zeichnet das Bild des Board und den Text darauf.
     *
     * @param graphics Das grafische Objekt.
     */
    @Override
    public void paintComponent(Graphics graphics) {
        // The motion listener is detached while painting and added again at the end, so it ends up
        // last in the listener list after every repaint.
        removeMouseMotionListener(this);

        Font boardFont = FontFactory.getBoardFont();
        int fontSize = boardFont.getSize();
        // The board font's size is applied to the graphics' current font. drawString uses this
        // result for the reserved characters.
        Font font = graphics.getFont().deriveFont((float) fontSize);
        graphics.drawImage(boardImage, 0, 0, null);
        graphics.setColor(Color.white);

        if (text != null) {
            for (int i = 0; i < text.length; i++) {
                // Lines start 50 px down and are 1.5 font sizes apart. For example, at size 20 the
                // baselines are at 50, 80 and 110.
                drawString(text[i], 30, 50 + (int) (i * fontSize * 1.5), boardFont, font, graphics);
            }
        }

        addMouseMotionListener(this);
    }

    /**
     * Zeichnet einen Stirng mithilfe einer Liste unschreibbarer Zeichen.
     *
     * @param s          Der darzustellende String
     * @param x          Die x-Koordinate links des Strings
     * @param y          Die y-Koordinate links unterhalb des Strings
     * @param normalFont Das Standardfont
     * @param s2Font     Das Font der unschreibbaren Zeichen
     * @param graphics   Das grafische Objekt
     * @return Die Breite des Strings in Pixeln
     */
    private int drawString(String s, int x, int y, Font normalFont, Font s2Font, Graphics graphics) {
        // This splits at the last reserved character in s, draws that character in s2Font, and
        // recurses on both sides. Everything after the last reserved character contains none, so
        // it is drawn in one piece. For "a:1b" the split is at "1": "a:" recurses again, "1" is
        // drawn in s2Font, and "b" is drawn normally. The return value is the total width, so the
        // callers can place the next piece.
        int index = -1;

        for (int i = 0; i < unwriteables.length; i++) {
            int currentIndex = s.lastIndexOf(unwriteables[i]);
            if (currentIndex > index) {
                index = currentIndex;
            }
        }

        // If s has no reserved character, it is drawn plainly. This includes the empty string,
        // which adds width 0.
        if (index == -1) {
            graphics.setFont(normalFont);
            graphics.drawString(s, x, y);
            return graphics.getFontMetrics().stringWidth(s);
        } else {
            String preS2Sub = s.substring(0, index);
            String s2Sub = s.substring(index, index + 1);
            String postS2Sub = s.substring(index + 1, s.length());
            graphics.setFont(normalFont);
            int preSize = drawString(preS2Sub, x, y, normalFont, s2Font, graphics);
            graphics.setFont(s2Font);
            graphics.drawString(s2Sub, x + preSize, y);
            int s2Size = graphics.getFontMetrics().stringWidth(s2Sub);
            int postSize = drawString(postS2Sub, x + preSize + s2Size, y, normalFont, s2Font, graphics);
            return preSize + s2Size + postSize;
        }

    }

    public void deactivateTooltip() {
        tooltip.deactivate();
    }

    /**
     * Setzt den Inhalt des Board
     *
     * @param text Der darzustellende Text
     */
    public void setText(String[] text) {
        this.text = text;
    }

    /**
     * Liefert eine Array mit Zeichenketten der Zeilen, die als aktueller Text angezeigt werden.
     *
     * @return Anzuzeigende Strings
     */
    public String[] getText() {
        return text;
    }

    /** Entfernt den Text vom Board. */
    public void clear() {
        text = null;
    }

    /**
     * Liefert die Breite des Board-Bildes in Pixeln.
     *
     * @return Die Breite des Bildes
     */
    public int getBoardWidth() {
        return boardImage.getWidth(null);
    }

    /**
     * Liefert die Höhe des Board-Bildes in Pixeln.
     *
     * @return Die Höhe des Bildes
     */
    public int getBoardHeight() {
        return boardImage.getHeight(null);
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
        setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        sensitiveAreaEntered = true;
    }

    /**
     * Reagiert auf ein Verlassen des sensitiven Bereichs
     *
     * @param event Das Ereignis
     */
    public void sensitiveAreaExited(SensitiveAreaEvent event) {
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        sensitiveAreaEntered = false;
    }

    /**
     * Reagiert auf ein Drücken der Maustaste im sensitiven Bereich.
     *
     * @param event Das Mausereignis
     */
    public void mousePressed(MouseEvent event) {
        super.mousePressed(event);
        // A drag only begins when the press falls on the sensitive area and no run is in progress.
        // Because boardStarted stays true until the board reaches maxY, STARTED fires once per
        // run.
        if (sensitiveAreaEntered && !boardStarted) {
            mousePressed = true;
            // The grab point inside the board and its screen Y are kept so that mouseDragged can
            // measure movement in screen coordinates.
            mouseOffset = event.getY();
            mouseY = getLocationOnScreen().y + event.getY();
            boardStarted = true;
            fireBoardEvent(new BoardEvent(this, BoardEvent.STARTED));
        }
    }

    /**
     * Reagiert auf ein Loslassen der Maustaste.
     *
     * @param event Das Mausereignis
     */
    public void mouseReleased(MouseEvent event) {
        super.mouseReleased(event);
        // The downward motion starts only on the release of a drag that began on the handle.
        if (mousePressed) {
            mousePressed = false;
            isMovingDown = true;
            motionControl.start();
        }
    }

    /** Bewegt das Board um 30 Pixel nach unten. */
    public void moveDown() {
        // Each tick moves 30 px. At one tick every 50 ms this is 600 px per second.
        if (boardStarted) {
            Rectangle bounds = getBounds();
            int newY = bounds.y + 30;
            // The last step snaps the board exactly onto maxY instead of passing it. For example,
            // with y = 130 and maxY = 150, the next step would give 160, so the board is set to
            // 150, the thread stops and STOPPED is fired.
            if (newY < maxY) {
                setBounds(bounds.x, newY, bounds.width, bounds.height);
                repaint();
            } else {
                motionControl.stop();
                isMovingDown = false;
                boardStarted = false;
                setBounds(bounds.x, maxY, bounds.width, bounds.height);
                repaint();
                fireBoardEvent(new BoardEvent(this, BoardEvent.STOPPED));
            }
        }
    }

    /**
     * Reagiert auf ein Betreten des Board.
     *
     * @param event Das Mausereignis
     */
    public void mouseEntered(MouseEvent event) {
        super.mouseEntered(event);
    }

    /**
     * Reagiert auf ein Verlassen des Board.
     *
     * @param event Das Mausereignis
     */
    public void mouseExited(MouseEvent event) {
        super.mouseExited(event);
    }

    /**
     * Reagiert auf ein Klicken auf das Board.
     *
     * @param event Das Mausereignis
     */
    public void mouseClicked(MouseEvent event) {
        super.mouseClicked(event);
    }

    /**
     * Reagiert auf eine Bewegung im Board.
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
        // Only a drag that began on the handle moves the board.
        if (!mousePressed) {
            return;
        }
        Rectangle bounds = getBounds();
        // Screen coordinates are used because the board moves under the cursor, which makes
        // component-relative Y values unreliable between events.
        int currentMouseY = event.getY() + getLocationOnScreen().y;
        int y = bounds.y + currentMouseY - mouseY;
        // The position is kept within minY..maxY.
        if (y < minY) {
            y = minY;
        } else if (y > maxY) {
            y = maxY;
        }
        setBounds(bounds.x, y, bounds.width, bounds.height);
        // The cursor is put back on the original grab point of the moved board. The next drag
        // event then measures only new movement. Without a Robot the cursor is not moved back.
        mouseY = getLocationOnScreen().y + mouseOffset;
        if (robot != null) {
            robot.mouseMove(getLocationOnScreen().x + event.getX(), mouseY);
        }
    }

    /**
     * Hinzufügen eines Board-Listeners.
     *
     * @param listener Der hinzuzufügende Board-Listener
     */
    public void addBoardListener(BoardListener listener) {
        // A listener that is already registered is not added a second time.
        if (!boardListeners.contains(listener)) {
            boardListeners.add(listener);
        }
    }

    /**
     * Entfernen eines Board-Listeners.
     *
     * @param listener Der zu entfernende Board-Listener
     */
    public void removeBoardListener(BoardListener listener) {
        if (boardListeners.contains(listener)) {
            boardListeners.remove(listener);
        }
    }

    /**
     * Sendet ein Board-Ereignis an alle Board-Listener.
     *
     * @param event Das Board-Ereignis
     */
    protected void fireBoardEvent(BoardEvent event) {
        // Unknown event IDs are ignored.
        for (Iterator iterator = boardListeners.iterator(); iterator.hasNext();) {
            BoardListener boardListener = (BoardListener) iterator.next();

            switch (event.getID()) {
                case BoardEvent.STARTED:
                    boardListener.boardStarted();
                    break;
                case BoardEvent.STOPPED:
                    boardListener.boardStopped();
                    break;
            }
        }
    }

    /** Ein Thread, der das Board bewegt. */
    class MotionControl implements Runnable {
        Thread t;
        volatile boolean isRunning;

        public void start() {
            t = new Thread(this);
            isRunning = true;
            t.start();
        }

        /**
         * This steps the board down every 50 ms until stop() clears isRunning, which moveDown does
         * on reaching maxY. An interrupt skips one sleep and the loop goes on.
         */
        public void run() {
            while (isRunning) {
                try {
                    Thread.sleep(50);
                    // The board is moved on the event thread, like every Swing change.
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            moveDown();
                        }
                    });
                } catch (InterruptedException ie) {
                    //Die Zeit reicht nicht zum schlafen. Ist nicht so wichtig.
                }
            }
        }

        public void stop() {
            isRunning = false;
        }
    }
}
