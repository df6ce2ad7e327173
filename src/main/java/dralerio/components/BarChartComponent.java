/*
 * Paints an integer as a horizontal bar whose length is value/maxValue of the component width,
 * with an optional number label. Setters change value, scale and colors between paints, and every
 * paint recomputes the layout from the current size.
 */
package dralerio.components;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

import javax.swing.JComponent;

public class BarChartComponent extends JComponent {
	private static final long serialVersionUID = 1L;
	
	private int value;
	private int maxValue;
	private Color generalBarColor = Color.LIGHT_GRAY;
	private Color specialBarColor = Color.LIGHT_GRAY;
	private int specialColorValue = 0;
	private boolean isSpecialColorActivated = false;
	private Font font;
	boolean filled;
	boolean withNumbers;
	private int xWidth,yHeight,xStart,yStart;
		
	public BarChartComponent(int _maxValue)
	{
		this(_maxValue,false,true);
	}
	
	public BarChartComponent(int _maxValue,boolean _filled)
	{
		this(_maxValue,_filled,true);
	}
	
	/**
	 * With filled, the bar uses the full height; otherwise a one-pixel margin is left above and
	 * below it.
	 */
	public BarChartComponent(int _maxValue,boolean _filled, boolean _withNumbers)
	{
		maxValue = _maxValue;
		filled = _filled;
		withNumbers = _withNumbers;
		font = new Font("SansSerif", Font.PLAIN, 12);
	}
	
	public void setValue(int _value){
		value = _value;
	}
	
	public void setMaxValue(int _maxValue){
		maxValue = _maxValue;
	}
	
	public void setGeneralBarColor(Color _color)
	{
		generalBarColor = _color;
	}
	
	public void setSpecialBarColor(Color _color)
	{
		specialBarColor = _color;
	}
	
	public void setSpecialColorSelectionValue(int _value)
	{
		specialColorValue = _value;
		isSpecialColorActivated = true;
	}
	
	@Override
	public void paintComponent(Graphics g)
	{
		initialize();
		int barHeight = yHeight;
		// The product is divided as integers before rounding, so width 100, value 150 and maxValue
		// 200 give 15000/200 = 75 pixels.
		int barWidth = Math.round(xWidth*value/maxValue);
		
		g.setColor(this.getBackground());
		g.fillRect(0, 0, getWidth(), getHeight());
		
		// The special color applies only after setSpecialColorSelectionValue has been called, and
		// only to multiples of that value, e.g. value 120 with selection value 40.
		if(isSpecialColorActivated && value%specialColorValue == 0)
			g.setColor(specialBarColor);
		else 
			g.setColor(generalBarColor);
		g.fillRect(xStart, yStart, barWidth, barHeight);
		
		if(withNumbers)
		{
			g.setColor(getForeground());
			g.setFont(font);
			// The label starts at x 1 with its baseline at yHeight-1, near the bottom of the cell.
			g.drawString(Integer.toString(value), 1, yHeight-1);
		}
	}
	
	private void initialize(){
		if(this.filled){
			xWidth = getWidth();
			yHeight = getHeight();
			xStart = 0;
			yStart = 0;
		}
		else
		{
			xWidth = getWidth();
			yHeight = getHeight()-2;
			xStart = 0;
			yStart = 1;
		}
	}
	


}
