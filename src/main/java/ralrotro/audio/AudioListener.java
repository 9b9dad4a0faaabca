package ralrotro.audio;

/**
 * This is the listener for audio players.
 */
public interface AudioListener {

  /**
   * This method is called if the state of the audio player changes.
   */
  public void audioStateChanged(AudioEvent e);
}
