/*
 * Paints a boolean as one colored rectangle over the component background: equalColor when true,
 * nonEqualColor otherwise. Four further colors hold selected and unselected variants that
 * paintComponent never uses directly. The shown renderer copies one pair of them into the two
 * active colors before each paint.
 */
package dralerio.components;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JComponent;

public class EqualComponent extends JComponent {
	private static final long serialVersionUID = 1L;
	
	/**
	 * equalColor and nonEqualColor are the only two colors paintComponent reads.
	 */
	private Color equalColor = Color.LIGHT_GRAY;
	private Color nonEqualColor = Color.BLACK;
	private Color equalUnselected = Color.LIGHT_GRAY;
	private Color equalSelected = Color.LIGHT_GRAY;
	private Color nonEqualUnselected = Color.BLACK;
	private Color nonEqualSelected = Color.BLACK;
	boolean value;
	boolean filled;
	private int xWidth,yHeight,xStart,yStart;
		
	public EqualComponent()
	{
		this(false);
	}
	
	public EqualComponent(boolean _filled)
	{
		filled = _filled;
	}
	
	public void setValue(boolean _value){
		value = _value;
	}
	
	public void setEqualColor(Color _color)
	{
		equalColor = _color;
	}
	
	public void setNonEqualColor(Color _color)
	{
		nonEqualColor = _color;
	}
	
	
	public Color getEqualColor()
	{
		return equalColor;
	}
	
	public Color getNonEqualColor()
	{
		return nonEqualColor;
	}
	
	public void setEqualUnselected(Color _color)
	{
		equalUnselected = _color;
	}
	
	public void setEqualSelected(Color _color)
	{
		equalSelected = _color;
	}
	
	public void setNonEqualUnselected(Color _color)
	{
		nonEqualUnselected = _color;
	}
	
	public void setNonEqualSelected(Color _color)
	{
		nonEqualSelected = _color;
	}
	
	
	public Color getEqualUnselected()
	{
		return equalUnselected;
	}
	
	public Color getEqualSelected()
	{
		return equalSelected;
	}
	
	public Color getNonEqualUnselected()
	{
		return nonEqualUnselected;
	}
	
	public Color getNonEqualSelected()
	{
		return nonEqualSelected;
	}
	
	@Override
	public void paintComponent(Graphics g)
	{
		initialize();
		
		// Clearing the whole area first lets the one-pixel border of the unfilled layout show the
		// background color.
		g.setColor(this.getBackground());
		g.fillRect(0, 0, getWidth(), getHeight());
		
		if(value)
		{
			g.setColor(equalColor);
			g.fillRect(xStart, yStart, xWidth, yHeight);
		}
		else
		{
			g.setColor(nonEqualColor);
			g.fillRect(xStart, yStart, xWidth, yHeight);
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
			// The unfilled layout leaves a one-pixel border on every side, so a 50 by 20 cell gets
			// a 48 by 18 block at (1,1).
			xWidth = getWidth()-2;
			yHeight = getHeight()-2;
			xStart = 1;
			yStart = 1;
		}
	}
	


}
