package ruletree.datahandling.tables;

import java.awt.Cursor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;

import ruletree.colorshema.InterfaceColor;
import ruletree.datahandling.DataContainer;
import ruletree.datahandling.actions.ActionResult;

/**
 * SequenceDetailTable
 * <br>
 * This class is a JTable implementation with its own table model for the table with details of select call 
 * sequence view. This table provides the call and the id of this call. If anybody wants to get more data from the 
 * selected calls, the ids of the selected items could be used to determine single terminal data structures.
 *
 */
public class SequenceDetailTable extends JTable {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Column order matters: getSelectedCallIds reads the id from column 1.
	 */
	private static final String [] COLUMN_NAME = { "Call", "Id" }; 

	private SequenceDetailTableModel model;
	
	/**
	 * Constructor for SequenceDetailTable
	 */
	public SequenceDetailTable (DataContainer _dataContainer) {

	    // Prepare Model with the data and its structure
	    model = new SequenceDetailTableModel (_dataContainer, COLUMN_NAME);
	    setModel(model);
	    
	    // prepare column 0
	    TableColumn tc0 = this.getColumnModel().getColumn(0);
	    tc0.setMinWidth(50);
	    tc0.setMaxWidth(500);
	    tc0.setPreferredWidth(350);
	    // prepare column 1
	    TableColumn tc1 = this.getColumnModel().getColumn(1);
	    tc1.setMinWidth(50);
	    tc1.setMaxWidth(60);
	    tc1.setPreferredWidth(60);
	    
	    setEnabled(true);
		this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		
	}

	/**
	 * Activates the own background color of this component. This method should be used, if the standard background color of a JTable 
	 * is not desired.
	 */
	public void activateOwnBackgroundColor() {
		setBackground(InterfaceColor.TABLE_BACKGROUND);
	}

	/**
	 * Overridden method for performing selection of rows
	 */
	@Override
	public void changeSelection(int rowIndex, int columnIndex, boolean toggle,	boolean extend) {
		// toggle is forced to the opposite of extend, so a plain click adds or removes a single
		// row without clearing the rest, while a shift-click still selects a range from the
		// anchor.
		super.changeSelection(rowIndex, columnIndex, !extend, extend);
	}
	
	/**
	 * Shows the result calls.
	 * @param _actionResult
	 */
	public void performAction(ActionResult _actionResult) {
		model.updateData (_actionResult);
	}
		
	/**
	 * Returns the call ids of the selected rows. 
	 * @return A list with the selected call ids
	 */
	public List<Integer> getSelectedCallIds() {
		int [] tempTableIds = getSelectedRows();
		List<Integer> selectedCalls = new ArrayList<Integer>(0);
		
		for (int i = 0; i < tempTableIds.length; i++) {
			// Converts view rows to model rows so the ids stay right when the view order differs
			// from the model order.
			selectedCalls.add((Integer) model.getValueAt(this.convertRowIndexToModel(tempTableIds[i]), 1));
		}
		
		return Collections.unmodifiableList(selectedCalls);
	}

	/**
	 * Returns 0 for an empty table and Integer.MAX_VALUE when row 0 of the column is not an
	 * Integer; only row 0 is checked for the type.
	 */
	public int getMinValueFromTableColumn(int col) {

		int min = Integer.MAX_VALUE;

		if (model.valueList.size() == 0 )
			return 0;

		if (model.getValueAt(0, col) instanceof Integer) {
			
			for (int i = 0; i < model.getRowCount(); i++) {
				if(min > (Integer)model.getValueAt(i, col)) {
					min = (Integer)model.getValueAt(i, col);
				}
			}

			return min;
		}

		return min;
	}

	/**
	 * Returns 0 for an empty table and Integer.MIN_VALUE when row 0 of the column is not an
	 * Integer.
	 */
	public int getMaxValueFromTableColumn(int col) {

		int max = Integer.MIN_VALUE;

		if (model.valueList.size() == 0 )
			return 0;

		if (model.getValueAt(0, col) instanceof Integer) {
			
			for (int i = 0; i < model.getRowCount(); i++) {
				if(max < (Integer)model.getValueAt(i, col)) {
					max = (Integer)model.getValueAt(i, col);
				}
			}

			return max;
		}
		
		return max;
	}

	/**
	 * Table Model for the sequence detail table.
	 */
	class SequenceDetailTableModel extends AbstractTableModel {

		private static final long serialVersionUID = 1L;
		
		DataContainer dataContainer = null;
		
		private ArrayList<Object[]> valueList;
		
		private String [] header;

		// required internal objects
		private DataContainer.TerminalDataStructure tempTerminalDataStructure = null;
		
		/**
		 * Starts with every terminal in the container, in the order of its id list, until
		 * updateData replaces the rows.
		 */
		SequenceDetailTableModel (DataContainer _container, String [] _header) {
			
			dataContainer = _container;
			header =_header;
			valueList = new ArrayList<Object[]>();
			
			// Fill table with the data from container. Values with default state inserted at startup
			List<Integer> indicesTerminals = _container.getTerminalDataStructureIdList();

			for (int i = 0; i < indicesTerminals.size(); i++) {
				tempTerminalDataStructure = dataContainer.getTerminalDataStructureById(indicesTerminals.get(i));
				valueList.add ( new Object[] {new String( tempTerminalDataStructure.getCallName() ), 
						                new Integer( tempTerminalDataStructure.getCallId() )  } );
			}

		}
		
		@Override
		public Class<?> getColumnClass(int c) {
		    // Reads row 0, so with no rows this throws IndexOutOfBoundsException.
		    return getValueAt(0, c).getClass();
		}
		
		@Override
		public int getColumnCount() {
			return header.length;
		}
	
		public int getRowCount() {
			return valueList.size();
		}
	
		public Object getValueAt(int rowIndex, int columnIndex) {
			return valueList.get(rowIndex)[columnIndex];
		}

		@Override
		public String getColumnName(int index) {
			return header[index];
		}

		@Override
		public boolean isCellEditable(int row, int col) {
			return false;
		}

		void updateData (ActionResult _actionResult) {
			// Rows are replaced, not appended.
			valueList.clear();
			
			List<Integer> indicesTerminals = _actionResult.getIndexList();
			
			for (int i = 0; i < indicesTerminals.size(); i++) {
				tempTerminalDataStructure = dataContainer.getTerminalDataStructureById(indicesTerminals.get(i));
				valueList.add ( new Object[] {new String( tempTerminalDataStructure.getCallName() ), 
						                new Integer( tempTerminalDataStructure.getCallId() )  } );
			}
			
			// With an empty result, any listener asking getColumnClass hits the exception above;
			// it is logged here and the table stays empty.
			try {
				fireTableDataChanged();
			} catch (IndexOutOfBoundsException iobe) {
				System.out.println("Sequence Detail Table is empty: " + iobe);
			}
		}
	}
}
