/*
 * Draws a vertical bar gauge for an energy value between minus maximalEnergy and plus
 * maximalEnergy, split into equal segments, with text labels to its right. The bar fills the left
 * 30% of the width and the top 90% of the height, with its zero line at 45% of the height.
 * Positive values fill green upward from that line and negative values fill red downward.
 * setEnergyValue stores the value and requests a repaint, and paintComponent recomputes every
 * coordinate from the current panel size on each paint.
 */
package ralrotro.toolbox;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JPanel;

public class Energy extends JPanel
{
    /**
     * Number of equal segments in each half of the bar; maximalEnergy / diodes is the energy one
     * segment stands for.
     */
    double diodes;
    double maximalEnergy;
    /**
     * Value currently shown, zero until setEnergyValue is called; its sign decides which half of
     * the bar is filled.
     */
    double energyValue;
    /**
     * Y coordinate of the fill edge, recomputed at the start of each paint.
     */
    int energyPixelValue;

    public Energy( double diodes , double maximalEnergy )
    {
        this.diodes = diodes;
        this.maximalEnergy = maximalEnergy;

        energyValue = energyValue;
    }


    public void paintComponent( Graphics graphics )
    {
        // Maps energyValue linearly onto y: +maximalEnergy gives 0 (top), 0 gives 45% of the
        // height and -maximalEnergy gives 90%. Example with height 400 and maximalEnergy 100: a
        // value of 50 gives 90 and a value of -50 gives 270.
        energyPixelValue = (int)( ( maximalEnergy - energyValue ) * getHeight() * 45.0 / 100.0 / maximalEnergy );

        graphics.setColor( Color.white );
        graphics.fillRect( 0 , 0 , getWidth() , getHeight() );

         graphics.setColor( new Color( 0 , 220 , 0 ) );
         // Green band from the edge down to the zero line; its height is positive only for values
         // above zero, e.g. 180 - 90 = 90 pixels for the value 50 above.
         graphics.fillRect( 0 , energyPixelValue ,
                         getWidth() * 30 / 100 ,
                         getHeight() * 45 / 100 - energyPixelValue );

         graphics.setColor( Color.red );

         // Red band from the zero line down to the edge, e.g. 270 - 180 = 90 pixels for -50. Below
         // -maximalEnergy the edge would pass 90% of the height, so the second branch caps the red
         // band at the full lower half.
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

         // Two-line label beside the zero line, which marks the starting energy level.
         graphics.drawString( "Anfangs-" ,
                     getWidth() * 40 / 100 ,
                     getHeight() * 45 / 100 );
         graphics.drawString( "energie" ,
                     getWidth() * 40 / 100 ,
                     getHeight() * 48 / 100 );

         // Only a nonzero value gets a text label and a legend; exactly zero shows neither.
         if ( energyValue > 0.0 )
         {
            graphics.drawString( "aufgenommene" ,
                                 getWidth() * 40 / 100 ,
                                 getHeight() * 27 / 100 );
            // The cast truncates toward zero, so 12.7 is shown as 12.
            graphics.drawString( "Energie "  + (int)energyValue + " kJ" ,
                                 getWidth() * 40 / 100 ,
                                 getHeight() * 30 / 100 );

            graphics.setColor( new Color( 0 , 220 , 0 ) );
            // Legend box under the bar, one segment high (45% of the height divided by diodes),
            // labelled with one segment's energy; maximalEnergy / diodes is printed as a double,
            // e.g. 25.0 for 100 and 4.
            graphics.fillRect( 0 , getHeight() * 91 / 100 ,
                         getWidth() * 30 / 100 ,
                         (int)( getHeight() * 45 / 100 / diodes ) );

            graphics.setColor( Color.black );
            graphics.drawRect( 0 , getHeight() * 91 / 100 ,
                         getWidth() * 30 / 100 ,
                         (int)( getHeight() * 45 / 100 / diodes ) );
            graphics.drawString(  "\u2245 " + maximalEnergy / diodes + " kJ" ,
                                  getWidth() * 40 / 100 ,
                                  getHeight() * 93/ 100 );
         }

         if ( energyValue < 0.0 )
         {
            graphics.drawString( "abgegebene" ,
                                 getWidth() * 40 / 100 ,
                                 getHeight() * 64 / 100 );
            // Negating before the cast prints the magnitude, so -12.7 shows as 12.
            graphics.drawString( "Energie "  + (int)-energyValue + " kJ" ,
                                 getWidth() * 40 / 100 ,
                                 getHeight() * 67 / 100 );

            graphics.setColor( Color.red );
            graphics.fillRect( 0 , getHeight() * 91 / 100 ,
                         getWidth() * 30 / 100 ,
                         (int)( getHeight() * 45 / 100 / diodes ) );

            graphics.setColor( Color.black );
            graphics.drawRect( 0 , getHeight() * 91 / 100 ,
                         getWidth() * 30 / 100 ,
                         (int)( getHeight() * 45 / 100 / diodes ) );
            graphics.drawString(  "\u2245 " + maximalEnergy / diodes + " kJ" ,
                                  getWidth() * 40 / 100 ,
                                  getHeight() * 93/ 100 );
         }

         // Thicker stroke for the segment separators, set only when the context supports strokes
         // and reset to 1 after both loops so the outlines below stay thin.
         if ( graphics instanceof Graphics2D )
             ( ( Graphics2D ) graphics ).setStroke( new BasicStroke( 2.0f ) );

        // White separators at each segment boundary of the upper half, using the same mapping as
        // energyPixelValue. With maximalEnergy 100, diodes 4 and height 400 they fall at energies
        // 0, 25, 50, 75, i.e. y = 180, 135, 90, 45. The black zero line is redrawn on each pass so
        // it stays above the separators.
        for ( double energy = 0.0; energy < maximalEnergy;
                                   energy += maximalEnergy / diodes )
        {
          graphics.setColor( Color.white );
          graphics.drawLine( getWidth() * 2 / 100 ,
                (int)( ( maximalEnergy - energy ) * getHeight() * 45.0 / maximalEnergy / 100.0 ) ,
                getWidth() * 29 / 100 ,
                (int)( ( maximalEnergy - energy ) * getHeight() * 45.0 / maximalEnergy / 100.0 ) );
          graphics.setColor( Color.black );
          graphics.drawLine( 0 , getHeight() * 45 / 100 ,
                             getWidth() * 40 / 100 ,
                             getHeight() * 45 / 100 );
        }

        // Lower half the same way, stepping through 0, -25, -50, -75, which gives y = 180, 225,
        // 270, 315 for the example above.
        for ( double energy = 0.0; energy > - maximalEnergy;
                                   energy -= maximalEnergy / diodes )

        {
          graphics.setColor( Color.white );
          graphics.drawLine( getWidth() * 2 / 100 ,
                (int)( ( maximalEnergy - energy ) * getHeight() * 45.0 / 100.0 / maximalEnergy ) ,
                getWidth() * 29 / 100 ,
                (int)( ( maximalEnergy - energy ) * getHeight() * 45.0 / 100.0 / maximalEnergy ) );
          graphics.setColor( Color.black );
          graphics.drawLine( 0 , getHeight() * 45 / 100 ,
                             getWidth() * 40 / 100 ,
                             getHeight() * 45 / 100 );
        }

         if ( graphics instanceof Graphics2D )
             ( ( Graphics2D ) graphics ).setStroke( new BasicStroke( 1.0f ) );

         // Jagged white shape over the top 4% of the bar, outlined in black, giving the bar a torn
         // upper edge.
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

         // Outlining the top 1% strip in white hides the straight black frame edge, so only the
         // jagged outline shows at the top.
         graphics.setColor( Color.white );
         graphics.drawRect( 0 , 0 , getWidth( ) * 30 / 100 , getHeight( ) * 1 / 100 );

         // Matching jagged edge between 87% and 90% of the height, with the straight frame edge
         // under it hidden the same way.
         int[] xPoints2 = {0, 0, getWidth() * 10 / 100 , getWidth() * 18 / 100 ,
                           getWidth() * 23 / 100, getWidth() * 30 / 100, getWidth() * 30 / 100};
         int[] yPoints2 = {getHeight() * 90 / 100, getHeight() * 89 / 100, getHeight() * 88 / 100, getHeight() * 89 / 100,
                           getHeight() * 87 / 100, getHeight() * 89 / 100, getHeight() * 90 / 100 };
         graphics.setColor( Color.white );
         graphics.fillPolygon( xPoints2, yPoints2, number );
         graphics.setColor( Color.black );
         graphics.drawPolygon( xPoints2, yPoints2, number );

         graphics.setColor( Color.white );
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
