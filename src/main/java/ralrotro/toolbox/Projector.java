/*
 * Shows a projection screen with a projector beside it and plays a movie on that screen after a
 * short intro animation. The movie starts in one of two ways: a MovieLabel is dropped into the
 * optional drag-and-drop box, or a caller uses setMovie followed by startMovie. setMovie builds
 * the MoviePanel and its Control strip, and startMovie starts a thread whose run method cycles
 * background and start frames before adding and starting the MoviePanel. The isRunning and
 * isPaused flags are shared between that thread and the callers, and the Control's button and
 * MovieListener callbacks drive pause, continue and restart. Each state change is pushed to
 * FunFilmEventQueue and then passed to the registered ProjectorListeners.
 */
package ralrotro.toolbox;

import ralrotro.dnd.DragAndDrop;
import ralrotro.dnd.DragAndDropBox;
import ralrotro.dnd.DragAndDropEvent;
import ralrotro.dnd.DragAndDropListener;
import ralrotro.event.FunFilmEventQueue;
import ralrotro.movie.MovieEvent;
import ralrotro.movie.MovieListener;
import ralrotro.movie.MoviePanel;
import ralrotro.toolkit.ImageFactory;
import ralrotro.toolkit.ResourceFactory;
import ralrotro.toolkit.ScalableImageIcon;
import ralrotro.tooltip.Tooltip;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;


public class Projector extends JPanel implements DragAndDropListener,Runnable
{
  public int faktorOfExtension;
  /**
   * Size of the drop box; if either value is zero or less, no box is created, which is what the
   * one-argument constructor gives.
   */
  int dndWidth;
  int dndHeight;


  //********************
  //   COMPONENTS
  //********************
  
  //SURFACE
  private ScalableImageIcon projektionsFlaeche;
  private JLabel projektionsFlaecheLabel;  
  //PROJECTOR
  private ScalableImageIcon projektorMitFilm;
  private JLabel projektorMitFilmLabel;  
  private ScalableImageIcon projektorOhneFilm;
  private JLabel projektorOhneFilmLabel;
  //DRAG AND DROP BOX
  private DragAndDropBox box;
  //THREAD
  Thread thread;
  /**
   * Both flags are written by callers and by Control, and read by the run thread in its loop
   * conditions, so a change is picked up on the thread's next check.
   */
  private boolean isRunning;
  private boolean isPaused;
  //ANIMATION PICTURES
  private ScalableImageIcon bild1;
  private JLabel bild1Label;  
  private ScalableImageIcon bild2;
  private JLabel bild2Label;
  private ScalableImageIcon bild3;
  private JLabel bild3Label;
  //TITELBILD
  private ScalableImageIcon titelbild;
  private JLabel titelbildLabel;
 //THE MOVIEPANEL
  private MoviePanel moviePanel;
  private String actualFilmTitle;
  //CONTROL
  private Control control;
  /**
   * Becomes true only after the intro animation has ended and the MoviePanel has been started;
   * until then pause and continue leave the MoviePanel alone.
   */
  private boolean movieStarted;
  /**
   * Records whether hideMovie paused a playing movie, so that showMovie resumes only in that case.
   */
  private boolean startMovieWhenShown;
  //PROJECTOR EVENTS
  private Vector projectorListeners;

  //TOOLTIP
  private Tooltip buttonTooltip;
  private JLabel buttonTooltipLabel;

  /**
   * Taken from the dropped label's name, carried in every ProjectorEvent, and reset to an empty
   * string when the film is removed.
   */
  private String movieName;

  //********************
  //   ANIMATION
  //********************

  //HINTERGRUEnDE
  private ScalableImageIcon hintergrund1;
  private ScalableImageIcon hintergrund2;
  private ScalableImageIcon hintergrund3;
  private ScalableImageIcon hintergrund4;
  /**
   * Four background frames that run shows in turn, each for 100 ms.
   */
  private JLabel hintergrundLabel[];


  //STARTBILDER
  private ScalableImageIcon startBild1;
  private ScalableImageIcon startBild2;
  private ScalableImageIcon startBild3;

