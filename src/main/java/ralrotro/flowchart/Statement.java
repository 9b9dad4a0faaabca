package ralrotro.flowchart;

import ralrotro.toolkit.IntegerTextField;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.border.LineBorder;

/**
* Definiert ein Statement im Flussdiagramm. Statements werden als Rechteck mit einer Beschriftung und
* gegebenenfalls einem Textfeld dargestellt.
*
* @see ralrotro.flowchart.Connection
* @see ralrotro.flowchart.FlowChartElement
* @see ralrotro.flowchart.FlowChartPanel
* @see ralrotro.flowchart.FlowChartState
*/
public class Statement extends FlowChartElement {
	// Umschliessendes Rechteck
	private Rectangle rect;

	// Eingang fuer eingehende Kanten --> Kommt oben
	private Point inputPoint;
	// Ausgang fuer ausgehende Kanten --> Kommt unten
	private Point outputPoint;

	// zeichnet das TextElement innerhalb des Statements mit ein
	private String label;
	
	// Angabe, ob das Statement ein Texfeld enthaelt
	private boolean hasTextField;
	// Textfeld innerhalb des Statements (falls vorhanden)
	private IntegerTextField textField;
	
	// Flowchart panel to add the textfield in the paint method
	private FlowChartPanel flowChart;
	// width of the text field if any
	private int textFieldWidth;
	
	// If this statement is editable. Note: 'isEditable == false' means that it is not editable but the textfield of this statement is visible
	private boolean isEditable;
	// If the textfield has already been added to the flowchart panel
	private boolean textFieldAdded;

	/**
	* Erzeugt ein Statement mit einem leeren umschliessenden Rechteck, dass durch die Parameter <code>x</code>, <code>y</code>, <code>with</code>
	* und <code>height</code> und dem Flussdiagram aufgespannt wird.
	*
	* @param flowChart Flussdiagramm, in das dieser Block gezeichnet wird
	* @param x X-Koordinate der linken oberen Ecke
	* @param y Y-Koordinate der linken oberen Ecke
	* @param width Breite des umschliessenden Rechtecks
	* @param height Hoehe des umschliessenden Rechtecks
	* @see FlowChartPanel
	*/
	public Statement(FlowChartPanel flowChart, int x, int y, int width, int height) {
		this.flowChart = flowChart;
		rect = new Rectangle(x, y, width, height);

		// Erzeugt Eingaenge und Ausgaenge
		inputPoint = new Point(x + width / 2, y);
		// Input is the top centre and output the bottom centre; with zero size both are the same
		// point.
		outputPoint = new Point(x + width / 2, y + height);

		label = null;

		hasTextField = false;

		// Create the text field - it will be added to the flowchart panel in the paint method
		textField = new IntegerTextField(4);
		textFieldWidth = 0;
		textFieldAdded = false;
		// set this statement editable by default
		isEditable = true;
	}

	/**
	* Erzeugt ein Statement beschraenkter Breite und beschraenkter Hoehe, das durch die Parameter x, y, width und height definiert ist.
	* Ausserdem wird noch das Label gesetzt.
	*
	* @param flowChart Flussdiagramm, in das dieser Block gezeichnet wird
	* @param x X-Koordinate der linken oberen Ecke
	* @param y Y-Koordinate der linken oberen Ecke
	* @param width Breite des umschliessenden Rechtecks
	* @param height Hoehe des umschliessenden Rechtecks
	* @param label Zu setzendes Label
	* @param hasTextField Angabe, ob das Statement ein Textfeld enthaelt oder nicht
	*/
	public Statement(FlowChartPanel flowChart, int x, int y, int width, int height, String label, boolean hasTextField) {
		this(flowChart, x, y, width, height);

		// Setzt das Label
		setLabel(label);
		// Set before the first paint, which decides once whether the field is added.
		this.hasTextField = hasTextField;
	}

