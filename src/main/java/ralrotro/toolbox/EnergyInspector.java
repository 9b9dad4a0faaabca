/*
 * Draws a segmented energy bar on a transparent background in which the lower half starts out full
 * green as the initial energy. Gained energy fills green above the zero line at 45% of the height,
 * and energy given off drains the lower half to white from the zero line downward. Text size
 * follows the panel height, and an optional system name is printed under the initial-energy label.
 * setEnergyValue stores the value and requests a repaint, and paintComponent derives all geometry
 * from the current size.
 */
package ralrotro.toolbox;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JPanel;

public class EnergyInspector extends JPanel
{
    /**
     * Number of equal segments per half; maximalEnergy / numberOfDiodes is the energy of one
     * segment.
     */
    double numberOfDiodes;
    double maximalEnergy;
    double energyValue;
    int energyPixelValue;
    /**
     * Optional name printed as a third label line; null selects the two-line layout.
     */
    String system;

    public EnergyInspector( double numberOfDiodes , double maximalEnergy ,
                                  String system )
    {
        this.numberOfDiodes = numberOfDiodes;
        this.maximalEnergy = maximalEnergy;

        energyValue = energyValue;
        this.system = system;

        // Non-opaque, so only the regions painted below are covered and the parent shows through
        // everywhere else.
        setOpaque( false );
    }


