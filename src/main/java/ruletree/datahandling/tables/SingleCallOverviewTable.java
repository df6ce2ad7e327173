/*
 * Shows one row per call from a DataContainer in a sortable, read-only Swing table with an
 * occurrence bar, the call name and its id. The inner model fills its rows from the container's
 * full call id list at construction. performAction refills them from an ActionResult's id list,
 * and the model then resets the bar renderer's maximum from the new rows. Several rows can be
 * selected, and getSelectedCallIds maps each selected view row back to its model row to read the
 * id.
 */
package ruletree.datahandling.tables;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableRowSorter;
import javax.swing.tree.DefaultTreeModel;

import dralerio.cellrenderer.BarChartCellRenderer;

import ruletree.colorshema.InterfaceColor;
import ruletree.datahandling.DataContainer;
import ruletree.datahandling.actions.ActionResult;

public class SingleCallOverviewTable extends JTable
{
	DefaultTreeModel def;
	
	private static final long serialVersionUID = 1L;
	
	// Specific data for this table
	
	private static final String[] COLUMN_NAME = {
		"Occurrence",
		"Call",
		"Id",
	};
	
	// Standard table objects
	
	private SingleCallOverviewTableModel  model;
	/**
	 * Sorts on the model's column classes; callers see view rows, which are converted before the
	 * model is read.
	 */
	private TableRowSorter<SingleCallOverviewTableModel> sorter;
	
	
	// Cell Renderer
	private BarChartCellRenderer  barChartCellRendererCol_0;	 
	
	
	
	public SingleCallOverviewTable( DataContainer _dataContainer ) {
		
		model  = new SingleCallOverviewTableModel( _dataContainer, COLUMN_NAME );
		sorter = new TableRowSorter<SingleCallOverviewTableModel>( model );
		
		setModel( model );
		setRowSorter( sorter );
		
		
		// CallOccurrence
		barChartCellRendererCol_0 = new BarChartCellRenderer( getMaxValueFromTableColumn(0) );
		// The renderer was created with the largest occurrence in the model, e.g. 12 for 4, 12 and
		// 7; updateData resets it after each rebuild.
		barChartCellRendererCol_0.setGeneralBarColor( InterfaceColor.TABLE_OCCURRENCE );
		
		// Occurrence 
		TableColumn tc0 = getColumnModel().getColumn(0);
		tc0.setCellRenderer( barChartCellRendererCol_0 );
		tc0.setMinWidth(50);
		tc0.setMaxWidth(350);
		tc0.setPreferredWidth(150);
		
		// Call 
		TableColumn tc1 = getColumnModel().getColumn(1);
		tc1.setMinWidth(50);
		tc1.setMaxWidth(350);
		tc1.setPreferredWidth(200);
		
		// Id 
		TableColumn tc2 = getColumnModel().getColumn(2);
		// Unlike the sequence table, the Id column stays visible at 50 to 60 pixels wide.
		tc2.setMinWidth(50);
		tc2.setMaxWidth(60);
		tc2.setPreferredWidth(60);
		
		// No selection mode is set, so JTable's default multiple interval selection applies and
		// getSelectedCallIds may return several ids.
		setCursor(new Cursor( Cursor.DEFAULT_CURSOR ));
		
		
	}
	
