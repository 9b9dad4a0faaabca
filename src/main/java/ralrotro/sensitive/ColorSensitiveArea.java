/*
 * Treats the pixels of one color in an image, placed at an offset in panel coordinates, as a
 * sensitive area.
 */
package ralrotro.sensitive;

import java.awt.Color;
import java.awt.image.BufferedImage;

public class ColorSensitiveArea
	extends SensitiveArea{

	private Color color;
	private int rgb;
	
	private BufferedImage image;
	private int imageX, imageY;
	private int imageWidth, imageHeight;

	public ColorSensitiveArea(Color color, BufferedImage image, int imageX, int imageY){
		super();
		this.color = color;
		// Packed ARGB value compared against each pixel, so alpha must match too.
		this.rgb = color.getRGB();
		this.image = image;
		this.imageX = imageX;
		this.imageY = imageY;
		this.imageWidth = image.getWidth();
		this.imageHeight = image.getHeight();
	}
	
	
	/**
	* A position belongs to this area if the image pixel there has the area's color.
	*/
	public boolean contains(int x, int y){
		int imX = x - imageX;
		int imY = y - imageY;
		// Bounds are checked before getRGB, which would throw outside the image; e.g. imageX 10
		// and x 15 give imX 5.
		return (isEnabled() && imX >= 0 && imX < imageWidth && imY >= 0 && imY < imageHeight && image.getRGB(imX, imY) == rgb);
	}
}
