/*
 * Grabbable lens image with a fixed core border and three clipping rectangles, given in image
 * coordinates, where backgrounds are still painted.
 */
package ralrotro.grab;

import ralrotro.toolkit.ResourceFactory;

import java.awt.Rectangle;

public class GrabbableLens extends GrabbableImage
{	
	public GrabbableLens(int x, int y)
	{
		super(ResourceFactory.getImageIcon("resources/base","Lens_400.gif").getImage());
		setCoreBorder(new Rectangle(28, 25, 128, 90));
	}
	
	public Rectangle[] getClippingRectangles()
	{
		Rectangle rs[] = new Rectangle[3];
		rs[0] = new Rectangle(25,25,15,15);
		rs[1] = new Rectangle(140,25,20,15);
		rs[2] = new Rectangle(25,100,18,15);
		return rs;
	}
}
