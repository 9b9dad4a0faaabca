/*
 * Builds a panel with no layout manager that shows a film-strip frame image with a film's still
 * image inside its window. The constructor loads the frame and scales it by a percentage. It then
 * sizes the still to fit, wraps it in a MovieLabel inside a DragAndDropBox, and places that box
 * over the frame's window. getWidth and getHeight report the frame size rather than the panel's
 * laid-out bounds.
 */
package ralrotro.toolbox;

import ralrotro.dnd.DragAndDropBox;
import ralrotro.toolkit.ImageFactory;
import ralrotro.toolkit.ScalableImageIcon;

import java.awt.Color;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class FilmStrip extends JPanel
{
    private ScalableImageIcon rahmen;
    private JLabel rahmenLabel;
    private DragAndDropBox box;
    private JLabel iconLabel;
    // faktor gibt an, wie gross das Bild im Verhaeltnis zum Original sein soll
    public int faktorOfExtension;
    private int xDimension;
    private int yDimension;
    public ScalableImageIcon standBild;
    public String filmTitle;

    public FilmStrip( int faktorOfExtension , ScalableImageIcon standBild ,
                                                    String filmTitle, String filmName   )
    {
        this.faktorOfExtension = faktorOfExtension;
        this.standBild = standBild;
        this.filmTitle = filmTitle;
        setBackground( Color.white );
        setLayout( null );

        rahmen = ImageFactory.getScalableImageIcon( "resources/base", "filmStreifen.gif" );
        // faktorOfExtension is a percentage of the original width, e.g. 50 on a 200-pixel frame
        // gives 100 pixels; the height is then read back from the icon.
        rahmen.setWidth( rahmen.getOriginalWidth() * faktorOfExtension / 100 );

        rahmenLabel = new JLabel( rahmen );

        xDimension = rahmen.getIconWidth();
        yDimension = rahmen.getIconHeight();
        rahmenLabel.setBounds( 0 , 0 , xDimension , yDimension );

        standBild.setWidth( xDimension * 74 / 100 );

        iconLabel  = new MovieLabel( standBild , filmTitle, filmName );
        // The still window is 74% by 56% of the frame, set 14% and 27% from its top-left corner;
        // for a 100-pixel-wide frame the still is 74 pixels wide at x 14.
        box = new DragAndDropBox( iconLabel , xDimension * 74 / 100 , yDimension * 56 / 100 );
        box.setBounds( xDimension * 14 / 100 , yDimension * 27 / 100 , xDimension * 74 / 100 , yDimension * 56 / 100 );

        // Added first, the box gets the higher Swing z-order and paints above the frame label
        // added after it.
        add( box );
        add( rahmenLabel );
    }

    public FilmStrip( ScalableImageIcon sb , String filmTitle, String filmName )
    {
        // 100 keeps the frame at its original width.
        this( 100 , sb, filmTitle, filmName );
    }

    public int getWidth()
    {
        return xDimension;
    }

    public int getBoxWidth()
    {
        return box.getWidth();
    }

    public int getBoxHeight()
    {
        return box.getHeight();
    }

    public int getHeight()
    {
        return yDimension;
    }

    public void setIdentifier( String identifier )
    {
        box.setIdentifier( identifier );
    }

    public JComponent getMovieComponent()
    {
        return iconLabel;
    }

    public String getfilmTitle()
    {
        return filmTitle;
    }
}
