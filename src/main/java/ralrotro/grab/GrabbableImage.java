/*
 * Holds an image, an ABGR copy of it for reading pixel colors, and a core border rectangle that
 * defaults to the full image size.
 */
package ralrotro.grab;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;

public class GrabbableImage
{
	private Image image;
	private BufferedImage bgImage;
	private Rectangle coreBorder;

	public GrabbableImage(Image image)
	{
		setImage(image);

		if (image != null)
			setCoreBorder(new Rectangle(0, 0, image.getWidth(null), image.getHeight(null)));
	}

	public GrabbableImage(ImageIcon image)
	{
		this(image.getImage());
	}

	public GrabbableImage()
	{
	}

	public Image getImage()
	{
		return image;
	}

	public void setImage(Image image)
	{
		this.image = image;

		// copy used to read pixel colors
		bgImage = new BufferedImage(image.getWidth(null), image.getHeight(null), BufferedImage.TYPE_4BYTE_ABGR);

		Graphics2D bgImageGraphics = bgImage.createGraphics();
		bgImageGraphics.drawImage(image, 0, 0, null);
		bgImageGraphics.dispose();
	}

	public int getWidth()
	{
		return image.getWidth(null);
	}

	public Color getColor(int x, int y)
	{
		// Points outside the image return null rather than a color.
		if (x >= 0 && y >= 0 && x < bgImage.getWidth() && y < bgImage.getHeight())
			return new Color(bgImage.getRGB(x,y));

		return null;
	}

	public int getHeight()
	{
		return image.getHeight(null);
	}

	public Rectangle getCoreBorder()
	{
		return coreBorder;
	}

	public void setCoreBorder(Rectangle r)
	{
		coreBorder = r;
	}
}
