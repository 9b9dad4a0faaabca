/*
 * Shows a stopwatch panel whose integer counter is drawn as a red arc and a text readout, in a
 * layout chosen by the unit string. On the first paint the button image is scaled to the panel
 * width and three color-keyed sensitive areas with tooltips are registered; a mouse press inside
 * one of them resets, stops or starts the clock. startClock launches a thread running run(), which
 * waits changeTime × 10 ms per step and then calls setTime(time+1) until the clock is stopped or
 * maximumTime is reached. setTime, startClock, stopClock and resetClock notify the ClockListeners
 * in the order they were added. clockStarted and thread are volatile because the event thread and
 * the counting thread share them.
 */
package ralrotro.toolbox;

import ralrotro.sensitive.ColorSensitiveArea;
import ralrotro.sensitive.MotionSensitivePanel;
import ralrotro.sensitive.SensitiveAreaEvent;
import ralrotro.sensitive.SensitiveAreaListener;
import ralrotro.toolkit.ResourceFactory;
import ralrotro.toolkit.ScalableImageIcon;
import ralrotro.tooltip.Tooltip;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.image.BufferedImage;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.border.EmptyBorder;

/**
 * Eine Uhr, die die Zeit in verschiedenen Einheiten (Sekunden, Minuten, Stunden, Tage, Wochen)
 * anzeigen kann.
 */

public class Clock extends MotionSensitivePanel implements SensitiveAreaListener, MouseListener, Runnable {
    
    /**
     * icon1 is drawn first as the face, icon2 or icon3 is drawn last over the arc, and icon4
     * supplies the button image and the color map for the sensitive areas.
     */
    ImageIcon icon1 = ResourceFactory.getImageIcon("resources/base/clock", "Stoppuhrtransparent1.gif");
    ImageIcon icon2 = ResourceFactory.getImageIcon("resources/base/clock", "Ziffernblatt12.gif");
    ImageIcon icon3 = ResourceFactory.getImageIcon("resources/base/clock", "Ziffernblatt10.gif");
    ImageIcon icon4 = ResourceFactory.getImageIcon("resources/base/clock", "Steuerknöpfe.gif");

    Tooltip tooltip1;
    Tooltip tooltip2;
    Tooltip tooltip3;

    int angle = 0;  // Gibt den entsprechenden Winkel für den Balken bei der jeweiligen
    // Einheit an
    int time = 0;   // Gibt die aktuelle Zeit an
    String unit;    // Gibt die gewählte Einheit an


    String text;  // Übergangswert für String mit der Zeit
    boolean imageConstructed; // Ist das Bild schon aufgebaut?
    int areaNumber; // Speichert welches Areal gerade aktiv ist
    volatile boolean clockStarted; // Ist die Uhr gestartet?
    boolean mouseInArea; // Bendet sich die Maus innerhalb eines Areals?
    volatile Thread thread;
    /**
     * Raw Vector of ClockListener, walked by index in every notifier.
     */
    Vector clockListeners;
    /**
     * Number of 10 ms sleeps per tick; the default 100 gives one tick per second.
     */
    int changeTime;
    /**
     * -1 means no limit, both in setTime and in the start and tick checks.
     */
    int maximumTime; // Gibt die Zeit an, bis zu welcher die Uhr laufen soll

    /**
     * One-shot flag: set by block() and cleared by the next startClock, which then starts nothing.
     */
    private boolean blocked;

    BufferedImage bgImage;
    
    /**
     * unit must equal one of the five German strings tested in paintComponent, or no face is
     * drawn; a null unit fails at unit.equals there.
     */
    public Clock(String unit) {

        
        this.unit = unit;
        changeTime = 100;
        setOpaque(false);
        imageConstructed = false;
        addSensitiveAreaListener(this);
        mouseInArea = false;
        clockStarted = false;
        clockListeners = new Vector();
        maximumTime = -1;
        blocked=false;
        
    }

