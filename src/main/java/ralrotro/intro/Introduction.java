package ralrotro.intro;

import java.util.Iterator;
import java.util.Vector;

/**
 * This class is the abstract definition of an introduction.
 */
public abstract class Introduction {

  // vector with all registered IntroductionListeners
  private Vector introductionListeners;

  /**
   * This is the constructor.
   */
  public Introduction() {
    // Initial capacity 5, growing by 5 when full.
    introductionListeners=new Vector(5,5);
  }

  /**
   * This method is called when the introduction is started.
   */
  public abstract void start();

  /**
   * This method stops the introduction.
   */
  public abstract void stop();

  /**
   * Adds a IntroductionListener.
   */
  public void addIntroductionListener(IntroductionListener listener) {
    // A listener is stored at most once, so each fire calls it once even if it was added twice.
    if (!introductionListeners.contains(listener))
      introductionListeners.add(listener);
  }

  /**
   * Removes a IntroductionListener.
   */
  public void removeIntroductionListener(IntroductionListener listener) {
    if (introductionListeners.contains(listener))
      introductionListeners.remove(listener);
  }

  /**
   * Fires an introduction event.
   */
  protected void fireIntroductionEvent(IntroductionEvent event) {
    // Listeners are called in the order they were added, on the caller's thread.
    Iterator iterator=introductionListeners.iterator();

    while (iterator.hasNext())
      ((IntroductionListener) iterator.next()).introductionStateChanged(event);
  }

}
