/*
 * Shows one row per rule from a DataContainer in a sortable, read-only Swing table: occurrence as
 * a bar, an equal flag, the rule's included call list drawn as a fingerprint, the call count as a
 * bar, and a zero-width Id column. The inner model builds its rows from the container's full id
 * list at construction. performAction rebuilds them from an ActionResult's id list. After each
 * rebuild the model resets the two bar renderers' maxima from the new rows. Tooltips and selection
 * lookups map view rows back to model rows and read the hidden Id column.
 */
package ruletree.datahandling.tables;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableRowSorter;

import dralerio.cellrenderer.BarChartCellRenderer;
import dralerio.cellrenderer.EqualCellRenderer;
import dralerio.cellrenderer.FingerPrintCellRenderer;

import ruletree.colorshema.InterfaceColor;
import ruletree.datahandling.DataContainer;
import ruletree.datahandling.actions.ActionResult;

public class SequenceOverviewTable extends JTable {
	
	private static final long serialVersionUID = 1L;
	
	// Specific data for this table
	
	private static final String[] COLUMN_NAME = {
		"Occurrence",
		"==",
		"Calls in Rule",
		"Length",
		"Id",
	};
	
	// Standard table objects
	
	private SequenceOverviewTableModel  model;
	/**
	 * Sorts on the model's column classes; row indices seen by callers are view indices and are
	 * converted before the model is read.
	 */
	private TableRowSorter<SequenceOverviewTableModel> sorter;
	
	private BarChartCellRenderer barChartCellRendererCol_0;
	private EqualCellRenderer equalCellRendererCol_1;
	private FingerPrintCellRenderer fingerPrintCellRendererCol_2;
	private BarChartCellRenderer barChartCellRendererCol_3;
	
