/*
 * Draws a vertical box plot from five integers kept in fields: maximum, minimum, median, upper and
 * lower quartile. paintComponent maps a value v to the y position height/10 + (max -
 * v)*height*85/100/range, so max lands at 10% of the height and min at about 95%, where the
 * whisker ends are drawn directly. With beschr true, the labels go on the left, the numbers in a
 * column at 2/3 of the width, and the plot moves into the band from 4/9 to 8/9 of the width;
 * otherwise it is centered between 1/3 and 2/3. Each setter stores its value and calls repaint, so
 * the next paint uses it.
 */
package ralrotro.toolbox;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JPanel;

public class BoxPlotPanel extends JPanel {

    int max;
    int min;
    int oquar;
    int uquar;
    int med;
    /**
     * Chooses between the labelled layout and the bare centered layout in paintComponent.
     */
    boolean beschr;
    
    /**
     * Title and the five labels; the labels are drawn only when beschr is true.
     */
    String ueberschrift =new String("BoxPlot");
    String maximum = new String("Maximum");
    String oberesQuartil = new String("Oberes Quartil");
    String median = new String("Median");
    String unteresQuartil = new String("Unteres Quartil");
    String minimum = new String("Minimum");

    public BoxPlotPanel(int max, int min, int med,
                        int oquar, int uquar, boolean beschr) {

        this.max = max;
        this.min = min;
        this.med = med;
        this.oquar = oquar;
        this.uquar = uquar;
        this.beschr = beschr;
    }

    public void paintComponent(Graphics g) {
        // With all values equal there is no range to scale by; every value then lies at the top.
        int range = max == min ? 1 : max - min;
        g.setColor(Color.white);
        g.clearRect(0, 0, getWidth(), getHeight());
        g.setColor(Color.blue);
        // The title is drawn in both layouts, at 1/20 of the width and height.
        g.drawString(ueberschrift, getWidth()/20, getHeight()/20);
        if (beschr) {
            g.drawString(maximum, getWidth()/20, getHeight()/10);
            // Y position is height/10 plus (max - value) * 85% of height / (max - min). With
            // height 200, max 100, min 0 and oquar 75: 20 + 25*170/100 = 62. Integer division
            // happens before Math.round.
            g.drawString(oberesQuartil, getWidth()/20, Math.round(getHeight()/10 + ((max-oquar)*getHeight()*85/100)/range));
            g.drawString(median, getWidth()/20, Math.round(getHeight()/10 + ((max-med)*getHeight()*85/100)/range));
            g.drawString(unteresQuartil, getWidth()/20, Math.round(getHeight()/10 + ((max-uquar)*getHeight()*85/100)/range));
            // Minimum sits at 95% of the height, the y the formula also gives for min: height/10 +
            // range*height*85/100/range.
            g.drawString(minimum, getWidth()/20, Math.round(getHeight()*95/100));
            g.drawString(""+max, 5+getWidth()*2/3, getHeight()/10);
            g.drawString(""+oquar, 5+getWidth()*2/3, Math.round(getHeight()/10+((max-oquar)*getHeight()*85/100)/range));
            g.drawString(""+med, 5+getWidth()*2/3, Math.round(getHeight()/10+((max-med)*getHeight()*85/100)/range));
            g.drawString(""+uquar, 5+getWidth()*2/3, Math.round(getHeight()/10+((max-uquar)*getHeight()*85/100)/range));
            g.drawString(""+min, 5+getWidth()*2/3, Math.round(getHeight()*95/100));
            // Top cap at max; below it the whisker runs at 6/9 of the width down to the upper
            // quartile.
            g.drawLine(Math.round(getWidth()*4/9), Math.round(getHeight()/10), Math.round(getWidth()*8/9), Math.round(getHeight()/10));
            g.drawLine(Math.round(getWidth()*6/9), Math.round(getHeight()/10), Math.round(getWidth()*6/9), Math.round(getHeight()/10 + (((max-oquar)*getHeight()*85/100)/range)));
            // Box from the upper to the lower quartile y; its height is the difference of the two
            // rounded positions, which is positive only while oquar is greater than uquar.
            g.drawRect(Math.round(getWidth()*4/9), Math.round(getHeight()/10 + (((max-oquar)*getHeight()*85/100)/range)),Math.round(getWidth()*4/9),
                       Math.round(getHeight()/10 + (((max-uquar)*getHeight()*85/100)/range)) - Math.round(getHeight()/10 + (((max-oquar)*getHeight()*85/100)/range)));
            g.drawLine(Math.round(getWidth()*6/9), Math.round(getHeight()/10 + (((max-uquar)*getHeight()*85/100)/range)), Math.round(getWidth()*6/9),
                       Math.round(getHeight()*95/100));
            g.drawLine(Math.round(getWidth()*4/9), Math.round(getHeight()*95/100), Math.round(getWidth()*8/9), Math.round(getHeight()*95/100));
            // Median line across the full box width.
            g.drawLine(Math.round(getWidth()*4/9), Math.round(getHeight()/10 + (((max-med)*getHeight()*85/100)/range)),
            Math.round(getWidth()*8/9), Math.round(getHeight()/10 + (((max-med)*getHeight()*85/100)/range)));
        }
        else {
            // Same shapes as the labelled layout, centered: cap and box span 1/3 to 2/3 of the
            // width, whisker at 1/2.
            g.drawLine(Math.round(getWidth()*1/3), Math.round(getHeight()/10), Math.round(getWidth()*2/3), Math.round(getHeight()/10));
            g.drawLine(Math.round(getWidth()*1/2), Math.round(getHeight()/10), Math.round(getWidth()*1/2), Math.round(getHeight()/10 + (((max-oquar)*getHeight()*85/100)/range)));
            g.drawRect(Math.round(getWidth()*1/3), Math.round(getHeight()/10 + (((max-oquar)*getHeight()*85/100)/range)),Math.round(getWidth()*1/3),
                       Math.round(getHeight()/10 + (((max-uquar)*getHeight()*85/100)/range)) - Math.round(getHeight()/10 + (((max-oquar)*getHeight()*85/100)/range)));
            g.drawLine(Math.round(getWidth()*1/2), Math.round(getHeight()/10 + (((max-uquar)*getHeight()*85/100)/range)), Math.round(getWidth()*1/2),
                       Math.round(getHeight()*95/100));
            g.drawLine(Math.round(getWidth()*1/3), Math.round(getHeight()*95/100), Math.round(getWidth()*2/3), Math.round(getHeight()*95/100));
            g.drawLine(Math.round(getWidth()*1/3), Math.round(getHeight()/10 + (((max-med)*getHeight()*85/100)/range)),
            Math.round(getWidth()*2/3), Math.round(getHeight()/10 + (((max-med)*getHeight()*85/100)/range)));
            
        }
            
    }

    /**
     * Only median, max and beschr have setters; min and the quartiles keep their constructor
     * values.
     */
    public void setMed(int med) {
        this.med = med;
        repaint();
    }

    public void setMax(int max) {
        this.max = max;
        repaint();
    }

    public void setBeschr(boolean beschr) {
        this.beschr = beschr;
        repaint();
    }
}
