/*
 * Draws a grid of float input fields with a shaded header row and label column, places
 * caller-supplied row and column label components in it, and ties the focused row to a graph plot.
 * Layout is computed in paintComponent from the current size, and the first paint also adds the
 * labels and text fields as absolutely positioned children and registers the panel as their focus
 * listener. Focusing a field makes its row active through setActiveRow, which rebuilds the
 * plotter's points from every non-empty cell, recolors rows and notifies TableListeners. Plotting
 * and activation only happen after setPlotterPanel has supplied a plotter and x values.
 */
package ralrotro.table;

import ralrotro.plot.GraphPlotter;
import ralrotro.plot.GraphPlotterPanel;
import ralrotro.toolkit.FloatTextField;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JPanel;

public class TablePanel extends JPanel implements FocusListener {

	/**
	 * Icon codes for setRowIcon; paintIcons draws one shape per code, and setActiveRow maps
	 * triangle to marker 1, square to 2 and anything else to 0.
	 */
	public static int NO_ICON       = 0;
	public static int FILLED_CIRCLE = 1;
	public static int FILLED_TRIANGLE = 2;
	public static int FILLED_SQUARE = 3;
	
	private Vector listeners;

	private int rows;
	private int cols;

	private Component[] rowLabels;
	private Component[] colLabels;

	/**
	 * Set by the first paintComponent call once all child components are placed; until then color
	 * changes are only stored in the arrays.
	 */
	private boolean labelsAdded;

	private FloatTextField[][] valueFields;

	/**
	 * Color used while the row is active; rowDeactivatedColors holds the color for the inactive
	 * state.
	 */
	private Color[] rowColors;
	private Color[] rowDeactivatedColors;

	private int[] rowIcons;

	private GraphPlotter plotter;
	private GraphPlotterPanel plotterPanel;
	/**
	 * Plot x coordinate for each column, indexed by column, so it needs at least cols entries.
	 */
	private int[] xValues;
	
	/**
	 * -1 means no row is active.
	 */
	private int activeRow;

	private String columnLabel;
	
	private boolean hasLabelNorthWest;
	private String nwColLabel;
	private String nwRowLabel;
	
	private Color bgColor;

	/**
	 * Recomputed on every paintComponent call; paintIcons reads these, so it depends on a layout
	 * pass having run first.
	 */
	private int colWidth;
	private int rowHeight;

	private int tableWidth;
	private int tableHeight;
	private int tableY;

	/**
	 * rowLabels and colLabels must hold at least rows and cols components, since painting and
	 * setActiveRow index them up to those counts. Each cell gets its own six-column
	 * FloatTextField.
	 */
	public TablePanel(int rows, int cols, Component[] rowLabels, Component[] colLabels) {
		super();
		this.rows = rows;
		this.cols = cols;

		this.rowLabels = rowLabels;
		this.colLabels = colLabels;

		labelsAdded=false; 

		valueFields = new FloatTextField[rows][cols];
		for(int i=0;i<rows;i++) {
			for(int j=0;j<cols;j++) {
				valueFields[i][j] = new FloatTextField(6);
			}
		}

		rowColors = new Color[rows];
		rowDeactivatedColors = new Color[rows];
		rowIcons = new int[rows];
		for(int i=0;i<rows;i++) {
			// Before the labels are added this only fills the color arrays, so every row starts
			// black in both states.
			setRowColor(i,Color.black); 
			setRowIcon(i,NO_ICON);
		}

		plotter = null;
		activeRow = -1;

		columnLabel = null;

		listeners = new Vector(5,5);

		setBackground(Color.white);

		hasLabelNorthWest=false;
		bgColor = Color.lightGray;
	}

	public void setColumnLabel(String label) {
		this.columnLabel = label;
	}

	public int getActiveRow() {
		return activeRow;
	}

