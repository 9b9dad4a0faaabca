package ralrotro.audio;

import ralrotro.toolkit.ResourceFactory;

import java.io.BufferedInputStream;

import javazoom.jl.player.Player;

/**
 * Plays an MP3 file through Java Sound's default output line. The file is looked up through the
 * ResourceFactory each time play is called, so the player can be created before the loader is set.
 */
public class MP3AudioPlayer extends AudioPlayer {

  private String dir, file;

  // the thread of the sound asked for last, null after stop
  private Thread playing;

  // the decoder of the sound now playing, null if none plays
  private Player player;

  public MP3AudioPlayer(String dir, String file) {
    this.dir=dir;
    this.file=file;
  }

  /**
   * Plays the sound on a thread of its own, from its start, and returns at once. A sound already
   * playing is stopped.
   */
  public synchronized void play() {
    // Stopping first closes the decoder of a sound still playing, so two sounds of this player do
    // not overlap.
    stop();
    playing=new Thread(new Runnable() {
      public void run() {
        Player current;
        try {
          // The stream is opened on every play. If opening fails, the thread ends without firing
          // any event.
          current=new Player(new BufferedInputStream(ResourceFactory.getInputStream(dir, file)));
        } catch (Exception e) {
          System.err.println("Can't play " + dir + "/" + file + ": " + e.getMessage());
          return;
        }
        synchronized (MP3AudioPlayer.this) {
          // stopped, or asked to play again, before the sound began
          if (playing != Thread.currentThread()) {
            current.close();
            return;
          }
          // From here on, stop can close this decoder, which ends current.play early.
          player=current;
        }
        // Both events are fired on the playback thread, not on the Swing event thread.
        fireAudioEvent(new AudioEvent(MP3AudioPlayer.this, AudioEvent.STARTED));
        try {
          current.play();
        } catch (Exception e) {
          System.err.println(e.getMessage());
        }
        current.close();
        // This runs after a natural end and after stop, because the catch above lets both reach
        // it.
        fireAudioEvent(new AudioEvent(MP3AudioPlayer.this, AudioEvent.STOPPED));
      }
    });
    playing.start();
  }

  public synchronized void stop() {
    // Clearing playing makes a thread that is still opening its stream close it and drop the
    // sound.
    playing=null;
    if (player != null) {
      player.close();
      player=null;
    }
  }

}
