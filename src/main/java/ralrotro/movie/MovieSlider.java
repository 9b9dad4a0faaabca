package ralrotro.movie;

import javax.media.ControllerEvent;
import javax.media.ControllerListener;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * This is an optional feature of the interaction between a moviePanel and a slider.
 * The class creates a JSlider which shows the position one is currently displaying,
 * and can be used to set the position.
 */
public class MovieSlider extends JSlider implements ChangeListener, ControllerListener, Runnable {

  /**
   * The movie panel controlled by this slider.
   */
  private MoviePanel moviePanel;

  /**
   * Work thread, which is used to update the slider.
   */
  private Thread thread;

  /**
   * Boolean value to store the status of the slider.
   */
  private boolean isRunning;

  /**
   * true while the slider follows the player itself, so that the new value seeks nothing.
   */
  private boolean isFollowing;

  /**
   * The duration of the movie.
   */
  private double duration;

  /**
   * Constructor of the slider. The slider position is updated with every controller action.
   *
   * @param moviePanel    the movie panel
   */
  public MovieSlider(MoviePanel moviePanel) {
    // The slider range is 0..100, the percentage scale of setPosition(int).
    super(0,100,0);
    this.moviePanel=moviePanel;

    // The slider receives every controller event of the player, which triggers controllerUpdate.
    moviePanel.addControllerListener(this);

   // SlideBar is observed by a changeListener
    addChangeListener(this);

    // create the thread for running the slider
    thread = new Thread(this);
    thread.setDaemon(true);

    // leave the thread running ...
    isRunning = true;

    // get the duration
    duration=moviePanel.getDuration();
    thread.start();
  }

  /**
   * Implementation of the slidebar slideListener. Only reads the new position of the bar
   * and sets it to the player.
   * Implements ChangeListener.stateChanged()
   */
  public void stateChanged(ChangeEvent c) {
    // getValue() is an int, so this calls the percentage overload of setPosition. A value that the
    // slider takes while following the player seeks nothing.
    if (!isFollowing)
      moviePanel.setPosition(getValue());
  }

  /**
   * Implements ControllerListener.controllerUpdate(). Sets the slider to the current
   * position of the movie.
   */
  public void controllerUpdate(ControllerEvent e) {
    // Maps the time to a percentage, for example 30 s of 120 s gives 25.
    follow((int)(moviePanel.getPosition()*100.0/moviePanel.getDuration()));
  }

  /**
   * Sets the slider to the given value of the player's position, unless the user drags it.
   */
  private void follow(int value) {
    if (!getValueIsAdjusting()) {
      isFollowing = true;
      setValue(value);
      isFollowing = false;
    }
  }

  /**
   * Updates the slider with the current position of the movie approx. every 100ms.
   */
  public void run() {

    while (isRunning) {
      try {
        // The thread is never stopped, since isRunning is never cleared.
        Thread.sleep(100);
      }
      catch (InterruptedException e) {
      }

      // Uses the duration cached in the constructor, unlike controllerUpdate, which reads it again
      // each time.
      follow((int)(moviePanel.getPosition()*100.0/duration));
    } // while
  }

}
