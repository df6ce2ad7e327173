package valvoro;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.util.ArrayList;

import javax.swing.JPanel;

import ruletree.colorshema.InterfaceColor;
import ruletree.datahandling.patternSearch.ArcDiagramPatternSearch;

/**
 * Zeichnet Bögen zwischen den Zeilen der Ausgabetabelle.
 */
public class ArcPanel extends JPanel{
	
	private static final long serialVersionUID = 1L;
	
	// Muss true sein, damit gezeichnet wird:
	private boolean active = false;
	// Die Bögen, die gezeichnet werden sollen:
	private ArrayList<ArcDiagramPatternSearch.ArcData> indizes;
	
	// Angaben bezueglich der Maße:
	private int width, height;
	// Anzahl der Elemente, die im frame angezeigt werden:
	private int numberOfElements;
	// Gibt die Pixel-Dicke einer Zeile an:
	private int rowHeight = 16;
	// Gibt die Pixel-Dicke des Header der Ausgabetabelle an:
	private int headerHeight = 22;
	
	private int maxNumberOfArcs = 5;
	
	
	// ----- Public ---------------------------------------------------------------------------------------------------
	/**
	 * Mit setActive wird festgelegt, ob gezeichnet wird
	 */
	public void setActive(boolean _b){
		this.active = _b;
	}
	
	public void setIndizes(ArrayList<ArcDiagramPatternSearch.ArcData> _indizes){
		this.indizes = _indizes;
	}
	
	/**
	 * Setzt die Anzahl der Elemente, die angezeigt werden
	 */
	public void setNumberOfElements (int _num){
		this.numberOfElements = _num;
	}
	
	/**
	 * Begrenzt die Anzahl der Bögen, die gezeichnet werden sollen
	 */
	public void setMaxNumberOfArcs (int _num){
		this.maxNumberOfArcs = _num;
	}
	
	
	// ----- Private --------------------------------------------------------------------------------------------------
	private void initialize(){
		this.width = getWidth();
		this.height = getHeight();
	}
	
	@Override
	public void paintComponent(Graphics _g){
		Graphics2D g2 = (Graphics2D) _g;
		super.paintComponent(_g);
		this.initialize();
		
		// Entscheiden, wie die alpha-Transparenz gesetzt werden soll:
		int alphaValue = 10;
		// Each arc gets alpha 255 divided by the number of arcs actually drawn, so overlapping
		// arcs add up to about full opacity. For example, 3 arcs get 85 each, and 10 arcs with a
		// maximum of 5 get 51 each. A null or empty list keeps alpha 10.
		if (this.indizes != null && this.indizes.size() != 0){
			if (this.indizes.size() > this.maxNumberOfArcs)
				alphaValue = 255 / this.maxNumberOfArcs;
			else
				alphaValue = 255 / this.indizes.size();
		}
		// Creates the new color with transparent background:
		Color arcColor = new Color(InterfaceColor.TABLE_DETAIL_OVERVIEW_TABLE_ARCS.getRed(),
								   InterfaceColor.TABLE_DETAIL_OVERVIEW_TABLE_ARCS.getGreen(), 
								   InterfaceColor.TABLE_DETAIL_OVERVIEW_TABLE_ARCS.getBlue(), 
								   alphaValue);
		
		// Only a certain number of arcs should be drawn, taken from the top of the list.
		int counter = 0;
		
		if (this.active){
			// The arc list must be set before active is true. Only the first maxNumberOfArcs
			// entries are drawn.
			for (ArcDiagramPatternSearch.ArcData i : this.indizes){
				// Berechne den jeweils mittleren Punkt der Höhe und füge dann den End-Wert hinzu:
				int yp1 = (int) ((this.headerHeight + this.rowHeight * i.size * 0.5f) + (this.rowHeight * i.start));
				int yp2 = (int) ((this.headerHeight + this.rowHeight * i.size * 0.5f) + (this.rowHeight * i.end));
				
				int diameter = Math.abs(yp2 - yp1);
				
				System.out.println("yp1: " + yp1 + "; yp2: " + yp2 + "; diameter: " + diameter);
				
				_g.setColor(arcColor);
				// Je nach Zeilenhöhe wird die Linie verdickt:
				g2.setStroke(new BasicStroke(this.rowHeight * i.size - 4));
				// The bounding box is centred on x = 0, so only the right half shows. This draws a
				// semicircle from yp1 to yp2, sweeping from the bottom through the right side.
				_g.drawArc(- diameter / 2, yp1, diameter, diameter, 270, 180);
				
				counter++;
				if (counter >= this.maxNumberOfArcs)
					break;
			}
			System.out.println("END OF THE PATTERNS");
		}
	}
}
