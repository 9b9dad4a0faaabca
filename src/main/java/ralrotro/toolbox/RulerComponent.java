/*
 * Draws a horizontal ruler that spans from 5% to 95% of the panel width, laid over a yellow
 * rounded bar. It has end labels, a unit caption, labelled major ticks every scale units,
 * half-step ticks and tenth-step ticks. All positions are recomputed from the current size on
 * every paint.
 */
package ralrotro.toolbox;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JPanel;


public class RulerComponent extends JPanel
{
  int minruler;
  int maxruler;
  int scale;
  String unit;
 
  //CONSTRUCTOR: 
  //Creates a ruler from anfang to ende, labelled every einheiten units
  public RulerComponent(int anfang,int ende,int einheiten,String unit)
  { 
    this.minruler = anfang;
    this.maxruler = ende;
    this.scale = einheiten;
    this.unit = unit;
  }
  
  //PAINT COMPONENT
  public void paintComponent(Graphics g)
  {
    
    g.setColor(Color.white);
    g.clearRect(0,0,this.getWidth(),this.getHeight());
    
    g.setColor(Color.black);
    // The bar is one eighth of the height tall and centred vertically, since 7/16 + 1/16 = 1/2;
    // the fill is inset by one pixel inside the outline.
    g.drawRoundRect((getWidth()*2)/100,(getHeight()*7)/16 ,(getWidth()*96)/100,getHeight()/8,20,20);
    g.setColor(Color.yellow);
    g.fillRoundRect((getWidth()*2)/100 + 1,(getHeight()*7)/16 + 1,(getWidth()*96)/100 - 1,getHeight()/8 - 1,20,20);
    
    g.setColor(Color.black);
    g.drawLine((getWidth()*5)/100,getHeight()/2,(getWidth()*95)/100,getHeight()/2);
    g.drawLine((getWidth()*5)/100,getHeight()/2 -10,(getWidth()*5)/100,getHeight()/2);
    g.drawLine((getWidth()*95)/100,getHeight()/2 -10,(getWidth()*95)/100,getHeight()/2);
    // Labels are placed height/50 pixels above the axis line; the unit is written below it, a
    // little left of centre.
    g.drawString(this.minruler + "",(getWidth()*5)/100,getHeight()/2 -getHeight()/50); 
    g.drawString(this.maxruler + "",(getWidth()*95)/100,getHeight()/2 -getHeight()/50);
    g.drawString(this.unit,(getWidth()*45)/100,getHeight()/2 + getHeight()/20);
    
    
    // Each value is mapped linearly onto the axis, multiplying before dividing in integer
    // arithmetic. For a width of 500 the axis runs from 25 to 475; with range 0 to 100 and scale
    // 10, value 30 lands at 30*450/100 + 25 = 160. Major ticks reach 5 pixels to each side of the
    // axis.
    for(int i=this.minruler;i<=this.maxruler;i = i + this.scale)
    {
      g.drawLine((i-this.minruler)*((getWidth()*95)/100 - (getWidth()*5)/100)/(this.maxruler-this.minruler) + (getWidth()*5)/100,getHeight()/2-5,(i-this.minruler)*((getWidth()*95)/100 - (getWidth()*5)/100)/(this.maxruler-this.minruler) + (getWidth()*5)/100,getHeight()/2 +5);  
      g.drawString(i + "",(i-this.minruler)*((getWidth()*95)/100 - (getWidth()*5)/100)/(this.maxruler-this.minruler)+(getWidth()*5)/100,getHeight()/2-getHeight()/50);  
    }
    // minor ticks are skipped when their step rounds down to zero
    for(int i=this.minruler;i<=this.maxruler && this.scale/10 > 0;i = i+(this.scale/10))
    {
      g.drawLine((i-this.minruler)*((getWidth()*95)/100 - (getWidth()*5)/100)/(this.maxruler-this.minruler) + (getWidth()*5)/100,getHeight()/2-1,(i-this.minruler)*((getWidth()*95)/100 - (getWidth()*5)/100)/(this.maxruler-this.minruler) + (getWidth()*5)/100,getHeight()/2 +1);  
    }
    // Half-step ticks reach 3 pixels each side. With scale 10 they fall every 5 units, so every
    // second one coincides with a major tick.
    for(int i=this.minruler;i<=this.maxruler && this.scale/2 > 0;i = i+(this.scale/2))
    {
      g.drawLine((i-this.minruler)*((getWidth()*95)/100 - (getWidth()*5)/100)/(this.maxruler-this.minruler) + (getWidth()*5)/100,getHeight()/2-3,(i-this.minruler)*((getWidth()*95)/100 - (getWidth()*5)/100)/(this.maxruler-this.minruler) + (getWidth()*5)/100,getHeight()/2 +3);  
    }
    
  }
  
}
