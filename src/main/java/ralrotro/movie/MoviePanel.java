package ralrotro.movie;

import ralrotro.toolkit.ResourceFactory;

import java.awt.Component;
import java.net.URL;
import java.util.Iterator;
import java.util.Vector;

import javax.media.ControllerEvent;
import javax.media.ControllerListener;
import javax.media.EndOfMediaEvent;
import javax.media.Manager;
import javax.media.Player;
import javax.media.StartEvent;
import javax.media.Time;
import javax.swing.JPanel;

import jmapps.util.StateHelper;

/**
 * A simple class for VIDEO/MPEG Media player. This class extents JPanel and displays the VIDEO/MPEG
 * in a swing/awt application. All control elements, beside start stop and pause can be done via an
 * application.
 */
public class MoviePanel extends JPanel implements ControllerListener {

  // the JMF player
  private Player player;

  // boolean value which indicates if the player already has a control component constructed
  private boolean hasControlComponent;

  // the control component
  private Component controlComponent;

  // to indicate if the media is playing
  private boolean isRunning;

  // the visual component
  private Component visualComponent;

  // name fo the movie file
  private String file;

  // the url of the movie file
  private URL url;

  // vector with all registered MovieListeners
  private Vector movieListeners;


  /**
   * The constructor. Creates a player and shows its visual component if available.
   *
   * @param   movieFile name of the movie to play as a String.
   * @param   controlComponentPresent whether the panel has a control component.
   * @throws  IllegalArgumentException if no player can be created for the movie file.
   * @throws  IllegalStateException if the player cannot prefetch the movie.
   */
  public MoviePanel(String movieFile, boolean controlComponentPresent) {

    // store the name of the movie file
    this.file=movieFile;

    // Stays null only if creation fails, and in that case the constructor throws below.
    player=null;

    try {
      url=ResourceFactory.getURL(movieFile);
      player=Manager.createPlayer(url);
      player.addControllerListener(this);
    }
    catch (Exception e) {
      System.err.println("Could not create player.");
      throw new IllegalArgumentException("Could not create player for " + movieFile, e);
    }

    // With no layout manager, the visual component is sized only by the setBounds override.
    setLayout(null);
    this.hasControlComponent=controlComponentPresent;
    // Blocks for up to 10000 ms while prefetching; if prefetching fails, the constructor throws.
    open();
    isRunning=false;

    // Created after open(), so a player event fired during prefetch would reach fireMovieEvent
    // while movieListeners is still null.
    movieListeners=new Vector(5,5);
  }

  /**
   * The constructor. Creates a player and shows its visual component if available.
   *
   * @param movieFile   name of the movie to play as a string.
   */
  public MoviePanel(String movieFile) {
    this(movieFile, false);
  }

//-------------------------------------------------------------------
// control methods (for start, stop, pause)
//-------------------------------------------------------------------

  /**
   * The method forwards the given listener to the player, if added to the MoviePanel.
   * @param e the listener
   */
  public void addControllerListener(ControllerListener e) {
    // Lets other listeners, such as MovieSlider, receive the player's raw events directly.
    if (player != null)
      player.addControllerListener(e);
  }

  /**
   * Prepares the media for the normal start process.
   */
  private void open() {
    StateHelper sh=new StateHelper(player);

    // prefetch and wait
    if (!sh.prefetch(10000)) {
      System.err.println("Could not prefetch processor.");
      throw new IllegalStateException("Could not prefetch " + file);
    }

    // get displaycomponet
    if ((visualComponent=player.getVisualComponent()) != null)
      add(visualComponent);
  }

  /**
   * Redefines the setBounds method for resizing the Visual Component.
   *
   * @param x     x position.
   * @param y     y position.
   * @param width     new width.
   * @param height    new height.
   */
  public void setBounds(int x, int y, int width, int height) {
    // Keeps the video filling the whole panel at the panel's new size.
    super.setBounds(x, y, width, height);
    if (visualComponent != null)
      visualComponent.setBounds(0, 0, width, height);
  }