	public void setLabelNorthWest(String rowLabel, String colLabel) {
		hasLabelNorthWest=true;
		this.nwRowLabel=rowLabel;
		this.nwColLabel=colLabel;
	}
	
	public void setEditable(boolean set) {
		for(int i=0;i<rows;i++) {
			for(int j=0;j<cols;j++) {
				valueFields[i][j].setEditable(set);
			}
		}
	}

	public void clear() {
		for(int i=0;i<rows;i++) {
			for(int j=0;j<cols;j++) {
				clearValue(i,j);
			}
		}
	}

	public void clearValue(int row, int col) {
		valueFields[row][col].setText("");
	}

	public void paintComponent(Graphics g) {
		//Warning: be aware not to use super.paintComponent(g)

		if(columnLabel!=null) {
			// With a column label the top fifth holds the caption and the grid gets the rest,
			// split into rows+1 bands including the header row; height 200 with 4 rows gives
			// tableY 40 and rowHeight (160-1)/5 = 31.
			tableY=getHeight() * 2 / 10;
			rowHeight = (getHeight() * 8 / 10 -1)/ (rows+1);
		} else {	
			tableY=0;
			// The -1 keeps the bottom grid line inside the panel; the same 200 pixel panel gives
			// 199/5 = 39.
			rowHeight = (getHeight()-1)/(rows+1); 
		}
		// One extra column holds the row labels; width 301 with 3 columns gives colWidth 300/4 =
		// 75.
		colWidth = (getWidth()-1)/ (cols+1);
		tableHeight=(rowHeight*(rows+1));
		tableWidth =(colWidth*(cols+1));

		g.setColor(bgColor);
		// Shade the header row and the label column.
		g.fillRect(0,tableY,tableWidth,rowHeight);
		g.fillRect(0,tableY,colWidth,tableHeight);

		g.setColor(Color.black);
		// rows+2 horizontal lines bound the rows+1 bands.
		for(int i=0;i<=rows+1;i++) {
			g.drawLine(0,tableY+i*rowHeight,tableWidth,tableY+i*rowHeight);
		}

		g.setColor(Color.black);
		for(int i=0;i<=cols+1;i++) {
			g.drawLine(i*colWidth,tableY,i*colWidth,tableY+tableHeight);
		}

		if(hasLabelNorthWest) {
			// A diagonal splits the corner cell, with the column caption right-aligned above it
			// and the row caption at the left below it.
			g.drawLine(0,tableY,colWidth,tableY+rowHeight);
			int fontSize = g.getFont().getSize();
			int nwColLabelWidth = g.getFontMetrics().stringWidth(nwColLabel);
			Font currFont = g.getFont();
			g.setFont(g.getFont().deriveFont(Font.BOLD));
			g.drawString(nwColLabel,colWidth-nwColLabelWidth-3,tableY+rowHeight/2);
			int nwRowLabelY = tableY+rowHeight/2+fontSize;
			// If the row caption's baseline would land exactly on the cell's bottom line, it moves
			// up 3 pixels to stay inside the cell.
			if(nwRowLabelY==tableY+rowHeight) nwRowLabelY-=3;
			g.drawString(nwRowLabel,5,nwRowLabelY);
			g.setFont(currFont);
		} 
		
		if(columnLabel!=null) {
			int columnLabelWidth = g.getFontMetrics().stringWidth(columnLabel);
			// Centred horizontally over the grid and vertically around the middle of the top
			// fifth.
			g.drawString(columnLabel,(tableWidth-columnLabelWidth)/2,getHeight()/10+g.getFont().getSize()/2);
		}

		// Children are placed only once, using the geometry of the first paint, so later size
		// changes don't move them.
		if(!labelsAdded) {
			setLayout(null);

			for(int i=0;i<rows;i++) {
				Component label = rowLabels[i];
				label.setForeground(rowDeactivatedColors[i]);
				Dimension size = label.getPreferredSize();
				int labelWidth = (int)(0.5*colWidth);
				// Row i sits in grid band i+1 below the header, vertically centred at
				// (i+1.5)*rowHeight.
				label.setBounds(3,(int)(tableY+(i+1.5)*rowHeight)-size.height/2,size.width,size.height);
				add(label);
			}

			for(int j=0;j<cols;j++) {
				Component label = colLabels[j];
				Dimension size = label.getPreferredSize();
				int labelX = (int)((j+1.5)*colWidth);
				int labelY = (int)(tableY+0.5*rowHeight);
				label.setBounds(labelX-size.width/2,labelY-size.height/2,size.width,size.height);
				add(label);
			}

			for(int i=0;i<rows;i++) {
				for(int j=0;j<cols;j++) {
					FloatTextField textField = valueFields[i][j];
					textField.setBackground(Color.white);
					textField.setHorizontalAlignment(FloatTextField.RIGHT);
					textField.setBorder(null);
					Dimension labelSize = textField.getPreferredSize();
					int labelX = (int)((j+1.5)*colWidth);
					int labelY = (int)(tableY+(i+1.5)*rowHeight);
					// The field fills its cell minus 1 pixel on each side so the grid lines stay
					// visible.
					textField.setBounds(labelX-colWidth/2+1,labelY-rowHeight/2+1,colWidth-2,rowHeight-2);
					add(textField);
					// Focus events drive row activation through focusGained.
					textField.addFocusListener(this);
					textField.setForeground(rowColors[i]);
				}
			}

			labelsAdded=true;
		}
	}

