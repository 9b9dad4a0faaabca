package ralrotro.border;

/**
 * Listener für Ereignisse des Board.
 */
public interface BoardListener {

    /** Wird aufgerufen, wenn das Board gestartet wurde */
    public void boardStarted();

    /** Wird aufgerufen, wenn das Board gestoppt wurde. */
    public void boardStopped();
}