  /**
   * Start frames that run shows in reverse order, index 2 first and index 0 last, between rounds
   * of background frames.
   */
  private JLabel startBildLabel[];


  //******************
  //   CONSTRUCTOR
  //******************


  public Projector(int faktorOfExtension)
  {
    this(faktorOfExtension, 0, 0);
  }


  /**
   * Each animation label is placed at (27,10) with its own icon size so that it sits inside the
   * screen picture; the MoviePanel later gets the same bounds. The labels are only registered with
   * DragAndDrop here and are added to the panel by run.
   */
  public Projector(int faktorOfExtension, int dndWidth, int dndHeight)
  {
    this.faktorOfExtension = faktorOfExtension;

    this.dndWidth = dndWidth;
    this.dndHeight = dndHeight;

    //MISCELLANIOUS SETTINGS
    this.isRunning = false;
    this.isPaused = false;
    this.setBackground(Color.white);
    this.setLayout(null);

    //ANIMATION
    this.hintergrundLabel = new JLabel[4];
    this.startBildLabel = new JLabel[3];
    //the background during start-up animation    
    this.hintergrund1 = ImageFactory.getScalableImageIcon("resources/base","hintergrund1.gif");
    this.hintergrundLabel[0] = new JLabel(hintergrund1);
    this.hintergrundLabel[0].setBounds(27,10,hintergrund1.getIconWidth(),hintergrund1.getIconHeight());
    DragAndDrop.addComponentTree(hintergrundLabel[0]);

    this.hintergrund2 = ImageFactory.getScalableImageIcon("resources/base","hintergrund2.gif");
    this.hintergrundLabel[1] = new JLabel(hintergrund2);
    this.hintergrundLabel[1].setBounds(27,10,hintergrund2.getIconWidth(),hintergrund2.getIconHeight());
    DragAndDrop.addComponentTree(hintergrundLabel[1]);

    this.hintergrund3 = ImageFactory.getScalableImageIcon("resources/base","Hintergrund3.gif");
    this.hintergrundLabel[2] = new JLabel(hintergrund3);
    this.hintergrundLabel[2].setBounds(27,10,hintergrund3.getIconWidth(),hintergrund3.getIconHeight());
    DragAndDrop.addComponentTree(hintergrundLabel[2]);

    this.hintergrund4 = ImageFactory.getScalableImageIcon("resources/base","hintergrund4.gif");
    this.hintergrundLabel[3] = new JLabel(hintergrund4);
    this.hintergrundLabel[3].setBounds(27,10,hintergrund4.getIconWidth(),hintergrund4.getIconHeight());
    DragAndDrop.addComponentTree(hintergrundLabel[3]);

    //the moving sketches during animation
    this.startBild1 = ImageFactory.getScalableImageIcon("resources/base","startBild1.gif");
    this.startBildLabel[0]= new JLabel(startBild1);
    this.startBildLabel[0]. setBounds(27,10,startBild1.getIconWidth(),startBild1.getIconHeight());
    DragAndDrop.addComponentTree(startBildLabel[0]);

    this.startBild2 = ImageFactory.getScalableImageIcon("resources/base","startBild2.gif");
    this.startBildLabel[1] = new JLabel(startBild2);
    this.startBildLabel[1].setBounds(27,10,startBild2.getIconWidth(),startBild2.getIconHeight());
    DragAndDrop.addComponentTree(startBildLabel[1]);

    this.startBild3 = ImageFactory.getScalableImageIcon("resources/base","startBild3.gif");
    this.startBildLabel[2] = new JLabel(startBild3);
    this.startBildLabel[2].setBounds(27,10,startBild3.getIconWidth(),startBild3.getIconHeight());
    DragAndDrop.addComponentTree(startBildLabel[2]);

    this.projektionsFlaeche = ImageFactory.getScalableImageIcon("resources/base","projektionsFlaeche.gif");
    // The screen is shrunk to 95% of its width, and every later position is derived from the
    // shrunk size; for example, a 400-pixel-wide image becomes 380.
    this.projektionsFlaeche.setWidth(projektionsFlaeche.getIconWidth()*95/100);
    this.projektionsFlaecheLabel = new JLabel(projektionsFlaeche);      
    this.projektionsFlaecheLabel.setBounds(0,0,this.projektionsFlaeche.getIconWidth(),this.projektionsFlaeche.getIconHeight());
    
    this.projektorMitFilm = ImageFactory.getScalableImageIcon("resources/base","projektorMitFilm.gif");
    this.projektorMitFilmLabel = new JLabel(projektorMitFilm);
    // With a screen 380 wide and 300 high, the projector sits at x = 380*91/100 = 345 and y =
    // 300*80/100 = 240. Both projector labels share this spot so that they can be swapped.
    this.projektorMitFilmLabel.setBounds((this.projektionsFlaeche.getIconWidth()*91)/100,(this.projektionsFlaeche.getIconHeight()*80)/100,this.projektorMitFilm.getIconWidth(),this.projektorMitFilm.getIconHeight());
    
    this.projektorOhneFilm = ImageFactory.getScalableImageIcon("resources/base","projektorOhneFilm.gif");
    this.projektorOhneFilmLabel = new JLabel(projektorOhneFilm);
    this.projektorOhneFilmLabel.setBounds((this.projektionsFlaeche.getIconWidth()*91)/100,(this.projektionsFlaeche.getIconHeight()*80)/100,this.projektorOhneFilm.getIconWidth(),this.projektorOhneFilm.getIconHeight());
    
    
    //ADD DRAG AND DROP BOX AND LISTEN TO DROP EVENTS
    if(dndWidth > 0 && dndHeight > 0)
    {
      this.box = new DragAndDropBox(null,dndWidth,dndHeight);
      // The box sits directly below the screen, starting at 70% of its width; with a 380-pixel
      // screen that is x = 266.
      this.box.setBounds((this.projektionsFlaeche.getIconWidth()*70)/100,this.projektionsFlaeche.getIconHeight(),dndWidth,dndHeight);
      this. box.addDragAndDropListener(this);
      this.add(this.box);
      DragAndDrop.addComponentTree(projektorMitFilmLabel);
    }


    //ADD LABELS
    this.add(this.projektorOhneFilmLabel);
    this.add(this.projektionsFlaecheLabel);  
    
    // Initial capacity of 5, growing by 5.
    this.projectorListeners = new Vector(5,5);
 
  }

