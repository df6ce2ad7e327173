/*
 * Renders a list of terminal ids in a table cell as a FingerPrintComponent fingerprint. When
 * coloring by id is on, it reads a rule id from another column of the same row, looks up that
 * rule's knowledge state in the DataContainer, and picks the unselected rule background from that
 * state. A selected row instead switches both rule colors to the stored selected pair.
 */
package dralerio.cellrenderer;

import java.awt.Component;
import java.util.ArrayList;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import dralerio.components.FingerPrintComponent;

import ruletree.datahandling.DataContainer;

public class FingerPrintCellRenderer extends FingerPrintComponent implements
		TableCellRenderer
{
	private static final long serialVersionUID = 1L;
	
	/**
	 * When true, idCol names the model column holding the rule id whose knowledge state tints the
	 * row.
	 */
	private boolean colorById;
	private int idCol;

	public FingerPrintCellRenderer(DataContainer _dataContainer)
	{
		// Coloring by id is off here, so id column 0 is never read.
		this(_dataContainer,false,0);
	}
	
	public FingerPrintCellRenderer(DataContainer _dataContainer, boolean _colorById, int _idCol)
	{
		super(_dataContainer);
		// An empty list lets the component paint before any cell value arrives.
		setValue(new ArrayList<Integer>(0));
		colorById = _colorById;
		idCol = _idCol;
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column)
	{
		
		int id = 0;
		DataContainer.KnowledgeState state = null;
		if(colorById)
		{
			try {
				// row is a view index, and converting it to a model index keeps the id right when
				// the table is sorted or filtered.
				String s = table.getModel().getValueAt(table.convertRowIndexToModel(row), idCol).toString();
				id = Integer.parseInt(s);
				state = dataContainer.getNonTerminalDataStructureById(id).getKnowledgeStateForRule();
			} catch (NumberFormatException nfe) {
				System.err.println("ERROR with column value ==> id: "+nfe.getMessage());
			}
		}
		
		ArrayList<Integer> v;
		try {
			v = (ArrayList<Integer>)value;
		} catch (NumberFormatException nfe) {
			System.err.println("ERROR with column value: "+nfe.getMessage());
			v = new ArrayList<Integer>(0);
		}
		
		setValue(v);
		if(isSelected)
		{
			setBackground(table.getSelectionBackground());
			setForeground(table.getSelectionForeground());
			setRuleBackground(this.getRuleBackSelected());
			setRuleForeground(this.getRuleFrontSelected());
		}
		else
		{
			setBackground(table.getBackground());
			// The rule foreground read here is the one left by the previous call, because it is
			// replaced only further below.
			setForeground(this.getRuleForeground());
			// When state stays null, the unselected rule background is painted.
			if(state != null){
				switch(state)
				{
				case full:
					setRuleBackground(this.getRuleBackFull());
					break;
				case partial:
					setRuleBackground(this.getRuleBackPartial());
					break;
				case not:
					setRuleBackground(this.getRuleBackUnselected());
					break;
				}
			} else {
				setRuleBackground(this.getRuleBackUnselected());
			}
			setRuleForeground(this.getRuleFrontUnselected());
		}
		
		return this;
	}


}