	public void paintIcons(Graphics g) {
		// Icons sit 10 pixels left of the label column's right edge, centred in each row band, and
		// only the active row uses its active color.
		int rowX=colWidth-10;
		for(int i=0; i<rows; i++) {
			int rowIcon = rowIcons[i];
			int iconY = tableY + (i+1)*rowHeight + rowHeight/2;
			if(i==activeRow) {
				g.setColor(rowColors[i]);
			} else {
				g.setColor(rowDeactivatedColors[i]);
			}
			if(rowIcon == FILLED_TRIANGLE) {
				g.fillPolygon(new int[]{rowX-4,rowX,rowX+4},new int[]{iconY+4,iconY-4,iconY+4},3);
			} else if(rowIcon == FILLED_SQUARE) { 
				g.fillRect(rowX-3, iconY-3, 6, 6);
			} else if (rowIcon == FILLED_CIRCLE) {
				g.fillOval(rowX-3, iconY-3, 7, 7);
			} 
		}
	}

	/**
	 * Fills white itself instead of calling the superclass, then draws the grid, the children and
	 * finally the icons, so the icons appear over the label components.
	 */
	public void paint(Graphics g) {
		g.setColor(Color.white);
		g.fillRect(0,0,getWidth(),getHeight());
		g.setColor(Color.black);
		paintComponent(g);
		paintChildren(g);
		paintIcons(g);
	}

	public void setRowColor(int row, Color color) {
		setRowColor(row,color,color);
	}

	/**
	 * After the first paint the label and the fields take the active color at once, whichever row
	 * is active; before that the colors are applied at first paint.
	 */
	public void setRowColor(int row, Color color, Color deactivatedColor) {
		rowColors[row] = color;
		rowDeactivatedColors[row] = deactivatedColor;
		
		if(labelsAdded) {
			rowLabels[row].setForeground(color);
			for(int j=0;j<cols;j++) {
				valueFields[row][j].setForeground(color);
			}
		}
	}

	public void setLabelBackgroundColor(Color color) {
		this.bgColor = color;
	}
	
	public Color getLabelBackgroundColor() {
		return this.bgColor;
	}
	
	/**
	 * Takes effect on the next paint or setActiveRow call.
	 */
	public void setRowIcon(int row, int iconID) {
		rowIcons[row] = iconID;
	}