  //***************************
  //   DND LISTENER METHODS
  //***************************

  public void dndElementDropped(DragAndDropEvent event)
  {
    // The box is expected to hold a MovieLabel, whose name becomes the event name and whose title
    // selects the movie.
    MovieLabel component = (MovieLabel)this.box.getComponent();
    this.movieName = component.getName();
    this.setMovie(component.getTitle());
    this.startMovie();
  }
  
  public void dndElementRemoved(DragAndDropEvent event)
  {
    // Stops playback, discards the MoviePanel and Control, and returns to the empty-projector
    // picture; the screen label is re-added after the other label so it stays underneath.
    this.stopMovie();
    this.remove(moviePanel);
    this.remove(control);
   
    this.moviePanel=null;
    this.control=null;
    this.movieName="";

    this.remove(projektorMitFilmLabel);

    this.remove(projektionsFlaecheLabel);
    this.add(this.projektorOhneFilmLabel);
    this.add(this.projektionsFlaecheLabel);
   
    this.repaint();
  }
  
  public void dndDragStarted(DragAndDropEvent event)
  {

  }

  public void dndDragAborted(DragAndDropEvent event)
  {

  }

  public void dndDragRejected(DragAndDropEvent event) 
  {
                                               
  }

  //******************************
  //   PUBLIC ACCESSIBLE METHODS
  //******************************

