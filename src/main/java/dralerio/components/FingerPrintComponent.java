/*
 * Paints a list of terminal ids as a fingerprint. Each id is turned into its terminal index
 * through the DataContainer and drawn as a one-pixel-wide mark at that position; positions past
 * the width wrap into further rows. initialize splits the height into as many rows as the terminal
 * count needs at the current width, and paintComponent calls it on every paint, so a resize
 * changes the layout. The rule colors are set from outside, in the shown code by
 * FingerPrintCellRenderer before each paint.
 */
package dralerio.components;

import java.awt.Color;
import java.awt.Graphics;
import java.util.ArrayList;

import javax.swing.JComponent;

import ruletree.datahandling.DataContainer;

public class FingerPrintComponent extends JComponent {
	private static final long serialVersionUID = 1L;
	
	/**
	 * Protected so the subclass renderer can look up rule knowledge states.
	 */
	protected DataContainer dataContainer;
	private Color ruleBackground = Color.LIGHT_GRAY;
	private Color ruleForeground = Color.BLACK;
	private Color ruleFrontUnselected = Color.LIGHT_GRAY;
	private Color ruleFrontselected = Color.LIGHT_GRAY;
	private Color ruleBackUnselected = Color.BLACK;
	private Color ruleBackselected = Color.BLACK;
	private Color ruleBackFull = Color.GREEN;
	private Color ruleBackPartiell = Color.CYAN;
	/**
	 * Must be set before the first paint, since paintComponent iterates it; the renderer's
	 * constructor sets an empty list.
	 */
	private ArrayList<Integer> value;
	boolean filled;
	private int xWidth,yHeight,xStart,yStart;
	private int numberOfCalls;
		
	public FingerPrintComponent(DataContainer _dataContaier)
	{
		this(_dataContaier,false);
	}
	
	public FingerPrintComponent(DataContainer _dataContainer,boolean _filled)
	{
		dataContainer = _dataContainer;
		filled = _filled;
		// A DataContainer is required, because its terminal id list is read here at construction.
		numberOfCalls = dataContainer.getTerminalDataStructureIdList().size();
	}
	
	public void setValue(ArrayList<Integer> _value){
		value = _value;
	}
	
	public void setRuleBackground(Color _color)
	{
		ruleBackground = _color;
	}
	
	public void setRuleForeground(Color _color)
	{
		ruleForeground = _color;
	}
	
	
	public Color getRuleBackground()
	{
		return ruleBackground;
	}
	
	public Color getRuleForeground()
	{
		return ruleForeground;
	}
	
	public void setRuleFrontUnselected(Color _color)
	{
		ruleFrontUnselected = _color;
	}
	
	public void setRuleFrontSelected(Color _color)
	{
		ruleFrontselected = _color;
	}
	
	public void setRuleBackUnselected(Color _color)
	{
		ruleBackUnselected = _color;
	}
	
	public void setRuleBackSelected(Color _color)
	{
		ruleBackselected = _color;
	}
	

	
	public void setRuleBackFull(Color ruleBackFull) {
		this.ruleBackFull = ruleBackFull;
	}

	public void setRuleBackPartial(Color ruleBackPartiell) {
		this.ruleBackPartiell = ruleBackPartiell;
	}

	public Color getRuleBackPartial()
	{
		return ruleBackPartiell;
	}
	
	public Color getRuleBackFull()
	{
		return ruleBackFull;
	}
	
	public Color getRuleFrontUnselected()
	{
		return ruleFrontUnselected;
	}
	
	public Color getRuleFrontSelected()
	{
		return ruleFrontselected;
	}
	
	public Color getRuleBackUnselected()
	{
		return ruleBackUnselected;
	}
	
	public Color getRuleBackSelected()
	{
		return ruleBackselected;
	}
	
	@Override
	public void paintComponent(Graphics g)
	{
		initialize();
		int height = yHeight;
		int width = 1;
		int index;
		
		g.setColor(this.getBackground());
		g.fillRect(0, 0, getWidth(), getHeight());
		
		// Rules-Background
		g.setColor(ruleBackground);
		// The rule area spans the height minus two, in the filled layout as well.
		g.fillRect(xStart, yStart, xWidth, getHeight()-2);
		
		for(int i=0;i<value.size();i++)
		{
			int yHelpStart= yStart;
			// The terminal index, not the id, picks the column, so marks follow the container's
			// terminal order.
			index = dataContainer.getTerminalDataStructureIndexById(value.get(i));
			g.setColor(ruleForeground);
			// wrap the index into the following rows
			while(index*width+xStart > xWidth)
			{
				index = index-xWidth;
				yHelpStart+=height;
			}
			g.fillRect(index*width+xStart, yHelpStart, width, height);
		}
	}
	
	/**
	 * Initialize and calculate the layout parameter
	 * @return number of Rows
	 */
	private int initialize(){
		// The terminal count decides the rows: 250 terminals at xWidth 98 give 250/98 ≈ 2.55,
		// rounded up to 3 rows, each (height-2)/3 pixels tall.
		int size = dataContainer.getNumberOfTerminals();
		int rows = 1;
		// The width of the current size is taken first, so the rows below follow it.
		xWidth = this.filled ? getWidth() : getWidth()-2;
		
		// While every terminal fits in one row, that single row takes the whole usable height.
		if(size > xWidth)
		{
			float res = (float)size/(float)xWidth;
			rows = (int)Math.ceil(res);
		}
		
		if(this.filled){
			yHeight = getHeight()/rows;
			xStart = 0;
			yStart = 0;
		}
		else
		{
			yHeight = (getHeight()-2)/rows;
			xStart = 1;
			yStart = 1;
		}
		
		return rows;
	}
	


}
