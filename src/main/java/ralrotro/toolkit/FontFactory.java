/*
 * Keeps font sizes scaled to the frame height and a shared board font, and uses them to derive
 * fonts and measure text. The size fields start at 0, so setDimension has to run before the derive
 * and set methods; ContextFactory.getFrame calls it with the frame size.
 */
package ralrotro.toolkit;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontFormatException;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.io.IOException;

import javax.swing.JLabel;

/**
 *  This class provides a set of static methods for modifying the way fonts will be
 *  displayed on screen.
 **/
public class FontFactory {

	private static float smallFontSize;

	private static float mediumFontSize;

	private static float largeFontSize;

	public static final float BOARD_FONT_SIZE = 20f;

	private static Font boardFont;
	
	static {
		try {
			// Runs once, on first use of the class, and scales the TrueType resource to
			// BOARD_FONT_SIZE. On IOException or FontFormatException only the message is printed
			// and boardFont stays null. Any other exception falls back to the default JLabel font
			// at that size.
			boardFont = Font.createFont(Font.TRUETYPE_FONT, ResourceFactory.getInputStream("resources/base", "Tafelschrift.ttf")).deriveFont(BOARD_FONT_SIZE);
		} catch (java.io.IOException ie) {
			System.err.println(ie.getMessage());
		} catch (java.awt.FontFormatException fe) {
			System.err.println(fe.getMessage());
		} catch (Exception e) {
			JLabel label = new JLabel();
			boardFont = label.getFont().deriveFont(BOARD_FONT_SIZE);
		}
	}


	/**
	 * Font sizes are derived from the height of the given dimension.
	 **/
	public static void setDimension(Dimension dimension) {
		// For example, a height of 700 gives 10, about 11.7 and 14 points. The division is done in
		// float, so the sizes keep their fractions.
		smallFontSize = dimension.height/70f;
		mediumFontSize = dimension.height/60f;
		largeFontSize = dimension.height/50f;
	}

	public static Font deriveSmallFont(Font source) {
		return source.deriveFont(smallFontSize);
	}

	public static Font deriveMediumFont(Font source) {
		return source.deriveFont(mediumFontSize);
	}

	public static Font deriveLargeFont(Font source) {
		return source.deriveFont(largeFontSize);
	}

	public static Font deriveBoldFont(Font source) {
		// Font.BOLD is an int, so this calls the style overload of deriveFont. The size is kept,
		// and the style is replaced by bold rather than combined with it.
		return source.deriveFont(Font.BOLD);
	}

	public static void setSmallFont(Graphics source) {
		source.setFont(deriveSmallFont(source.getFont()));
	}

	public static void setMediumFont(Graphics source) {
		source.setFont(deriveMediumFont(source.getFont()));
	}

	public static void setLargeFont(Graphics source) {
		source.setFont(deriveLargeFont(source.getFont()));
	}

	public static void setBoldFont(Graphics source) {
		source.setFont(deriveBoldFont(source.getFont()));
	}

	/**
	 * The height is FontMetrics line spacing (ascent, descent and leading) of the graphics'
	 * current font, or of the given font in the overload below.
	 */
	public static int getFontHeight(Graphics graphics) {
		FontMetrics metrics = graphics.getFontMetrics();
		return metrics.getHeight();
	}

	public static int getFontHeight(Font font, Graphics graphics) {
		FontMetrics metrics = graphics.getFontMetrics(font);
		return metrics.getHeight();
	}

	public static int getStringWidth(String string, Graphics graphics) {
		FontMetrics metrics = graphics.getFontMetrics();
		return metrics.stringWidth(string);
	}

	public static int getStringWidth(String string, Font font, Graphics graphics) {
		FontMetrics metrics = graphics.getFontMetrics(font);
		return metrics.stringWidth(string);
	}

	public static Font getBoardFont() {
		return boardFont;
	}

}
