package ralrotro.flowchart;

import ralrotro.toolkit.IntegerTextField;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;

import javax.swing.border.LineBorder;

/**
* Definiert eine Bedingung innerhalb des Flussdiagramms. Im Flussdiagramm werden solche Bedinungen
* durch eine Raute dargestellt. Zeichnet auch eine Beschriftung in
* der Raute und gegebenenfalls ein <code>IntegerTextField</code> in die Zeichnung mit ein. Im Konstruktor muss das
* <code>FlowChartPanel</code> uebergeben werden, in das das Textfeld eingefuegt wird.
*
* @see ralrotro.flowchart.Connection
* @see ralrotro.flowchart.FlowChartElement
* @see ralrotro.flowchart.FlowChartPanel
* @see ralrotro.flowchart.FlowChartState
*/
public class Condition extends FlowChartElement {
	/**
	 * Output indices double as array slots in outputPoints and as the connection and successor
	 * slots in FlowChartPanel, so they must stay 0 and 1.
	 */
	public final static int OUTPUT_YES = 0;
	public final static int OUTPUT_NO = 1;

	// Polygon, das die Raute darstellt
	private Polygon poly;

	// Umschliessendes Rechteck der Raute (zur Berechnung der Textelemente)
	private Rectangle rect;

	// Eingang fuer eingehende Kanten
	private Point inputPoint;
	// Ausgänge auch zwei an der Anzahl
	private Point[] outputPoints;

	// Angabe, ob die Bedingung ein Texfeld enthaelt
	private boolean hasTextField;
	// Beschreibung innerhalb der Raute
	private String label;
	
	// Flowchart panel to add the textfield in the paint method
	private FlowChartPanel flowChart;
	
	// width of the text field if any
	private int textFieldWidth;

	// textfield inside this statement - if this statement has text field (hasTextField = true)
	private IntegerTextField textField;

	// If this condition is editable. Note: 'isEditable == false' means that it is not editable but the textfield of this statement is visible
	private boolean isEditable;
	// If the textfield has already been added to the flowchart panel
	private boolean textFieldAdded;

	/**
	* Erzeugt eine neue Bedingungsauswertung mit den gegebenen Koordinaten.
	* @param flowChart Flussdiagramm, in dem sich die Bedingungsauswertung befindet
	* @param x x-koordinate der linken oberen Ecke
	* @param y y-koordinate der linken oberen Ecke
	* @param width Breite des umschliessenden Rechtecks
	* @param height Hoehe des umschliessenden Rechtecks
	*/
	public Condition(FlowChartPanel flowChart, int x, int y, int width, int height) {
		this.flowChart = flowChart;
		rect = new Rectangle(x, y, width, height);

		int[] xPoly = new int[4];
		int[] yPoly = new int[4];

		// Diamond corners in order top, right, bottom, left; integer division puts the middle
		// corners one pixel left or up for odd sizes, e.g. width 81 at x 10 gives a centre x of
		// 50.
		xPoly[0] = xPoly[2] = x + width / 2;
		xPoly[1] = x + width;
		xPoly[3] = x;
		yPoly[0] = y;
		yPoly[1] = yPoly[3] = y + height / 2;
		yPoly[2] = y + height;

		poly = new Polygon(xPoly, yPoly, 4);

		inputPoint = new Point(xPoly[0], yPoly[0]); // obedre Ecke
		outputPoints = new Point[2];
		// The yes exit is the bottom corner and the no exit the left corner; FlowChartPanel draws
		// connections from a lower point as forward edges and from a higher or equal point as
		// backward edges.
		outputPoints[OUTPUT_YES] = new Point(xPoly[2], yPoly[2]); // untere Ecke
		outputPoints[OUTPUT_NO] = new Point(xPoly[3], yPoly[3]); // linke Ecke

		label = null;
		
		hasTextField = false;

		// Create the text field - it will be added to the flowchart panel in the paint method
		textField = new IntegerTextField(4);
		// Stays 0 until the first paint with a text field, so label centring ignores the field
		// until then.
		textFieldWidth = 0;
		textFieldAdded = false;
		// set this condition editable by default
		isEditable = true;
	}