    public void paintComponent( Graphics graphics )
    {
        // Linear mapping: +maximalEnergy gives y 0, zero gives 45% of the height and
        // -maximalEnergy gives 90%.
        energyPixelValue = (int)( ( maximalEnergy - energyValue ) * getHeight() * 45.0 / 100.0 / maximalEnergy );

        graphics.setColor( Color.white );
        Font zwischenFont =  graphics.getFont();
        // Font size is height / 40, e.g. 10 points for a panel 400 pixels high.
        Font zeichenFont =  zwischenFont.deriveFont( (float)getHeight() / 40 );
        graphics.setFont( zeichenFont );
        // Only the bar area is cleared to white; the label area to its right stays transparent.
        graphics.fillRect( 0 , 0 , getWidth() * 30 / 100 , getHeight() * 90 / 100 );

         graphics.setColor( new Color( 0 , 220 , 0 ) );
         // The whole lower half is painted green first as the initial energy, then the band from
         // the edge to the zero line, which has positive height only for positive values.
         graphics.fillRect( 0 , getHeight() * 45 / 100 ,
                         getWidth() * 30 / 100 , getHeight() * 45 / 100 );
         graphics.fillRect( 0 , energyPixelValue ,
                         getWidth() * 30 / 100 ,
                         getHeight() * 45 / 100 - energyPixelValue );

         graphics.setColor( Color.white );

         // White drains the lower half from the zero line down to the edge; with height 400 and
         // maximalEnergy 100, a value of -50 puts the edge at 270 and clears 90 pixels. Below
         // -maximalEnergy the second branch clears the whole lower half.
         if ( energyPixelValue <= getHeight() * 90 / 100 )
             graphics.fillRect( 0 , getHeight() * 45 / 100 ,
                             getWidth() * 30 / 100 ,
                             energyPixelValue - getHeight() * 45 / 100 );
         if ( energyPixelValue > getHeight() * 90 / 100 )
             graphics.fillRect( 0 , getHeight() * 45 / 100 ,
                             getWidth() * 30 / 100 ,
                             getHeight() * 45 / 100 );

         graphics.setColor( Color.black );
         graphics.drawRect( 0 , 0 , getWidth() * 30 / 100 , getHeight() * 90 / 100 );

         // With a system name the label has three lines starting at 45% of the height; without one
         // its two lines sit at 47% and 50%, so they stay near the zero line. Both layouts are
         // raised by 10 pixels.
         if ( system != null )
         {
             graphics.drawString( "Anfangs-" ,
                         getWidth() * 40 / 100 ,
                         getHeight() * 45 / 100 - 10);
             graphics.drawString( "energie" ,
                         getWidth() * 40 / 100 ,
                         getHeight() * 48 / 100 - 10 );
             graphics.drawString( system ,
                         getWidth() * 40 / 100 ,
                         getHeight() * 51 / 100 - 10 );
         }
         else
         {
             graphics.drawString( "Anfangs-" ,
                         getWidth() * 40 / 100 ,
                         getHeight() * 47 / 100 - 10 );
             graphics.drawString( "energie" ,
                         getWidth() * 40 / 100 ,
                         getHeight() * 50 / 100 - 10 );
         }

         // Positive value: label above the zero line and a green legend box one segment high under
         // the bar. The segment energy is truncated to an int, so 100 / 3 prints as 33.
         if ( energyValue > 0.0 )
         {
            graphics.drawString( "aufgenommene" ,
                                 getWidth() * 40 / 100 ,
                                 getHeight() * 27 / 100 );
            graphics.drawString( "Energie "  + (int)energyValue + " kJ" ,
                                 getWidth() * 40 / 100 ,
                                 getHeight() * 30 / 100 );

            graphics.setColor( new Color( 0 , 220 , 0 ) );
            graphics.fillRect( 0 , getHeight() * 91 / 100 ,
                         getWidth() * 30 / 100 ,
                         (int)( getHeight() * 45 / 100 / numberOfDiodes ) );

            graphics.setColor( Color.black );
            graphics.drawString(  "\u2245 " + (int)( maximalEnergy / numberOfDiodes ) + " kJ" ,
                                  getWidth() * 40 / 100 ,
                                  getHeight() * 93/ 100 );
         }

         // Negative value: label below the zero line and a white legend box with a 2-pixel green
         // outline, matching how drained segments look. The magnitude is printed truncated, so
         // -12.7 shows as 12.
         if ( energyValue < 0.0 )
         {
            graphics.drawString( "abgegebene" ,
                                 getWidth() * 40 / 100 ,
                                 getHeight() * 64 / 100 );
            graphics.drawString( "Energie "  + (int)-energyValue + " kJ" ,
                                 getWidth() * 40 / 100 ,
                                 getHeight() * 67 / 100 );

            graphics.setColor( Color.WHITE );
            graphics.fillRect( 0 , getHeight() * 91 / 100 ,
                         getWidth() * 30 / 100 ,
                         (int)( getHeight() * 45 / 100 / numberOfDiodes ) );

            graphics.setColor( new Color( 0 , 220 , 0 ) );
            // Strokes can only be set on a Graphics2D; the stroke goes back to 1 right after the
            // outline.
            if ( graphics instanceof Graphics2D )
                ( ( Graphics2D ) graphics ).setStroke( new BasicStroke( 2.0f ) );
            graphics.drawRect( 0 , getHeight() * 91 / 100 ,
                         getWidth() * 30 / 100 ,
                         (int)( getHeight() * 45 / 100 / numberOfDiodes ) );
            if ( graphics instanceof Graphics2D )
                ( ( Graphics2D ) graphics ).setStroke( new BasicStroke( 1.0f ) );

            graphics.setColor( Color.BLACK );
            graphics.drawString(  "\u2245 " + (int)( maximalEnergy / numberOfDiodes ) + " kJ" ,
                                  getWidth() * 40 / 100 ,
                                  getHeight() * 93/ 100 );
         }

         if ( graphics instanceof Graphics2D )
             ( ( Graphics2D ) graphics ).setStroke( new BasicStroke( 2.0f ) );

         // Upper-half separators are white lines at each segment boundary, e.g. y = 180, 135, 90,
         // 45 for maximalEnergy 100, four segments and height 400. White side lines mask the edges
         // of the green fill. The side lines and the black zero line, here reaching 35% of the
         // width, are redrawn on every pass.
         for ( double energy = 0.0; energy < maximalEnergy;
                                    energy += maximalEnergy / numberOfDiodes )
         {
          graphics.setColor( Color.white );
          graphics.drawLine( getWidth() * 2 / 100 ,
                (int)( ( maximalEnergy - energy ) * getHeight() * 45.0 / maximalEnergy / 100.0 ) ,
                getWidth() * 29 / 100 ,
                (int)( ( maximalEnergy - energy ) * getHeight() * 45.0 / maximalEnergy / 100.0 ) );
          graphics.drawLine( 2 , getHeight() * 45 / 100 ,
                             2 , 0 );
          graphics.drawLine( getWidth() * 29 / 100 , getHeight() * 45 / 100 ,
                             getWidth() * 29 / 100 , 0 );
          graphics.setColor( Color.black );
          graphics.drawLine( 0 , getHeight() * 45 / 100 ,
                             getWidth() * 35 / 100 ,
                             getHeight() * 45 / 100 );
         }

         // Lower-half separators and side lines are green, so segments drained to white still show
         // green borders while full ones blend into the fill.
         for ( double energy = 0.0; energy > - maximalEnergy;
                                    energy -= maximalEnergy / numberOfDiodes )

         {
          graphics.setColor( new Color( 0 , 220 , 0 ) );
          graphics.drawLine( getWidth() * 2 / 100 ,
                (int)( ( maximalEnergy - energy ) * getHeight() * 45.0 / 100.0 / maximalEnergy ) ,
                getWidth() * 29 / 100 ,
                (int)( ( maximalEnergy - energy ) * getHeight() * 45.0 / 100.0 / maximalEnergy ) );
          graphics.drawLine( 2 , getHeight() * 90 / 100 ,
                             2 , getHeight() * 45 / 100 );
          graphics.drawLine( getWidth() * 29 / 100 , getHeight() * 90 / 100 ,
                             getWidth() * 29 / 100 , getHeight() * 45 / 100 );
          graphics.setColor( Color.black );
          graphics.drawLine( 0 , getHeight() * 45 / 100 ,
                             getWidth() * 35 / 100 ,
                             getHeight() * 45 / 100 );
        }

         if ( graphics instanceof Graphics2D )
             ( ( Graphics2D ) graphics ).setStroke( new BasicStroke( 1.0f ) );

         // Jagged white cap over the top 4% of the bar with a black outline; the white rectangle
         // after it hides the straight frame edge beneath.
         int number = 7;
         int[] xPoints = {0, 0, getWidth() * 10 / 100 , getWidth() * 18 / 100 ,
                          getWidth() * 23 / 100, getWidth() * 30 / 100, getWidth() * 30 / 100};
         int[] yPoints = {0, getHeight() * 1 / 100, getHeight() * 3 / 100,
                          getHeight() * 2 / 100, getHeight() * 4 / 100,
                          getHeight() * 1 / 100, 0};
         graphics.setColor( Color.white );
         graphics.fillPolygon( xPoints, yPoints, number );
         graphics.setColor(Color.black);
         graphics.drawPolygon( xPoints, yPoints, number );

         graphics.setColor( Color.white );
         graphics.drawRect( 0 , 0 , getWidth( ) * 30 / 100 , getHeight( ) * 1 / 100 );

         // Jagged bottom edge between 87% and 90% of the height, filled light blue, with the
         // straight frame edge under it masked in the same colour.
         int[] xPoints2 = {0, 0, getWidth() * 10 / 100 , getWidth() * 18 / 100 ,
                           getWidth() * 23 / 100, getWidth() * 30 / 100, getWidth() * 30 / 100};
         int[] yPoints2 = {getHeight() * 90 / 100, getHeight() * 89 / 100, getHeight() * 88 / 100, getHeight() * 89 / 100,
                           getHeight() * 87 / 100, getHeight() * 89 / 100, getHeight() * 90 / 100 };
         graphics.setColor( new Color( 180 , 210 , 220 ) );
         graphics.fillPolygon( xPoints2, yPoints2, number );
         graphics.setColor( Color.black );
         graphics.drawPolygon( xPoints2, yPoints2, number );

         graphics.setColor( new Color( 180 , 210 , 220 ) );
         graphics.drawRect( 0 , getHeight( ) * 89 / 100 ,
                                getWidth( ) * 30 / 100 , getHeight( ) * 1 / 100 );


    }


    /**
     * Stores the value unchanged and schedules a repaint.
     */
    public void setEnergyValue( double energyValue )
    {
        this.energyValue = energyValue;
        repaint();
    }

    public double getEnergyValue()
    {
        return energyValue;
    }
}
