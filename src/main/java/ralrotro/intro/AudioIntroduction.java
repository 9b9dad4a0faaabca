package ralrotro.intro;

import ralrotro.audio.AudioEvent;
import ralrotro.audio.AudioListener;
import ralrotro.audio.AudioPlayer;

/**
 * This introduction is played by an audio player.
 */
public class AudioIntroduction extends Introduction implements AudioListener {

  private AudioPlayer audio;

  /**
   * This is the constructor
   */
  public AudioIntroduction(AudioPlayer audio) {
    // The introduction registers itself, so every state change of this player is reported as an
    // introduction event for the lifetime of the player.
    this.audio=audio;
    audio.addAudioListener(this);
  }

  /**
   * Override the method for starting the introduction.
   */
  public void start() {
    audio.play();
  }

  /**
   * Override the method for stopping the introduction.
   */
  public void stop() {
    audio.stop();
  }

  /**
   * This method is called when the state of the audio player changes.
   */
  public void audioStateChanged(AudioEvent e) {
    // Any other id is ignored and fires nothing.
    switch (e.getID()) {
      case AudioEvent.STARTED:
        fireIntroductionEvent(new IntroductionEvent(this, IntroductionEvent.STARTED));
        break;
      case AudioEvent.STOPPED:
        fireIntroductionEvent(new IntroductionEvent(this, IntroductionEvent.STOPPED));
        break;
    }
  }

}