  /**
   * Starts the movie.
   */
  public void startMovie() {
    if (player != null) {
      // The isRunning guard makes repeated calls start the player only once.
      if (!isRunning) {
        player.start();
        isRunning=true;
      }
    }
    else
      System.err.println("Could not start processor.");
  }

  /**
   * Stops the movie.
   */
  public void stopMovie() {
    if (player != null)
      if (isRunning) {
        // Unlike pause, this releases and closes the player, so it cannot be started again
        // afterwards.
        player.stop();
        player.deallocate();
        player.close();

        isRunning=false;
      }
  }

  /**
   * Pauses the Movie player.
   */
  public void pauseMovie() {
    if (player != null)
      if (isRunning) {
        // Pausing keeps the player's resources and position, so continueMovie can resume from
        // there.
        player.stop();
        isRunning=false;
      }
  }

  /**
   * Checks the status of the moviePanel.
   *
   * @return    isRunning, false means that the player is stopped by pauseMovie or stopMovie.
   */
  public boolean isRunning() {
    return isRunning;
  }

  /**
   * Continues the Movie player.
   */
  public void continueMovie() {
    if (player != null)
      if (!isRunning) {
        player.start();
        isRunning=true;
      }
  }

//-------------------------------------------------------------------
// access methods
//-------------------------------------------------------------------

  /**
   * Get the duration of the player.
   *
   * @return  duration in Seconds.
   */
  public double getDuration() {
    return player.getDuration().getSeconds();
  }

  /**
   * Gets the position of the actual position.
   */
  public double getPosition() {
    return player.getMediaTime().getSeconds();
  }

  /**
   * Set the Position of the player to a given time defined as double (position in seconds).
   */
  public void setPosition(double position) {
    if (position<0.0) position=0.0;
    // Clamps to the range 0 to the duration, for example -2.0 becomes 0.0.
    if (position>getDuration()) position=getDuration();
    player.setMediaTime(new Time(position));
  }

  /**
   * Set the Position of the player to a given integer.
   */
  public void setPosition(int position) {
    if (position<0) position=0;
    if (position>100) position=100;
    // Position as a percentage: 25 on a 120 s movie seeks to 30 s. Values are clamped to 0..100.
    player.setMediaTime(new Time(getDuration()*(double)position/100.0));
  }

  /**
   * Set the Position of the player to a given integer with more precision.
   */
  public void setPosition(long position) {
    if (position<0) position=0;
    if (position>1000) position=1000;
    // Position in tenths of a percent: 250 on a 120 s movie seeks to 30 s. Values are clamped to
    // 0..1000.
    player.setMediaTime(new Time(getDuration()*(double)position/1000.0));
  }

  /**
   * Returns the player.
   */
  public Player getPlayer() {
    return player;
  }

//-------------------------------------------------------------------
// listener
//-------------------------------------------------------------------

  /**
   * Adds a MovieListener.
   */
  public void addMovieListener(MovieListener listener) {
    if (!movieListeners.contains(listener))
      movieListeners.add(listener);
  }

  /**
   * Removes a MovieListener.
   */
  public void removeMovieListener(MovieListener listener) {
    if (movieListeners.contains(listener))
      movieListeners.remove(listener);
  }

  /**
   * Fires an movie event.
   */
  protected void fireMovieEvent(MovieEvent event) {
    // A copy is walked, so that a listener may remove itself when notified.
    Iterator iterator=new Vector(movieListeners).iterator();

    while (iterator.hasNext())
      ((MovieListener) iterator.next()).movieStateChanged(event);
  }

//-------------------------------------------------------------------
// methods of ControllerListener
//-------------------------------------------------------------------

  /**
   * This method is called by the player if the player produced a change.
   * Start and end-of-media events are passed on to the movie listeners.
   */
  public void controllerUpdate(ControllerEvent e) {

    // Other controller events, including stop events, are not passed on to movie listeners.
    if (e instanceof StartEvent)
      fireMovieEvent(new MovieEvent(this, MovieEvent.STARTED));
    else if (e instanceof EndOfMediaEvent)
      fireMovieEvent(new MovieEvent(this, MovieEvent.STOPPED));
  }

}
