/*
 * Renders boolean table cells as a solid colored block. For each cell it parses the cell text into
 * the inherited value, then copies either the stored selected or the stored unselected color pair
 * into the two colors EqualComponent paints with.
 */
package dralerio.cellrenderer;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import dralerio.components.EqualComponent;

public class EqualCellRenderer extends EqualComponent implements
		TableCellRenderer
{
	private static final long serialVersionUID = 1L;
	
	public EqualCellRenderer()
	{
		setValue(false);
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column)
	{
		
		// Boolean.parseBoolean gives true only for "true" in any letter case, so "TRUE" paints the
		// equal color and "yes" or "1" paint the non-equal one.
		String sValue = value.toString();
		boolean v = false;
		try {
			v = Boolean.parseBoolean(sValue);
		} catch (NumberFormatException nfe) {
			System.err.println("ERROR with column value: "+nfe.getMessage());
		}
		
		setValue(v);
		if(isSelected)
		{
			setBackground(table.getSelectionBackground());
			setForeground(table.getSelectionForeground());
			setEqualColor(this.getEqualSelected());
			setNonEqualColor(this.getNonEqualSelected());
		}
		else
		{
			setBackground(table.getBackground());
			setForeground(table.getForeground());
			setEqualColor(this.getEqualUnselected());
			setNonEqualColor(this.getNonEqualUnselected());
		}
		
		// One component is returned for every cell, so each call must reset all state it paints
		// from.
		return this;
	}
}
