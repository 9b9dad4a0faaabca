/*
 * Draws a 2D chart onto an AWT Graphics: axes with arrow heads, optional ticks and integer labels,
 * function curves sampled at a fixed x step, and filled marker points. The world rectangle
 * xLeft..xRight by yBottom..yTop is mapped onto a pixel box. getPixelX/getPixelY and their
 * inverses getX/getY all use the unit lengths, which each bound or size setter recomputes.
 * Functions and points are kept in parallel Vectors that share one index. Callers add functions
 * and points first, then call paint; each function is rendered into an image on its first paint,
 * and that image is reused afterwards.
 */
package ralrotro.plot;

import ralrotro.function.Function;
import ralrotro.toolkit.FontFactory;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.util.Vector;

    public class GraphPlotter {

    public final static int FILLED_CIRCLE = 0;
    public final static int FILLED_TRIANGLE = 1;
    public final static int FILLED_SQUARE = 2;

    public final static int Y_LABEL_ALIGNMENT_RIGHT = 0;
    public final static int Y_LABEL_ALIGNMENT_LEFT = 1;

    /**
     * Total margin in pixels on each axis. Half of it (35) sits on each side of the plotted range,
     * leaving room for labels and arrow heads.
     */
    private final static int offsetX = 70;
    private final static int offsetY = 70;
    private final static int arrowLength = 15;

    private double xLeft, xRight, yBottom, yTop;
    private int pixelX, pixelY;
    private int pixelWidth;
    private int pixelHeight;
    private double unitLengthX;
    private double unitLengthY;
    private double numberDistanceX;
    private double numberDistanceY;
    private double markDistanceX;
    private double markDistanceY;

    private String labelX;
    private String labelY;

    /**
     * points, pointColors and pointStyles are parallel: element i of each describes the same
     * marker, and addPoint and removeAllPoints change all three together.
     */
    private Vector points = null;
    private Vector pointColors;
    private Vector pointStyles;

    private int yLabelAlignment;

    /**
     * functionImages holds an Integer placeholder until paint renders the curve, then the
     * BufferedImage. Each functionBounds entry packs the start x in its x and the end x in its y.
     */
    private Vector functions;
    private Vector functionBounds;
    private Vector functionImages;
    private Vector functionColors;

    /**
     * Step in world x between successive curve samples.
     */
    private float precision = 0.005f;

    private boolean axesVisible;

    private int pointRadius;

    public GraphPlotter(double xLeft, double xRight, double yBottom, double yTop, int pixelX, int pixelY, int pixelWidth, int pixelHeight) {
        this.xLeft = xLeft;
        this.xRight = xRight;
        this.yBottom = yBottom;
        this.yTop = yTop;

        this.pixelX = pixelX;
        this.pixelY = pixelY;
        this.pixelWidth = pixelWidth;
        this.pixelHeight = pixelHeight;

        // Example: pixelWidth 570 with a range of -5..5 gives (570-70)/10 = 50 pixels per unit.
        unitLengthX = ((double)pixelWidth - offsetX)/(xRight-xLeft);
        unitLengthY = ((double)pixelHeight - offsetY)/(yTop-yBottom);

        // -1 disables these; paint draws ticks and number labels only when the distance is greater
        // than zero.
        numberDistanceX = -1;
        numberDistanceY = -1;

        markDistanceX = -1;
        markDistanceY = -1;

        labelX = null;
        labelY = null;

        axesVisible = true;

        points = new Vector(5,5);
        pointColors = new Vector(5,5);
        pointStyles = new Vector(5,5);

        functions = new Vector(5,5);
        functionBounds = new Vector(5,5);
        functionImages = new Vector(5,5);

        functionColors = new Vector(5,5);

        precision = 0.005f;
        pointRadius = 3;

        yLabelAlignment = Y_LABEL_ALIGNMENT_RIGHT;
    }

    public void setNumberDistanceX(double d) {
        numberDistanceX = d;
    }

    public void setNumberDistanceY(double d) {
        numberDistanceY = d;
    }

    public void setMarkDistanceX(double d) {
        markDistanceX = d;
    }

    public void setMarkDistanceY(double d) {
        markDistanceY = d;
    }

    public void setLabelX(String label) {
        labelX = label;
    }

    public void setLabelY(String label) {
        labelY = label;
    }

    public void setAxesVisible(boolean b) {
        axesVisible = b;
    }

    public void setYLabelAlignment(int alignment) {
        yLabelAlignment = alignment;
    }

    public int getYLabelAlignment() {
        return yLabelAlignment;
    }

    public void paint(Graphics g) {
        // setup default font
        g.setFont(FontFactory.deriveMediumFont(g.getFont()));

        if (axesVisible) {
            // X:
            g.drawLine(getPixelX(xLeft), getPixelY(0), getPixelX(xRight) + arrowLength, getPixelY(0));

            // Y:
            g.drawLine(getPixelX(0), getPixelY(yTop)-arrowLength, getPixelX(0), getPixelY(yBottom));

            // Arrow tip coordinates, also reused below to place the axis titles.
            int y1 = getPixelY(yTop) - arrowLength;
            int x1 = getPixelX(xRight) + arrowLength;

            // Y arrow:
            g.drawLine(getPixelX(0), y1, getPixelX(0) - 5, y1 + 5);
            g.drawLine(getPixelX(0), y1, getPixelX(0) + 5, y1 + 5);

            // X arrow:
            g.drawLine(x1, getPixelY(0), x1 - 5, getPixelY(0) + 5);
            g.drawLine(x1, getPixelY(0), x1 - 5, getPixelY(0) - 5);

            // X ticks:
            if (markDistanceX > 0) {
                // The start is a multiple of markDistanceX, with the int cast truncating toward
                // zero. Example: xLeft -3.5 with step 1 starts at -3, while xLeft 2.5 starts at 2.
                // The repeated addition accumulates floating-point error over many steps.
                for(double d = ((int)(xLeft/markDistanceX)) * markDistanceX; d <= xRight; d += markDistanceX) {
                    g.drawLine(getPixelX(d), getPixelY(0), getPixelX(d), getPixelY(0) + 5);
                }
            }

            // X axis labels:
            if (numberDistanceX > 0) {
                for(double d = ((int)(xLeft/numberDistanceX)) * numberDistanceX; d <= xRight; d+=numberDistanceX) {
                    // Zero is skipped here except in this one case; the shared origin label is
                    // drawn separately further down.
                    if (d != 0 || (yBottom == 0 && xLeft < 0)) {
                        // Labels are truncated to int, so a spacing of 0.5 prints 0, 0, 1, 1 and
                        // so on.
                        String s = "" + ((int) d);
                        int stringWidth = g.getFontMetrics().stringWidth(s);
                        int stringHeight = g.getFontMetrics().getHeight();
                        // Centred under the tick, 6 pixels below the axis plus one line height.
                        g.drawString(s, getPixelX(d) - stringWidth/2, getPixelY(0) + 6 + stringHeight);
                    }
                }
            }

            // Y ticks
            if (markDistanceY > 0) {
                for(double d = ((int)(yBottom/markDistanceY)) * markDistanceY; d <= yTop; d += markDistanceY) {
                    g.drawLine(getPixelX(0), getPixelY(d), getPixelX(0) - 5, getPixelY(d));
                }
            }

            // Y axis labels:
            int yLabelPosX = getPixelX(0);

            if (numberDistanceY > 0) {
                for(double d = ((int)(yBottom/numberDistanceY)) * numberDistanceY; d <= yTop; d+=numberDistanceY) {
                    if (d != 0 || (xLeft == 0 && yBottom < 0)) {
                        String s = "" + ((int) d);
                        int stringWidth = g.getFontMetrics().stringWidth(s);
                        int stringHeight = g.getFontMetrics().getHeight();
                        int labelX = getPixelX(0) - 6 - stringWidth;
                        int labelY = getPixelY(d);
                        // The quarter-height shift roughly centres the text baseline on the tick.
                        g.drawString(s, labelX, labelY + stringHeight/4);
                        if (labelX < yLabelPosX) {
                            yLabelPosX = labelX;
                        }
                    }
                }
            }

            // A single "0" is placed below-left of the origin when both ranges start below zero or
            // both start exactly at zero.
            if ((xLeft < 0 && yBottom < 0) || (xLeft == 0 && yBottom == 0)) {
                String s = "0";
                int stringWidth = g.getFontMetrics().stringWidth(s);
                int stringHeight = g.getFontMetrics().getHeight();
                g.drawString(s, getPixelX(0) - 6 - stringWidth, getPixelY(0) + 6 + stringHeight);
            }

            if (labelX != null) {
                // The X title starts at the arrow tip, on the same row as the number labels.
                g.drawString(labelX, x1, getPixelY(0) + 6 + g.getFontMetrics().getHeight());
            }

            if (labelY != null) {
                // RIGHT puts the title's right edge 6 pixels left of the Y axis, just above the
                // arrow tip. LEFT starts it at yLabelPosX. Any other alignment value draws no
                // title.
                if (yLabelAlignment == Y_LABEL_ALIGNMENT_RIGHT) {
                    g.drawString(labelY, getPixelX(0) - 6 - g.getFontMetrics().stringWidth(labelY), y1-3);
                } else if (yLabelAlignment == Y_LABEL_ALIGNMENT_LEFT){
                    g.drawString(labelY, yLabelPosX, y1-3);
                }
            }
        }

        // plot functions:

        for(int i = 0; i < functions.size(); i++) {
            Function f = (Function)functions.get(i);
            Object o = functionImages.get(i);

            // An Integer means the curve is not rendered yet. It is drawn into a transparent image
            // the size of the pixel box. The offset -pixelX,-pixelY cancels the location that
            // getPixelX/getPixelY add, and the image is then drawn back at pixelX,pixelY. The
            // stored image replaces the placeholder, so later changes to ranges, sizes or
            // precision do not redraw it.
            if (o instanceof Integer) {
                Point2D p = (Point2D) functionBounds.get(i);
                float x0 = (float) p.getX();
                // Reads the Point2D's y, which addFunction fills with the end bound.
                float x1 = (float) p.getY();
                BufferedImage image = new BufferedImage(pixelWidth, pixelHeight, BufferedImage.TYPE_4BYTE_ABGR);
                Graphics2D g2d = image.createGraphics();
                g2d.setColor((Color)functionColors.get(i));
                plot(f, x0, x1, g2d, -pixelX, -pixelY);
                g2d.dispose();
                functionImages.setElementAt(image, i);
                g.drawImage(image, pixelX, pixelY, null);
            } else {
                BufferedImage image = (BufferedImage) o;
                g.drawImage(image, pixelX, pixelY, null);
            }
        }

        // plot points:
        int pointDiameter = 2 * pointRadius;

        // Points are drawn after the curves, so markers appear on top of them.
        for(int i = 0; i < points.size(); i++) {
            g.setColor((Color)pointColors.get(i));
            Point p = (Point)points.get(i);
            int style = ((Integer)pointStyles.get(i)).intValue();

            // Point has int coordinates, so markers can sit only at whole world values.
            int x = getPixelX(p.x);
            int y = getPixelY(p.y);

            if (style == FILLED_CIRCLE) {
                g.fillOval(x-pointRadius, y-pointRadius, pointDiameter, pointDiameter);
            } else if (style == FILLED_TRIANGLE) {
                // Apex points up; the base lies pointRadius below the centre.
                g.fillPolygon(new int[]{x-pointRadius, x, x + pointRadius},
                              new int[]{y+pointRadius, y-pointRadius, y+pointRadius}, 3);
            } else if (style == FILLED_SQUARE) {
                g.fillRect(x - pointRadius, y - pointRadius, pointDiameter, pointDiameter);
            }
        }
    }

    public void plot(Function f, double x0, double x1, Graphics g) {
        plot(f, x0, x1, g, 0, 0);
    }

    public void plot(Function f, double x0, double x1, Graphics g, int tx, int ty) {
        // The x range is clamped to the visible bounds. Samples whose y falls outside
        // yBottom..yTop are skipped, which leaves gaps in the curve. Example: a span of 10 with
        // precision 0.005 draws about 2000 tiny ovals.
        if (x0 < xLeft) {
            x0 = xLeft;
        }
        if (x1 > xRight) {
            x1 = xRight;
        }
        for(double x = x0; x <= x1; x += precision) {
            double y = f.getY(x);
            if (yBottom <= y && y <= yTop)
                g.drawOval(getPixelX(x) + tx, getPixelY(y) + ty, 1, 1);
        }
    }

    public void plot(Point p, Graphics g) {
        plot(p, Color.black, g);
    }
    /**
     * Draws at once instead of storing the point, and restores the caller's colour afterwards.
     */
    public void plot(Point p, Color c, Graphics g) {
        Color old = g.getColor();
        g.setColor(c);
        int pointDiameter = 2 * pointRadius;
        g.fillOval(getPixelX(p.x) - pointRadius, getPixelY(p.y) - pointRadius, pointDiameter, pointDiameter);
        g.setColor(old);
    }

    public void addPoint(Point p) {
        addPoint(p, Color.black, FILLED_CIRCLE);
    }

    public void addPoint(Point p, Color c) {
        addPoint(p, c, FILLED_CIRCLE);
    }

    /**
     * The style is stored boxed. paint draws nothing for a value other than the three FILLED_
     * constants.
     */
    public void addPoint(Point p, Color color, int style) {
        points.add(p);
        pointColors.add(color);
        pointStyles.add(new Integer(style));
    }

    public void removeAllPoints() {
        points.clear();
        pointColors.clear();
        pointStyles.clear();
    }

    public void removeAllPoints(int style) {
        // Walking backwards keeps the not-yet-visited indices valid as elements are removed.
        for(int i = pointStyles.size()-1; i >= 0; i--) {
            int ps = ((Integer)pointStyles.get(i)).intValue();
            if (style == ps) {
                points.remove(i);
                pointColors.remove(i);
                pointStyles.remove(i);
            }
        }
    }

    public void removeAllFunctions() {
        functions.clear();
        functionImages.clear();
        functionBounds.clear();
        functionColors.clear();
    }

    public void addFunction(Function f, float x0, float x1, Color color) {
        functions.add(f);
        functionBounds.add(new Point2D.Float(x0, x1));
        functionColors.add(color);
        // The Integer placeholder makes the next paint render and cache this curve.
        functionImages.add(new Integer(0));
    }

    public void addFunction(Function f, float x0, float x1) {
        addFunction(f, x0, x1, Color.black);
    }

    public void setPointRadius(int r) {
        pointRadius = r;
    }

    public int getPointRadius() {
        return pointRadius;
    }

    public int getPixelX(double x) {
        // offsetX/2 is integer 35. Example: xLeft -5, 50 px per unit, pixelX 0 maps x=0 to 250+35
        // = 285. The cast truncates toward zero.
        return (int)((x - xLeft) * unitLengthX + pixelX + offsetX/2);
    }

    /**
     * Inverse of getPixelX, apart from its truncation. The parameter shadows the field, hence
     * this.pixelX.
     */
    public double getX(int pixelX) {
        return (pixelX - this.pixelX - offsetX/2)/unitLengthX + xLeft;
    }

    public double getY(int pixelY) {
        // Pixel y grows downward, so the scaled distance is subtracted from yTop.
        return yTop - (pixelY - this.pixelY - offsetY/2)/unitLengthY;
    }

    public int getPixelY(double y) {
        // Example: yTop 5, 50 px per unit, pixelY 0 maps y=0 to 250+35 = 285.
        return (int)(pixelY + (yTop - y) * unitLengthY + offsetY/2);
    }

    public double getUnitLengthX() {
        return unitLengthX;
    }

    public double getUnitLengthY() {
        return unitLengthY;
    }

    /**
     * Moves only the origin of the pixel box; the unit lengths stay the same.
     */
    public void setLocation(Point p) {
        this.pixelX = p.x;
        this.pixelY = p.y;
    }

    public void setLocation(int x, int y) {
        this.pixelX = x;
        this.pixelY = y;
    }

    /**
     * Each bound or size setter recomputes only the unit length of its own axis.
     */
    public void setMaxY(double maxY) {
        this.yTop = maxY;
        unitLengthY = ((double)pixelHeight - offsetY)/(yTop-yBottom);
    }

    public void setMaxX(double maxX) {
        this.xRight = maxX;
        unitLengthX = ((double)pixelWidth - offsetX)/(xRight-xLeft);
    }

    public void setMinX(double minX) {
        this.xLeft = minX;
        unitLengthX = ((double)pixelWidth - offsetX)/(xRight-xLeft);
    }

    public void setMinY(double minY) {
        this.yBottom = minY;
        unitLengthY = ((double)pixelHeight - offsetY)/(yTop-yBottom);
    }

    public void setPixelWidth(int pixelWidth) {
        this.pixelWidth = pixelWidth;
        unitLengthX = ((double)pixelWidth - offsetX)/(xRight-xLeft);
    }

    public void setPixelHeight(int pixelHeight) {
        this.pixelHeight = pixelHeight;
        unitLengthY = ((double)pixelHeight - offsetY)/(yTop-yBottom);
    }

    public double getMaxX() {
        return xRight;
    }

    public double getMaxY() {
        return yTop;
    }

    public double getMinX() {
        return xLeft;
    }

    public double getMinY() {
        return yBottom;
    }

    public int getPixelWidth() {
        return pixelWidth;
    }

    public int getPixelHeight() {
        return pixelHeight;
    }

    /**
     * A smaller step gives more samples per curve. It affects only functions not yet rendered and
     * direct plot calls.
     */
    public void setPrecision(float precision) {
        this.precision = precision;
    }
}
