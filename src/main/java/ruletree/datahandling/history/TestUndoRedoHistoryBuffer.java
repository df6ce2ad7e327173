package ruletree.datahandling.history;

import java.util.List;

import ruletree.datahandling.DataContainer;
import ruletree.datahandling.actions.ActionResult;
import ruletree.datahandling.actions.DataActions;
import ruletree.datahandling.actions.filtering.NonTerminalFilterByEqualityOfOccurrencyInTraces;
import ruletree.datahandling.actions.filtering.NonTerminalFilterByGrammarOccurrence;
import ruletree.datahandling.actions.filtering.NonTerminalFilterById;
import ruletree.datahandling.actions.filtering.NonTerminalFilterByInputOccurrence;
import ruletree.datahandling.actions.filtering.TerminalFilterById;
import ruletree.datahandling.actions.filtering.TerminalFilterByName;
import ruletree.datahandling.actions.filtering.TerminalFilterByOccurrence;
import ruletree.datahandling.actions.filtering.TerminalFilterByUsedInRule;
import ruletree.sequitur.io.SequiturDataContainer;
import ruletree.sequitur.io.SequiturDataLoader;
import ruletree.sequitur.io.SequiturDataTranlation;

/**
 * @brief This is a test class for UndoRedoHistoryBuffer.java.
 */
public class TestUndoRedoHistoryBuffer {

	// members
	private static final String TERMINAL_FILE = "data/SystemCalls100000New.csv";
	/**
	 * Both paths are relative, so they resolve against the working directory and main must be
	 * started from the folder that holds data.
	 */
	private static final String NONTERMINAL_FILE = "data/C000-0073_grammarwithexpansions_notopened.csv";
	private static final boolean printAll = true;

	
	
	/**
	 * Prints the terminal elements whose ids are given by the _list parameter using the
	 * data container given by parameter _container.
	 * 
	 * @param _container Valid instance of DataContainer.
	 * @param _list Terminal ids to print.
	 */
	public static void printTerminalResults(DataContainer _container, List<Integer> _list) {
		for (int i = 0; i < _list.size(); i++) {
			System.out.println(i + ":\t" + _container.getTerminalDataStructureById( _list.get(i) ));
		}
	}
	
	/**
	 * Prints the non-terminal elements whose ids are given by the _list parameter using the
	 * data container given by parameter _container.
	 * 
	 * @param _container Valid instance of DataContainer.
	 * @param _list Non-terminal ids to print.
	 */
	public static void printNonTerminalResults(DataContainer _container, List<Integer> _list) {
		for (int i = 0; i < _list.size(); i++) {
			System.out.println(i + ":\t" + _container.getNonTerminalDataStructureById( _list.get(i) ));
		}
	}
	
	/**
	 * This method allows to print results of an action associated with terminal or
	 * non-terminal elements. If the result is null it prints that no changes were made.
	 * @param _container Instance of the data container.
	 * @param _result Action result list to print.
	 */
	public static void printResults(DataContainer _container, ActionResult _result) {
		if (null != _result) {
			if (DataActions.ActionCategory.terminal == _result.getActionCategory()) {
				for (int i = 0; i < _result.getIndexList().size(); i++) {
					System.out.println(i + ":\t" + _container.getTerminalDataStructureById( _result.getIndexList().get(i) ));
				}
			} else {
				for (int i = 0; i < _result.getIndexList().size(); i++) {
					System.out.println(i + ":\t" + _container.getNonTerminalDataStructureById( _result.getIndexList().get(i) ));
				}
			}
		} else {
			System.out.println("No changes made!");
		}
	}
	
