package ralrotro.toolkit;

import ralrotro.border.Board;
import ralrotro.border.BoardListener;
import ralrotro.border.Map;
import ralrotro.border.MapListener;
import ralrotro.border.MapOwner;
import ralrotro.dnd.DragAndDrop;
import ralrotro.intro.AudioIntroduction;
import ralrotro.intro.Introduction;
import ralrotro.intro.IntroductionEvent;
import ralrotro.intro.IntroductionListener;
import ralrotro.intro.JacaretoIntroduction;
import ralrotro.level.LevelEvent;
import ralrotro.level.LevelListener;
import ralrotro.level.LevelPanel;
import ralrotro.level.Levels;
import ralrotro.print.Print;
import ralrotro.tooltip.Tooltip;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Hashtable;
import java.util.Locale;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * This class represents a frame which looks like a whiteboard. It contains several control components like buttons
 * and a small chalkboard.
 */
public class ControlFrame extends JFrame implements ActionListener, LevelListener, BoardListener, MapListener,
        MapOwner, IntroductionListener,
        AWTEventListener
{
    /**
     * The standard dimensions of the whiteboard.
     */
    final public static int DEFAULT_WIDTH = 1024;
    final public static int DEFAULT_HEIGHT = 768;

    /**
     * The loaded content of the ControlFrame.
     */
    private LevelPanel component;

    /**
     * The border parts of the whiteboard's frame.
     */
    private JLabel borderLabel1;
    private JLabel borderLabel2;
    private JLabel borderLabel3;

    /**
     * The background of the whiteboard.
     */
    private JLabel borderBgLabel;

    /**
     * The label which represents a hole in the frame of the whiteboard in order to take out the board.
     */
    private JLabel holeLabel;

    /**
     * The button for exiting the applet or application.
     */
    private ControlButton exitButton;

    /**
     * Determines whther the exit button is visible.
     */
    private boolean isExitVisible;

    /**
     * The button for printing the content of the applet or application.
     */
    private ControlButton printButton;

    /**
     * Determines whether the print button is visible.
     */
    private boolean isPrintVisible;

    /**
     * The button for going back to the last screenshot.
     */
    private ControlButton backButton;

    /**
     * Determines whether the back button is visible.
     */
    private boolean isBackVisible;

    /**
     * The button for starting the introduction.
     */
    private ControlButton introButton;

    /**
     * Determines whether the intro button is visible.
     */
    private boolean isIntroVisible;

    /**
     * The first backup button.
     */
    private ControlButton backup1Button;

    /**
     * Determines whether the backup1 button is visible.
     */
    private boolean isBackup1Visible;

    /**
     * The second backup button.
     */
    private ControlButton backup2Button;

    /**
     * Determines whether the backup2 button is visible.
     */
    private boolean isBackup2Visible;

    /**
     * The button for going forward to the next screenshot.
     */
    private ControlButton forwardButton;

    /**
     * Determines whether the forward button is visible.
     */
    private boolean isForwardVisible;

    /**
     * The small whiteboard at the right border.
     */
    private Board board;

    /**
     * Determines whether the board is visible.
     */
    private boolean isBoardVisible;

    /**
     * The map at the top going down to show a screeshot.
     */
    private Map map;

    /**
     * Determines whether the map is visible.
     */
    private boolean isMapVisible;

    /**
     * The middle panel which contains the title and the content of the level panel.
     */
    private JPanel componentWrapper;

    /**
     * The left panel with the back, exit and print button.
     */
    private JPanel buttonPanel;

    /**
     * The right panel with the forward button.
     */
    private JPanel buttonPanel2;

    /**
     * The levels which are shown in the level panel.
     */
    private Levels levels;

    /**
     * The layout constraints which are used for inserting the LevelPanel.
     */
    private GridBagConstraints constraints;

    /**
     * A hashtable for sotrage of initialized component to avoid initializing things twice.
     */
    private Hashtable initializedComponents;

    /**
     * The glass pane.
     */
    private JPanel glassPane;

    /**
     * The hashtable which saves visibility states of components.
     */
    private Hashtable visibility;

    /**
     * The title which is automatically placed at the top of a LevelPanel if available.
     */
    private JLabel titleComponent;

    /**
     * The level panel to return to when a running introduction has finished.
     */
    private JPanel ownerComponent;

    /**
     * Determines whether introductions shall be shown.
     */
    private boolean showIntroductions;

    /**
     * Creates the frame with all control elements. It has no layout manager because all components have static
     * positions on the board, so they work well with a null layout.
     */
    public ControlFrame()
    {
        // this frame is undecorated, so its appearance has to be done with
        // buttons
        setUndecorated(true);

        getContentPane().setLayout(null);

        this.initializedComponents = new Hashtable();
        this.visibility = new Hashtable();
        titleComponent = null;
        ownerComponent = null;
        showIntroductions = true;

        int width = DEFAULT_WIDTH;
        int height = DEFAULT_HEIGHT;
        init(width, height);

        // load graphics for the borders
        ImageIcon bar1Icon = new ImageIcon("resources/control/LueckenLeisteLinks.gif");
        ImageIcon bar2Icon = new ImageIcon("resources/control/LueckenLeisteMitte.gif");
        ImageIcon bar3Icon = new ImageIcon("resources/control/LueckenLeisteRechts.gif");
        ImageIcon holeIcon = new ImageIcon("resources/control/Loch.gif");
        // create labels for the border
        borderLabel1 = new JLabel(bar1Icon);
        borderLabel2 = new JLabel(bar2Icon);
        borderLabel3 = new JLabel(bar3Icon);
        holeLabel = new JLabel(holeIcon);
        // set bounds for the border label
        borderLabel1.setBounds(-1, height - bar1Icon.getIconHeight(), bar1Icon.getIconWidth(), bar1Icon
                .getIconHeight());
        borderLabel2.setBounds(511, height - bar2Icon.getIconHeight(), bar2Icon.getIconWidth(), bar2Icon
                .getIconHeight());
        borderLabel3.setBounds(581, height - bar3Icon.getIconHeight(), bar3Icon.getIconWidth(), bar3Icon
                .getIconHeight());
        holeLabel.setBounds(510, borderLabel3.getBounds().y, holeIcon.getIconWidth(), holeIcon.getIconHeight());

        // load graphics for the background and create the label
        ImageIcon bgIcon = new ImageIcon("resources/control/Rahmen.gif");
        borderBgLabel = new JLabel(bgIcon);
        borderBgLabel.setBounds(0, 0, width, height);

        // create control elements, set their position and icons for mouse
        // events and add them to the content pane
        addControlElements();

        getContentPane().add(map);
        getContentPane().add(borderLabel1);
        getContentPane().add(borderLabel2);
        getContentPane().add(borderLabel3);
        getContentPane().add(board);
        getContentPane().add(holeLabel);

        getContentPane().add(borderBgLabel);
        getContentPane().setBackground(Color.white);

        this.initControlElements();
        this.setBoardVisible(true);
        this.setMapVisible(true);
    }

    /**
     * Basic constructor for all other ControlFrame constructors.
     */
    public ControlFrame(int width, int height, int anchor, int fill)
    {
        this.initializedComponents = new Hashtable();
        init(width, height);

        final Container contentPane = getContentPane();
        contentPane.setLayout(new GridBagLayout());

        // prepare GridBagConstraints for inserting of LevelPanel
        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.weightx = 100;
        constraints.weighty = 100;
        constraints.anchor = anchor;
        constraints.fill = fill;

        try
        {
            addWindowListener(new WindowAdapter()
            {
                // end frame on window closing
                public void windowClosing(WindowEvent e)
                {
                    System.exit(0);
                }

            });
        }
        catch (Exception e)
        {}

        contentPane.setBackground(Color.white);
        setBackground(Color.white);
    }

    /**
     * This constructor creates a ControlFrame with the given size and layout constraints.
     */
    public ControlFrame(Dimension dimension, int anchor, int fill)
    {
        this(dimension.width, dimension.height, anchor, fill);
    }

    /**
     * This ControlFrame has the size of the screen and is renders with the given layout constraints.
     */
    public ControlFrame(int anchor, int fill)
    {
        this(Toolkit.getDefaultToolkit().getScreenSize(), anchor, fill);
    }

    /**
     * This ControlFrame takes the given command line arguments for size and language configuration and renders with the
     * given layout constraints.
     */
    public ControlFrame(String[] args, int anchor, int fill)
    {
        this(evaluateArgs(args), anchor, fill);
    }

    /**
     * Initializes the ControlFrame with the given dimension.
     */
    private void init(int width, int height)
    {
        // set this as the ResourceLoader for all ResourceFactory calls, before the FontFactory
        // loads the board font through it
        ResourceFactory.setLoader(this);

        // set actual dimension as reference values
        ReferenceValues.setActualDimension(width, height);

        // set the ControlFrame size
        setSize(width, height);

        FontFactory.setDimension(new Dimension(width, height));

        // configure the control and content pane
        // of the frame
        setResizable(false);

        // DragAndDrop is optional. If its class is missing, ClassNotFoundException is caught and
        // the frame works without it.
        try
        {
            // check if DragAndDrop support is there
            Class.forName("ralrotro.dnd.DragAndDrop");
            // init DragAndDrop and add main component
            DragAndDrop.init();
            DragAndDrop.addComponentTree(this);
        }
        catch (ClassNotFoundException e)
        {}

        // no component yet, no levelpanel
        component = null;
        levels = null;

        // center the whiteboard on screen if the dimension
        // of the actual screen is bigger than the dimension
        // of the ControlFrame
        Dimension ceiling = Toolkit.getDefaultToolkit().getScreenSize();

        // The frame is centered on the screen when the screen is larger in either dimension. If
        // one side of the screen is smaller, its offset is negative, for example a 1024-wide frame
        // on an 800-wide screen gives x = -112.
        if (ceiling.width > width || ceiling.height > height)
            this.setLocation((ceiling.width - width) / 2, (ceiling.height - height) / 2);

        // A key listener for the whole toolkit is registered for every frame, so the CTRL+C exit
        // works no matter which component has focus.
        Toolkit.getDefaultToolkit().addAWTEventListener(this, AWTEvent.KEY_EVENT_MASK);
    }

    /**
     * Shows the default control buttons and hides the intro button.
     */
    public void initControlElements()
    {
        setExitVisible(true);
        setBackVisible(true);
        setForwardVisible(true);
        setPrintVisible(true);
        setIntroVisible(false);
    }

    /**
     * Sets whether introductions shall be shown or not.
     */
    public void showIntroductions(boolean show)
    {
        showIntroductions = show;
    }

    /**
     * Evaluates the command line arguments and returns the frame size, or the screen size if none is given.
     */
    private static Dimension evaluateArgs(String[] args)
    {
        try
        {
            final CommandLine cl = new CommandLine();

            cl.addValidArgument("size", 2);
            cl.addValidArgument("lang", 1);
            cl.readArguments(args);

            if (cl.hasArgument("lang"))
            {
                final String lang = cl.getValue("lang", 0);
                StringFactory.setLocale(new Locale(lang));
            }

            // If no size is given, an exception is thrown to reach the fallback. A missing, short
            // or non-numeric size also falls back to the screen size. The lang argument is applied
            // first, so it still works even when the size is bad.
            if (cl.hasArgument("size"))
            {
                int width = Integer.parseInt(cl.getValue("size", 0));
                int height = Integer.parseInt(cl.getValue("size", 1));
                return new Dimension(width, height);
            }
            else
                throw new Exception();
        }
        catch (Exception e)
        {
            return Toolkit.getDefaultToolkit().getScreenSize();
        }
    }

    /**
     * Sets the levels and installs the component defined by them into the ControlFrame.
     */
    public void setLevels(Levels levels)
    {
        this.levels = levels;
        // The first panel is shown before the listener is registered, so that setComponent does
        // not trigger any level events for this frame during setup.
        setComponent(levels.getLevelPanel(0));
        levels.addLevelListener(this);
    }

    /**
     * Called when a forward produces a LevelPanel.
     */
    public void levelForward(LevelEvent e)
    {
        // Only events from the panel currently shown switch the content; events from other panels
        // are ignored.
        if (e.getLevelPanel() == component)
        {
            setComponent(levels.getLevelPanel());
        }
    }

    /**
     * Called when a back produces a LevelPanel.
     */
    public void levelBack(LevelEvent e)
    {
        if (e.getLevelPanel() == component)
        {
            setComponent(levels.getLevelPanel());
        }
    }

    /**
     * Adds the given Component to the content pane of the ControlFrame.
     */
    public void setComponent(LevelPanel component)
    {
        Introduction intro = null;

        // Remove old component.
        if (this.component != null)
        {
            // Some visibility stuff.
            if (this.hasControlPanel())
            {
                // The control states and board text of the panel being left are saved under that
                // panel, so they can be restored when it is shown again.
                VisibilityState visibilityState = new VisibilityState(this.isMapVisible, this.isBoardVisible,
                        this.isBackVisible, this.isForwardVisible, this.isExitVisible, this.isPrintVisible,
                        this.isIntroVisible, this.board.getText());
                this.visibility.put(this.component, visibilityState);
            }

            // Hide the component. Only the whiteboard mode has the wrapper; in simple mode
            // removeAll() below takes the panel and its title out.
            if (this.hasControlPanel())
            {
                getContentPane().remove(componentWrapper);
                componentWrapper.remove(this.component);
                if (titleComponent != null)
                    componentWrapper.remove(titleComponent);
            }
            titleComponent = null;
        }

        // Everything is cleared here and added back below in a fixed order. With a null layout,
        // components added earlier paint on top of later ones, so the map, border strips, board
        // and content must all go in before borderBgLabel, which has to stay last to paint behind
        // them.
        this.getContentPane().removeAll();

        // show the Jacareto introduction first, if available
        if (component instanceof LevelPanel && this.initializedComponents != null
                && !this.initializedComponents.containsKey(component) && component.getIntroduction() != null
                && this.showIntroductions && this.ownerComponent != component
                && component.getIntroduction() instanceof JacaretoIntroduction)
        {
            intro = component.getIntroduction();
            this.ownerComponent = component;
            component = ((JacaretoIntroduction) intro).getLevelPanel();
            intro.addIntroductionListener(this);
        }

        // Insert the new component
        if (component instanceof LevelPanel && component.getTitle() != null)
        {
            titleComponent = new JLabel(component.getTitle());
            titleComponent.setFont(titleComponent.getFont().deriveFont(15f));
            titleComponent.setHorizontalAlignment(SwingConstants.CENTER);
            titleComponent.setBackground(Color.white);
            titleComponent.setOpaque(true);
        }

        if (this.hasControlPanel())
        {
            componentWrapper = new JPanel(null);
            if (component instanceof LevelPanel && component.getTitle() != null)
            {
                // Fixed pixel layout for the 1024x768 whiteboard: a 50 px title plus 640 px of
                // content equals the 690 px wrapper. The wrapper sits at 22,25 inside the border
                // graphic.
                titleComponent.setBounds(0, 0, 980, 50);
                component.setBounds(0, 50, 980, 640);
                componentWrapper.setBounds(22, 25, 980, 690);
            }
            else
            {
                component.setBounds(0, 0, 980, 690);
                componentWrapper.setBounds(22, 25, 980, 690);
            }

            this.getContentPane().add(this.buttonPanel);
            this.getContentPane().add(this.buttonPanel2);
            this.getContentPane().add(this.borderLabel1);
            this.getContentPane().add(this.borderLabel2);
            this.getContentPane().add(this.borderLabel3);

            // On the first visit the panel gets the default controls, then init() runs, and it is
            // marked as initialized so init() never runs twice. Later visits restore the saved
            // VisibilityState instead. That state is only stored when leaving a panel (see above),
            // so every initialized panel has one before it is shown again.
            if (!this.initializedComponents.containsKey(component))
            {
                component.setControlFrame(this);
                initControlElements();
                this.isBoardVisible = true;
                this.isMapVisible = true;
                component.init();

                // remember that this component has been initialized
                initializedComponents.put(component, "");

                if (component.getIntroduction() != null)
                {
                    setIntroVisible(false);
                    if (component.getIntroduction() instanceof AudioIntroduction)
                    {
                        intro = component.getIntroduction();
                    }
                }
                else
                {
                    this.setIntroVisible(false);
                }
            }
            // If the component has already been initialized,
            // restore the visibility states of the control components.
            else
            {
                // The board and map flags are set directly rather than through
                // setBoardVisible/setMapVisible, because removeAll() already emptied the pane and
                // the blocks below add the board, hole and map from these flags.
                VisibilityState visibilityState = (VisibilityState) this.visibility.get(component);
                this.setBackVisible(visibilityState.isBackVisible);
                this.setForwardVisible(visibilityState.isForwardVisible);
                this.setExitVisible(visibilityState.isExitVisible);
                this.setIntroVisible(visibilityState.isIntroVisible);
                this.setPrintVisible(visibilityState.isPrintVisible);
                this.isMapVisible = visibilityState.isMapVisible;
                this.isBoardVisible = visibilityState.isBoardVisible;
                this.board.setText(visibilityState.boardText);
            }
            if (this.isBoardVisible)
            {
                this.getContentPane().add(this.board);
                this.getContentPane().add(this.holeLabel);
            }
            if (this.isMapVisible)
                this.getContentPane().add(this.map);
            if (titleComponent != null)
                componentWrapper.add(this.titleComponent);
            componentWrapper.add(component);
            if (!this.getContentPane().isAncestorOf(this.componentWrapper))
                this.getContentPane().add(this.componentWrapper);
            if (!this.getContentPane().isAncestorOf(this.borderBgLabel))
                this.getContentPane().add(this.borderBgLabel);
        }
        else
        {
            // In simple mode, too, the level gets its host and runs init() once.
            if (!this.initializedComponents.containsKey(component))
            {
                component.setControlFrame(this);
                component.init();
                initializedComponents.put(component, "");
            }
            if (titleComponent != null)
            {
                // Without the control panel, GridBag rows split the extra height by weighty, 5 for
                // the title and 95 for the panel. The shared constraints object is changed in
                // place, so gridy and weighty are always set before each add.
                this.constraints.gridy = 0;
                this.constraints.weighty = 5;
                getContentPane().add(titleComponent, this.constraints);
                this.constraints.gridy = 1;
                this.constraints.weighty = 95;
                getContentPane().add(component, this.constraints);
            }
            else
            {
                this.constraints.gridy = 0;
                this.constraints.weighty = 100;
                getContentPane().add(component, this.constraints);
            }
        }

        this.component = component;

        validate();
        repaint();

        // activate Tooltips if supported
        try
        {
            Class.forName("ralrotro.tooltip.Tooltip");
            Tooltip.addComponentTree(this);
        }
        catch (ClassNotFoundException e)
        {}

        try
        {
            // check if DragAndDrop support is there
            Class.forName("ralrotro.dnd.DragAndDrop");
            DragAndDrop.addComponentTree(this);
        }
        catch (ClassNotFoundException e)
        {}

        if (component instanceof LevelPanel)
        {
            if (this.isVisible())
                component.shownOnScreen();

            component.start();
        }

        // Jacareto introductions start here after their panel is installed. Audio introductions
        // are picked up only on a panel's first initialization, so they play once automatically;
        // playIntro() can replay them.
        if (intro != null && this.showIntroductions == true)
            intro.start();
    }

    public void playIntro()
    {
        if (this.component instanceof LevelPanel)
        {
            Introduction intro = this.component.getIntroduction();
            if (intro instanceof AudioIntroduction)
                intro.start();
            else if (intro instanceof JacaretoIntroduction)
            {
                intro.addIntroductionListener(this);
                this.ownerComponent = this.component;
                this.setComponent(((JacaretoIntroduction) intro).getLevelPanel());
                intro.start();
            }
        }
    }

    /**
     * Sends the content of this ControlFrame to the printer.
     */
    public void printContent()
    {
        // Only the content wrapper is printed, not the whiteboard frame. Printing relies on
        // setComponent having created the wrapper, which happens only when the frame has the
        // control panel.
        JComponent[] comps = new JComponent[1];
        comps[0] = this.componentWrapper;
        Print.printComponents(comps);
    }

    /**
     * Notifies the shown LevelPanel that it is on screen.
     */
    public void setVisible(boolean visible)
    {
        super.setVisible(visible);
        // shownOnScreen is called only when the frame is shown.
        if (visible && this.component != null && this.component instanceof LevelPanel)
            this.component.shownOnScreen();
    }

    /**
     * Returns true if the ControlFrame contains all parts of a Control frame like buttons and border lines.
     */
    public boolean hasControlPanel()
    {
        return this.constraints == null;
    }

    /**
     * Sets the title of the title component.
     */
    public void setTitle(String title)
    {
        if (this.titleComponent != null)
            this.titleComponent.setText(title);
    }

    /**
     * Returns this frame, on whose glass pane the map is drawn while it is pulled.
     */
    public Container getRootParent()
    {
        return this;
    }

    /**
     * Creates buttons, board and map, sets their position and icons for mouse events and adds the button panels to the
     * content pane.
     */
    private void addControlElements()
    {
        // create control elements and add action listeners
        String mouseOffImg, mouseOverImg, mousePressedImg, message;

        // Ausstieg
        mouseOffImg = "resources/control/ExitButton.gif";
        mousePressedImg = "resources/control/ExitButtonGedrueckt.gif";
        mouseOverImg = "resources/control/ExitButtonRot.gif";
        message = "Beenden";
        this.exitButton = new ControlButton(mouseOffImg, mousePressedImg, mouseOverImg, message);

        // Druckenbutton
        mouseOffImg = "resources/control/DruckenButton.gif";
        mousePressedImg = "resources/control/DruckenButtonGedrueckt.gif";
        mouseOverImg = "resources/control/DruckenButtonRot.gif";
        message = "Drucken";
        printButton = new ControlButton(mouseOffImg, mousePressedImg, mouseOverImg, message);

        // Zurueck
        mouseOffImg = "resources/control/ZurueckButton.gif";
        mousePressedImg = "resources/control/ZurueckButtonGedrueckt.gif";
        mouseOverImg = "resources/control/ZurueckButtonRot.gif";
        message = "Vorheriges Bild";
        backButton = new ControlButton(mouseOffImg, mousePressedImg, mouseOverImg, message);

        // Info
        mouseOffImg = "resources/control/InfoButton.gif";
        mousePressedImg = "resources/control/InfoButtonGedrueckt.gif";
        mouseOverImg = "resources/control/InfoButtonRot.gif";
        message = "Einführung";
        introButton = new ControlButton(mouseOffImg, mousePressedImg, mouseOverImg, message);

        // Text
        mouseOffImg = "resources/control/TextButton.gif";
        mousePressedImg = "resources/control/TextButtonGedrueckt.gif";
        mouseOverImg = "resources/control/TextButtonRot.gif";
        message = "";
        backup1Button = new ControlButton(mouseOffImg, mousePressedImg, mouseOverImg, message);

        // Ersatz
        mouseOffImg = "resources/control/ErsatzButton.gif";
        mousePressedImg = "resources/control/ErsatzButonGedrueckt.gif";
        mouseOverImg = "resources/control/ErsatzButtonRot.gif";
        message = "";
        backup2Button = new ControlButton(mouseOffImg, mousePressedImg, mouseOverImg, message);

        // Weitere Leinwand
        mouseOffImg = "resources/control/WeiterButton.gif";
        mousePressedImg = "resources/control/WeiterButtonGedrueckt1.gif";
        mouseOverImg = "resources/control/WeiterButtonRot.gif";
        message = "Nächstes Bild";
        forwardButton = new ControlButton(mouseOffImg, mousePressedImg, mouseOverImg, message);

        // Tafel
        this.board = new Board("resources/control", "Tafel.gif", "TafelRot.gif");
        // The board is placed at the bottom right, with its right edge at x = 1002. It can slide
        // up from y = 715 until 10 px of its height is still hidden below 715.
        this.board.setBounds(1002 - this.board.getBoardWidth(), 715, this.board.getBoardWidth(),
                this.board.getBoardHeight());

        this.board.setMinY(715 - this.board.getBoardHeight() + 10);
        this.board.setMaxY(715);
        this.board.addBoardListener(this);

        // Leinwand
        map = new Map(this, "resources/control", "Leinwand.gif", "LeinwandRot.gif");
        // The map is centered horizontally and starts above the frame, with only 23 px showing. It
        // can slide down until its bottom edge reaches y = -5.
        map.setBounds((DEFAULT_WIDTH - map.getMapWidth()) / 2, 23 - map.getMapHeight(), map.getMapWidth(), map.getMapHeight());
        map.setMinY(23 - map.getMapHeight());
        map.setMaxY(-5);
        map.addMapListener(this);

        this.buttonPanel = new JPanel();
        this.buttonPanel.setLayout(null);
        this.buttonPanel.setOpaque(false);
        // buttonPanel is sized from borderLabel1, so addControlElements must run after the border
        // labels are created in the constructor.
        this.buttonPanel.setBounds(0, 722, this.borderLabel1.getBounds().width, this.borderLabel1.getBounds().height); // unten
                                                                                                                       // links,
                                                                                                                       // bis
                                                                                                                       // zur
                                                                                                                       // Tafel
                                                                                                                       // reichend

        this.buttonPanel2 = new JPanel();
        this.buttonPanel2.setLayout(null);
        this.buttonPanel2.setOpaque(false);
        this.buttonPanel2.setBounds(this.borderLabel3.getBounds()); // unten rechts

        this.addControlButton(this.backButton, 34, 0);
        this.addControlButton(this.exitButton, 197, 0);
        this.addControlButton(this.printButton, 353, 0);
        // The forward button goes at screen x = 880. Subtracting the panel's x converts that to
        // coordinates inside buttonPanel2.
        this.forwardButton.setBounds(880 - this.buttonPanel2.getBounds().x, 3, forwardButton.getButtonWidth(),
                forwardButton.getButtonHeight()); // unten rechts
        this.buttonPanel2.add(this.forwardButton);
        this.forwardButton.addActionListener(this);

        getContentPane().add(this.buttonPanel);
        getContentPane().add(this.buttonPanel2);
    }

    private void addControlButton(ControlButton b, int x, int y)
    {
        b.setBounds(x, y, b.getButtonWidth(), b.getButtonHeight());
        buttonPanel.add(b);
        b.addActionListener(this);
    }

    /**
     * Forwards button presses to the shown component.
     */
    public void actionPerformed(ActionEvent e)
    {
        Object button = e.getSource();
        // Button presses before any panel is installed are ignored.
        if (this.component == null)
            return;
        // exit button
        if (button == this.exitButton)
        {
            this.component.exitPressed();
        }
        // print button
        else if (button == this.printButton)
        {
            this.component.printPressed();
        }
        // next screenshot
        else if (button == this.forwardButton)
        {
            this.component.forwardPressed();
        }
        // last screenshot
        else if (button == this.backButton)
        {
            this.component.backPressed();
        }
        // start introduction(if available)
        else if (button == this.introButton)
        {
            this.component.introPressed();
        }

    }

    /**
     * Returns the small whiteboard at the right frame border.
     */
    public Board getBoard()
    {
        return board;
    }

    /**
     * Returns the map / canvas at the top.
     */
    public Map getMap()
    {
        return map;
    }

    /**
     * Hides or fades in the exit button.
     */
    public void setExitVisible(boolean visible)
    {
        // Each of these setters changes the panel only when the flag actually changes. This keeps
        // a button from being added twice and keeps the flag in step with whether the button is a
        // child of the panel.
        if (!hasControlPanel())
            return;
        else if (!this.isExitVisible && visible == true)
        {
            this.buttonPanel.add(this.exitButton);
            // Damit sie neu gezeichnet wird, wenn es nimmer transparent ist:
            this.buttonPanel.validate();
            this.buttonPanel.repaint();
            this.isExitVisible = visible;
        }
        else if (this.isExitVisible && visible == false)
        {
            this.buttonPanel.remove(this.exitButton);
            this.exitButton.deactivateTooltip();
            this.buttonPanel.validate();
            this.buttonPanel.repaint();
            this.isExitVisible = visible;
        }
    }

    /**
     * Hides or fades in the back button.
     */
    public void setBackVisible(boolean visible)
    {
        if (!hasControlPanel())
            return;
        else if (!this.isBackVisible && visible == true)
        {
            this.buttonPanel.add(this.backButton);
            // Damit sie neu gezeichnet wird, wenn es nimmer transparent ist:
            this.buttonPanel.validate();
            this.buttonPanel.repaint();
            this.isBackVisible = visible;
        }
        else if (this.isBackVisible && visible == false)
        {
            this.buttonPanel.remove(this.backButton);
            this.backButton.deactivateTooltip();
            this.buttonPanel.validate();
            this.buttonPanel.repaint();
            this.isBackVisible = visible;
        }
    }

    public void setForwardVisible(boolean visible)
    {
        if (!hasControlPanel())
            return;
        else if (!this.isForwardVisible && visible == true)
        {
            this.buttonPanel2.add(this.forwardButton);
            this.buttonPanel2.validate();
            this.buttonPanel2.repaint();
            this.isForwardVisible = visible;
        }
        else if (this.isForwardVisible && visible == false)
        {
            this.buttonPanel2.remove(this.forwardButton);
            this.forwardButton.deactivateTooltip();
            this.buttonPanel2.validate();
            this.buttonPanel2.repaint();
            this.isForwardVisible = visible;
        }
    }

    public void setPrintVisible(boolean visible)
    {
        if (!hasControlPanel())
            return;
        else if (!this.isPrintVisible && visible == true)
        {
            this.buttonPanel.add(this.printButton);
            this.buttonPanel.validate();
            this.buttonPanel.repaint();
            this.isPrintVisible = visible;
        }
        else if (this.isPrintVisible && visible == false)
        {
            this.buttonPanel.remove(this.printButton);
            this.printButton.deactivateTooltip();
            this.buttonPanel.validate();
            this.buttonPanel.repaint();
            this.isPrintVisible = visible;
        }
    }

    public void setIntroVisible(boolean visible)
    {
        if (!hasControlPanel())
            return;
        // This method can only hide the intro button. It has no branch that adds it, so once the
        // intro button is hidden it stays hidden.
        if (this.isIntroVisible && visible == false)
        {
            this.buttonPanel.remove(this.introButton);
            this.introButton.deactivateTooltip();
            this.buttonPanel.validate();
            this.buttonPanel.repaint();
            this.isIntroVisible = visible;
        }
    }

    /**
     * Hides or fades in the board shown at the right side.
     */
    public void setBoardVisible(boolean visible)
    {
        if (!hasControlPanel())
            return;
        else if (!this.isBoardVisible && visible == true)
        {
            // The board and hole must come before the wrapper and the background in child order so
            // they paint on top, so the wrapper and background are taken out and added back after
            // them.
            if (this.component != null)
                this.getContentPane().remove(this.componentWrapper);
            this.getContentPane().remove(this.borderBgLabel);
            this.getContentPane().add(this.board);
            this.getContentPane().add(this.holeLabel);
            if (this.component != null)
                this.getContentPane().add(this.componentWrapper);
            this.getContentPane().add(this.borderBgLabel);

            // Damit sie neu gezeichnet wird, wenn es nimmer transparent ist:
            this.getContentPane().validate();
            this.getContentPane().repaint();
            this.isBoardVisible = visible;
        }
        else if (this.isBoardVisible && visible == false)
        {
            this.getContentPane().remove(this.board);
            this.board.deactivateTooltip();
            this.getContentPane().remove(this.holeLabel);
            this.getContentPane().validate();
            this.getContentPane().repaint();
            this.isBoardVisible = visible;
        }
    }

    /**
     * Hides or fades in the map at the top.
     */
    public void setMapVisible(boolean visible)
    {
        if (!hasControlPanel())
            return;
        else if (!this.isMapVisible && visible == true)
        {// Geht vor dem Hintergrund!
            // The map has to be added before every other control so that it paints in front of
            // them all. The other parts are removed and added back in the same order that
            // setComponent uses.
            this.getContentPane().remove(this.buttonPanel);
            this.getContentPane().remove(this.buttonPanel2);
            this.getContentPane().remove(this.borderLabel1);
            this.getContentPane().remove(this.borderLabel2);
            this.getContentPane().remove(this.borderLabel3);
            if (this.isBoardVisible)
            {
                this.getContentPane().remove(this.holeLabel);
                this.getContentPane().remove(this.board);
            }
            if (this.component != null)
                this.getContentPane().remove(this.componentWrapper);
            this.getContentPane().remove(this.borderBgLabel);
            this.getContentPane().add(this.map);
            this.getContentPane().add(this.buttonPanel);
            this.getContentPane().add(this.buttonPanel2);
            this.getContentPane().add(this.borderLabel1);
            this.getContentPane().add(this.borderLabel2);
            this.getContentPane().add(this.borderLabel3);
            if (this.isBoardVisible)
            {
                this.getContentPane().add(this.board);
                this.getContentPane().add(this.holeLabel);
            }
            if (this.component != null)
                this.getContentPane().add(this.componentWrapper);
            this.getContentPane().add(this.borderBgLabel);

            // Damit sie neu gezeichnet wird, wenn es nimmer transparent ist:
            this.getContentPane().validate();
            this.getContentPane().repaint();
            this.isMapVisible = visible;
        }
        else if (this.isMapVisible && visible == false)
        {
            this.getContentPane().remove(this.map);
            this.map.deactivateTooltip();
            this.getContentPane().validate();
            this.getContentPane().repaint();
            this.isMapVisible = visible;
        }
    }

    /**
     * Hides the currently shown component.
     */
    public void hideContent()
    {
        // The background label stays in place, so with the wrapper gone the empty whiteboard shows
        // through.
        this.getContentPane().remove(this.componentWrapper);
        this.validate();
        this.repaint();
    }

    /**
     * Shows the component.
     */
    public void showContent()
    {
        // Hinter den Hintergrund packen, sonst ist die Linie zwischen Inhalt und Rand oben und unten weg:
        this.getContentPane().remove(this.borderBgLabel);
        if (this.component != null)
            this.getContentPane().add(this.componentWrapper);
        // The background is always added last so that it stays the bottom-most layer.
        this.getContentPane().add(this.borderBgLabel);
        this.validate();
        this.repaint();
    }

    /**
     * Forwards the call. Called when the user starts the animation on the map.
     */
    public void mapStarted()
    {
        if (component != null && component instanceof LevelPanel)
            component.mapStarted();
    }

    /**
     * Forwards the call. Called when the animation on the map stops.
     */
    public void mapStopped()
    {
        if (component != null && component instanceof LevelPanel)
            this.component.mapStopped();
    }

    /**
     * Forwards the call.
     */
    public void boardStarted()
    {
        if (component != null && component instanceof LevelPanel)
            component.boardStarted();
    }

    /**
     * Forwards the call.
     */
    public void boardStopped()
    {
        if (component != null && component instanceof LevelPanel)
            component.boardStopped();
    }

    /**
     * Called when the introduction state changes.
     */
    public void introductionStateChanged(IntroductionEvent event)
    {
        switch (event.getID())
        {
            // the introduction has finished, return to the owning level panel
            case IntroductionEvent.STOPPED:
                // STOPPED is handled as the end of the introduction: the panel that owned the
                // introduction is shown again. ownerComponent is cleared after the call, because
                // setComponent itself compares against it.
                if (ownerComponent != null)
                {
                    // The owner is already in initializedComponents, so this restores its saved
                    // controls and does not call init() again.
                    this.setComponent((LevelPanel) ownerComponent);
                    ownerComponent = null;
                }
                break;

            default:
                break;
        }
    }

    /**
     * Handles the quit event CTRL + C.
     */
    public void eventDispatched(AWTEvent e)
    {
        if (e.getID() == KeyEvent.KEY_RELEASED)
        {
            KeyEvent event = (KeyEvent) e;
            // check if the user hits <CTRL> + <C>
            if (event.getKeyCode() == KeyEvent.VK_C && event.getModifiers() == KeyEvent.CTRL_MASK)
                System.exit(0);
        }
    }

    /**
     * A class which suppresses mouse events.
     */
    class MouseActionSuppressor implements MouseListener, MouseMotionListener
    {
        public void mousePressed(MouseEvent e)
        {}

        public void mouseReleased(MouseEvent e)
        {}

        public void mouseMoved(MouseEvent e)
        {
            System.out.println("yes");
        }

        public void mouseExited(MouseEvent e)
        {}

        public void mouseEntered(MouseEvent e)
        {}

        public void mouseDragged(MouseEvent e)
        {}

        public void mouseClicked(MouseEvent e)
        {}
    }

    /**
     * A class for storing the visibility states of the control components like buttons and boards.
     */
    class VisibilityState
    {
        public boolean isMapVisible;

        public boolean isBoardVisible;

        public boolean isBackVisible;

        public boolean isForwardVisible;

        public boolean isExitVisible;

        public boolean isPrintVisible;

        public boolean isIntroVisible;

        public String[] boardText;

        public VisibilityState(boolean isMapVisible, boolean isBoardVisible, boolean isBackVisible,
                boolean isForwardVisible, boolean isExitVisible, boolean isPrintVisible, boolean introVisible,
                String[] boardText)
        {
            this.isMapVisible = isMapVisible;
            this.isBoardVisible = isBoardVisible;
            this.isBackVisible = isBackVisible;
            this.isForwardVisible = isForwardVisible;
            this.isExitVisible = isExitVisible;
            this.isPrintVisible = isPrintVisible;
            this.isIntroVisible = introVisible;
            this.boardText = boardText;
        }
    }

}
