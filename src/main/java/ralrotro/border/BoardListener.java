package ralrotro.border;

/**
 * Listener für Ereignisse des ralrotro.border.Board.
 */
public interface BoardListener {

    /** Wird aufgerufen, wenn das ralrotro.border.Board gestartet wurde */
    public void boardStarted();

    /** Wird aufgerufen, wenn das ralrotro.border.Board gestoppt wurde. */
    public void boardStopped();
}
