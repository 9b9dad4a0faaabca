package ralrotro.border;

/**
 * Listener für Ereignisse der Karte.
 */
public interface MapListener {

    /** Wird aufgerufen, wenn die Karte gestartet wurde */
    public void mapStarted();

    /** Wird aufgerufen, wenn die Karte gestoppt wurde. */
    public void mapStopped();
}
