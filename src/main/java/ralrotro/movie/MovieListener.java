package ralrotro.movie;

/**
 * This is the listener for movies.
 */
public interface MovieListener {

  /**
   * This method is called if the state of the movie changes.
   */
  public void movieStateChanged(MovieEvent e);
}