  public void setMovie(String movie)
  {
    // Swaps in the projector-with-film picture and then re-adds the screen label, so that the
    // screen remains the last child and is painted beneath the projector.
    this.remove(this.projektorOhneFilmLabel);

    this.remove(this.projektionsFlaecheLabel);
    this.add(projektorMitFilmLabel);
    this.add(this.projektionsFlaecheLabel);

     
    // create new movie panel
    this.actualFilmTitle = movie;
    this.moviePanel = new MoviePanel(this.actualFilmTitle);

    // The same projector is passed as both owner and world; Control uses it to pause, continue and
    // start playback and to fire events.
    this.control = new Control(this,this,moviePanel);
    Rectangle boundRect = projektionsFlaecheLabel.getBounds();
    
    // With a box, the Control strip sits to the left of the box at the same height, for example
    // box x 266 and screen width 380 give x = 76 and width 185. Without a box it goes below the
    // screen at one third of its width with a fixed height of 70.
    if(this.box != null)
    {
      Rectangle boxRect = box.getBounds();
      this.control.setBounds(boxRect.x - boundRect.width/2,boxRect.y,boundRect.width/2 - 5, boxRect.height);
    }  
    else
    {
      this.control.setBounds(this.projektionsFlaeche.getIconWidth()/3,this.projektionsFlaeche.getIconHeight(),boundRect.width/2 - 5,70);
    }

    this.add(this.control);

    this.validate();
    this.repaint();
  }

  /**
   * setMovie must run first, because Control is used here. Each call starts a new thread that
   * replays the whole intro, and the STARTED event is fired before that thread begins.
   */
  public void startMovie()
  {
    this.thread = new Thread(this);
    this.isRunning = true;
    this.isPaused = false;
    this.control.setPauseIcon();
    this.fireProjectorEvent(new ProjectorEvent(this,ProjectorEvent.STARTED,this.movieName));
    this.thread.start();  
   
  }

  public void stopMovie()
  {
    this.isRunning = false;
    this.isPaused = false;
    // During the intro only the flags change, which makes run leave its loops without adding the
    // MoviePanel; STOPPED is fired only once the MoviePanel is actually playing.
    if(this.moviePanel  != null && this.movieStarted && this.moviePanel.isRunning())
    {
      this.moviePanel.stopMovie();
      this.fireProjectorEvent(new ProjectorEvent(this,ProjectorEvent.STOPPED,this.movieName));
      
    }
  }
  
  public void pauseMovie()
  {
    this.pauseMovie(true);
  }

  /**
   * The Control's movie-end handling passes false, so it can fire FINISHED in place of PAUSED.
   */
  private void pauseMovie(boolean fire)
  {
    this.isPaused = true;

    if(this.moviePanel  != null)
    {
      // While the intro is still playing, pausing only sets the flag; the run loops then stop
      // advancing and wait in 300 ms steps.
      if(this.movieStarted) this.moviePanel.pauseMovie();
      this.control.setPlayIcon();
      if(fire) this.fireProjectorEvent(new ProjectorEvent(this,ProjectorEvent.PAUSED,this.movieName));
    }
  }

  public void continueMovie()
  {
    if(this.isPaused)
    {
      this.isPaused = false;
      if(this.moviePanel  != null)
      {
        if(this.movieStarted) this.moviePanel.startMovie();
        // CONTINUED is fired when the position lies strictly between 0 and the duration, or when
        // the intro had not finished. Otherwise it counts as a fresh start: for example, after a
        // rewind to 0 the event is STARTED.
        if((this.moviePanel.getPosition() > 0.0 && this.moviePanel.getPosition() < this.moviePanel.getDuration()) || !this.movieStarted) this.fireProjectorEvent(new ProjectorEvent(this,ProjectorEvent.CONTINUED,this.movieName));
        else this.fireProjectorEvent(new ProjectorEvent(this,ProjectorEvent.STARTED,this.movieName));
      }
    }
  }

  public void hideMovie()
  {
    // If the movie was already paused by the user, it must stay paused when it is shown again.
    if(!this.isPaused)
    {
      this.pauseMovie();
      this.startMovieWhenShown = true;
    }
    else
    {
      this.startMovieWhenShown = false;
    }
    if(this.moviePanel != null) this.moviePanel.setVisible(false);
  }

  public void showMovie()
  {
    if(this.moviePanel  != null) this.moviePanel.setVisible(true);
    // Resumes only when hideMovie did the pausing.
    if(this.isPaused && this.startMovieWhenShown) this.continueMovie();

  }

  
  //********************
  //   RUN METHOD
  //********************