	public SequenceOverviewTable( DataContainer _dataContainer, boolean _showFingerPrints ) {
		
		// The model must exist before setModel, and setModel must run before the column model is
		// read, because the table creates its five columns from the model's column count.
		model  = new SequenceOverviewTableModel( _dataContainer, COLUMN_NAME );
		sorter = new TableRowSorter<SequenceOverviewTableModel>( model );
		
		setModel( model );
		setRowSorter( sorter );
		
		// Occurrence
		barChartCellRendererCol_0 = new BarChartCellRenderer( getMaxValueFromTableColumn(0) );
		// The occurrence renderer was just created with the largest value in model column 0, e.g.
		// 9 for occurrences 3, 9 and 4; updateData resets this maximum after each rebuild.
		barChartCellRendererCol_0.setGeneralBarColor( InterfaceColor.TABLE_OCCURRENCE );
		barChartCellRendererCol_0.setSpecialBarColor( InterfaceColor.TABLE_OCCURRENCE_MULTIPLIED );
		barChartCellRendererCol_0.setSpecialColorSelectionValue( _dataContainer.getNumberOfTraces() );
		
		// Equal
		equalCellRendererCol_1 = new EqualCellRenderer();
		equalCellRendererCol_1.setEqualUnselected( InterfaceColor.TABLE_EQUAL_OCCURRENCE_IN_TRACES );
		equalCellRendererCol_1.setNonEqualUnselected( InterfaceColor.TABLE_NON_EQUAL_OCCURRENCE_IN_TRACES );
		
		// Fingerprint
		fingerPrintCellRendererCol_2 = new FingerPrintCellRenderer( _dataContainer, true, 4 );
		
		fingerPrintCellRendererCol_2.setRuleFrontUnselected( InterfaceColor.TABLE_FINGER_PRINT_UNSELECTED );
		fingerPrintCellRendererCol_2.setRuleFrontSelected( InterfaceColor.TABLE_FINGER_PRINT_SELECTED );
		fingerPrintCellRendererCol_2.setRuleBackUnselected( InterfaceColor.TABLE_FINGER_PRINT_BACKGROUND_UNSELECTED );
		fingerPrintCellRendererCol_2.setRuleBackSelected( InterfaceColor.TABLE_FINGER_PRINT_BACKGROUND_SELECTED );
		fingerPrintCellRendererCol_2.setRuleBackFull( InterfaceColor.TABLE_FINGER_PRINT_BACKGROUND_UNSELECTED_FULL_RULE );
		fingerPrintCellRendererCol_2.setRuleBackPartial( InterfaceColor.TABLE_FINGER_PRINT_BACKGROUND_UNSELECTED_PARTIAL_RULE );
		
		// BarChart
		// CallsIncluded
		barChartCellRendererCol_3 = new BarChartCellRenderer( getMaxValueFromTableColumn(3) );
		// This renderer is scaled by the largest call count, the Integer in column 3, not by the
		// list in column 2.
		barChartCellRendererCol_3.setGeneralBarColor( InterfaceColor.TABLE_SEQUENCE_LENGTH );
		
		// Occurrence 
		TableColumn tc0 = getColumnModel().getColumn(0);
		tc0.setCellRenderer( barChartCellRendererCol_0 );
		tc0.setMinWidth(50);
		tc0.setMaxWidth(350);
		tc0.setPreferredWidth(150);
		
		// Equal 
		TableColumn tc1 = getColumnModel().getColumn(1);
		tc1.setCellRenderer( equalCellRendererCol_1 );
		tc1.setMinWidth(24);
		tc1.setMaxWidth(24);
		tc1.setPreferredWidth(24);
		
		// Fingerprint
		TableColumn tc2 = getColumnModel().getColumn(2);
		tc2.setCellRenderer( fingerPrintCellRendererCol_2 );	
		tc2.setMinWidth(50);
		tc2.setMaxWidth(350);
		tc2.setPreferredWidth(200);
		
		// CallsIncluded 
		TableColumn tc3 = getColumnModel().getColumn(3);
		tc3.setCellRenderer( barChartCellRendererCol_3 );
		tc3.setMinWidth(50);
		tc3.setMaxWidth(350);
		tc3.setPreferredWidth(50);
		
		// Id (hidden)
		TableColumn tc4 = getColumnModel().getColumn(4);
		// Zero widths hide the Id column from view while it stays in the model, where tooltips and
		// getSelectedCallId read it as model column 4.
		tc4.setMinWidth(0);
	    tc4.setMaxWidth(0);
	    tc4.setPreferredWidth(0);
		
		
		setCursor(new Cursor( Cursor.DEFAULT_CURSOR ));
		// Single selection lets getSelectedCallId report the one selected rule.
		setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	}
	
	
	
	@Override
	public String getToolTipText( MouseEvent e ) {
		String tip = null;
		
		Point    p  = e.getPoint();
		int rowIndex = rowAtPoint( p );
		// A point outside the columns gives -1, which converts to -1, so no branch below matches
		// and no tooltip shows.
		int colIndex = convertColumnIndexToModel( columnAtPoint( p ) );

		
		// A point below the last row gives rowAtPoint -1, and converting that row throws; the
		// catch turns this and any other runtime failure into a null tip, which shows no tooltip.
		try {
			
			// Equal-Column
			if ( 1 == colIndex ) {
				tip = model.getValueAt( convertRowIndexToModel(rowIndex), colIndex ).toString();
			}
			
			// Fingerprint-Column
			if ( 2 == colIndex ) {
				// The fingerprint tooltip is built from the rule's id, not from the list value in
				// the cell.
				tip =  model.dataContainer.getNonTerminalCallString( 
						// get the rule id from the hidden Id column
						(Integer) model.getValueAt( convertRowIndexToModel(rowIndex), 4 ) 
				);
			}
			
		} catch (RuntimeException e1) {
		}
		
		return tip;
	}
	
	public void activateOwnBackgroundColor() {
		setBackground( InterfaceColor.TABLE_BACKGROUND );
	}
	
	// Selection behavior: a click toggles the selection unless the selection is extended
	@Override
	public void changeSelection( int rowIndex, int columnIndex, boolean toggle, boolean extend ) {
		
		// Passing !extend as toggle makes a plain click toggle: clicking the selected row clears
		// it, and clicking another row selects only that row under single selection; with extend
		// set, toggle is false and the normal extend behaviour runs.
		super.changeSelection( rowIndex, columnIndex, !extend, extend );
		
	}
	