    public void paintComponent(Graphics g) {

        BufferedImage bi;
        // Width is read only on the first paint; later resizes keep the areas and tooltips built
        // for that width.
        if (!imageConstructed) {

           
            ScalableImageIcon ii = new ScalableImageIcon(icon4.getImage());
            ii.setWidth(getWidth());
            bgImage = (BufferedImage) ii.getImage();
            bi = (BufferedImage) ii.getImage();
            // The sensitive areas below pick their pixels by color from this same image at offset
            // 0,0.
            setAreaImage(bi, 0, 0);

            imageConstructed=true;

            // Green resets, blue stops, cyan starts: mousePressed maps the area indices 0, 1 and 2
            // to these actions, matching the order in which the areas are added.
            ColorSensitiveArea ia1 = new ColorSensitiveArea(new Color(0,255,0), bi, 0, 0);
            ColorSensitiveArea ia2 = new ColorSensitiveArea(new Color(0,0,255), bi, 0, 0);
            ColorSensitiveArea ia4= new ColorSensitiveArea(new Color(0,255,255), bi, 0, 0);
            addSensitiveArea(ia1);
            addSensitiveArea(ia2);
            addSensitiveArea(ia4);


            // Tooltips erzeugen
            tooltip1 = new Tooltip(ia1, Tooltip.MOUSE_EAST);
            JLabel label1 = new JLabel("Auf 0 setzen");
            label1.setBorder(new EmptyBorder(2,2,2,2));
            tooltip1.addTooltipComponent(label1);

            tooltip2 = new Tooltip(ia2, Tooltip.MOUSE_EAST);
            JLabel label2 = new JLabel("Stoppen");
            label2.setBorder(new EmptyBorder(2,2,2,2));
            tooltip2.addTooltipComponent(label2);

            tooltip3 = new Tooltip(ia4, Tooltip.MOUSE_EAST);
            JLabel label3 = new JLabel("Starten");
            label3.setBorder(new EmptyBorder(2,2,2,2));
            tooltip3.addTooltipComponent(label3);

        }

        // Font size follows the height, e.g. 300 px gives 20.
        g.setFont(g.getFont().deriveFont(getHeight()/15.0F));

        if (unit.equals("Sekunden")) {

            g.drawImage(icon1.getImage(), 0, 0, getWidth(), getHeight(),  null);
            g.setColor(Color.red);
            // At -time*360 the arc is always a full circle once time > 0.
            angle = -time*360;
            // The arc starts at 90 degrees, the top, and a negative angle sweeps clockwise.
            g.fillArc(2*getWidth()/10, 2*getHeight()/10, 61*getWidth()/100, 60*getHeight()/100, 90, angle);
            g.setColor(Color.white);
            // Unlike the other units, the readout box uses fixed pixel coordinates that do not
            // scale with the panel.
            g.fillRect(80,80, 40 , 40);
            g.setColor(Color.black);
            g.drawRect(80, 80, 40 , 40);
            text = unit ;
            g.drawString(time + " s", 80, 100);
            g.drawImage(icon3.getImage(), 0, 0, getWidth(), getHeight(), null);

        }

        if (unit.equals("Minuten")) {

            int sekunden;
            // time counts seconds here; e.g. 135 gives 2 min and 15 s, and angle -90, a clockwise
            // quarter turn.
            sekunden = time%60;
            int minuten=time/60;
            angle = -sekunden*6;
            
            g.drawImage(icon1.getImage(), 0, 0, getWidth(), getHeight(),  null);
            g.setColor(Color.red);
            g.fillArc(2*getWidth()/10, 2*getHeight()/10, 61*getWidth()/100, 60*getHeight()/100, 90, angle);
            g.setColor(Color.white);
            g.fillRect( 5*getWidth()/14, 5*getHeight()/11, 4*getWidth()/14, 1*getHeight()/7);
            g.setColor(Color.black);
            g.drawRect( 5*getWidth()/14, 5*getHeight()/11, 4*getWidth()/14, 1*getHeight()/7);
            text = unit;
                      	
            g.drawString(minuten +" min", 6*getWidth()/14, 21*getHeight()/40);
            g.drawString(sekunden +" s", 6*getWidth()/14, 23*getHeight()/40);

            g.drawImage(icon2.getImage(), 0, 0, getWidth(), getHeight(), null);
            			
        }

        if (unit.equals("Stunden")) {

            int sekunden;
            // Same split by 60 as the minute layout: 135 shows "2 h" and "15 min".
            sekunden = time%60;
            int minuten=time/60;
            angle = -(sekunden*6);
            g.drawImage(icon1.getImage(), 0, 0, getWidth(), getHeight(),  null);
            g.setColor(Color.red);
            g.fillArc(2*getWidth()/10, 2*getHeight()/10, 61*getWidth()/100, 60*getHeight()/100, 90, angle);
            g.setColor(Color.white);
            g.fillRect( 5*getWidth()/14, 5*getHeight()/11, 4*getWidth()/14, 1*getHeight()/7);
            g.setColor(Color.black);
            g.drawRect( 5*getWidth()/14, 5*getHeight()/11, 4*getWidth()/14, 1*getHeight()/7);
            text = unit ;
            g.drawString(minuten +" h", 6*getWidth()/14 , 21*getHeight()/40);
            g.drawString(sekunden +" min", 6*getWidth()/14, 23*getHeight()/40);

            g.drawImage(icon2.getImage(), 0, 0, getWidth(), getHeight(), null);

        }

        if (unit.equals("Tage")) {

            int stunden;
            // time counts hours; e.g. 30 gives 1 d, 6 h, angle -180. At 23 h, 690 % 360 leaves
            // 330, so the arc fills twice per day and is empty at 12 h.
            stunden = time%24;
            int tage = time/24;
            angle =  -((stunden*30)%360);

            g.drawImage(icon1.getImage(), 0, 0, getWidth(), getHeight(),  null);
            g.setColor(Color.red);
            g.fillArc(2*getWidth()/10, 2*getHeight()/10, 61*getWidth()/100, 60*getHeight()/100, 90, angle);
            g.setColor(Color.white);
            g.fillRect( 5*getWidth()/14, 5*getHeight()/11, 4*getWidth()/14, 1*getHeight()/7);
            g.setColor(Color.black);
            g.drawRect( 5*getWidth()/14, 5*getHeight()/11, 4*getWidth()/14, 1*getHeight()/7);
            text = unit ;
            g.drawString(tage +" d", 6*getWidth()/14, 21*getHeight()/40);
            g.drawString(stunden +" h", 6*getWidth()/14, 23*getHeight()/40);

            g.drawImage(icon2.getImage(), 0, 0, getWidth(), getHeight(), null);

        }

        if (unit.equals("Wochen")) {

            int tage;
            // Splits time by 52; e.g. 60 gives 1 and 8, angle -(2880/52) = -55 after integer
            // division.
            tage = time%52;
            int wochen = time/52;
            angle = -((360*tage)/52);

            g.drawImage(icon1.getImage(), 0, 0, getWidth(), getHeight(),  null);
            g.setColor(Color.red);
            g.fillArc(2*getWidth()/10, 2*getHeight()/10, 61*getWidth()/100, 60*getHeight()/100, 90, angle);
            g.setColor(Color.white);
            g.fillRect( 5*getWidth()/14, 5*getHeight()/11, 4*getWidth()/14, 1*getHeight()/7);
            g.setColor(Color.black);
            g.drawRect( 5*getWidth()/14, 5*getHeight()/11, 4*getWidth()/14, 1*getHeight()/7);
            text = unit ;
            g.drawString(wochen +" y", 6*getWidth()/14, 21*getHeight()/40);
            g.drawString(tage +" w", 6*getWidth()/14, 23*getHeight()/40);

            g.drawImage(icon2.getImage(), 0, 0, getWidth(), getHeight(), null);
        }
    }

