package ralrotro.border;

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
import ralrotro.toolkit.CommandLine;
import ralrotro.toolkit.FontFactory;
import ralrotro.toolkit.ReferenceValues;
import ralrotro.toolkit.ResourceFactory;
import ralrotro.toolkit.StringFactory;
import ralrotro.tooltip.Tooltip;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Hashtable;
import java.util.Locale;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class NavigationBorder extends JComponent implements ActionListener, LevelListener, BoardListener, MapListener, MapOwner, IntroductionListener, AWTEventListener {
	public static final int DEFAULT_WIDTH = 1024;
	public static final int DEFAULT_HEIGHT = 768;

	// Components
	private LevelPanel component;
	private JLabel borderLabel1, borderLabel2, borderLabel3, borderBgLabel, holeLabel;
	private NavigationButton exitButton;
	private boolean isExitVisible;
	private NavigationButton printButton;
	private boolean isPrintVisible;
	private NavigationButton backButton;
	private boolean isBackVisible;
	private NavigationButton introButton;
	private boolean isIntroVisible;
	private NavigationButton backup1Button;
	private boolean isBackup1Visible;
	private NavigationButton backup2Button;
	private boolean isBackup2Visible;
	private NavigationButton forwardButton;
	private boolean isForwardVisible;
	private Board board;
	private boolean isBoardVisible;
	private Map map;
	private boolean isMapVisible;
	private JPanel buttonPanel, buttonPanel2;
	private Levels levels;

	// Member
	private GridBagConstraints constraints; // GridBagConstraints for simple
											// mode
	private Hashtable initializedComponents; // Remembers which components have
												// been initialised
	private JPanel glassPane;
	private Hashtable visibility; // Navigation element visibility for each
									// component (set via setComponent)
	private JLabel titleComponent; // Title component (not null if this
									// component should be titled)
	private JPanel componentWrapper;
	private JPanel ownerComponent;
	private Component parent;
	private boolean showIntroductions;

	class VisibilityState {
		public boolean isMapVisible, isBoardVisible, isBackVisible, isForwardVisible, isExitVisible, isPrintVisible,
				isIntroVisible;
		public String[] boardText;

		public VisibilityState(boolean isMapVisible, boolean isBoardVisible, boolean isBackVisible,
				boolean isForwardVisible, boolean isExitVisible, boolean isPrintVisible, boolean isIntroVisible,
				String[] boardText) {
			this.isMapVisible = isMapVisible;
			this.isBoardVisible = isBoardVisible;
			this.isBackVisible = isBackVisible;
			this.isForwardVisible = isForwardVisible;
			this.isExitVisible = isExitVisible;
			this.isPrintVisible = isPrintVisible;
			this.isIntroVisible = isIntroVisible;
			this.boardText = boardText;
		}
	}

	// Constructor with fixed Ralrotro size
	public NavigationBorder(Component parent) {
		
		// Set a null Layout
		setLayout(null);

		setRootParent(parent);
		
		// The advanced mode is fixed at 1024x768 with its own border images, so the window frame
		// decorations are turned off.
		if (parent instanceof JFrame)
			((JFrame) parent).setUndecorated(true);

		initializedComponents = new Hashtable();
		visibility = new Hashtable();

		titleComponent = null;
		ownerComponent = null;
		showIntroductions = true;
		
		// Initialise the FontFactory
		init(DEFAULT_WIDTH, DEFAULT_HEIGHT);

		// Create the basic components out of their Icons
		ImageIcon icon1 = ResourceFactory.getImageIcon("resources/control", "LueckenLeisteLinks.gif");
		ImageIcon icon2 = ResourceFactory.getImageIcon("resources/control", "LueckenLeisteMitte.gif");
		ImageIcon icon3 = ResourceFactory.getImageIcon("resources/control", "LueckenLeisteRechts.gif");
		ImageIcon icon4 = ResourceFactory.getImageIcon("resources/control", "Loch.gif");
		ImageIcon icon5 = ResourceFactory.getImageIcon("resources/control", "Rahmen.gif");
		borderLabel1 = new JLabel(icon1);
		borderLabel2 = new JLabel(icon2);
		borderLabel3 = new JLabel(icon3);
		holeLabel = new JLabel(icon4);
		borderBgLabel = new JLabel(icon5);

		// Set their position
		borderLabel1.setBounds(-1, DEFAULT_HEIGHT - icon1.getIconHeight(), icon1.getIconWidth(), icon1.getIconHeight());
		// The x offsets 511 and 581 fix where the middle and right strips of the lower border
		// join. The hole image sits at 510, right on the seam.
		borderLabel2.setBounds(511, DEFAULT_HEIGHT - icon2.getIconHeight(), icon2.getIconWidth(), icon2.getIconHeight());
		borderLabel3.setBounds(581, DEFAULT_HEIGHT - icon3.getIconHeight(), icon3.getIconWidth(), icon3.getIconHeight());
		holeLabel.setBounds(510, borderLabel3.getBounds().y, icon4.getIconWidth(), icon4.getIconHeight());
		borderBgLabel.setBounds(0, 0, DEFAULT_WIDTH, DEFAULT_HEIGHT);

		// Create the navigation elements
		addNavigationElements();

		// Only very few components are visible at the begin
		add(map);
		add(borderLabel1);
		add(borderLabel2);
		add(borderLabel3);
		add(board);
		add(holeLabel);
		add(borderBgLabel);

		// White background
		setBackground(Color.white);
		
		initControlElements();
		setBoardVisible(true);
		setMapVisible(true);

	}

	public NavigationBorder(Component parent, int width, int height, int anchor, int fill) {
		
		setRootParent(parent);
		initializedComponents = new Hashtable();
		
		if (parent instanceof JFrame)
			((JFrame) parent).setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

		// Initialise sizes and fonts
		init(width, height);

		// Set the layout manger for the content space
		this.setLayout(new GridBagLayout());

		// Initialise GridBagConstraints
		constraints = new GridBagConstraints();
		constraints.gridx = 0;
		constraints.weightx = 100;
		constraints.weighty = 100;
		constraints.anchor = anchor;
		constraints.fill = fill;

		// White background
		this.setBackground(Color.white);
	}

	public NavigationBorder(Component parent, Dimension d, int anchor, int fill) {
		this(parent, d.width, d.height, anchor, fill);
	}

	public NavigationBorder(Component parent, int anchor, int fill) {
		this(parent, Toolkit.getDefaultToolkit().getScreenSize(), anchor, fill);
	}

	public NavigationBorder(Component parent, String[] args, int anchor, int fill) {
		this(parent, evaluateArgs(args), anchor, fill);
	}

	/**
	 * Initialises the reference values and the FontFactory with the given
	 * dimension and registers drag and drop support
	 */
	private void init(int width, int height) {
		// The root parent (a JFrame or a JApplet) is the ResourceLoader for all ResourceFactory
		// calls, set before the FontFactory loads the board font through it
		ResourceFactory.setLoader(getRootParent());

		ReferenceValues.setActualDimension(width, height);
		// The reference size is set before any component is built so that fonts and scaled values
		// use this size.
		this.setSize(width, height);
		FontFactory.setDimension(new Dimension(width, height));

		// Try to add the DragAndDrop stuff
		try {
			// Drag and drop is optional. When the class cannot be loaded, the border works without
			// it.
			Class.forName("ralrotro.dnd.DragAndDrop");
			DragAndDrop.init();
			DragAndDrop.addComponentTree(this);
		} catch (ClassNotFoundException e) {
		}

		// Init Values
		this.component = null;
		this.levels = null;

		// Ctrl+C ends the program, whichever component has the focus
		Toolkit.getDefaultToolkit().addAWTEventListener(this, AWTEvent.KEY_EVENT_MASK);
	}

	public void initControlElements() {
		setExitVisible(true);
		setBackVisible(true);
		setForwardVisible(true);
		setPrintVisible(true);
        setIntroVisible(false);
		setBoardVisible(true);
		setMapVisible(true);
	}
	
	public void showIntroductions(boolean showIntroductions) {
		this.showIntroductions = showIntroductions;
	}

	/**
	 * Evaluate the following command line options -size x y Ralrotro size in the
	 * "advanced mode" -lang XX Localize language to XX (e.g. "de", "en", ...)
	 * Returns the screen dimension if the options parsing fails
	 */
	private static Dimension evaluateArgs(String args[]) {
		// If size is not given or cannot be parsed, the screen size is used. A lang value is still
		// applied when size is missing, since the locale is set before the size check.
		try {
			CommandLine cl = new CommandLine();
			cl.addValidArgument("size", 2);
			cl.addValidArgument("lang", 1);
			cl.readArguments(args);

			// Language
			if (cl.hasArgument("lang")) {
				String lang = cl.getValue("lang", 0);
				StringFactory.setLocale(new Locale(lang));
			}
			// Dimension
			if (cl.hasArgument("size")) {
				int width = Integer.parseInt(cl.getValue("size", 0));
				int height = Integer.parseInt(cl.getValue("size", 1));
				return new Dimension(width, height);
			} else
				throw new Exception();
		} catch (Exception e) {
			return Toolkit.getDefaultToolkit().getScreenSize();
		}
	}

	public void setLevels(Levels levels) {
		this.levels = levels;
		setComponent(levels.getLevelPanel(0));
		levels.addLevelListener(this);
	}

	public void levelForward(LevelEvent e) {
		// Only events from the level shown right now switch levels. Events from other panels are
		// ignored.
		if (e.getLevelPanel() == this.component)
			setComponent(levels.getLevelPanel());
	}

	public void levelBack(LevelEvent e) {
		if (e.getLevelPanel() == this.component)
			setComponent(levels.getLevelPanel());
	}

	/**
	 * Sets a new level component.
	 * 
	 * @param component the level panel to show
	 */
	public void setComponent(LevelPanel component) {

		Introduction intro = null;

		// Remove the old components
		if (this.component != null) {
			// The board text and button states of the outgoing level are saved under that level's
			// panel, so returning to it later restores the same look instead of the defaults.
			if (hasControlPanel()) { // Only in advanced mode
				VisibilityState state = new VisibilityState(isMapVisible, isBoardVisible, isBackVisible, isForwardVisible, isExitVisible,
						isPrintVisible, isIntroVisible, board.getText());
				visibility.put(this.component, state);
			}
			// only the advanced mode has the wrapper
			if (hasControlPanel())
				remove(componentWrapper);
			remove(this.component);

			if (titleComponent != null) {
				remove(titleComponent);
				titleComponent = null;
			}
		}
		// Clears the whole container, border labels and navigation elements included. The advanced
		// branch below adds them back in the order that gives the wanted z-order; in simple mode
		// only the title and level panel are added again.
		removeAll();

		// Is there an animated introduction to show first? (only on first
		// call for this component)
		if (component instanceof LevelPanel && initializedComponents != null
				&& !initializedComponents.containsKey(component) && component.getIntroduction() != null
				&& showIntroductions && this.ownerComponent != component
				&& component.getIntroduction() instanceof JacaretoIntroduction) {
			// An animated introduction runs only the first time a level is shown and only while no
			// other introduction owns the border. The real level is kept in ownerComponent and its
			// introduction panel is shown in its place. introductionStateChanged brings the real
			// level back later.
			intro = component.getIntroduction();

			// Save component to restore it after introduction
			ownerComponent = component;

			// Show introduction level panel
			component = ((JacaretoIntroduction) intro).getLevelPanel();

			// Register as listener
			intro.addIntroductionListener(this);
		}

		// Is there a title?
		if (component instanceof LevelPanel && component.getTitle() != null) {
			titleComponent = new JLabel(component.getTitle());
			titleComponent.setFont(titleComponent.getFont().deriveFont(15.0f));
			titleComponent.setHorizontalAlignment(JLabel.CENTER);
			titleComponent.setBackground(Color.white);
			titleComponent.setOpaque(true);
		}

		// Set the new components and announce them
		if (hasControlPanel()) { // Advanced Mode
			// The wrapper is recreated on every call, so the old wrapper and the panel it held are
			// dropped. The title takes 50 of the 690 pixels of height, e.g. 50 + 640 = 690, placed
			// at 22,25 inside the 1024x768 frame.
			componentWrapper = new JPanel(null);
			if (component instanceof LevelPanel && component.getTitle() != null) {
				titleComponent.setBounds(0, 0, 980, 50);
				component.setBounds(0, 50, 980, 640);
				componentWrapper.setBounds(22, 25, 980, 690);
			}
			else {
				component.setBounds(0, 0, 980, 690);
				componentWrapper.setBounds(22, 25, 980, 690);
			}

			add(buttonPanel);
			add(buttonPanel2);
			add(borderLabel1);
			add(borderLabel2);
			add(borderLabel3);

			// Announce the component (when not already be announced)
			if (!this.initializedComponents.containsKey(component)) {
				component.setNavigationBorder(this);
				// initControlElements runs only for a level seen for the first time, so every new
				// level starts with all buttons except intro visible.
				initControlElements();
				
				// Set default status
				this.isBoardVisible = true;
				this.isMapVisible = true;

                component.init();
                initializedComponents.put(component, "");

                if (component.getIntroduction() != null) {
                    setIntroVisible(false);
                    
                	// Automatic introduction-start only on audio introductions
                	if (component.getIntroduction() instanceof AudioIntroduction)
                		intro = component.getIntroduction();
                }
                else setIntroVisible(false);
			} else {
				// Use former visibility options, if this is this not the first
				// time for that component
				VisibilityState state = (VisibilityState) visibility.get(component);
				setMapVisible(state.isMapVisible);
				setBoardVisible(state.isBoardVisible);
				setBackVisible(state.isBackVisible);
				setForwardVisible(state.isForwardVisible);
				setExitVisible(state.isExitVisible);
				setIntroVisible(state.isIntroVisible);
				setPrintVisible(state.isPrintVisible);

				// The visibility flags are assigned again after the setters so the z-order block
				// below uses the stored values even when a setter made no change.
				this.isMapVisible = state.isMapVisible;
				this.isBoardVisible = state.isBoardVisible;
				board.setText(state.boardText);
			}

			// Maybe there is some enabled and some disabled navigation
			// elements,
			// so z-order would be wrong. Re-arrange. setBoardVisible or setMapVisible may already
			// have added the wrapper and the background; they are taken out so that board, hole
			// and map come in front of them again.
			remove(componentWrapper);
			remove(borderBgLabel);
			if (isBoardVisible) {
				add(board);
				add(holeLabel);
			}
			if (isMapVisible)
				add(map);
			if (titleComponent != null)
				componentWrapper.add(titleComponent);
			componentWrapper.add(component);
			// The wrapper and the background go last, behind all the rest.
			if (!isAncestorOf(componentWrapper))
				add(componentWrapper);
			if (!isAncestorOf(borderBgLabel))
				add(borderBgLabel);
		} else { // Simple Mode
			// The level gets its host and runs init() once, as in advanced mode.
			if (!initializedComponents.containsKey(component)) {
				component.setNavigationBorder(this);
				component.init();
				initializedComponents.put(component, "");
			}
			if (titleComponent != null) {
				constraints.gridy = 0;
				// The weights split the height 5 to 95 between title and level, e.g. 5 + 95 = 100,
				// the same total as a level shown without a title.
				constraints.weighty = 5;
				this.add(titleComponent, constraints);
				constraints.gridy = 1;
				constraints.weighty = 95;
				this.add(component, constraints);
			} else {
				constraints.gridy = 0;
				constraints.weighty = 100;
				this.add(component, constraints);
			}
		}

		// Store new component
		this.component = component;

		this.validate();
		this.repaint();

		// Add the Tooltips (when the Tooltip class is available!)
		try {
			Class.forName("ralrotro.tooltip.Tooltip");
			Tooltip.addComponentTree(this);
		} catch (ClassNotFoundException e) {
		}
		if (component instanceof LevelPanel) {
			if (isVisible()) {
				component.shownOnScreen();
			}
			component.start();
		}

		// The introduction starts last, after the panel it covers has been laid out and started.
		if (intro != null && showIntroductions) {
			intro.start();
		}
	}

	public void playIntro() {
		if (component instanceof LevelPanel) {

			Introduction intro = component.getIntroduction();

			// Start the introduction
			if (intro instanceof AudioIntroduction)
				intro.start();
			else if (intro instanceof JacaretoIntroduction) {
				// Register as listener
				intro.addIntroductionListener(this);
	
				// Save component to restore it after introduction
				ownerComponent = component;
				
				// Show introduction
				setComponent(((JacaretoIntroduction) intro).getLevelPanel());
				intro.start();
			}
		}
		
		
	}

	public void printContent() {
		// Printing covers only the level wrapper and title, not the border. It needs advanced
		// mode, because componentWrapper is only created there.
		Print.printComponents(new JComponent[] { componentWrapper });
	}

	public void setVisible(boolean visible) {
		super.setVisible(visible);
		if (component != null && component instanceof LevelPanel) {
			component.shownOnScreen();
		}
	}

	/**
	 * Return true in advanced mode, false in simple mode
	 * 
	 * @return true in advanced mode
	 */
	public boolean hasControlPanel() {
		// Mode is decided by which constructor ran: only the GridBag constructors create
		// constraints, so a null value means the fixed-size advanced mode with border, buttons,
		// board and map. Every setXxxVisible method checks this first and does nothing in simple
		// mode.
		return constraints == null;
	}

	public void setTitle(String title) {
		if (this.titleComponent != null)
			this.titleComponent.setText(title);
	}
	
	public void setRootParent(Component parent) {
		this.parent = parent;
	}
	
	public Component getRootParent() {
		return this.parent;
	}

	/**
	 * Adds the components displayed in the border of the frame for interacting
	 * with the user.
	 */
	private void addNavigationElements() {
		// Exit button
		exitButton = new NavigationButton("resources/control", "ExitButton.gif", "ExitButtonGedrueckt.gif", "ExitButtonRot.gif",
				"Beenden");
		// Print button
		printButton = new NavigationButton("resources/control", "DruckenButton.gif", "DruckenButtonGedrueckt.gif", "DruckenButtonRot.gif",
				"Drucken");
		// Back button
		backButton = new NavigationButton("resources/control", "ZurueckButton.gif", "ZurueckButtonGedrueckt.gif", "ZurueckButtonRot.gif",
				"Vorheriges Bild");
		// Introduction button
		introButton = new NavigationButton("resources/control", "InfoButton.gif", "InfoButtonGedrueckt.gif", "InfoButtonRot.gif",
				"Einf\u00FChrung");
		// Backup 1 button
		backup1Button = new NavigationButton("resources/control", "TextButton.gif", "TextButtonGedrueckt.gif", "TextButtonRot.gif",
				"");
		// Backup 2 button
		backup2Button = new NavigationButton("resources/control", "ErsatzButton.gif", "ErsatzButonGedrueckt.gif", "ErsatzButtonRot.gif",
				"");
		// Forward button
		forwardButton = new NavigationButton("resources/control", "WeiterButton.gif", "WeiterButtonGedrueckt1.gif", "WeiterButtonRot.gif",
				"N\u00E4chstes Bild");
		// Board element
		board = new Board("resources/control", "Tafel.gif", "TafelRot.gif");
		// The board's lower edge sits at y 715, right-aligned to x 1002. Its animation runs from
		// MinY, 10 pixels short of a full board height above that, down to 715.
		board.setBounds(1002 - board.getBoardWidth(), 715, board.getBoardWidth(), board.getBoardHeight());
		board.setMinY(715 - board.getBoardHeight() + 10);
		board.setMaxY(715);
		board.addBoardListener(this);
		// Map element
		map = new Map(this, "resources/control", "Leinwand.gif", "LeinwandRot.gif");
		// The map is centred horizontally and starts mostly above the top edge, with only 23
		// pixels showing. It slides down no further than y -5.
		map.setBounds((DEFAULT_WIDTH - map.getMapWidth()) / 2, 23 - map.getMapHeight(), map.getMapWidth(), map.getMapHeight());
		map.setMinY(23 - map.getMapHeight());
		map.setMaxY(-5);
		map.addMapListener(this);
		// Create a sub panel for all elements that are located on the lower
		// border of the frame
		buttonPanel = new JPanel();
		buttonPanel.setLayout(null);
		buttonPanel.setOpaque(false);
		// borderLabel1 is already sized at this point, since the constructor creates and places
		// the labels before calling this method.
		buttonPanel.setBounds(0, 722, borderLabel1.getBounds().width, borderLabel1.getBounds().height);

		buttonPanel2 = new JPanel();
		buttonPanel2.setLayout(null);
		buttonPanel2.setOpaque(false);
		buttonPanel2.setBounds(borderLabel3.getBounds());

		// Add the components to the sub panel at the correct position
		addNavigationButton(backButton, 34, 0);
		addNavigationButton(exitButton, 197, 0);
		addNavigationButton(printButton, 353, 0);
		// The forward button sits in buttonPanel2, whose x origin is borderLabel3's x (581), so
		// frame x 880 becomes 880 - 581 = 299 inside that panel.
		forwardButton.setBounds(880 - buttonPanel2.getBounds().x, 3, forwardButton.getButtonWidth(), forwardButton.getButtonHeight());
		buttonPanel2.add(forwardButton);
		forwardButton.addActionListener(this);
		// Add the sub panel to the frame
		add(buttonPanel);
		add(buttonPanel2);
	}

	private void addNavigationButton(NavigationButton button, int x, int y) {
		button.setBounds(x, y, button.getButtonWidth(), button.getButtonHeight());
		buttonPanel.add(button);
		button.addActionListener(this);
	}

	public void actionPerformed(ActionEvent e) {
		Object source = e.getSource();

		// Invoke the button method on the component
		if (this.component != null) {
			if (source == exitButton) {
				this.component.exitPressed();
			} else if (source == printButton) {
				this.component.printPressed();
			} else if (source == forwardButton) {
				this.component.forwardPressed();
			} else if (source == backButton) {
				this.component.backPressed();
			} else if (source == introButton) {
				this.component.introPressed();
			}
		}
	}

	public Board getBoard() {
		return this.board;
	}

	public Map getMap() {
		return this.map;
	}

	/**
	 * Change the visible state of the exit button
	 * 
	 * @param visible the new visibility
	 */
	public void setExitVisible(boolean visible) {
		if (hasControlPanel()) {
			if (!isExitVisible && visible) {
				buttonPanel.add(exitButton);
				buttonPanel.validate();
				buttonPanel.repaint();
				isExitVisible = visible;
			} else if (isExitVisible && !visible) {
				buttonPanel.remove(exitButton);
				exitButton.deactivateTooltip();
				buttonPanel.validate();
				buttonPanel.repaint();
				isExitVisible = visible;
			}
		}
	}

	/**
	 * Change the visible state of the back button
	 * 
	 * @param visible the new visibility
	 */
	public void setBackVisible(boolean visible) {
		if (hasControlPanel()) {
			if (!isBackVisible && visible) {
				buttonPanel.add(backButton);
				buttonPanel.validate();
				buttonPanel.repaint();
				isBackVisible = visible;
			} else if (isBackVisible && !visible) {
				buttonPanel.remove(backButton);
				backButton.deactivateTooltip();
				buttonPanel.validate();
				buttonPanel.repaint();
				isBackVisible = visible;
			}
		}
	}

	/**
	 * Change the visible state of the forward button
	 * 
	 * @param visible the new visibility
	 */
	public void setForwardVisible(boolean visible) {
		if (hasControlPanel()) {
			if (!isForwardVisible && visible) {
				buttonPanel2.add(forwardButton);
				buttonPanel2.validate();
				buttonPanel2.repaint();
				isForwardVisible = visible;
			} else if (isForwardVisible && !visible) {
				buttonPanel2.remove(forwardButton);
				forwardButton.deactivateTooltip();
				buttonPanel2.validate();
				buttonPanel2.repaint();
				isForwardVisible = visible;
			}
		}
	}

	/**
	 * Change the visible state of the print button
	 * 
	 * @param visible the new visibility
	 */
	public void setPrintVisible(boolean visible) {
		if (hasControlPanel()) {
			if (!isPrintVisible && visible) {
				buttonPanel.add(printButton);
				buttonPanel.validate();
				buttonPanel.repaint();
				isPrintVisible = visible;
			} else if (isPrintVisible && !visible) {
				buttonPanel.remove(printButton);
				printButton.deactivateTooltip();
				buttonPanel.validate();
				buttonPanel.repaint();
				isPrintVisible = visible;
			}
		}
	}

	/**
	 * Change the visible state of the introduction button
	 * 
	 * @param visible the new visibility
	 */
	public void setIntroVisible(boolean visible) {
		if (hasControlPanel()) {
			// This setter can only hide the button. The intro button is never added by the code
			// shown, so passing true has no effect.
			if (isIntroVisible && !visible) {
				buttonPanel.remove(introButton);
				introButton.deactivateTooltip();
				buttonPanel.validate();
				buttonPanel.repaint();
				isIntroVisible = visible;
			}
		}
	}

	/**
	 * Change the visible state of the board
	 * 
	 * @param visible the new visibility
	 */
	public void setBoardVisible(boolean visible) {
		// Each setter acts only when the state actually changes, so calling it twice with the same
		// value adds or removes nothing. The flag is updated only on an actual change.
		if (hasControlPanel()) {
			if (!isBoardVisible && visible) {
				// Wrapper and background are removed and added again so the board is inserted in
				// front of them in painting order.
				if (component != null)
					remove(componentWrapper);
				remove(borderBgLabel);
				add(board);
				add(holeLabel);
				if (component != null)
					add(componentWrapper);
				add(borderBgLabel);
				validate();
				repaint();
				isBoardVisible = visible;
			} else if (isBoardVisible && !visible) {
				remove(board);
				board.deactivateTooltip();
				remove(holeLabel);
				validate();
				repaint();
				isBoardVisible = visible;
			}
		}
	}

	/**
	 * Change the visible state of the map
	 * 
	 * @param visible the new visibility
	 */
	public void setMapVisible(boolean visible) {
		if (hasControlPanel()) {
			if (!isMapVisible && visible) {
				// The map must lie above everything else, so every other element is taken out and
				// re-added after it in the same order setComponent uses.
				remove(buttonPanel);
				remove(buttonPanel2);
				remove(borderLabel1);
				remove(borderLabel2);
				remove(borderLabel3);
				if (isBoardVisible) {
					remove(holeLabel);
					remove(board);
				}
				if (component != null)
					remove(componentWrapper);
				remove(borderBgLabel);

				add(map);
				add(buttonPanel);
				add(buttonPanel2);
				add(borderLabel1);
				add(borderLabel2);
				add(borderLabel3);
				if (isBoardVisible) {
					add(board);
					add(holeLabel);
				}
				if (component != null)
					add(componentWrapper);
				add(borderBgLabel);
				validate();
				repaint();
				isMapVisible = visible;
			} else if (isMapVisible && !visible) {
				remove(map);
				map.deactivateTooltip();
				validate();
				repaint();
				isMapVisible = visible;
			}
		}
	}

	/**
	 * Hides the content of the current component
	 */
	public void hideContent() {
		// Takes out only the level wrapper. showContent adds it back before the background image
		// so it is painted on top again.
		remove(componentWrapper);
		validate();
		repaint();
	}

	/**
	 * Shows the content of the current component
	 */
	public void showContent() {
		remove(borderBgLabel);
		if (component != null)
			add(componentWrapper);
		add(borderBgLabel);
		validate();
		repaint();
	}

	/**
	 * Called, when a map animation is started.
	 */
	public void mapStarted() {
		if (component != null) {
			if (component instanceof LevelPanel) {
				component.mapStarted();
			}
		}
	}

	/**
	 * Called, when a map animation is ended.
	 */
	public void mapStopped() {
		if (component != null) {
			if (component instanceof LevelPanel) {
				component.mapStopped();
			}
		}
	}

	/**
	 * Called, when a board animation is started.
	 */
	public void boardStarted() {
		if (component != null) {
			if (component instanceof LevelPanel) {
				component.boardStarted();
			}
		}
	}

	/**
	 * Called, when a board animation is ended.
	 */
	public void boardStopped() {
		if (component != null) {
			if (component instanceof LevelPanel) {
				component.boardStopped();
			}
		}
	}

	/**
	 * Event fired by introduction
	 */
	public void introductionStateChanged(IntroductionEvent e) {
		switch (e.getID()) {
		// STOPPED brings back the level that was shown before the introduction. ownerComponent is
		// cleared even when it was already null, so the next first visit can start an
		// introduction.
		case IntroductionEvent.STOPPED:
			// Restore the component saved before the introduction
			if (ownerComponent != null)
				setComponent((LevelPanel) ownerComponent);
			ownerComponent = null;
			break;
		}
	}

	class MouseActionSuppressor implements MouseListener, MouseMotionListener {
		// MouseListener implementation
		public void mousePressed(MouseEvent e) {
		}

		public void mouseReleased(MouseEvent e) {
		}

		public void mouseExited(MouseEvent e) {
		}

		public void mouseEntered(MouseEvent e) {
		}

		// MouseMotionListener implementation
		public void mouseMoved(MouseEvent e) {
			System.out.println("yes");
		}

		public void mouseDragged(MouseEvent e) {
		}

		public void mouseClicked(MouseEvent e) {
		}
	}

	/**
	 * Ctrl+C alone, with no other modifier, ends the program when the key is released. init
	 * registers this object as an AWT event listener for it.
	 */
	public void eventDispatched(AWTEvent e) {
		if (e.getID() == KeyEvent.KEY_RELEASED) {
			KeyEvent ke = (KeyEvent) e;
			if (ke.getKeyCode() == KeyEvent.VK_C && ke.getModifiers() == InputEvent.CTRL_MASK)
				System.exit(0);
		}
	}

}