	/** Erzeugt eine Bedingung mit einem umschliessenden Rechteck, dass durch die Parameter x, y,
	*	width und height definiert ist.	Das Label wird gesetzt, die Bedingung erhaelt ein Textfeld in der
	*	Darstellung oder nicht.
	* @param flowChart Flussdiagramm, in dem sich die Bedingung befindet
	*	@param x x-koordinate der linken oberen Ecke
	*	@param y y-koordinate der linken oberen Ecke
	*	@param width Breite des umschliessenden Rechtecks
	*	@param height Hoehe des umschliessenden Rechtecks
	* @param label Beschriftung in der Bedingung
	* @param hasTextField Angabe, ob das Textfeld in der Bedingung gezeichnet wird oder nicht
	*/
	public Condition(FlowChartPanel flowChart, int x, int y, int width, int height, String label, boolean hasTextField) {
		// hasTextField must be set before the first paint, because paint decides once, via
		// textFieldAdded, whether to add the field.
		this(flowChart, x, y, width, height);

		this.hasTextField = hasTextField;

		setLabel(label);
	}

	/** Erzeugt eine Bedingung mit einem umschliessenden Rechteck, dass durch die Parameter x, y,
	*	width und height definiert ist. Das Label wird gesetzt, die Bedingung erhaelt aber kein
	*	Textfeld.
	* @param flowChart Flussdiagramm, in dem sich die Bedingung befindet
	*	@param x x-koordinate der linken oberen Ecke
	*	@param y y-koordinate der linken oberen Ecke
	*	@param width Breite des umschliessenden Rechtecks
	*	@param height Hoehe des umschliessenden Rechtecks
	* @param label Beschriftung in der Bedingung
	*/
	public Condition(FlowChartPanel flowChart, int x, int y, int width, int height, String label) {
		this(flowChart, x, y, width, height, label, false);
	}

	//  --- Geerbte Methoden - muessen ueberschrieben werden: ---

	public void paint(Graphics g) {
		final String questionMark = "?";
		int questionMarkWidth = g.getFontMetrics().stringWidth(questionMark);

		g.drawPolygon(poly);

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
			// Label, field and question mark are laid out as one centred row; the field starts
			// right after the label. Example: rect width 200, label 60, "?" 6, field 48 gives a
			// margin of 43, so the field starts at rect.x + 103.
			int x = rect.x + (rect.width - labelWidth - questionMarkWidth - textFieldWidth) / 2 + labelWidth;
			int textFieldHeight = (int)(1.5*g.getFont().getSize());
			textField.setBounds(
				x,
				rect.y + (rect.height - textFieldHeight) / 2,
				textFieldWidth,
				textFieldHeight);
			// Reapplies the editable state now that the field exists on screen, so a setEditable
			// call made before the first paint takes effect.
			setEditable(isEditable);
			flowChart.add(textField);
			flowChart.validate();
			flowChart.repaint();
			// The field is added to the panel once; later paints only draw the label and question
			// mark.
			textFieldAdded = true;
		}

		if (label != null) {
			g.drawString(
				label,
				rect.x + (rect.width-labelWidth-questionMarkWidth-textFieldWidth)/2,
				rect.y + rect.height/2 + fontSize/2);
			g.drawString(
				questionMark,
				rect.x+rect.width - (rect.width-labelWidth-questionMarkWidth-textFieldWidth)/2 - questionMarkWidth + 2,
				rect.y + rect.height/2 + fontSize/2);
		}
	}

	/**
	 * Returns 0 when there is no text field, which cannot be told apart from a field holding 0.
	 */
	public int getTextFieldValue()	{
		if (hasTextField)
			return textField.getValue();
		return 0;
	}

	public void setTextFieldValue(int value)	{
		if (hasTextField)
			textField.setValue(value);
	}

	public void setEditable(boolean editable)	{
		isEditable = editable;

		if (hasTextField) {
			textField.setEditable(isEditable);
			if (isEditable) {
				textField.setBorder(new LineBorder(Color.black));
				textField.setBackground(new Color(255, 255, 0));
			} else {
				// Read-only fields keep a half-transparent black border and a white background, so
				// they stay visible but look inactive.
				textField.setBorder(new LineBorder(new Color(0, 0, 0, 128)));
				textField.setBackground(Color.white);
			}
		}
	}

	public boolean evaluate() {
		// not yet implemented
		return true;
	}

	public void evaluateUndo() {
	}

	public Point getInputPoint() {
		return inputPoint;
	}

	/**
	 * ID must be OUTPUT_YES or OUTPUT_NO; any other value throws ArrayIndexOutOfBoundsException.
	 */
	public Point getOutputPoint(int ID) {
		return outputPoints[ID];
	}

	// -- Spezifische Methoden --

	/** Setzt das Label.
	* @param label zu setzendes Label
	*/
	public void setLabel(String label) {
		this.label = label;
	}


}