	/**
	 * Scans every cell to find which field got focus; focusing any field, even one in the already
	 * active row, runs setActiveRow and fires the event again.
	 */
	public void focusGained(FocusEvent evt) {
		int foundRow=-1;
		for(int i=0;i<rows;i++) {
			for(int j=0;j<cols;j++) {
				if(valueFields[i][j] == evt.getSource()) {
					foundRow=i;
				}
			}
		}
		if(foundRow!=-1) {
			setActiveRow(foundRow);
		}
	}

	public void focusLost(FocusEvent evt) {
	}

	/**
	 * Does nothing while no plotter is set, so activeRow stays unchanged then. Otherwise it clears
	 * the plot and re-adds a point for each non-empty cell, other rows first in their deactivated
	 * color and then the chosen row in its active color; passing -1 leaves every row deactivated.
	 */
	public void setActiveRow(int row) {
		if(plotter!=null) {
			plotter.removeAllPoints();
			int markerType=0;

			for(int row2=0;row2<rows;row2++) {
				if(row2!=row) { 
					rowLabels[row2].setForeground(rowDeactivatedColors[row2]);
					for(int j=0;j<cols;j++) {
						if(!valueFields[row2][j].getText().equals("")) { 
							markerType=0;
							if(rowIcons[row2] == FILLED_TRIANGLE) {
								markerType=1;
							} else if(rowIcons[row2] == FILLED_SQUARE) {
								markerType=2;
							}
							// y is the cell value truncated to int, so 3.7 plots at 3; x comes
							// from xValues for that column.
							plotter.addPoint(new Point(xValues[j],(int)valueFields[row2][j].getValue()),rowDeactivatedColors[row2],markerType);
							
							// Only non-empty fields are recolored.
							valueFields[row2][j].setForeground(rowDeactivatedColors[row2]);
						}
					}
				} 
			}
                        if(row!=-1) {
                            rowLabels[row].setForeground(rowColors[row]);
                            for(int j=0;j<cols;j++) {
                                if(!valueFields[row][j].getText().equals("")) {
                                    markerType=0;
                                    if(rowIcons[row] == FILLED_TRIANGLE) {
                                            markerType=1;
                                    } else if(rowIcons[row] == FILLED_SQUARE) {
                                            markerType=2;
                                    }
                                    plotter.addPoint(new Point(xValues[j],(int)valueFields[row][j].getValue()),rowColors[row],markerType);
                                    valueFields[row][j].setForeground(rowColors[row]);
                                }
                            }
                        }
			repaint();
			plotterPanel.repaint();
			// Updated before firing so listeners calling getActiveRow see the new row.
			activeRow  = row;
			fireTableEvent(new TableEvent(this,TableEvent.ACTIVE_ROW_CHANGED));
		}
	}

	public void setValue(int row, int col, float val) {
		valueFields[row][col].setValue(val);
	}

	/**
	 * xVals gives the plot x for each column and must cover every column.
	 */
	public void setPlotterPanel(GraphPlotterPanel pp, int[] xVals) {
		plotter = pp.getPlotter();
		plotterPanel = pp;
		xValues = xVals;
	}

	/**
	 * Duplicates are ignored, so each listener receives an event once.
	 */
	public void addTableListener(TableListener tableListener) {
		if(!listeners.contains(tableListener)) {
			listeners.add(tableListener);
		}
	}

	public void removeTableListener(TableListener tableListener) {
		if(listeners.contains(tableListener)) {
			listeners.remove(tableListener);
		}
	} 

	/**
	 * Dispatches by event id; ACTIVE_ROW_CHANGED is the only id handled.
	 */
	protected void fireTableEvent(TableEvent evt) {
		Iterator iter = listeners.iterator();
		TableListener listener;
		while (iter.hasNext()) {
			listener = (TableListener) iter.next();
			if(evt.getID() == TableEvent.ACTIVE_ROW_CHANGED) {
				listener.activeRowChanged(evt);
			}	
		}	
	}

}
