package ralrotro.audio;

import ralrotro.toolkit.ResourceFactory;

import java.io.BufferedInputStream;
import java.io.InputStream;

import javazoom.jl.player.Player;

/**
 * Plays an MP3 file through Java Sound's default output line. The file is looked up through the
 * ResourceFactory each time play is called, so the player can be created before the loader is set.
 */
public class MP3AudioPlayer extends AudioPlayer {

  private String dir, file;

  // the player of the sound now playing, null if none plays
  private Player player;

  public MP3AudioPlayer(String dir, String file) {
    this.dir=dir;
    this.file=file;
  }

  /**
   * Plays the sound on a thread of its own, from its start. A sound already playing is stopped.
   */
  public synchronized void play() {
    stop();
    try {
      InputStream stream=ResourceFactory.getInputStream(dir, file);
      final Player current=new Player(new BufferedInputStream(stream));
      player=current;
      new Thread(new Runnable() {
        public void run() {
          fireAudioEvent(new AudioEvent(MP3AudioPlayer.this, AudioEvent.STARTED));
          try {
            current.play();
          } catch (Exception e) {
            System.err.println(e.getMessage());
          }
          current.close();
          fireAudioEvent(new AudioEvent(MP3AudioPlayer.this, AudioEvent.STOPPED));
        }
      }).start();
    } catch (Exception e) {
      System.err.println("Can't play " + dir + "/" + file + ": " + e.getMessage());
    }
  }

  public synchronized void stop() {
    if (player != null) {
      player.close();
      player=null;
    }
  }

}