	/**
	 * Perform all test cases regarding the UndoRedoHistoryBuffer.
	 * @param _args 
	 */
	public static void main(String[] _args) {
		
		System.out.println("*** TestUndoRedoHistoryBuffer ***");
		
		// load the data from the flat files
		SequiturDataContainer loadedData = SequiturDataLoader.loadData(TERMINAL_FILE, NONTERMINAL_FILE);
		// create the data container and translate the data
		DataContainer container = new DataContainer();
		// The container must be filled before initializeHistory below, because that call copies
		// the container's terminal and non-terminal id lists as the starting actual lists.
		SequiturDataTranlation.translateSequiturDataForVisualization(loadedData, container);
		
		
		///////////////////////////////////////////////////////////////////////
		// for the terminals
		System.out.println("\n*** Action tests for terminal elements ***");
		System.out.println("--> Performing actions for terminals (undo, redo):");

		// Test: ID
		TerminalFilterById idTFilter = new TerminalFilterById(container);
		idTFilter.setParameter(104458, 108025);
		System.out.println("\tidFilter         --> Elements: " + idTFilter.perform());
		// Test: Name
		TerminalFilterByName nameTFilter = new TerminalFilterByName(container);
		nameTFilter.setParameter("get");
		System.out.println("\tnameFilter       --> Elements: " + nameTFilter.perform());		
		// Test: Occurrency		
		TerminalFilterByOccurrence occurrenceTFilter = new TerminalFilterByOccurrence(container);
		occurrenceTFilter.setParameter(4, 17);
		System.out.println("\toccurrenceFilter --> Elements: " + occurrenceTFilter.perform());		
		// Test: Used in rule		
		TerminalFilterByUsedInRule usedInRuleTFilter = new TerminalFilterByUsedInRule(container);
		usedInRuleTFilter.setParameter(145);
		System.out.println("\tusedInRuleFilter --> Elements: " + usedInRuleTFilter.perform());		


		// _________ Start test of terminal elements ______________			
		
		ActionResult actionRes = null;		
		// Size 10 lies inside the clamp range of 2 to 50, so it is kept as is.
		UndoRedoHistoryBuffer.initializeHistory(container, 10);
		
		// ACTIONs
		actionRes =  UndoRedoHistoryBuffer.addAction(idTFilter);	
		// Each terminal action filters the actual terminal list left by the one before, so these
		// four filters are chained in this order.
		actionRes = UndoRedoHistoryBuffer.addAction(nameTFilter);
		actionRes = UndoRedoHistoryBuffer.addAction(occurrenceTFilter);
		actionRes = UndoRedoHistoryBuffer.addAction(usedInRuleTFilter);
		
		// After four adds the history holds entries 0 to 3 and the index is 3, so this prints the
		// result of usedInRuleTFilter.
		printTerminalResults( container, actionRes.getIndexList() );
		
		// UNDOs
		actionRes = UndoRedoHistoryBuffer.undo();
		// The index goes from 3 to 2, which restores the stored result of occurrenceTFilter.
		printTerminalResults( container, actionRes.getIndexList() );
		actionRes = UndoRedoHistoryBuffer.undo();
		printTerminalResults( container, actionRes.getIndexList() );
		actionRes = UndoRedoHistoryBuffer.undo();
		// The index is now 0. A fourth undo would return null, and getIndexList would then throw,
		// because these prints do not check for null.
		printTerminalResults( container, actionRes.getIndexList() );
		
		//REDOs
		actionRes = UndoRedoHistoryBuffer.redo();
		// The entries after the index are still there, so three redos walk the index from 0 back
		// to 3.
		printTerminalResults( container, actionRes.getIndexList() );
		actionRes = UndoRedoHistoryBuffer.redo();
		printTerminalResults( container, actionRes.getIndexList() );
		actionRes = UndoRedoHistoryBuffer.redo();
		printTerminalResults( container, actionRes.getIndexList() );		
		
		///////////////////////////////////////////////////////////////////////
		// for the nonterminals
		System.out.println("\n*** Action tests for non-terminal elements ***");	
		System.out.println("--> Performing actions for non-terminals (undo, redo):");
			
		// Test: Equality occurrency	
		NonTerminalFilterByEqualityOfOccurrencyInTraces equalNtFilter = new NonTerminalFilterByEqualityOfOccurrencyInTraces(container);
		equalNtFilter.setEqualOccurrency();
		equalNtFilter.setActive(true);
		System.out.println("\tequalNtFilter    --> Elements: " + equalNtFilter.perform());
		// Test: Grammar occurrency
		NonTerminalFilterByGrammarOccurrence goNtFilter = new NonTerminalFilterByGrammarOccurrence(container);
		goNtFilter.setParameter(1, 10);
		System.out.println("\tgoNtFilter       --> Elements: " + goNtFilter.perform());
		// Test: ID 
		NonTerminalFilterById idNtFilter = new NonTerminalFilterById(container);
		idNtFilter.setParameter(0, 50);
		System.out.println("\tidNtFilter       --> Elements: " + idNtFilter.perform());
		// Test: Input occurrency
		NonTerminalFilterByInputOccurrence ioNtFilter = new NonTerminalFilterByInputOccurrence(container);
		ioNtFilter.setParameter(10, 50);
		System.out.println("\tioNtFilter       --> Elements: " + ioNtFilter.perform());
		
		
		// _________ Start Test of non-terminal elements ______________		
				
		UndoRedoHistoryBuffer.initializeHistory(container, 10);
		// ACTIONs
		actionRes = UndoRedoHistoryBuffer.addAction(equalNtFilter);
		// initializeHistory above discarded the terminal entries and reset both actual lists to
		// every id in the container. These non-terminal filters therefore start from the full
		// list.
		actionRes = UndoRedoHistoryBuffer.addAction(goNtFilter);
		actionRes = UndoRedoHistoryBuffer.addAction(idNtFilter);
		actionRes = UndoRedoHistoryBuffer.addAction(ioNtFilter);
		
		printNonTerminalResults(container, actionRes.getIndexList() );
		
		// UNDOs
		actionRes = UndoRedoHistoryBuffer.undo();
		printNonTerminalResults(container, actionRes.getIndexList() );
		actionRes = UndoRedoHistoryBuffer.undo();
		printNonTerminalResults(container, actionRes.getIndexList() );
		actionRes = UndoRedoHistoryBuffer.undo();
		printNonTerminalResults(container, actionRes.getIndexList() );
		
		//REDOs
		actionRes = UndoRedoHistoryBuffer.redo();
		printNonTerminalResults(container, actionRes.getIndexList() );
		actionRes = UndoRedoHistoryBuffer.redo();
		printNonTerminalResults(container, actionRes.getIndexList() );
		actionRes = UndoRedoHistoryBuffer.redo();
		printNonTerminalResults(container, actionRes.getIndexList() );
		
		
		///////////////////////////////////////////////////////////////////////
		// for mixed elements
		System.out.println("\n*** Action tests for mixed elements ***");
		System.out.println("--> Performing actions for terminal and non-terminal mix (undo, redo):");
		
		// _________ Start Test of terminal and non-terminal elements ______
		
		UndoRedoHistoryBuffer.initializeHistory(container, 10);
		// ACTIONs
		actionRes =  UndoRedoHistoryBuffer.addAction(idTFilter);	
		// The categories alternate in this section, so each filter only sees the result of the
		// last earlier filter of its own category.
		actionRes = UndoRedoHistoryBuffer.addAction(nameTFilter);
		actionRes = UndoRedoHistoryBuffer.addAction(equalNtFilter);
		actionRes = UndoRedoHistoryBuffer.addAction(goNtFilter);
		actionRes = UndoRedoHistoryBuffer.addAction(occurrenceTFilter);
		actionRes = UndoRedoHistoryBuffer.addAction(idNtFilter);
		actionRes = UndoRedoHistoryBuffer.addAction(usedInRuleTFilter);
		actionRes = UndoRedoHistoryBuffer.addAction(ioNtFilter);
		
		// printResults is used here because the category of the returned entry changes from step
		// to step, and it also handles a null result.
		printResults(container, actionRes);
		
		// UNDOs	
		actionRes = UndoRedoHistoryBuffer.undo();
		printResults(container, actionRes);
		actionRes = UndoRedoHistoryBuffer.undo();
		printResults(container, actionRes);
		actionRes = UndoRedoHistoryBuffer.undo();
		// Three undos move the index from 7 to 4. The third undoes idNtFilter and returns the
		// non-terminal result of goNtFilter.
		printResults(container, actionRes);
		
		//REDOs	
		actionRes = UndoRedoHistoryBuffer.redo();
		// The redo moves the index to 5 and returns the non-terminal result of idNtFilter.
		printResults(container, actionRes);		
		
	
		
		System.out.println("\n*** Action tests for mixed elements ***");
		System.out.println("--> Performing actions for terminal and non-terminal mix (to much elements):");
		
		// _________ Start Test of more elements in terminal and non-terminal list ______
		
		UndoRedoHistoryBuffer.initializeHistory(container, 10);
		// ACTIONs
		actionRes =  UndoRedoHistoryBuffer.addAction(idTFilter);	
		actionRes = UndoRedoHistoryBuffer.addAction(nameTFilter);
		actionRes = UndoRedoHistoryBuffer.addAction(equalNtFilter);
		actionRes = UndoRedoHistoryBuffer.addAction(goNtFilter);
		actionRes = UndoRedoHistoryBuffer.addAction(occurrenceTFilter);
		actionRes = UndoRedoHistoryBuffer.addAction(idNtFilter);
		actionRes = UndoRedoHistoryBuffer.addAction(usedInRuleTFilter);
		actionRes = UndoRedoHistoryBuffer.addAction(ioNtFilter);
		// more actions than the history can hold
		actionRes =  UndoRedoHistoryBuffer.addAction(idTFilter);	
		// Adding the same filter objects again puts several references to one object into the
		// history.
		actionRes = UndoRedoHistoryBuffer.addAction(nameTFilter);
		actionRes = UndoRedoHistoryBuffer.addAction(equalNtFilter);
		actionRes = UndoRedoHistoryBuffer.addAction(goNtFilter);
		actionRes = UndoRedoHistoryBuffer.addAction(occurrenceTFilter);
		actionRes = UndoRedoHistoryBuffer.addAction(idNtFilter);
		actionRes = UndoRedoHistoryBuffer.addAction(usedInRuleTFilter);
		// 16 adds against a size of 10: each add from the 11th on drops the oldest entry, so the
		// first six entries are gone and the index ends at 9.
		actionRes = UndoRedoHistoryBuffer.addAction(ioNtFilter);
		
		
		System.out.println("\n*** Action tests for mixed elements ***");
		System.out.println("--> Performing actions for terminal and non-terminal mix (redo and add):");
		
		// _________ Start Test of more elements in terminal and non-terminal list (add and redo)______
		
		UndoRedoHistoryBuffer.initializeHistory(container, 10);
		// ACTIONs
		actionRes =  UndoRedoHistoryBuffer.addAction(idTFilter);			
		printResults(container, actionRes);
		
		actionRes = UndoRedoHistoryBuffer.addAction(nameTFilter);
		printResults(container, actionRes);
		
		actionRes = UndoRedoHistoryBuffer.addAction(occurrenceTFilter);
		printResults(container, actionRes);
		
		actionRes = UndoRedoHistoryBuffer.addAction(usedInRuleTFilter);
		printResults(container, actionRes);
		
		// MIX: UNDO and ADD
		actionRes = UndoRedoHistoryBuffer.undo();
		actionRes = UndoRedoHistoryBuffer.undo();
		// Three undos bring the index from 3 to 0, and the actual terminal list becomes the result
		// of idTFilter.
		actionRes = UndoRedoHistoryBuffer.undo();
		
		printResults(container, actionRes);
		
		// Adding at index 0 removes entries 3, 2 and 1, so the history becomes idTFilter followed
		// by usedInRuleTFilter, with the index at 1.
		actionRes = UndoRedoHistoryBuffer.addAction(usedInRuleTFilter);
		printResults(container, actionRes);	
		
		
		
	}

}
