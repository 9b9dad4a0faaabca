package ralrotro.intro;

/**
 * This is the interface for the introduction listener.
 */
public interface IntroductionListener {

  /**
   * This is the state change method.
   */
  public void introductionStateChanged(IntroductionEvent e);
}
