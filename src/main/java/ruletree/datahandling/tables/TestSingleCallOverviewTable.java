/*
 * Manual timing run: loads call and grammar data from two CSV files, translates it into a
 * DataContainer, and builds a SingleCallOverviewTable from the history's container. It then
 * applies two sort actions through the undo/redo history and feeds each result to performAction.
 * TimeLogger brackets the construction and each rebuild, and the table is never placed in a
 * window.
 */
package ruletree.datahandling.tables;

import ruletree.datahandling.DataContainer;
import ruletree.datahandling.actions.sorting.TerminalSorterById;
import ruletree.datahandling.actions.sorting.TerminalSorterByOccurrence;
import ruletree.datahandling.history.UndoRedoHistoryBuffer;
import ruletree.sequitur.io.SequiturDataContainer;
import ruletree.sequitur.io.SequiturDataLoader;
import ruletree.sequitur.io.SequiturDataTranlation;
import ruletree.timelogging.TimeLogger;

public class TestSingleCallOverviewTable {

	// Dateiname
	final static private String TERMINAL_FILE    = "data/SystemCalls100000New.csv";
	/**
	 * Both paths are relative, so the run must start in the directory that holds the data folder.
	 */
	final static private String NONTERMINAL_FILE = "data/C000-0073_grammarwithexpansions_notopened.csv";
	
	public static void main(String[] args) {
		
		System.out.println( "*** TestSingleCallOverviewTable ***" );
		
	  // Load the data
	  SequiturDataContainer sequiturDataContainer = SequiturDataLoader.loadData(TERMINAL_FILE, NONTERMINAL_FILE);

	  // Translate Sequitur data for additional informations than the basic one.
	  DataContainer dataContainer = new DataContainer();
	  SequiturDataTranlation.translateSequiturDataForVisualization(sequiturDataContainer, dataContainer);
	  
	  // The history is initialized before the table is built, because the table takes its
	  // container from UndoRedoHistoryBuffer.
	  UndoRedoHistoryBuffer.initializeHistory( dataContainer, 10 );
	  
	  // Init the table and take time
	  TimeLogger.start();
	  SingleCallOverviewTable singleCallOverviewTable = new SingleCallOverviewTable(
	   		  UndoRedoHistoryBuffer.getDataContainer()
	  );
	  TimeLogger.print("Time to init the prefuse table");	  
	  
	  TerminalSorterByOccurrence tsboAction = new TerminalSorterByOccurrence( dataContainer );
	  tsboAction.setDecreasing();
	  
	  // Apply first sorting action and take time
	  TimeLogger.start();
	  // addAction records the sort and returns the ActionResult that performAction turns into
	  // rows, in the order of that result's id list.
	  singleCallOverviewTable.performAction( UndoRedoHistoryBuffer.addAction( tsboAction ) );
	  TimeLogger.print("Time to recreate the prefuse table");
	  
	  System.out.println("\n\n\n");
	  
	  TerminalSorterById tsbiAction = new TerminalSorterById( dataContainer );
	  tsbiAction.setIncreasing();
	  
	  // Apply second sorting action and take time
	  TimeLogger.start();
	  // The second rebuild times a refill from a different order, produced by an id sorter set to
	  // increasing.
	  singleCallOverviewTable.performAction( UndoRedoHistoryBuffer.addAction( tsbiAction ) );
	  TimeLogger.print("Time to recreate the prefuse table");

	  System.out.println("\n\n\n");
	  
	}
	
}
