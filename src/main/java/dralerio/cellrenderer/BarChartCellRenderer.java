package dralerio.cellrenderer;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import dralerio.components.BarChartComponent;

/**
 * One component is reused as the renderer for every cell in the column; the cell's Integer is the
 * bar's value.
 */
public class BarChartCellRenderer extends BarChartComponent implements
		TableCellRenderer
{
	private static final long serialVersionUID = 1L;
	
	public BarChartCellRenderer(int _maxValue)
	{
		super(_maxValue);
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column)
	{
		setValue((Integer) value);
		if(isSelected)
		{
			setBackground(table.getSelectionBackground());
			setForeground(table.getSelectionForeground());
		}
		else
		{
			setBackground(table.getBackground());
			setForeground(table.getForeground());
		}
		
		return this;
	}
}
