package ralrotro.toolkit;

import ralrotro.tooltip.Tooltip;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Insets;
import java.awt.Window;
import java.io.IOException;
import java.net.URL;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 *  This class provides a set of static methods for creating single components. <br>
 *  <br> 
 *  Virtually every RalroTro component is initialized and registered at the <code>Tooltip</code>
 *  (which displays a hint when the user points at it with the mouse cursor) by the
 *  <b>ComponentFactory</b>.
 **/
public class ComponentFactory {

	private static Applet htmlLoader;

	public static JLabel getHeaderLabel(String text) {
		// Insets are always zero, so the label reports no padding to its layout even with the
		// 5-pixel border set below.
		JLabel label = new JLabel(text, JLabel.CENTER) {
			public Insets getInsets() {
				return new Insets(0, 0, 0, 0);
			}
		};

		label.setVerticalAlignment(JLabel.CENTER);
		// The size comes from FontFactory, which is 0 until ContextFactory.getFrame has set the
		// frame dimension, so labels must be created after the frame.
		label.setFont(FontFactory.deriveLargeFont(label.getFont()));
		label.setBorder(new EmptyBorder(5, 5, 5, 5));
	
		registerAtTooltip(label);
		return label;
	}

	public static JLabel getHeaderLabel() {
		return getHeaderLabel("");
	}

	
	public static JLabel getLabel(String text) {
		JLabel label = new JLabel(text, JLabel.CENTER);

		label.setFont(FontFactory.deriveMediumFont(label.getFont()));
		label.setBorder(new EmptyBorder(10, 10, 10, 10));
		registerAtTooltip(label);

		return label;
	}

	public static JLabel getLabel() {
		return getLabel("");
	}

	public static JRadioButton getRadioButton(String text) {
		JRadioButton button = new JRadioButton(text);

		button.setFont(FontFactory.deriveMediumFont(button.getFont()));
		button.setBorder(new EmptyBorder(5, 5, 5, 5));
		button.setBackground(Color.white);
		registerAtTooltip(button);
			
		return button;
	}

	
	public static JRadioButton getRadioButton() {
		return getRadioButton("");
	}

	public static JComboBox getComboBox() {
		JComboBox box = new JComboBox();

		box.setFont(FontFactory.deriveMediumFont(box.getFont()));
		box.setBorder(new EmptyBorder(5, 5, 5, 5));
		box.setBackground(Color.white);
		registerAtTooltip(box);
			
		return box;
	}

	public static JButton getButton(String text) {
		JButton button = new JButton(text);

		button.setFont(FontFactory.deriveMediumFont(button.getFont()));	
		registerAtTooltip(button);
		
		return button;
	}

	public static JButton getButton() {
		return getButton("");
	}

	public static JTabbedPane getTabbedPane() {
		JTabbedPane pane = new JTabbedPane();
		pane.setFont(FontFactory.deriveMediumFont(pane.getFont()));
		// Tab colours are applied only when the selection changes, not when the pane is created.
		pane.addChangeListener(new TabbedPaneChangeListener(pane));
		registerAtTooltip(pane);

		return pane;
	}

	public static JTextArea getTextArea(int rows, int columns) {
		JTextArea area = new JTextArea(rows, columns);
		area.setFont(FontFactory.deriveMediumFont(area.getFont()));
		
		registerAtTooltip(area);
		
		return area;
	}

	/**
	 * Creates an undecorated modal dialog owned by the window containing the given component.
	 **/
	public static JDialog getMessageDialog(Component component) {
		// A JFrame or JDialog owns the dialog as such; any other window, or none, as a window.
		Window windowAncestor = SwingUtilities.getWindowAncestor(component);

		JDialog dialog = null;

		if (windowAncestor instanceof JFrame) {
			dialog = new JDialog((JFrame) windowAncestor, true);
		} else if (windowAncestor instanceof JDialog) {
			dialog = new JDialog((JDialog) windowAncestor, true);
		} else {
			dialog = new JDialog(windowAncestor, Dialog.ModalityType.APPLICATION_MODAL);
		}	
		
		dialog.setResizable(false);
		// setUndecorated works only while the dialog is not yet displayable, so it must stay
		// before any pack or show.
		dialog.setUndecorated(true);
		((JComponent) dialog.getContentPane()).setBorder(
			new LineBorder(Color.black));

		registerAtTooltip(dialog);
	
	    return dialog;
	}

	/**
	 * Creates a non-editable scrollable pane showing the HTML resource with the given name.
	 **/
	public static JComponent getHTMLComponent(String fileName, int width, int height) {
	    // This empty pane is what remains if the resource cannot be read, so the method still
	    // returns a scrollable component.
	    JEditorPane pane = new JEditorPane();

        URL url = ResourceFactory.getURL(fileName);
	
		try {
			pane = new JEditorPane(url);
		} catch(IOException e) {
			// The error is printed and construction goes on with the empty pane.
			System.err.println(e.getMessage() + ": " + url);
		} 

		pane.setEditable(false);
	
		JScrollPane scrollPane = new JScrollPane(pane);
		scrollPane.setBorder(null);
		// Minimum and preferred size both become width by height.
		ContextFactory.setMinimumSize(scrollPane, width, height);

		JComponent comp = scrollPane;
		registerAtTooltip(comp);
	
		return comp;
	}

	// registers the component only if the tooltip package is available
	private static void registerAtTooltip(Component component) {
		try {
			// The lookup throws ClassNotFoundException before Tooltip is used, and that exception
			// is dropped without notice.
			Class.forName("ralrotro.tooltip.Tooltip");
			Tooltip.addComponentTree(component);
		} catch (ClassNotFoundException e) {}
	}

	public static void setHTMLLoader(Applet loader) {
		htmlLoader = loader;
	}

	// color all tabs gray except the selected one, which is white
	private static void setTabColors(JTabbedPane pane) { 
		// With no tab selected the index is -1, so every tab turns gray.
		for (int i = 0; i < pane.getTabCount(); i++) {
			if (i != pane.getSelectedIndex()) {
				pane.setBackgroundAt(i, Color.gray);
			} else {
				pane.setBackgroundAt(i, Color.white);
			}
		}
	}

	static class TabbedPaneChangeListener implements ChangeListener {
		JTabbedPane pane;
		
		public TabbedPaneChangeListener(JTabbedPane pane) {
			this.pane = pane;
		}

		public void stateChanged(ChangeEvent e) {
			setTabColors(pane);
		}
	}

}