	public void performAction ( ActionResult _actionResult ) {
		// Replaces all rows with those named by the action result; the rebuild order is set out in
		// updateData.
		model.updateData(_actionResult);
	}
	
	// Get the Id of the selected call
	public int getSelectedCallId() {
		
		// Needs a selected row: with none, getSelectedRow gives -1 and the row conversion throws.
		int tempTableRowId = getSelectedRow();

		return (Integer) model.getValueAt( convertRowIndexToModel(tempTableRowId), 4 );
		
	}
	
	// Get the row center of the selected call
	public int getSelectedRowCenter() {
		int tempTableRowId = getSelectedRow();
				
		if ( -1 != tempTableRowId ) {
			// The table must sit directly in a JViewport, such as a JScrollPane's, or this cast
			// fails.
			JViewport viewport = (JViewport)this.getParent();
			Rectangle rect = getCellRect( tempTableRowId, 0, true);
			Point pt = viewport.getViewPosition();
			// Shifts the cell rectangle from table to viewport coordinates; e.g. view row 3 with
			// height 16 spans y 48 to 64, and with the view scrolled to y 20 its center 56 becomes
			// 36.
			rect.setLocation(rect.x-pt.x, rect.y-pt.y);
        
			// Adding the header height measures from the top of the header rather than the
			// viewport, e.g. 36 plus a 20-pixel header gives 56.
			return (int)rect.getCenterY() + this.getTableHeader().getHeight();
		} else {
			// -1 marks that no row is selected.
			return -1;
		}
		
		
	}
	
	/**
	 * Scans model rows, so the sorter's order does not matter; returns 0 for an empty table and
	 * Integer.MAX_VALUE when row 0 of the column is not an Integer, as for the Boolean column 1 or
	 * the list column 2.
	 */
	public int getMinValueFromTableColumn( int col ) {
		
		int min = Integer.MAX_VALUE;
		
		if ( 0 == model.valueList.size() ) {
			return 0;
		}
		
		// Check if integer
		if ( model.getValueAt(0, col) instanceof java.lang.Integer ) {
		
			for ( int i = 0; i < model.getRowCount(); i++ ) {
		
				if ( min > ((Integer)model.getValueAt( i, col )).intValue() ) {
					min = (Integer)model.getValueAt( i, col );
				}	
			
			}
			return min;
			
		} else {
			return min;
		}
	}
	
	/**
	 * Used to scale the bar renderers; e.g. Length values 2, 5 and 3 give 5. Returns 0 with no
	 * rows and Integer.MIN_VALUE for columns 1 and 2, which hold no Integer.
	 */
	public int getMaxValueFromTableColumn( int col ) {
		
		int max = Integer.MIN_VALUE;
		
		if ( 0 == model.valueList.size() ) {
			return 0;
		}
		
		// Check if integer
		if ( model.getValueAt(0, col) instanceof java.lang.Integer ) {
		
			for ( int i = 0; i < model.getRowCount(); i++ ) {
		
				if ( max < ((Integer)model.getValueAt( i, col )).intValue() ) {
					max = (Integer)model.getValueAt( i, col );
				}	
			
			}
			return max;
			
		} else {
			return max;
		}
	}
	
	
	/**
	 * Inner, non-static model: updateData reaches the enclosing table's renderers and
	 * getMaxValueFromTableColumn, so each model belongs to exactly one table.
	 */
	class SequenceOverviewTableModel extends AbstractTableModel {
		
		private static final long serialVersionUID = 1L;
			
		/**
		 * Package-visible so the enclosing table's tooltip can ask the container for a rule's call
		 * string.
		 */
		DataContainer dataContainer = null;
				
		/**
		 * One Object[] per row in column order: Integer occurrence, Boolean equal flag, copied
		 * list of included calls, Integer size of that list, and Integer rule number.
		 */
		private ArrayList<Object[]> valueList;
		private String[] header;
		
		/**
		 * Scratch reference reused by each loop iteration; it holds only the last rule read.
		 */
		private DataContainer.NonTerminalDataStructure tempNonTerminalDataStructure = null;
	    
