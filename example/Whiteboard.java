/*
 * Builds a ControlFrame and two LevelPanels, each with a title and one label, then hands them to
 * the frame as a Levels collection, first level first. The board text is set, and the frame is
 * shown last, once its levels and text are in place.
 */
import ralrotro.level.LevelPanel;
import ralrotro.level.Levels;
import ralrotro.toolkit.ControlFrame;

import javax.swing.JLabel;

/**
 * The one short example: opens the whiteboard with two levels.
 */
public class Whiteboard {

    public static void main(String[] args) {
        ControlFrame frame = new ControlFrame();

        LevelPanel level1 = new LevelPanel();
        level1.setTitle("Level 1");
        level1.add(new JLabel("This is the first level."));

        LevelPanel level2 = new LevelPanel();
        level2.setTitle("Level 2");
        level2.add(new JLabel("This is the second level."));

        Levels levels = new Levels();
        levels.addLevelPanel(level1);
        levels.addLevelPanel(level2);

        frame.setLevels(levels);
        frame.getBoard().setText(new String[] { "Pull the board up", "to read the task." });
        frame.setVisible(true);
    }
}
