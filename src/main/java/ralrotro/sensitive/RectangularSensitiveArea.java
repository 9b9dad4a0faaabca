package ralrotro.sensitive;

import java.awt.Rectangle;

/**
* <p>This class represents a solid rectangular region. It can be added in
* a <code>MotionSensitivePanel</code> for detecting altered mouse positions
* and correspondingly notifying set up <code>SenstiveAreaListener</code>s.</p>
* <p>Particularly disparate is this approach to <code>region</code>s, because
* <code>SensitiveArea</code>s are handled as modes. That means, as long
* as <b>no</b> <code>SensitiveArea</code> is on the focus of the mouse,
* an <code>SensitiveArea</code> will iteratively tested for setting the
* focus. In the case of an mouse motion, this could require a notable
* amount of time. Thus, we suggest that regions are good homogen parts
* of an image, which are necessary to notify in a case of action.</p>
*/
public class RectangularSensitiveArea
	extends SensitiveArea {
	
	/**
	* The solid bounds which represents the area of this <code>Region</code>.
	*/
	private Rectangle rect;
		
	/**
	 * Rectangle treats the right and bottom edges as outside, and a non-positive width or height
	 * contains nothing.
	 */
	public RectangularSensitiveArea(int x, int y, int width, int height){
		super();
		rect = new Rectangle(x, y, width, height);
	}
	
	/**
	* The decision, whether the mouse is positioned over this <code>Rectangle</code>
	* or because of efficiency on the edge of it, depends on the judgement of the java 2
	* <code>Rectangle</code> class.
	*/
	public boolean contains(int x, int y){
		// A disabled area never contains a point, so the panel skips it without removing it.
		return (isEnabled() && rect.contains(x, y));
	}

	/**
	* The <code>Rectangle</code> can be changed with this method to appropriate
	* position or bounds.
	*/
	public void setBounds(int x, int y, int width, int height){
		// A new Rectangle is made rather than mutating the old one.
		rect = new Rectangle(x, y, width, height);
	}
}