  public void run()
  {
    // Unpaused, the loops show 4 rounds of 8 background frames, that is n from 2 down to -1 with 2
    // by 4 frames each. Start frames 2, 1 and 0 come after the first three rounds, so the intro
    // takes about 35 × 100 ms.
    movieStarted = false;
    
    // Each counter steps only while the projector is not paused, so a pause freezes the animation
    // at its current frame until continueMovie clears the flag.
    for(int n=2;n>=-1 && this.isRunning;n = n - ((this.isPaused)?0:1))
    {
      for(int i=0;i<2 && this.isRunning;i = i + ((this.isPaused)?0:1))
      {
        for(int m=0;m<4 && this.isRunning;m = m + ((this.isPaused)?0:1))
        {
          // The frame is removed again after its 100 ms, so only one animation label is in the
          // panel at a time.
          if(!this.isPaused)
          { 
            this.remove(projektionsFlaecheLabel); 
            this.add(hintergrundLabel[m]);        
            this.add(this.projektionsFlaecheLabel);
            this.repaint();
            try
            { 
              Thread.sleep(100);
            }
            catch(InterruptedException ie){};
            this.remove(hintergrundLabel[m]);
          }
          else
          {
            try{ Thread.sleep(300); }
            catch(InterruptedException ie){}
          }
        }
      } 
          
      // n is -1 in the last round, which adds no start frame and so gives one final round of
      // backgrounds before the movie.
      if(n>=0 && this.isRunning && !this.isPaused)
      {
        this.remove(this.projektionsFlaecheLabel);
        this.add(startBildLabel[n]);
        this.add(projektionsFlaecheLabel);
        this.repaint();
        try
        { 
          Thread.sleep(100);
        }
        catch(InterruptedException ie){};
        this.remove(startBildLabel[n]);
      }
      else if(this.isPaused)
      {
        try
        { 
          Thread.sleep(300);
        }
        catch(InterruptedException ie){};
      }
      
    }
    
    // The MoviePanel takes the spot of the animation frames and is put above the screen label in
    // the same way.
    if(this.isRunning && !this.isPaused)
    {
      this.remove(this.projektionsFlaecheLabel);
      this.add(moviePanel);
      this.add(this.projektionsFlaecheLabel);
      this.moviePanel.setBounds(27,10,hintergrund1.getIconWidth(),hintergrund1.getIconHeight());
      this.moviePanel.startMovie();
      this.movieStarted = true;
    }
    
    if(!this.isPaused) this.repaint();
    else 
    {
      try
      { 
        Thread.sleep(300);
      }
      catch(InterruptedException ie){};
    }
  }
    
  //POSSIBILITY TO REGISTER PROJECTOR LISTENER
  public void addProjectorListener(ProjectorListener listener)
  {
    // Duplicate registrations are ignored, so each listener is notified at most once per event.
    if(!this.projectorListeners.contains(listener))
    {
      this.projectorListeners.add(listener);
    }
    
  }  
  public void removeProjectorListener(ProjectorListener listener)
  {
    if(this.projectorListeners.contains(listener))
    {
      this.projectorListeners.remove(listener);
    }
  }

  /**
   * The event goes to FunFilmEventQueue first and then to the listeners in the order they were
   * added, all on the calling thread, which can be the run thread or the Swing event thread.
   */
  protected void fireProjectorEvent(ProjectorEvent event)
  {
    ProjectorListener listener;
     
    // put event into event queue of funfilm
    FunFilmEventQueue.pushEvent(event);
    
    // notify the registered listeners
    for (Iterator it = this.projectorListeners.iterator();it.hasNext();)
    {
      listener = (ProjectorListener)it.next();
      listener.projectorStateChanged(event);
    }
  }

  //SET THE IDENTIFIER
  public void setIdentifier(String described_thing)
  {
    // Needs the drop box, which exists only when both box dimensions were positive.
    this.box.setIdentifier(described_thing);
  }

  //****************
  //   THE CONTROL
  //****************

  static class Control extends JPanel implements ActionListener, MovieListener
  {
    private MoviePanel moviePanel;
    private Component slider;
    private JButton button;
    private ImageIcon pauseIcon;
    private ImageIcon playIcon;
    private Projector projector;
    /**
     * 0 until the first paint has laid out the slider and button, 1 afterwards.
     */
    private int paintStatus;
    // the projector that is driven by the buttons and movie events
    private final Projector owner;

