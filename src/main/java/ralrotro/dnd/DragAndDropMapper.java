package ralrotro.dnd;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
 * This class creates a frame window with Drag and Drop target boxes that will accept
 * components matching the source components.
 */
public class DragAndDropMapper extends JFrame
    implements ActionListener, WindowListener {

    /** The main components */
    private Component[] components;

    /** The array of DnD boxes that will accept the components */
    private DragAndDropBox[] targetBoxes;

    /** The correct order of the main components */
    private int[] correctOrder;

    /** The dialog for showing messages */
    private JDialog dialog;

    /** The message to be displayed upon success */
    private String successMessage = "Success!";

    /** The message to be displayed upon a failure */
    private String failureMessage = "Failure!";

    /**
     * Constructs and shows a new window with a number mapper.
     * 
     * @param title the window title
     * @param instructions the instruction text shown at the top
     * @param buttonLabel the label for the button
     * @param boxWidth width of a DnD box
     * @param boxHeight height of a DnD box
     * @param components the array of the main components
     * @param labels the labels of the DnD boxes
     * @param correctOrder the correct order in which main components must be placed
     */
    public DragAndDropMapper(String title, String instructions, String buttonLabel,
        int boxWidth, int boxHeight, Component[] components, String[] labels,
        int[] correctOrder) {
        
        //Must invoke this constructor first
        super(title);

        //Set the order and components
        this.correctOrder = correctOrder;
        // correctOrder[i] is the index into components of the component that must end up in
        // targetBoxes[i]; it may be shorter than components, and then only the first
        // correctOrder.length boxes are checked.
        this.components = components;

        //Instantiate the array of DnD boxes
        targetBoxes = new DragAndDropBox[components.length];

        //The source container for the components
        Container sourceContainer = new Container();
        // Each component is wrapped in its own DragAndDropBox here, so the box on screen is a
        // wrapper; testSolution compares against the unwrapped components array.
        sourceContainer.setLayout(new FlowLayout(FlowLayout.CENTER));

        //The target container for DnD Boxes
        Container targetContainer = new Container();
        targetContainer.setLayout(new FlowLayout(FlowLayout.CENTER));
        // labels must have at least components.length entries, or the loop throws
        // ArrayIndexOutOfBoundsException when it builds the target boxes.
        for (int i = 0; i < components.length; i++) {
            //Add a component for the array
            sourceContainer.add(new DragAndDropBox(
                    components[i], boxWidth, boxHeight));

            //Add a Drag and Drop Box
            targetBoxes[i] = new DragAndDropBox(boxWidth, boxHeight, labels[i]);
            // targetBoxes keeps the same index as components and labels, and testSolution relies
            // on that to pair box i with correctOrder[i].
            targetContainer.add(targetBoxes[i]);
        }

        //The overall panel that contains everything
        JPanel content = new JPanel();
        content.setLayout(new GridBagLayout());
        //Define some GridBagConstraints
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.anchor = GridBagConstraints.CENTER;
        constraints.fill = GridBagConstraints.NONE;
        constraints.insets = new Insets(5, 5, 5, 5);
        constraints.gridx = 0;
        constraints.gridy = 0;
        //Levels of components
        constraints.weighty = 15;

        //Add the instructions
        JLabel label = new JLabel(instructions);
        label.setFont(label.getFont().deriveFont(20.0f));
        // The label is added without constraints, so it gets GridBagLayout defaults, not the gridy
        // 0 and weighty values set above.
        content.add(label);

        //Define some GridBagConstraints
        constraints.gridy++;
        // This row's weight is inversely proportional to its own preferred height. For example,
        // source 50 and target 150 give 70*200/50 = 280 here and 70*200/150 = 93 for the targets.
        // A zero source height would divide by zero, which can happen when components is empty.
        constraints.weighty = 70 * (sourceContainer.getPreferredSize().height +
                targetContainer.getPreferredSize().height) /
                sourceContainer.getPreferredSize().height;

        //Add a container with components
        content.add(sourceContainer, constraints);

        //Define some GridBagConstraints
        constraints.gridy++;
        // This uses the same formula, divided by the target row's height. With an empty components
        // array the height can be 0, and the constructor then throws ArithmeticException.
        constraints.weighty = 70 * (sourceContainer.getPreferredSize().height +
                targetContainer.getPreferredSize().height) /
                targetContainer.getPreferredSize().height;

        //Add a container with DnD targets
        content.add(targetContainer, constraints);

        //Define some GridBagConstraints
        constraints.gridy++;
        constraints.weighty = 15;

        //The Ok button
        JButton button = new JButton(buttonLabel);
        button.setFont(button.getFont().deriveFont(20.0f));
        button.addActionListener(this);
        content.add(button, constraints);

        //Set the border
        content.setBorder(new EmptyBorder(10, 10, 10, 10));
        getContentPane().add(content);

        //Finish
        pack();
        setResizable(false);
        setVisible(true);
        // The listener is registered after setVisible, so windowOpened may already have fired
        // before this frame hears it.
        addWindowListener(this);
    }

    /**
     * Invoked when the button is pressed
     *
     * @param e the event
     */
    public void actionPerformed(ActionEvent e) {
        testSolution();
    }

    /**
     * Tests whether the arrangement of DnD boxes matches
     * the correct order.
     */
    private void testSolution() {
        boolean success = true;

        //Test whether ok
        for (int i = 0; i < correctOrder.length; i++) {
            // The comparison uses identity (==), so a box passes only if it holds the very object
            // from components[correctOrder[i]], not an equal copy. An empty box is a failure.
            success = success && (targetBoxes[i].getComponent() != null &&
                    targetBoxes[i].getComponent() == components[correctOrder[i]]);
        }

        if (success) {
            //Well done! exit!
            showMessageDialog(successMessage, "Ok");
            // The success dialog is modal, so exit happens only after the user dismisses it.
            System.exit(0);
        } else {
            //Not ok! try again.
            showMessageDialog(failureMessage, "Ok");
        }
    }

    /**
     * Invoked when the window is being closed.
     *
     * @param e the event
     */
    public void windowClosing(WindowEvent e) {
        System.exit(0);
    }

    /**
     * Invoked when the window has been closed.
     *
     * @param e the event
     */
    public void windowClosed(WindowEvent e) {}

    /**
     * Sets the message to be displayed when the user gets success.
     *
     * @param successMessage the message for success
     */
    public void setSuccessMessage(String successMessage) {
        this.successMessage = successMessage;
    }

    /**
     * Sets the message to be displayed when the user fails.
     *
     * @param failureMessage the message for failure
     */
    public void setFailureMessage(String failureMessage) {
        this.failureMessage = failureMessage;
    }

    /**
     * Displays a dialog with the specified message and
     * the button text
     *
     * @param message the message to display
     * @param buttonText the text on the button
     */
    private void showMessageDialog(String message, String buttonText) {
        //Create a new dialog
        dialog = new JDialog(DragAndDropMapper.this, true);
        Container contentPane = dialog.getContentPane();
        contentPane.setLayout(new BorderLayout());

        //Create a label for the message
        JLabel label = new JLabel(message);
        label.setFont(label.getFont().deriveFont(20.0f));
        label.setBorder(new EmptyBorder(10, 10, 10, 10));
        //Add to the center
        contentPane.add(label, BorderLayout.CENTER);

        //Create the button to dispose the dialog
        JButton button = new JButton(buttonText);
        button.setFont(button.getFont().deriveFont(20.0f));
        button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dialog.dispose();
            }
        });

        //A panel to hold the button in the south
        JPanel southPanel = new JPanel();
        southPanel.setLayout(new FlowLayout(FlowLayout.CENTER));
        southPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
        southPanel.add(button);

        //Add the button
        contentPane.add(southPanel, BorderLayout.SOUTH);

        //Present the dialog in the middle of this frame
        dialog.pack();
        dialog.setResizable(false);
        // getLocationOnScreen requires this frame to be showing on screen, which holds because the
        // constructor made it visible.
        Point p = getLocationOnScreen();
        
        //Frame center and dialog dimensions
        int frameCenterX = p.x + (getWidth() - dialog.getWidth()) / 2;
        int frameCenterY = p.y + (getHeight() - dialog.getHeight()) / 2;

        //Set the position of the dialog
        dialog.setLocation(frameCenterX, frameCenterY);

        //Present
        dialog.setVisible(true);
    }

    /**
     * Invoked when the window is brought to front.
     *
     * @param e the event
     */
    public void windowActivated(WindowEvent e) {}

    /**
     * Invoked when the window is no longer the active window.
     *
     * @param e the event
     */
    public void windowDeactivated(WindowEvent e) {}

    /**
     * Invoked when the window is minimized.
     *
     * @param e the event
     */
    public void windowIconified(WindowEvent e) {}

    /**
     * Invoked when the window is restored from the minimized state.
     *
     * @param e the event
     */
    public void windowDeiconified(WindowEvent e) {}

    /**
     * Invoked when the window has opened.
     *
     * @param e the event
     */
    public void windowOpened(WindowEvent e) {}
}
