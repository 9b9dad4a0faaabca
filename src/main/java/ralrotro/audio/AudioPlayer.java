package ralrotro.audio;

import java.util.Iterator;
import java.util.Vector;

/**
 * This class is the abstract definition of an audio player.
 */
public abstract class AudioPlayer {

  // vector with all registered AudioListeners
  private Vector audioListeners;

  public AudioPlayer() {
    audioListeners=new Vector(5,5);
  }

  /**
   * Plays the sound from its start.
   */
  public abstract void play();

  /**
   * Stops the sound.
   */
  public abstract void stop();

  /**
   * Adds an AudioListener.
   */
  public void addAudioListener(AudioListener listener) {
    // A listener added twice is kept once, so it hears each event only once.
    if (!audioListeners.contains(listener))
      audioListeners.add(listener);
  }

  /**
   * Fires an audio event.
   */
  protected void fireAudioEvent(AudioEvent event) {
    Iterator iterator=audioListeners.iterator();

    // Listeners are called in the order they were added, on the thread that fires the event.
    while (iterator.hasNext())
      ((AudioListener) iterator.next()).audioStateChanged(event);
  }

}
