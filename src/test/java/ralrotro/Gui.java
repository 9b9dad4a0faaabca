package ralrotro;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.util.function.BooleanSupplier;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import ralrotro.tooltip.Tooltip;

/**
 * Drives the mouse on the real display, as a user would, and waits for what follows.
 */
public class Gui {

    /**
     * Shared by all tests. Creating a Robot fails without a display, so loading this class fails
     * too.
     */
    public static final Robot robot;

    static {
        try {
            robot = new Robot();
            // Every robot event is followed by a 20 ms pause, giving the system time to react.
            robot.setAutoDelay(20);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void edt(Runnable r) {
        try {
            // Must not be called on the event thread itself, where invokeAndWait throws an Error
            // that is not caught here.
            SwingUtilities.invokeAndWait(r);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Waits up to ten seconds for the condition; returns whether it came true. */
    public static boolean waitFor(BooleanSupplier condition) {
        // Polled every 50 ms, so the condition is tried about 200 times before false is returned.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            if (condition.getAsBoolean())
                return true;
            pause(50);
        }
        return false;
    }

    public static void pause(int ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
        }
    }

    public static void settle() {
        // Waits for the event queue, gives repaints and timers 300 ms, then waits for the queue
        // again.
        robot.waitForIdle();
        pause(300);
        robot.waitForIdle();
    }

    /** Moves the mouse to (x,y) inside the component. */
    public static void move(Component c, int x, int y) {
        Point p = c.getLocationOnScreen();
        robot.mouseMove(p.x + x, p.y + y);
        robot.waitForIdle();
    }

    public static void click(Component c, int x, int y) {
        // Moving one pixel aside first makes a real mouse move reach the target, even if the
        // pointer is already there.
        move(c, x + 1, y);
        move(c, x, y);
        robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
        robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
        settle();
    }

    /** Presses at (x,y) inside the component, moves by (dx,dy) in steps and releases. */
    public static void drag(Component c, int x, int y, int dx, int dy) {
        hold(c, x, y, dx, dy);
        robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
        settle();
    }

    /** Presses at (x,y) inside the component and moves by (dx,dy) in steps, keeping the button down. */
    public static void hold(Component c, int x, int y, int dx, int dy) {
        // The screen origin is read once, before the press, and used for every step.
        Point p = c.getLocationOnScreen();
        move(c, x + 1, y);
        move(c, x, y);
        robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
        for (int i = 1; i <= 10; i++) {
            // With dx = 100 the steps are 10, 20 … 100, so the last step lands exactly on (x + dx,
            // y + dy).
            robot.mouseMove(p.x + x + dx * i / 10, p.y + y + dy * i / 10);
            pause(60);
        }
        // Lets the last move be handled before the button is released or the caller goes on.
        pause(200);
    }

    /** Whether a label with the text shows in the container. */
    public static boolean shows(Container c, String text) {
        for (Component child : c.getComponents()) {
            // Only showing labels count. The search also walks into nested containers.
            if (child.isShowing() && child instanceof JLabel && text.equals(((JLabel) child).getText()))
                return true;
            if (child instanceof Container && shows((Container) child, text))
                return true;
        }
        return false;
    }

    /** Whether a tooltip window with the text shows. */
    public static boolean tooltipShows(String text) {
        for (Window w : Window.getWindows())
            if (w instanceof Tooltip && w.isShowing() && shows(((Tooltip) w).getContentPane(), text))
                return true;
        return false;
    }
}
