package ralrotro.toolkit;

import ralrotro.dnd.DragAndDrop;
import ralrotro.level.LevelPanel;
import ralrotro.tooltip.Tooltip;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.util.Locale;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.border.EmptyBorder;

/**
 *  This class provides a set of static methods for creating things like a frame
 *  for an e-Learning module, setting your component on the frame
 *  and providing other methods for basic operations. <br>
 *  <br> 
 *  This class provides a set of static constants which correspond to the
 *  constants defined in java.awt.GridBagConstraints. For further information on these
 *  constants please have a look at the corresponding <b>Java</b> documentation.
 **/
public class ContextFactory {

	/**
	 * Each constant has the same value as its GridBagConstraints counterpart, so either can be
	 * passed as anchor or fill.
	 */
	public static final int NORTHWEST = GridBagConstraints.NORTHWEST;

	public static final int NORTH = GridBagConstraints.NORTH;

	public static final int NORTHEAST = GridBagConstraints.NORTHEAST;

	public static final int WEST = GridBagConstraints.WEST;

	public static final int CENTER = GridBagConstraints.CENTER;

	public static final int EAST = GridBagConstraints.EAST;

	public static final int SOUTHWEST = GridBagConstraints.SOUTHWEST;

	public static final int SOUTH = GridBagConstraints.SOUTH;

	public static final int SOUTHEAST = GridBagConstraints.SOUTHEAST;

	public static final int NONE = GridBagConstraints.NONE;

	public static final int BOTH = GridBagConstraints.BOTH;

	public static final int HORIZONTAL = GridBagConstraints.HORIZONTAL;

	public static final int VERTICAL = GridBagConstraints.VERTICAL;
	
	/**
	 * The border width for all components has been defined to be <code>5</code>.
	 **/
	public static final int BORDERWIDTH = 5;
	
	/**
	 * The background colour the <b>ContextFactory</b> sets on the frame.
	 **/
	public static final Color DEFAULT_COLOR = Color.white;
	
	/**
	 * The constraints for the java.awt.GridBagLayout of the frame.
	 **/
	private static GridBagConstraints constraints;