    /**
     * Setzt den Time-Wert
     * Gibt einen ClockEvent aus
     */
    public void setTime(int time) {

        // A value above maximumTime is dropped with no repaint and no event; with -1 any value is
        // taken, negative ones included.
        if (maximumTime==-1 || time<=maximumTime) {
            this.time = time;
            repaint();

            // Listeners run on the caller's thread, which is the counting thread when run()
            // advances the time.
            ClockEvent clockEvent = new ClockEvent(this, this.time);
            for (int i=0;i<clockListeners.size();i++) {
                ((ClockListener) clockListeners.get(i)).timeChanged(clockEvent);
            }
        }
    }

    /**
     * Setzt den Abstand zwischen zwei Zeitschritten (in Einheiten von 10 ms).
     */
    public void setChangeTime(int changeTime) {

        // Not checked: with 0 or less the sleep loop in run() is skipped and ticks follow each
        // other without pause.
        this.changeTime=changeTime;
    }

    /**
     * Setzt die maximale Zeit, bis zu welcher die Uhr laufen soll
     * Wenn keine eingestellt wird, läuft die Uhr unendlich weiter
     */
    public void setMaximumTime(int maximumTime) {

        // Setting a limit below the current time leaves time unchanged; the next tick in run()
        // then stops the clock.
        this.maximumTime=maximumTime;
    }

    /**
     * Liefert die Zeit, bis zu welcher die Uhr laufen soll
     */
    public int getMaximumTime() {

        return maximumTime;
    }

