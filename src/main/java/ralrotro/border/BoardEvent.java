package ralrotro.border;

import java.util.EventObject;

/**
 * Das Ereignis, das beim Starten und Stoppen des Board generiert wird.
 */
public class BoardEvent extends EventObject {

    /** Die ID des Board-Ereignisses, wenn es gestartet wurde. */
    public final static int STARTED = 0;

    /** Die ID des Board-Ereignisses, wenn es gestoppt wurde. */
    public final static int STOPPED = 1;

    /** Die ID des Ereignisses */
    private int id;

    /**
     * Erzeugt ein Board-Ereignis.
     *
     * @param source Der Ursprung des Ereignisses.
     * @param id     Nummer des Board-Ereignisses: STARTED, STOPPED
     */
    public BoardEvent(Object source, int id) {
        super(source);
        // The ID is either STARTED or STOPPED. fireBoardEvent ignores any other value, so no
        // listener is called for it.
        this.id = id;
    }

    /**
     * Liefert die Board-ID.
     *
     * @return Die Board-ID
     */
    public int getID() {
        return id;
    }
}
