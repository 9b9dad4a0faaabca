/*
 * Draws a white hexagonal arrow between two points and, while animated, a small green marker
 * moving along it with a placeholder rate label. The constructor computes every arrow corner once
 * from the end points and half-width, and paintComponent draws them and advances the marker.
 * startAnimation starts a background thread that repaints about every 10 milliseconds until
 * stopAnimation clears the shared volatile flag.
 */
package ralrotro.toolbox;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JPanel;

public class PowerInspector extends JPanel implements Runnable
{
    int x1;
    int y1;
    int x2;
    int y2;
    double time;
    double energy;
    int units;
    double thickness;

    double gradient;
    double distance;

    double xdifference;
    double ydifference;

    double xdifference2;
    double ydifference2;

    int xao;
    int yao;
    int xeo;
    int yeo;

    int xau;
    int yau;
    int xeu;
    int yeu;

    int topOfArrowX;
    int topOfArrowY;
    int bottomOfArrowX;
    int bottomOfArrowY;

    double anchorscore;

    volatile boolean animationStarted;

    Thread thread;

    public PowerInspector( int x1 , int y1 , int x2 , int y2 ,
                           double time , double energy ,
                           int units , double thickness )
    {
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
        this.time = time;
        this.energy = energy;
        this.units = units;
        this.thickness = thickness;

        setOpaque( false );

        gradient = ( double )( x2 - x1 ) / ( y2 - y1 );
        distance = Math.sqrt( ( double )( x2 - x1 ) * ( x2 - x1 ) + ( y2 - y1 ) * ( y2 - y1 ) );

        // xdifference and ydifference form the perpendicular offset of length thickness;
        // xdifference2 and ydifference2 form the offset along the arrow. Example: (0,0) to (0,100)
        // with thickness 10 gives a perpendicular offset of 10 in x and an along-axis offset of 10
        // in y.
        ydifference = ( ( x2 - x1 ) * thickness / distance );
        xdifference = ( ( y2 - y1 ) * thickness / distance );

        ydifference2 = ( thickness * ( y2 - y1 ) / distance );
        xdifference2 = ( thickness * ( x2 - x1 ) / distance );

        // The tip lies thickness beyond (x1,y1), away from the second point, and the notch lies
        // thickness back from (x2,y2), so the arrow points toward (x1,y1). For the example the tip
        // is (0,-10), the notch (0,90), and the sides run along x = 10 and x = -10.
        topOfArrowX = x1 -  ( int ) xdifference2;
        topOfArrowY = y1 -  ( int ) ydifference2;

        xao = x1 + ( int ) xdifference;
        yao = y1 -  ( int ) ydifference;

        xeo = x2 + ( int ) xdifference;
        yeo = y2 -  ( int ) ydifference;

        bottomOfArrowX = x2 -  ( int ) xdifference2;
        bottomOfArrowY = y2 -  ( int ) ydifference2;

        xeu = x2 - ( int ) xdifference;
        yeu = y2 +  ( int ) ydifference;

        xau = x1 -  ( int ) xdifference;
        yau = y1 +  ( int ) ydifference;

        anchorscore = 0.0;

        animationStarted = false;
    }


    public void paintComponent( Graphics graphics )
    {
        graphics.setColor( Color.red );

        int[] xPoints = { topOfArrowX , xao , xeo , bottomOfArrowX , xeu , xau };
        int[] yPoints = { topOfArrowY , yao , yeo , bottomOfArrowY , yeu , yau };

        graphics.setColor( Color.white );
        graphics.fillPolygon( xPoints , yPoints , 6 );
        graphics.setColor( Color.BLACK );
        graphics.drawPolygon( xPoints , yPoints , 6 );

        int segments = 10;
        int markerSize = 5;
        if ( animationStarted == true )
        {
            graphics.drawString( "x kJ/s" ,
                                 ( topOfArrowX +  bottomOfArrowX ) / 2 ,
                                 ( topOfArrowY +  bottomOfArrowY ) / 2 );

            graphics.setColor( new Color( 0 , 220 , 0 ) );
            // The marker starts at the notch and moves toward the tip by anchorscore along the
            // axis, shifted back by markerSize / 2, which is 2 in integer division.
            graphics.fillRect( ( int ) ( bottomOfArrowX - markerSize / 2 - ( x2 - x1 ) * anchorscore / distance ) ,
                               ( int ) ( bottomOfArrowY - markerSize / 2 - ( y2 - y1 ) * anchorscore / distance ) ,
                                markerSize , markerSize );

            // Each paint advances the marker one tenth of the length and wraps once it is past
            // 90%: for a length of 100 the positions are 0, 10, …, 90, 100, then 0 again. Because
            // the step happens here, the marker's speed follows the paint rate.
            if ( anchorscore <= distance * 90.0 / 100.0 )
                anchorscore += distance / segments;
            else
                anchorscore = 0.0;
        }

    }

    public void startAnimation()
    {
        if ( animationStarted != true )
        {
            animationStarted = true;
            thread = new Thread( this );
            thread.start();
        }
    }

    public void stopAnimation()
    {
        if ( animationStarted == true )
        {
            animationStarted = false;
        }
    }

    /**
     * Loops until the flag is cleared; repaint only queues a paint, so several requests may merge
     * into a single marker step.
     */
    public void run()
    {
        while ( animationStarted == true )
        {
            try{ Thread.sleep( 10 ); } catch ( InterruptedException e ){};
            repaint();
        }
    }

}