	@Override
	public String getToolTipText( MouseEvent e ) {
		String tip = null;
		
		Point    p  = e.getPoint();
		int rowIndex = rowAtPoint( p );
		// A point outside the columns gives -1, which matches no branch.
		int colIndex = convertColumnIndexToModel( columnAtPoint( p ) );

		
		// Converting the -1 row of a point below the last row throws; the catch leaves the tip
		// null, so no tooltip shows.
		try {
			
			// Call-Column
			if ( 1 == colIndex ) {
				// Shows the full call name for the Call column.
				tip = model.getValueAt( convertRowIndexToModel(rowIndex), colIndex ).toString();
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
		
		// A plain click toggles the clicked row in or out of the selection and leaves other
		// selected rows in place, since toggle becomes true when extend is false; with extend set,
		// the normal range extension runs.
		super.changeSelection( rowIndex, columnIndex, !extend, extend );
		
	}
	
	public void performAction ( ActionResult _actionResult ) {
		model.updateData(_actionResult);
	}
	
	// Get the Ids of all selected calls
	public List<Integer> getSelectedCallIds() {
		
		
		int[] tempTableIds = getSelectedRows();
		
		List<Integer> selectedCalls = new ArrayList<Integer>( 0 );
		
		for ( int i = 0; i < tempTableIds.length; i++ ) {
			// Ids are read from model column 2 in the order getSelectedRows returns the view rows;
			// with no selection the list stays empty.
			selectedCalls.add( (Integer) model.getValueAt( convertRowIndexToModel(tempTableIds[i]), 2 ) );
		}
		
		// Callers get a read-only view of the list.
		return Collections.unmodifiableList( selectedCalls );
		
	}
	
	/**
	 * Scans model rows; returns 0 with no rows and Integer.MAX_VALUE for the String Call column.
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
	 * E.g. occurrences 4, 12 and 7 give 12; returns 0 with no rows and Integer.MIN_VALUE for the
	 * Call column.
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
	 * Non-static inner model; updateData also resets the enclosing table's renderer maximum.
	 */
	class SingleCallOverviewTableModel extends AbstractTableModel {
		
		private static final long serialVersionUID = 1L;
			
		DataContainer dataContainer = null;
				
		/**
		 * One Object[] per row: Integer occurrence, String call name, Integer call id.
		 */
		private ArrayList<Object[]> valueList;
		private String[] header;
		
		private DataContainer.TerminalDataStructure tempTerminalDataStructure = null;
	    
	    // Constructor
	    SingleCallOverviewTableModel( DataContainer _container, String[] _header ) {
	      
        dataContainer = _container;
	      
        header 	 = _header;
			  valueList = new ArrayList<Object[]>();
			  
			  List<Integer> indicesTerminals = _container.getTerminalDataStructureIdList();
			  
			  for ( int i = 0; i < indicesTerminals.size(); i++ ) {
			    
			    // Get the current callstructure
  				tempTerminalDataStructure = dataContainer.getTerminalDataStructureById( indicesTerminals.get(i) );
          
  				valueList.add( new Object[] { 
					  new Integer( tempTerminalDataStructure.getOccurrence() ),
					  new String( tempTerminalDataStructure.getCallName() ),
					  new Integer( tempTerminalDataStructure.getCallId() ),
				  });
			  }
	    }
	    	   
	    @Override
		public Class<?> getColumnClass(int c) {
	        // With no rows getValueAt gives a plain Object, so every column then reports
	        // Object.class.
	        return getValueAt(0, c).getClass();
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
	    		    	
	    	// An empty model answers any index with a fresh Object instead of indexing the empty
	    	// list.
	    	if ( valueList.size() > 0 ) {
	    		return valueList.get(rowIndex)[columnIndex];
	    	}
	    	else {
	    		return new Object();
	    	}
	    	
	    }
	    
	    @Override
		public String getColumnName(int index) {
	    	return header[index]; 
	    }
		
		@Override
		public boolean isCellEditable(int row, int col) { 
			return false; 
		}
		  
		// Update the data of the table
		void updateData ( ActionResult _actionResult ) {
			
			// Delete old values
			valueList.clear();
			
			// Get the needed data
			List<Integer> indicesTerminals = _actionResult.getIndexList();
			
		    // Rows follow the order of the action result's id list.
		    for ( int i = 0; i < indicesTerminals.size(); i++ ) {
		    
		    	// Get the current callstructure
		    	tempTerminalDataStructure = dataContainer.getTerminalDataStructureById( indicesTerminals.get(i) );
		    	
		    	valueList.add( new Object[] { 
						  new Integer( tempTerminalDataStructure.getOccurrence() ),
						  new String( tempTerminalDataStructure.getCallName() ),
						  new Integer( tempTerminalDataStructure.getCallId() ),
					  });
		    	
		    }			
			
			// update to new table
			try {
				
				// An IndexOutOfBoundsException raised while listeners refresh is printed, and the
				// maximum below is still recomputed.
				fireTableDataChanged();
		    
			} catch (java.lang.IndexOutOfBoundsException iobe) {
				
				System.out.println( "Single Call Overview Table is empty: " + iobe );
				
			}
		    
		    // update the values of the BarChartRenderer from the table
			barChartCellRendererCol_0.setMaxValue( getMaxValueFromTableColumn(0) );
			
		}
	  }
	
}