	/**
	* Erzeugt ein Statement mit beschraenkter Breite und beschraenkter Hoehe, das durch die Parameter x, y, width und height definiert ist.
	* Ausserdem wird noch das Label gesetzt; das Statement erhaelt kein Textfeld.
	*
	* @param flowChart Flussdiagramm, in das dieser Block gezeichnet wird
	* @param x X-Koordinate der linken oberen Ecke
	* @param y Y-Koordinate der linken oberen Ecke
	* @param width Breite des umschliessenden Rechtecks
	* @param height Hoehe des umschliessenden Rechtecks
	* @param label Zu setzendes Label
	* 
	*/
	public Statement(FlowChartPanel flowChart, int x, int y, int width, int height, String label) {
		this(flowChart, x, y, width, height, label, false);
	}

	public void paint(Graphics g) {
		// Zeichnet die Box als Rechteck
		g.drawRect(rect.x, rect.y, rect.width, rect.height);

		// Zentriert das Statement mit dem Label
		int labelWidth = 0;
		int fontSize = 0;
		if (label != null) {
			labelWidth = g.getFontMetrics().stringWidth(label);
			fontSize = g.getFont().getSize();
		}

		// Add the text field to the flow chart - if necessary - and adjust the size and the location of the text field
		if (hasTextField && !textFieldAdded)	{
			// the text field has space for 4 digits
			textFieldWidth = (int)(1.5*g.getFontMetrics().stringWidth("1111"));
			// Label and field form one centred row with the field right after the label. Example:
			// width 200, label 60, field 48 gives a margin of 46, so the field starts at rect.x +
			// 106.
			int x = rect.x + (rect.width - labelWidth - textFieldWidth) / 2 + labelWidth;
			int textFieldHeight = (int)(1.5*g.getFont().getSize());
			textField.setBounds(
				x,
				rect.y + (rect.height - textFieldHeight) / 2,
				textFieldWidth,
				textFieldHeight);
			flowChart.add(textField);
			// Unlike Condition, the field is added before its style is applied; both happen before
			// validate, so the order has no visible effect.
			setEditable(isEditable);
			flowChart.validate();
			flowChart.repaint();
			// Added only once; moving rect later would not move the field.
			textFieldAdded = true;
		}

		if (label != null) {
			g.drawString(label, rect.x + (rect.width - labelWidth - textFieldWidth) / 2, rect.y + rect.height / 2+ fontSize / 2);
		}
	}

	/**
	* Diese Methode macht das eventuell vorhandene Textfeld editierbar bzw. nicht editierbar.
	*
	* @param editable Angabe, ob das Textfeld editierbar sein soll
	*/
	public void setEditable(boolean editable)	{
		isEditable = editable;

		if (hasTextField) {
			// enable/disable the textfield of this statement if it has a textfield
			textField.setEditable(isEditable);
			if (isEditable) {
				textField.setBorder(new LineBorder(Color.black));
				// Editable fields get a yellow background and a solid border so that input spots
				// stand out.
				textField.setBackground(new Color(255, 255, 0));
			} else {
				textField.setBorder(new LineBorder(new Color(0, 0, 0, 128)));
				textField.setBackground(Color.white);
			}
		}
	}

	public boolean evaluate() {
		// Always true, so stepping always follows output 0.
		return true;
	}

	public void evaluateUndo() {
	}

	/**
	* Diese Methode liefert den Wert innerhalb des eventuell vorhandenen Textfeldes zurueck.
	*
	* @return Wert im Textfeld
	* @see #setTextFieldValue
	* @see #textField
	*/
	public int getTextFieldValue()	{
		// Returns 0 when there is no field.
		if (hasTextField)
			return textField.getValue();
		return 0;
	}

	/**
	* Diese Methode setzt einen bestimmten Wert in das eventuell vorhandene Textfeld.
	*
	* @param value Wert, der im Textfeld gesetzt werden soll
	* @see #getTextFieldValue
	* @see #textField
	*/
	public void setTextFieldValue(int value)	{
		if (hasTextField)
			textField.setValue(value);
	}

	public Point getInputPoint() {
		return inputPoint;
	}

	/**
	 * ID is ignored; a Statement has only one exit.
	 */
	public Point getOutputPoint(int ID) {
		return outputPoint;
	}

	//--Spezifische Methoden--

	/** Setzt das interne String-Label, das im FlowChart-Element angezeigt werden soll.
	*	@param label String-Label, der im FlowChart-Element-Rechteck angezeigt werden soll
	*/
	public void setLabel(String label) {
		this.label = label;
	}
}
