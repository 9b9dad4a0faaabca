/*
 * Carries one projector state change, given as one of the five integer IDs below, together with
 * the name of the movie it concerns.
 */
package ralrotro.toolbox;

import java.util.EventObject;

public class ProjectorEvent extends EventObject
{
  public static final int STARTED = 0;
  public static final int STOPPED = 1;
  public static final int PAUSED = 2;
  public static final int CONTINUED = 3;
  public static final int FINISHED = 4;
  
  private int id;
  private String movieName;
  
  public ProjectorEvent(Object source,int ID,String movieName) 
  {
    super(source);
    
    this.id = ID;
    this.movieName = movieName;
  }
  
  //get the event ID
  public int getID()
  {
    return this.id;
  }

  public String getMovieName()
  {
    return this.movieName;
  }

}
