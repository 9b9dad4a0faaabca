/*
 * Label showing an icon that also carries a film title and name; getName overrides
 * Component.getName and returns the film name.
 */
package ralrotro.toolbox;

import javax.swing.Icon;
import javax.swing.JLabel;

public class MovieLabel extends JLabel
{
    String filmTitle;
    String filmName;

    public MovieLabel( Icon icon , String filmTitle, String filmName )
    {
        super( icon );
        this.filmTitle = filmTitle;
        this.filmName = filmName;
    }

    public String getTitle()
    {
        return filmTitle;
    }

    public String getName()
    {
        return filmName;
    }
}
