package ralrotro.intro;

import jacareto.comp.Components;
import jacareto.record.RecordTools;
import jacareto.record.VectorRecord;
import jacareto.record.XMLRecord;
import jacareto.replay.ApplicationStarterReplayer;
import jacareto.replay.CursorImages;
import jacareto.replay.Replay;
import jacareto.replay.ReplayEvent;
import jacareto.replay.ReplayListener;
import jacareto.starter.ApplicationStarter;
import jacareto.struct.Structure;
import jacareto.struct.StructureElement;
import jacareto.system.Customization;
import jacareto.system.Environment;
import jacareto.system.Language;

import ralrotro.level.LevelPanel;
import ralrotro.toolkit.ResourceFactory;

import java.io.IOException;

import org.apache.log4j.ConsoleAppender;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;

/**
 * This introduction uses Jacareto to visualize introductions.
 */
public class JacaretoIntroduction extends Introduction implements ReplayListener {

  // the filename of the ralrotro record file
  private String recordFile;

  // the level panel for callbacks
  private LevelPanel panel;

  // the replay object
  private Replay replay;

  // the component set
  private Components components;

  /**
   * This is the constructor
   *
   * @param   panel   the level panel for callbacks
   * @param   recordFile  the filename of the ralrotro record file
   */
  public JacaretoIntroduction(LevelPanel panel, String recordFile) {
    this.panel=panel;
    this.recordFile=recordFile;

    // initialize
    initReplay();
  }

  /**
   * Override the method for starting the introduction.
   */
  public void start() {
    replay();
  }

  /**
   * Override the method for stopping the introduction.
   */
  public void stop() {
  }

  /**
   * Returns the level panel
   */
  public LevelPanel getLevelPanel() {
    return panel;
  }

  /**
   * This method initializes the replay object.
   */
  private void initReplay() {

    // check if jacareto is installed. If not do not do anything
    try {
      // Probes for the Jacareto classes; if they are absent, replay and components stay null and
      // start() will throw.
      Class.forName ("jacareto.record.Record");
    }
    catch (ClassNotFoundException e) {
      return;
    }

    // HEAT_MAIN is used as a plain string prefix, so it must end with a path separator; when
    // unset, the paths are relative to the working directory.
    String mainPath=System.getProperty("HEAT_MAIN");
    if (mainPath == null)
      mainPath="";

    Customization cust=null;
    Language lang=null;
    Logger logger=null;

    // If either file fails to load, the error is only printed and the Environment gets whatever
    // stayed null.
    try {
      // initialize environment
      cust=new Customization(mainPath+"Umgebung/jacareto_customization/fun-film.xml");
      ConsoleAppender appender=new ConsoleAppender(new PatternLayout(), "System.out");
      logger=Logger.getRootLogger();
      logger.addAppender(appender);
      // Level OFF silences the root logger, so the console appender prints nothing.
      logger.setLevel(Level.OFF);

      lang=new Language(new Customization(mainPath+"Umgebung/jacareto_lang/jacareto.properties"),logger);
    }
    catch (IOException exception) {
      System.out.println(exception.getMessage());
    }

    Environment environment=new Environment(cust,logger,lang);

    // create Components
    components=new Components(environment, 0);

    // initialize record and structure in environment and then replay the record file

    // create Record
    XMLRecord fileRecord=new XMLRecord(environment,ResourceFactory.getPath(recordFile), 0);
    // The record file is only read, so it is not written back when closed.
    fileRecord.setSaveBeforeClosing(false);

    // create VectorRecord used for working with the record file
    VectorRecord vectorRecord=new VectorRecord(environment);

    // open both records
    try {
      // The file entries are copied into an in-memory record, and the structure and replay work on
      // that copy.
      fileRecord.open();
      vectorRecord.open();

      // write entries from file to the vector record
      RecordTools.write(fileRecord, vectorRecord);

      // close fileRecord
      fileRecord.close();
    }
    catch(Exception e) {
      System.err.println("Could not open the record");
      // A record that cannot be read ends the whole program.
      System.exit(1);
    }

    // create structure based on vector record
    Structure struct=new Structure(environment,vectorRecord);

    // create cursor images
    CursorImages images=new CursorImages(environment,mainPath+"Bibliotheken/jacareto/img/cursor");

    // create replay
    replay=new Replay(environment, struct, components, 0);

    // add custom ApplicationStarterReplayer
    // The only difference to the normal Starter is that the CursorImages are added to the
    // created ApplicationStarter.
    replay.addReplayer(new ApplicationStarterReplayer(environment,replay) {

      // Replaces the normal starter: it only attaches the cursor images and reports success,
      // without calling the inherited replay logic.
      public boolean replay(StructureElement element) {

        // add cursor images
        addCursorImages((ApplicationStarter)element);
        return true;
      }
    });

    // set CursorImages, because some actions like MouseEventAction need them
    replay.setCursorImages(images);

    // Registered last, so no replay event can reach this listener before setup is complete.
    replay.addReplayListener(this);
  }

  /**
   * Plays the introduction.
   */
  public void replay() {
    // Refreshes the component set before replay so the recorded actions find the components
    // currently on screen.
    components.update();
    replay.start();
  }

//-------------------------------------------------------------------
// Methods as listener of the replay
//-------------------------------------------------------------------

  /**
   * This method is used if the replay state changes.
   */
  public void replayStateChanged(ReplayEvent e) {
    // Replay ids 0, 3 and 4 count as started, and 1 and 2 as stopped. Introduction listeners are
    // notified before the panel.
    switch (e.getID()) {
      case 0:
      case 3:
      case 4:
        // Fire event
        fireIntroductionEvent(new IntroductionEvent(this, IntroductionEvent.STARTED));
        panel.introStarted();
        break;
      case 1:
      case 2:
        // Fire event
        fireIntroductionEvent(new IntroductionEvent(this, IntroductionEvent.STOPPED));
        panel.introStopped();
        break;
    }
  }

}
