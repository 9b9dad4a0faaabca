package ralrotro.toolbox;

/**
 * Receives every ProjectorEvent that a Projector fires.
 */
public interface ProjectorListener 
{
  //Event for projector state changes
  public void projectorStateChanged(ProjectorEvent event);
}
