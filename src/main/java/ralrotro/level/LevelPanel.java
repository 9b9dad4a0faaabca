package ralrotro.level;

import ralrotro.border.NavigationBorder;
import ralrotro.intro.Introduction;
import ralrotro.toolkit.ControlFrame;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JPanel;

/**
 * This class is the base class of a panel which is displayed in one level of the
 * game.
 */
public class LevelPanel extends JPanel {

  // the Levels
  private Levels levels;

  // the control frame
  private ControlFrame controlFrame;

  // the NavigationBorder
  private NavigationBorder navigationBorder;

  // indicates if childrenPanels has been added
  private boolean childrenAdded;

  // the title of the level
  private String title;

  // the introduction
  private Introduction introduction;

  /**
   * Standard constructor.
   */
  public LevelPanel() {
    // Opaque with a white background, to match the white fill in paint.
    setOpaque(true);
    setBackground(Color.white);

    controlFrame=null;
    navigationBorder=null;
    childrenAdded=false;
    title=null;
    introduction=null;
  }

  /**
   * Sets the Levels this panel belongs to.
   */
  public void setLevels(Levels levels) {
    this.levels=levels;
  }

  /**
   * Returns the Levels this panel belongs to.
   */
  public Levels getLevels() {
    return levels;
  }

  /**
   * This method is meant to be overridden.
   */
  public void init() {
  }

  /**
   * This method is meant to be overridden.
   */
  public void start() {
  }

  /**
   * This method is called when the exit button is pressed.
   */
  public void exitPressed() {
    // Ends the whole JVM; subclasses override this to do anything else.
    System.exit(0);
  }

  /**
   * This method is called then the print button is pressed.
   */
  public void printPressed() {
    // Goes to the control frame or the navigation border this level is shown in. The same holds
    // for introPressed, setTitle, hidePanel and showPanel.
    if (controlFrame != null) controlFrame.printContent(); else navigationBorder.printContent();
  }

  /**
   * Override the method for the back button.
   */
  public void backPressed() {
    levels.back();
  }

  /**
   * This method is an override; it is called after the starts button of the board is pressed.
   */
  public void boardStarted() {
  }

  /**
   * This method is an override; it is called after the stop button of the board is pressed.
   */
  public void boardStopped() {
  }

  /**
   * This method is an override; it is called after the starts button of the map is pressed
   */
  public void mapStarted() {
  }

  /**
   * This method is an override; it is called after the stop button of the map is pressed.
   */
  public void mapStopped() {
  }

  /**
   * Override the method for the forward button.
   */
  public void forwardPressed() {
    levels.forward();
  }

  /**
   * Override the method for the intro button.
   */
  public void introPressed() {
    if (controlFrame != null) controlFrame.playIntro(); else navigationBorder.playIntro();
  }

  /**
   * This method is called when the introduction of the level is started.
   */
  public void introStarted() {
  }

  /**
   * This method is called when the introduction of the level is stopped.
   */
  public void introStopped() {
  }

  /**
   * Returns the title of the level.
   */
  public String getTitle() {
    return title;
  }

  /**
   * Sets the title of the level.
   */
  public void setTitle(String title) {
    this.title=title;
    // The title is also kept here, so it can be set before the panel is attached to a frame.
    if (controlFrame != null)
      controlFrame.setTitle(title);
    else if (navigationBorder != null)
      navigationBorder.setTitle(title);
  }

  /**
   * Sets the introduction of this level.
   */
  public void setIntroduction(Introduction introduction) {
    this.introduction=introduction;
  }

  /**
   * Returns the introduction.
   */
  public Introduction getIntroduction() {
    return introduction;
  }

  /**
   * Hides the panel.
   */
  public void hidePanel() {
    if (controlFrame != null) controlFrame.hideContent(); else navigationBorder.hideContent();
  }

  /**
   * Shows the panel.
   */
  public void showPanel() {
    if (controlFrame != null) controlFrame.showContent(); else navigationBorder.showContent();
  }

  /**
   * This method is called when the setVisible method of the control frame is called.
   */
  public void shownOnScreen() {
  }

  /**
   * This method is called just before the paint method is called the first time.
   */
  public void addChildrenBeforePainting(Graphics g) {
  }

  /**
   * This methods draws this panel.
   */
  public void paint(Graphics g) {
    // Fills the whole panel white, then leaves black as the drawing color for the children.
    g.setColor(Color.white);
    g.fillRect(0,0,getWidth(),getHeight());
    g.setColor(Color.black);

    // Children are added once, lazily, on the first paint, when the panel has a Graphics and a
    // size. The flag is never reset.
    if (!childrenAdded) {
      addChildrenBeforePainting(g);
      childrenAdded=true;
    }

    // Children painted here include any added just above.
    super.paint(g);
  }

  /**
   * Sets the ControlFrame this LevelPanel belongs to.
   */
  public void setControlFrame(ControlFrame controlFrame) {
    this.controlFrame=controlFrame;
  }

  /**
   * Returns the ControlFrame this LevelPanel belongs to.
   */
  public ControlFrame getControlFrame() {
    return controlFrame;
  }

  /**
   * Sets the navigation border for this level.
   */
  public void setNavigationBorder(NavigationBorder navigationBorder) {
    this.navigationBorder=navigationBorder;
  }

  /**
   * Returns the navigation border fo this level.
   */
  public NavigationBorder getNavigationBorder() {
    return navigationBorder;
  }

}