	/**
	 *  This method creates a <code>JFrame</code> which has the dimension specified by the arguments. 
     *
     *  @param width    an integer describing the width the <code>JFrame</code> shall have.
     *  @param height   an integer describing the height the <code>JFrame</code> shall have.
     *  @param anchor   one of the constants provided by the <b>ContextFactory</b> indicating the orientation of
     *                  objects which have been added to the frame.
     *  @param fill     one of the constants provided by the <b>ContextFactory</b> indicating the direction
     *                  in which the component which will be added later on shall expand.
     *
     *  @return         the <code>JFrame</code> created by the <b>ContextFactory</b>.
     **/
    public static JFrame getFrame(int width, int height, int anchor, int fill) {
		
		// --- pass the frame dimension to the ReferenceValues ---
		ReferenceValues.setActualDimension(width, height);

		// --- initialize the frame ---
		JFrame frame = new JFrame();
		// ReferenceValues and FontFactory both receive this size, and components made through
		// ComponentFactory before this call get font size 0.
		frame.setSize(width, height);
		
		// --- get the ContentPane and set a GridBagLayout ---
		java.awt.Container contentPane = frame.getContentPane();
		contentPane.setLayout(new GridBagLayout());
		// The constraints are static, so every call replaces those of the previous frame.
		constraints = new GridBagConstraints();
		
		constraints.gridx = 0;
		constraints.gridy = 0;
		// Weights of 100 in both directions give the single cell all extra space; anchor and fill
		// then decide where the component sits.
		constraints.weightx = 100;
		constraints.weighty = 100;
		constraints.anchor = anchor;
		constraints.fill = fill;
		
		// --- closing the frame exits the application ---
		frame.setResizable(false);
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				System.exit(0);
			}
		});
		
		// --- set specific background colour ---
		contentPane.setBackground(DEFAULT_COLOR);
		frame.setBackground(DEFAULT_COLOR);

		// --- the frame loads the resources, the board font of the FontFactory among them ---
		ResourceFactory.setLoader(frame);

		// --- font sizes depend on the frame dimension ---
        FontFactory.setDimension(new Dimension(width, height));
		
		// --- register component hierarchy at drag and drop, if available --- 
		try {
			Class.forName("ralrotro.dnd.DragAndDrop");
			// DragAndDrop is initialised on every getFrame call and then given the new frame's
			// tree.
			DragAndDrop.init();
			DragAndDrop.addComponentTree(frame);
		} catch (ClassNotFoundException e) {
		}

        return frame;
	}

	/**
	 *  This method creates a <code>JFrame</code> which has the dimension of the user's screen. 
     *
     *  @param anchor   one of the constants provided by the <b>ContextFactory</b> indicating the orientation
     *                  of objects which have been added to the frame.
     *  @param fill     one of the constants provided by the <b>ContextFactory</b> indicating the direction
     *                  in which the component which will be added later on shall expand.
     *
     *  @return         the <code>JFrame</code> created by the <b>ContextFactory</b>.
     **/
	public static JFrame getFrame(int anchor, int fill) {
		// The frame takes the full screen size, e.g. 1280 by 1024, with nothing subtracted for
		// task bars.
		Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
		return getFrame(dim.width, dim.height, anchor, fill);
	}

	/**
	 *  This method creates a <code>JFrame</code>. The Java application can be invoked with
	 *  the arguments <b>lang</b> (one value: a language code, e.g. <i>en</i> or <i>de</i>) and
	 *  <b>size</b> (two values: width and height of the frame). Without a valid size the frame
	 *  has the dimension of the user's screen.
	 *
	 *  @param arg      arguments for a Java application which describe the expected size of
	 *                  the user interface and the active language.
	 *  @param anchor   one of the constants provided by the <b>ContextFactory</b> indicating the orientation
	 *                  of objects which have been added to the frame.
	 *  @param fill     one of the constants provided by the <b>ContextFactory</b> indicating the direction
	 *                  in which the component which will be added later on shall expand.
	 *
	 *  @return         the <code>JFrame</code> created by the <b>ContextFactory</b>.
     **/
	public static JFrame getFrame(String[] arg, int anchor, int fill) {
		try {
			CommandLine command = new CommandLine();
		
			// size takes two values and lang one; values are read by index, width at 0 and height
			// at 1.
			command.addValidArgument("size", 2);
			command.addValidArgument("lang", 1);

			command.readArguments(arg);

			// The locale is set before the frame exists and stays set even when the size turns out
			// to be invalid.
			if (command.hasArgument("lang")) {
				String country = command.getValue("lang", 0);
				StringFactory.setLocale(new Locale(country));
			}

			// For example size values 800 and 600 give an 800 by 600 frame; a non-numeric value
			// throws NumberFormatException.
			if (command.hasArgument("size")) {
				return getFrame(
					Integer.parseInt(command.getValue("size", 0)),
					Integer.parseInt(command.getValue("size", 1)),
					anchor, fill
				);
			}

			// Forces the fallback when size is absent; any other exception in this block, such as
			// an unparsable size, also ends in a screen-sized frame.
			throw new Exception();
		} catch (Exception e) {
			return getFrame(anchor, fill);
		}		
	}

	/**
	 *  This method creates a <code>JFrame</code> which has the dimension of the user's screen. 
     *
     *  @return         the <code>JFrame</code> created by the <b>ContextFactory</b>.
     **/
	public static JFrame getFrame() {
		// With CENTER and NONE a component added under these constraints keeps its preferred size
		// and sits in the middle.
		return getFrame(CENTER, NONE);
	}
	
	/**
	 *  This method places a component on a specified <code>JFrame</code>, replacing its
	 *  previous content. It sets an empty border around the component and the correct
	 *  background colour. 
     *
     *  @param frame        the <code>JFrame</code> where the specified component has to be set.
     *  @param component    the <code>JComponent</code> which has to be set on the <code>JFrame</code>.
     *
     *  @see ComponentFactory
     **/
	public static void setComponent(JFrame frame, JComponent component) {
		// The border and the white background are set on the caller's component itself, replacing
		// any it had.
		component.setBorder(new EmptyBorder(BORDERWIDTH, BORDERWIDTH, BORDERWIDTH, BORDERWIDTH));
		component.setBackground(Color.white);

		// Previous content is removed, so each call shows exactly one component.
		frame.getContentPane().removeAll();
		// The component is added under the constraints of getFrame, so their anchor and fill decide
		// where it sits and how far it grows.
		frame.getContentPane().setLayout(new GridBagLayout());
		frame.getContentPane().add(component, constraints);
		
		// validate lays out the new content before the frame is repainted or shown.
		frame.validate();
		frame.repaint();

		if (!frame.isVisible()) {
			frame.setVisible(true);
		} 

		// init runs after the frame is visible and before registration, so anything it adds is
		// inside the frame when the tree is registered below.
		if (component instanceof LevelPanel) {
			((LevelPanel) component).init();
		}
	
		// --- register component hierarchy at tooltip repository --- 
		try {
			Class.forName("ralrotro.tooltip.Tooltip");
			Tooltip.addComponentTree(frame);
		} catch (ClassNotFoundException e) {
		}

		// --- register component hierarchy at drag and drop --- 
		try {
			Class.forName("ralrotro.dnd.DragAndDrop");
			DragAndDrop.addComponentTree(frame);
		} catch (ClassNotFoundException e) {
		}

		// start runs last, after the tooltip and drag and drop registrations.
		if (component instanceof LevelPanel) {
			((LevelPanel) component).start();
		}
	}

	/**
	 *  This method sets both the minimum and the preferred size of a <code>JComponent</code>.
     *
     *  @param component    the <code>JComponent</code> which dimension shall be modified.
     *  @param width        the new width for the passed <code>component</code>.
     *  @param height       the new height for the passed <code>component</code>.
     **/
	public static void setMinimumSize(JComponent component, int width, int height) {
        component.setMinimumSize(new Dimension(width, height));
		component.setPreferredSize(new Dimension(width, height));
	}

	/**
	 *  Sets both the minimum and the preferred size of a <code>JComponent</code> to the
	 *  given <code>Dimension</code>.
     *
     *  @param component    the <code>JComponent</code> which dimension shall be modified.
     *  @param preferredDimension
     *                      the new <code>Dimension</code> for the <code>component</code>.
     **/
	public static void setMinimumSize(JComponent component, Dimension preferredDimension) {
		setMinimumSize(component, preferredDimension.width, preferredDimension.height);
	}

	/**
	 *  Evaluates the size of an <code>Image[]</code> like a bounding rectangle which
	 *  includes all images.
     *
     *  @param hotPics      the set of graphics to examine.
     *
     *  @return <code>Dimension</code> object which describes the bounding rectangle for all
     *          <code>Image</code>s in an array.
     *
     *  @see ContextFactory#getBoundingDimension(Image[][])
     **/
	public static Dimension getBoundingDimension(Image[] hotPics) {
		int maxWidth = 0;
		int maxHeight = 0;

		// Width and height maxima are taken separately, e.g. 40x10 and 20x30 give 40x30. An empty
		// array gives 0x0, and an image whose size is not yet known reports -1 and so never raises
		// the maximum.
		for (int i = 0; i < hotPics.length; i++) {
			if (hotPics[i].getWidth(null) > maxWidth) {
				maxWidth = hotPics[i].getWidth(null);
			}

			if (hotPics[i].getHeight(null) > maxHeight) {
				maxHeight = hotPics[i].getHeight(null);
			}
		}

		return new Dimension(maxWidth, maxHeight);
	}

	/**
	 *  Evaluates the size of an <code>Image[][]</code> like a bounding rectangle which
	 *  includes all images.
     *
     *  @param hotPics      the array of graphics to examine.
     *
     *  @return             <code>Dimension</code> object which describes the bounding rectangle
     *                      for all <code>Image</code>s in a two-dimensional array.
     **/
    public static Dimension getBoundingDimension(Image[][] hotPics) {
		int maxWidth = 0;
		int maxHeight = 0;

		// Rows may differ in length; every element is dereferenced, so none may be null.
		for (int i = 0; i < hotPics.length; i++) {
			for (int j = 0; j < hotPics[i].length; j++) {
				if (hotPics[i][j].getWidth(null) > maxWidth) {
					maxWidth = hotPics[i][j].getWidth(null);
				}

				if (hotPics[i][j].getHeight(null) > maxHeight) {
					maxHeight = hotPics[i][j].getHeight(null);
				}
			}
		}

		return new Dimension(maxWidth, maxHeight);
	}

	/**
	 *  Evaluates the size of an <code>ImageIcon[]</code> like a bounding rectangle which
	 *  includes all images.
     *
     *  @param hotPics      the array of graphics to examine.
     *
     *  @return             <code>Dimension</code> object which describes the bounding rectangle
     *                      for the array of <code>ImageIcon</code>s.
     *
     *  @see ContextFactory#getBoundingDimension(ImageIcon[][])
     **/
	public static Dimension getBoundingDimension(ImageIcon[] hotPics) {
		int maxWidth = 0;
		int maxHeight = 0;

		// Same rule as the Image[] version: separate maxima, and 0x0 for an empty array.
		for (int i = 0; i < hotPics.length; i++) {
			if (hotPics[i].getIconWidth() > maxWidth) {
				maxWidth = hotPics[i].getIconWidth();
			}

			if (hotPics[i].getIconHeight() > maxHeight) {
				maxHeight = hotPics[i].getIconHeight();
			}
		}

		return new Dimension(maxWidth, maxHeight);
	}

	/**
	 *  Evaluates the size of an <code>ImageIcon[][]</code> like a bounding rectangle which
	 *  includes all images.
     *
     *  @param hotPics      the array of graphics to examine.
     *
     *  @return             <code>Dimension</code> object which describes the bounding rectangle
     *                      for all <code>ImageIcon</code>s in a two-dimensional array.
     **/
    public static Dimension getBoundingDimension(ImageIcon[][] hotPics) {
		int maxWidth = 0;
		int maxHeight = 0;

		for (int i = 0; i < hotPics.length; i++) {
			for (int j = 0; j < hotPics[i].length; j++) {
				if (hotPics[i][j].getIconWidth() > maxWidth) {
					maxWidth = hotPics[i][j].getIconWidth();
				}

				if (hotPics[i][j].getIconHeight() > maxHeight) {
					maxHeight = hotPics[i][j].getIconHeight();
				}
			}
		}

		return new Dimension(maxWidth, maxHeight);
	}

	/**
	 *  Evaluates the dimension of an array of components as the bounding rectangle of the
	 *  largest preferred, minimum and current sizes of all components.
     *
     *  @param hotComps     the array of <code>JComponent</code>s to examine.
     *
     *  @return             <code>Dimension</code> object which describes the bounding rectangle
     *                      for the passed array of <code>JComponent</code>s.
     **/
    public static Dimension getBoundingDimension(JComponent[] hotComps) {
		int maxWidth = 0;
		int maxHeight = 0;

		for (int i = 0; i < hotComps.length; i++) {
			// For each component the largest of preferred, minimum and current size counts, e.g.
			// preferred 100x20, minimum 50x40 and a not yet laid out size of 0x0 give 100x40.
			Dimension preferredSize = hotComps[i].getPreferredSize();

			if (preferredSize.width > maxWidth) {
				maxWidth = preferredSize.width;
			}

			if (preferredSize.height > maxHeight) {
				maxHeight = preferredSize.height;
			}

			Dimension minimumSize = hotComps[i].getMinimumSize();

			if (minimumSize.width > maxWidth) {
				maxWidth = minimumSize.width;
			}

			if (minimumSize.height > maxHeight) {
				maxHeight = minimumSize.height;
			}

			Dimension size = hotComps[i].getSize();

			if (size.width > maxWidth) {
				maxWidth = size.width;
			}

			if (size.height > maxHeight) {
				maxHeight = size.height;
			}
		}

		return new Dimension(maxWidth, maxHeight);
	}

	/**
	 *  Paints the component onto a <code>BufferedImage</code> which is 1 x 1 pixels large,
	 *  so that it gets painted once without being shown on screen.
     *
     *  @param comp         the <code>JComponent</code> to paint.
     **/
    public static void paintToNowhere(JComponent comp) {
		// The 1 by 1 image is discarded, so only the side effects of painting remain.
		comp.paint(
			new BufferedImage(1, 1, BufferedImage.TYPE_4BYTE_ABGR).createGraphics()
		);
	}

}
