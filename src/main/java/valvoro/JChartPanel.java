package valvoro;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.ArrayList;

import javax.swing.JFrame;
import javax.swing.JPanel;

import ruletree.colorshema.InterfaceColor;

/**
 * This class displays a given data set as a simple row chart
 */
public class JChartPanel extends JPanel{
	// Gibt an wie viele Pixel am linken und rechten rand frei bleiben: 
	private final static int EMPTY_AREA = 16;
	
	private static final long serialVersionUID = 1L;
	
	// Gibt die Menge der auszugebenden Werte an:
	private double[] values;
	// Gibt an, ob die gegebenen Daten auch negative Werte umfassen (false: es exisitieren keine Werte < 0)
	private boolean negativeValues = false;
	// Bei der Kombination mit dem RangeSlider wird ein wenig verschoben:
	private boolean combinedWithRangeSlider = true;
	private Color backgroundColor = Color.YELLOW;
	
	// ----- Public ---------------------------------------------------------------------------------------------------
	public JChartPanel (double[] _v, boolean _isRangeSliderCombined){
		this.values = _v;
		this.combinedWithRangeSlider = _isRangeSliderCombined;
		this.setBackgroundColor(this.backgroundColor);
	}
	
	/**
	 * Setter for the background color of the panel
	 * @param _c
	 */
	public void setBackgroundColor (Color _c){
		this.backgroundColor = _c;
		this.setBackground(this.backgroundColor);
	}
	
	@Override
	public void paintComponent(Graphics _g){
		super.paintComponent(_g);
		
		if (this.values == null || this.values.length == 0)
			return;
		// Minimum und Maximum werden sich gemerkt:
		double minValue = 0;
		double maxValue = 0;
		// Min and max start at 0, so the zero line always lies inside the range. Data with no
		// negative values gets min 0.
		for (int i = 0; i < this.values.length; i++){
			if (minValue > this.values[i])
				minValue = this.values[i];
			if (maxValue < this.values[i])
				maxValue = this.values[i];
			// The flag is never set back to false, so it stays true for later paints.
			if (0 > this.values[i])
				// Gibt an, falls einer der Werte unter 0 liegt
				this.negativeValues = true;
		}
		
		// Just end the drawing method in order to prevent the panel from errors
		if (maxValue == minValue)
			return;
		
		int offset = 0;
		if (this.combinedWithRangeSlider)
			offset = EMPTY_AREA;
		
		// Festlegen der unteren Limits:
		int clientWidth = this.getWidth() - offset;
		int clientHeight = this.getHeight();
		
		// Berechne die Breite eines Rechtecks:
		int barWidth = (clientWidth - offset) / this.values.length;
		// speichert die Startpunkte der einzelnen Rechtecke:
		ArrayList<Integer> drawingStartPoints = new ArrayList<Integer>(0);
		// Restbreite, die auf die ersten Rechtecke verteilt wird:
		int restWidth = (clientWidth - offset) % this.values.length;
		
		int sum = 1;
		if (this.combinedWithRangeSlider)
			sum = offset;
		drawingStartPoints.add(sum);
		for (int i = 1; i < this.values.length; i++){
			sum = drawingStartPoints.get(drawingStartPoints.size() -1);
			// Bars with index below restWidth get one extra pixel, spreading the remainder over the
			// first bars.
			if (i < restWidth)
				sum += barWidth + 1;
			else
				sum = sum + barWidth;
			drawingStartPoints.add(sum);
		}
		// Das Ende des Histogramms fehlt noch:
		drawingStartPoints.add(clientWidth);
		
		// Skala(y) auf Pixel ist:
		double scale = clientHeight / (maxValue - minValue);
		
		for (int i = 0; i < this.values.length; i++){
			// Die x- Koordinate stammt aus dem Array:
			int valueX = drawingStartPoints.get(i);
			int valueY = 0;
			int height = (int) (this.values[i] * scale);
			
			
			// Positive bars hang from the top so their bottom sits on the zero line at max *
			// scale. Negative bars start at that line and grow downward.
			if (this.values[i] >= 0)
				valueY += (int) ((maxValue - this.values[i]) * scale);
			else{
				// Für den Bereich negativer Zahlen:
				// Setze y an die null-Linie:
				valueY += (int) (maxValue * scale);
				// Negative Höhe lässt Rechteck in die umgekehrte Richtung wachsen:
				height = - height;
			}
			
			// A value of 0 still shows as a 1-pixel bar.
			if (!this.negativeValues)
				// Ohne negative Werte ein Pixel höher zeichnen:
				height++;
			
			_g.setColor(InterfaceColor.HISTOGRAM);
			// The -1 leaves a one-pixel gap between neighbouring bars.
			int drawWidth = drawingStartPoints.get(i + 1) - drawingStartPoints.get(i) - 1;
			_g.fillRect(valueX, valueY, drawWidth, height);
		}
	}
	
	
	// ----- MAIN FOR TESTS -------------------------------------------------------------------------------------------
	public static void main(String[] argv){
		JFrame f = new JFrame();
		f.setSize(400, 300);
		
		double[] values = {3, 4, 1, 6, 5, 3, 4, 6, 2, 7, 8, 7, 6, 5, 7, 12, 4, 8, 7, 1, 4, 7, 5, 3, 9, 5, 4, 7, 8, 2, 1, 6, 12, 18, 4};
		JChartPanel test = new JChartPanel(values, true);
		
		f.getContentPane().add(test);
		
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
