/*
 * Grabbable image loaded from the bubble resource, with a fixed core border and no clipping
 * rectangles.
 */
package ralrotro.grab;

import ralrotro.toolkit.ResourceFactory;

import java.awt.Rectangle;

public class GrabbableBubble extends GrabbableImage
{	

	public GrabbableBubble(int x, int y)
	{
		super(ResourceFactory.getImageIcon("resources/base","Bubble.gif").getImage());
		setCoreBorder(new Rectangle(60, 48, 227, 120));
	}
	
	public Rectangle[] getClippingRectangles()
	{
		return new Rectangle[0];
	}
}