    public void sensitiveAreaEntered(SensitiveAreaEvent event) {

        // Innerhalb der Areale ist das HandCursor
        setCursor(new Cursor(Cursor.HAND_CURSOR));
        areaNumber = getAreas().indexOf(event.getArea());
        mouseInArea = true;
    }

    public void sensitiveAreaExited(SensitiveAreaEvent event) {

       // Ausserhalb der Areale ist das DefaultCursor
       setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
       mouseInArea = false;
    }

    public void mousePressed(MouseEvent me) {

        super.mousePressed(me);

        // areaNumber still holds the area entered last; mouseInArea guards against presses outside
        // every area.
        if (mouseInArea) {

            if (areaNumber == 2) startClock();
            else if (areaNumber == 1) stopClock();
            else if (areaNumber == 0) resetClock();
        }
    }

    /**
     * Startet die Uhr
     * wenn die Uhr bereits läuft, oder time = getMaximumTime, dann passiert nichts
     */
    public void startClock() {
        // clockStartPressed fires before the block check, so listeners see every press, even one
        // that starts nothing.
        ClockEvent clockEvent = new ClockEvent(this, time);
        for (int i=0;i<clockListeners.size();i++) {
                ((ClockListener) clockListeners.get(i)).clockStartPressed(clockEvent);
        }
        // A pending block swallows this start and clears itself, so only one start is skipped.
        if (blocked) {
            blocked=false;
            return;
        }

        if (!clockStarted) {
            // time must lie strictly below the limit; at time == maximumTime a press only fires
            // clockStartPressed.
            if (maximumTime==-1 || time<maximumTime) {
                clockStarted = true;
                // A fresh thread on each start; storing it lets an older thread see the mismatch
                // in run() and end.
                thread = new Thread(this);
                thread.start();

                for (int i=0;i<clockListeners.size();i++) {
                    ((ClockListener) clockListeners.get(i)).clockStarted(clockEvent);
                }
            }
        }
    }

    /**
     * Verhindert den nächsten tatsächlichen Start der Uhr
     */
    public void block() {
        blocked = true;
    }

    /**
     * Stoppt die Uhr
     * und erzeugt einen ClockEvent
     */
    public void stopClock() {

        // Fires clockStopped even when the clock was not running; the counting thread sees the
        // flag within one 10 ms sleep.
        clockStarted = false;
        ClockEvent clockEvent = new ClockEvent(this, time);
        for (int i=0;i<clockListeners.size();i++) {
            ((ClockListener) clockListeners.get(i)).clockStopped(clockEvent);
        }
    }

    /**
     * Setzt die Uhr auf 0 zurück
     * und erzeugt einen ClockEvent
     */
    public void resetClock() {

        // Ignored while running; setTime(0) fires timeChanged before clockResetted is sent.
        if (!clockStarted) {
            setTime(0);
            ClockEvent clockEvent = new ClockEvent(this, time);
            for (int i=0;i<clockListeners.size();i++) {
                ((ClockListener) clockListeners.get(i)).clockResetted(clockEvent);
            }
        }
    }

    /**
     * Liefert true, wenn die Uhr läuft
     */
    public boolean isRunning() {

        return clockStarted;
    }

    public void run(){
          // A thread that a later start has replaced ends, even if the clock runs again.
          while(clockStarted && thread == Thread.currentThread()) {
                    try {
                              // clockStarted is checked every 10 ms, so a stop takes effect
                              // without waiting for the full changeTime period.
                              for (int i=0;clockStarted && i<changeTime;i++) {
                                        Thread.sleep(10);
                              }
                              if (clockStarted && thread == Thread.currentThread()) {
                                        // At the limit run() calls stopClock, which clears
                                        // clockStarted and ends the loop; clockStopped is then
                                        // fired on the counting thread. E.g. with limit 5, the
                                        // tick after time reaches 5 stops the clock.
                                        if (maximumTime!=-1 && time >= maximumTime) {
                                                  stopClock();
                                        }
                                        else {
                                                 setTime(time+1);
                                        }
                              }
                    }
                    catch(java.lang.InterruptedException iex) {}
          }
    }

    /**
     * The same listener can be added twice and then receives each event twice; there is no way to
     * remove one.
     */
    public void addClockListener(ClockListener listener) {
        clockListeners.add(listener);
    }

    /**
     * Liefert die aktuelle Zeit zurück
     */
    public int getTime() {
                return time;
    }
}