	    // Constructor
	    SequenceOverviewTableModel( DataContainer _container, String[] _header ) {
	      
        dataContainer = _container;
	      
        header 	 = _header;
			  valueList = new ArrayList<Object[]>();
			  
			  // Rows follow the container's id list order; the table's sorter reorders only the
			  // view.
			  List<Integer> indicesNonTerminals = _container.getNonTerminalDataStructureIdList();
			  
			  for ( int i = 0; i < indicesNonTerminals.size(); i++ ) {
			    
			    // Get the current callstructure
  				tempNonTerminalDataStructure = dataContainer.getNonTerminalDataStructureById( indicesNonTerminals.get(i) );
          	    			    
  				// The call list is copied, so the cell keeps the list as it was read here.
  				valueList.add( new Object[] { 
					  new Integer( tempNonTerminalDataStructure.getInputOccurrence() ),					 
					  new Boolean( tempNonTerminalDataStructure.getEqualOccurrence() ),
					  new ArrayList<>( tempNonTerminalDataStructure.getIncludedCallList() ),					 
					  new Integer( tempNonTerminalDataStructure.getIncludedCallList().size() ),
					  new Integer( tempNonTerminalDataStructure.getRuleNumber() ),
				  });
			  }
	    }
	    	   
	    @Override
		public Class<?> getColumnClass(int c) {
	        // Reads row 0; with no rows every column reports Object.class, so a sorted table can
	        // still take an empty result.
	        return valueList.isEmpty() ? Object.class : getValueAt(0, c).getClass();
	    }
	      
	    @Override
		public int getColumnCount() {
	        return header.length;
	    }
	    
	    @Override
		public int getRowCount() {
	    	return valueList.size(); 
	    }
	    
	    @Override
		public Object getValueAt(int rowIndex, int columnIndex) {
	    	// Callers must pass a model row below getRowCount and a column below 5.
	    	return valueList.get(rowIndex)[columnIndex]; 
	    }
	    
	    @Override
		public String getColumnName(int index) {
	    	return header[index]; 
	    }
		
		@Override
		public boolean isCellEditable(int row, int col) { 
			// Read-only: rows change only through updateData.
			return false; 
		}
		  
		// Update the data of the table
		void updateData ( ActionResult _actionResult ) {
			
			// Delete old values
			valueList.clear();
			
			// Get the needed data
			List<Integer> indicesTerminals = _actionResult.getIndexList();
			
		    // Rows come in the order of the action result's id list and stay in that order in the
		    // model until the next update.
		    for ( int i = 0; i < indicesTerminals.size(); i++ ) {
		    
		    	// Get the current callstructure
		    	tempNonTerminalDataStructure = dataContainer.getNonTerminalDataStructureById( indicesTerminals.get(i) );
		    	
		    	valueList.add( new Object[] { 
						  new Integer( tempNonTerminalDataStructure.getInputOccurrence() ),					 
						  new Boolean( tempNonTerminalDataStructure.getEqualOccurrence() ),
						  new ArrayList<>( tempNonTerminalDataStructure.getIncludedCallList() ),					 
						  new Integer( tempNonTerminalDataStructure.getIncludedCallList().size() ),
						  new Integer( tempNonTerminalDataStructure.getRuleNumber() ),
					  });
		    	
		    }
						
			// update to new table
			try {
				
				// Tells the table and sorter that every row changed, so the view is rebuilt; an
				// IndexOutOfBoundsException raised by a listener is printed, and the update
				// continues.
				fireTableDataChanged();
		    
			} catch (java.lang.IndexOutOfBoundsException iobe) {
				
				System.out.println( "Sequence Overview Table is empty: " + iobe );
				
			}
		    
		    // update the values of the BarChartRenderer from the table
			barChartCellRendererCol_0.setMaxValue( getMaxValueFromTableColumn(0) );
			// Maxima are recomputed only after the new rows are in place, so the bars scale to the
			// current contents; with no rows both become 0.
			barChartCellRendererCol_3.setMaxValue( getMaxValueFromTableColumn(3) );
			
		}
	  }
	
}
