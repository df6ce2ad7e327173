package valvoro;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JFrame;
import javax.swing.JPanel;

import ruletree.colorshema.InterfaceColor;

/**
 * Zeichnet einen Baum vom Startpunkt zu den Zeilen der Ausgabetabelle
 */
public class JTreePanel extends JPanel{
	private final static int LEFT_MIN_DIST = 20;
	private final static int RIGHT_MIN_DIST = 20;
	private final static int POINT_DIAMETER = 1;
	private static final long serialVersionUID = 1L;
	
	private Point startPoint;
	private int numberOfElements;
	// Muss auf true gesetzt werden, damit überhaupt gezeichnet wird
	private boolean active = false;
	private Color lineColor = Color.BLACK;
	// Angaben bezueglich der Maße:
	private int width, height;
	// Gibt die Pixel-Dicke einer Zeile an:
	private int rowHeight = 16;
	// Gibt die Pixel-Dicke des Header der Ausgabetabelle an:
	private int headerHeight = 23;

	/**
	 * The same Point object is kept and then shifted, so the caller's point moves down too.
	 * Passing the same object again shifts it once more.
	 */
	public void setStartPoint(Point _point) {
		this.startPoint = _point;
		// Startpunkt um ein Pixel nach unten versetzen
		_point.y += 1;
	}
	
	/**
	 * Setzt die Anzahl der Elemente, die der Baum umfasst
	 */
	public void setNumberOfElements(int _i) {
		this.numberOfElements = _i;
	}

	/**
	 * Mit setActive wird festgelegt, ob der Tree gezeichnet wird
	 */
	public void setActive(boolean _b) {
		this.active = _b;
	}

	/**
	 * Setter für die Höhe einer Zeile
	 */
	public void setRowHeight(int _height) {
		this.rowHeight = _height;
	}

	/**
	 * Setter für die Dicke des Header der Ausgabetabelle
	 */
	public void setHeaderHeight(int _height) {
		this.headerHeight = _height;
	}
	
	@Override
	public void paintComponent(Graphics _g) {
		Graphics2D g2 = (Graphics2D) _g;
		super.paintComponent(_g);
		// Width is read on every paint, so the right-hand shape follows resizing.
		this.initialize();
	
		// startPoint must be set before active is true.
		if (this.active) {
			// Punkte definieren
			Point edgePoint1 = new Point(this.startPoint.x + LEFT_MIN_DIST, this.startPoint.y);
			
			// Vertical middle of the rows. With 5 rows of 16: 2 * 16 + 8 + 23 = 63. With an even
			// count the line meets the border between the two middle rows.
			int offset = (this.numberOfElements / 2) * this.rowHeight; 
			if (this.numberOfElements % 2 != 0){
				// Wenn die Anzahl der Elemente ungerade ist, muss mittig angesetzt werden, d.h.
				// ein halber Eintrag höher:
				offset += this.rowHeight / 2;
			}
			offset += this.headerHeight;
			Point edgePoint2 = new Point(edgePoint1.x, offset);
			
			// The horizontal line stops 40 pixels before the right edge, where the fan towards the
			// rows begins.
			Point edgePoint3 = new Point(this.width - RIGHT_MIN_DIST * 2, edgePoint2.y);
			// Zwei Zwischenpunkte notwendig, um das Polygon zu runden
			Point edgePoint4 = new Point(this.width - RIGHT_MIN_DIST, this.headerHeight);
			Point edgePoint5 = new Point(this.width - RIGHT_MIN_DIST, this.headerHeight + this.numberOfElements * this.rowHeight);
			
			// Zwei Endpunkte am rechten Rand, oben und unten
			Point endPoint1 = new Point(this.width, edgePoint4.y);
			Point endPoint2 = new Point(this.width, edgePoint5.y);

			// Zeichnen des Polygons vorbereiten
		    int xPoints[] = { edgePoint3.x, edgePoint4.x, endPoint1.x, endPoint2.x, edgePoint5.x, edgePoint3.x };
		    int yPoints[] = { edgePoint3.y - this.rowHeight / 2, edgePoint4.y, endPoint1.y, endPoint2.y, edgePoint5.y, edgePoint3.y + this.rowHeight / 2 };

		    // BEGIN DRAWING PROCESS --------------------------------------------
			_g.setColor(InterfaceColor.TABLE_SELECTION_BACKGROUND);

			// Je nach Zeilenhöhe wird die Linie verdickt:
			g2.setStroke(new BasicStroke(this.rowHeight));
			_g.drawLine(this.startPoint.x, this.startPoint.y, edgePoint1.x, edgePoint1.y);

			// An jedem Knickpunkt wird ein kleiner Kreis um den Punkt gesetzt.
			// An den Start- und Endpunkten wird kein Punkt gemalt
			_g.fillOval(edgePoint1.x - POINT_DIAMETER / 2, edgePoint1.y - POINT_DIAMETER / 2, POINT_DIAMETER,
					POINT_DIAMETER);

			_g.drawLine(edgePoint1.x, edgePoint1.y, edgePoint2.x, edgePoint2.y);
			_g.fillOval(edgePoint2.x - POINT_DIAMETER / 2, edgePoint2.y - POINT_DIAMETER / 2, POINT_DIAMETER,
					POINT_DIAMETER);

			_g.drawLine(edgePoint2.x, edgePoint2.y, edgePoint3.x, edgePoint3.y);
			_g.fillOval(edgePoint3.x - POINT_DIAMETER / 2, edgePoint3.y - POINT_DIAMETER / 2, POINT_DIAMETER,
					POINT_DIAMETER);

			_g.fillPolygon(xPoints, yPoints, xPoints.length);
		}
	}

	private void initialize() {
		this.width = getWidth();
		this.height = getHeight();
	}
	
	// ----- MAIN FÜR TESTINGZWECKE -----------------------------------------------------------------------------------
	public static void main(String[] argv){
		JFrame f = new JFrame();
		f.setSize(250, 300);
		
		JTreePanel t = new JTreePanel();
		t.setActive(true);
		f.getContentPane().add(t);
		
		t.setStartPoint(new Point(0, 100));
		t.setNumberOfElements(5);
		
		WindowListener wndCloser = new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
              System.exit(0);
            }
          };
        f.addWindowListener(wndCloser);
		f.setVisible(true);
	}
}