    //constructor
    public Control(Projector projector,Projector world,MoviePanel mPanel)
    {
      // Attaches itself as a MovieListener and takes the progress slider out of the player's own
      // control panel, turning it green.
      this.owner = projector;
      this.moviePanel = mPanel;
      this.projector = world;
      this.setLayout(null);
      this.setOpaque(true);
      this.setBackground(Color.white);
      this.paintStatus = 0;
      
      Component c = mPanel.getPlayer().getControlPanelComponent();
      mPanel.addMovieListener(this);
      this.slider = this.searchForSlider(c);
      this.slider.setForeground(Color.green);  
      this.pauseIcon = ResourceFactory.getImageIcon("resources/base","ProjectorPause.gif");
      this.playIcon = ResourceFactory.getImageIcon("resources/base","ProjectorPlay.gif");
      // The button starts with the play icon; startMovie switches it to pause.
      this.button = new JButton(this.playIcon);
      this.button.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
      this.button.addActionListener(this);
    }

    private Component searchForSlider(Component c)
    {
      Component intern = null;
      // A depth-first search matches on the exact class name, and the first match ends the search.
      if(c.getClass().getName().equals("com.sun.media.ui.ProgressSlider"))
      {
        intern = c;
      }
      else if(c instanceof Container)
      {
        Component[] comp = ((Container)c).getComponents();
        for(int i=0;i<comp.length && intern==null;i++)
        {
          intern = this.searchForSlider(comp[i]);
        }
      }
          
      return intern;
    }

    
    //paint children
    public void paintChildren(Graphics g)
    {
      // Layout waits for the first paint, when the strip's final size is known; for example, 185
      // by 70 gives the slider the top 23 pixels and puts the 23-pixel button at x = 162, y = 23.
      // The recursive call then falls straight through to super because paintStatus is already 1.
      if(this.paintStatus == 0)
      {
        this.paintStatus = 1;
        int w = this.getWidth();
        int h = this.getHeight();
        this.slider.setBounds(0,0,w,h/3);
        this.add(this.slider);

        this.button.setBounds(w-23,h/3,23,24);
        this.add(this.button);

        this.paintChildren(g);
      }
      super.paintChildren(g);
    }

    
    //action events
    public void actionPerformed(ActionEvent e)
    {
      // The button's current icon is the only record of whether it acts as pause or play.
      if(this.button.getIcon() == this.pauseIcon)
      {
        this.owner.pauseMovie();
        this.setPlayIcon();
      }
      else if(this.button.getIcon() == this.playIcon)
      {
        // If playback stopped at the very end, the movie is rewound to 0 before continuing. When
        // the projector is not running at all, the whole intro is started again.
        if(owner.isRunning && owner.isPaused)
        {
          if(this.moviePanel.getPosition() == this.moviePanel.getDuration()) this.moviePanel.setPosition(0);
          this.owner.continueMovie();
          this.setPauseIcon();
        }
        else if(!owner.isRunning)
        {
          this.owner.startMovie();
          this.setPauseIcon();
        }

      }
    }

    //movie listener
    public void movieStateChanged(MovieEvent event)
    {
      // Other IDs are ignored.
      switch(event.getID())
      {
        case MovieEvent.STARTED:     
                                      this.button.setIcon(this.pauseIcon);    
                                      break;
          
        case MovieEvent.STOPPED:  
                                      this.button.setIcon(this.playIcon);  
                                      // At the end of the movie the projector goes into the paused
                                      // state without a PAUSED event, and FINISHED is sent
                                      // instead. Because isRunning stays true, the next press of
                                      // play goes through the rewind-and-continue branch.
                                      this.owner.pauseMovie(false);   
                                      this.owner.fireProjectorEvent(new ProjectorEvent(this.owner,ProjectorEvent.FINISHED,owner.movieName));
                                      break;      
      }  
    } 

    //set icons    
    public void setPauseIcon()
    {
      this.button.setIcon(this.pauseIcon);
    }

    public void setPlayIcon()
    {
      this.button.setIcon(this.playIcon);
    }
    
  }
 
}
