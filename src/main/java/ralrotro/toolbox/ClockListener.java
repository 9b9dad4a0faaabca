/*
 * Callbacks a Clock fires on each time change, start press, start, stop and reset.
 */
package ralrotro.toolbox;

public interface ClockListener {
 public void timeChanged(ClockEvent ce);
 public void clockStarted(ClockEvent ce);
 public void clockStartPressed(ClockEvent ce);
 public void clockStopped(ClockEvent ce);
 public void clockResetted(ClockEvent ce);
}
