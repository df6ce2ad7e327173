/*
 * Loads Sequitur data from the two CSV files, translates it into a DataContainer, and runs the
 * filters and sorters on it, first for terminals and then for non-terminal rules. Each action is
 * built on that same container, given its settings, and run alone with perform(), and its result
 * is printed. Several filters are then added to a DataActions list and chained through
 * perform(list), starting from the container's full id list. Each filter in the chain receives the
 * previous one's output. The variables filteredIds and sortedIds are reused across steps, and
 * printAll gates the detailed per-element output.
 */
package ruletree.datahandling.actions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ruletree.datahandling.DataContainer;
import ruletree.datahandling.actions.filtering.NonTerminalFilterByEqualityOfOccurrencyInTraces;
import ruletree.datahandling.actions.filtering.NonTerminalFilterByGrammarOccurrence;
import ruletree.datahandling.actions.filtering.NonTerminalFilterById;
import ruletree.datahandling.actions.filtering.NonTerminalFilterByInputOccurrence;
import ruletree.datahandling.actions.filtering.NonTerminalFilterByLength;
import ruletree.datahandling.actions.filtering.NonTerminalFilterByMultipliedTraces;
import ruletree.datahandling.actions.filtering.NonTerminalFilterByOccurrenceInTrace;
import ruletree.datahandling.actions.filtering.NonTerminalFilterBySelectedCalls;
import ruletree.datahandling.actions.filtering.TerminalFilterByCallsOfRule;
import ruletree.datahandling.actions.filtering.TerminalFilterById;
import ruletree.datahandling.actions.filtering.TerminalFilterByName;
import ruletree.datahandling.actions.filtering.TerminalFilterByOccurrence;
import ruletree.datahandling.actions.filtering.TerminalFilterByUsedInRule;
import ruletree.datahandling.actions.sorting.NonTerminalSorterByGrammarOccurrence;
import ruletree.datahandling.actions.sorting.NonTerminalSorterById;
import ruletree.datahandling.actions.sorting.NonTerminalSorterByInputOccurrence;
import ruletree.datahandling.actions.sorting.NonTerminalSorterByLength;
import ruletree.datahandling.actions.sorting.NonTerminalSorterByName;
import ruletree.datahandling.actions.sorting.NonTerminalSorterByOccurrenceInTrace;
import ruletree.datahandling.actions.sorting.TerminalSorterById;
import ruletree.datahandling.actions.sorting.TerminalSorterByName;
import ruletree.datahandling.actions.sorting.TerminalSorterByOccurrence;
import ruletree.datahandling.history.TestUndoRedoHistoryBuffer;
import ruletree.sequitur.io.SequiturDataContainer;
import ruletree.sequitur.io.SequiturDataLoader;
import ruletree.sequitur.io.SequiturDataTranlation;

/**
 * Test execution of all filters and sorters concerning data structures.
 *
 */
public class TestDataActions {

	/**
	 * Both paths are relative and are passed to SequiturDataLoader.loadData, the first as the
	 * terminal file and the second as the non-terminal file.
	 */
	private static final String terminalFile = "data/SystemCalls100000New.csv";
	private static final String nonterminalFile = "data/C000-0073_grammarwithexpansions_notopened.csv";
	
	/**
	 * While this is false, the two print helpers below do nothing, so only the id lists are
	 * printed; set it to true to also get the per-element output of TestUndoRedoHistoryBuffer.
	 */
	private static final boolean printAll = false;
	
	
	
	/**
	 * Forwards to TestUndoRedoHistoryBuffer only when printAll is set, so the calls in main can
	 * stay in place whatever the flag's value.
	 */
	public static void printTerminalResults(DataContainer _container, List<Integer> _list) {
		if (printAll)
			TestUndoRedoHistoryBuffer.printTerminalResults(_container, _list);
	}
	
	/**
	 * Applies the same printAll gating as printTerminalResults, but for lists of non-terminal ids.
	 */
	public static void printNonTerminalResults(DataContainer _container, List<Integer> _list) {
		if (printAll)
			TestUndoRedoHistoryBuffer.printNonTerminalResults(_container, _list);
	}
	
	

	public static void main(String[] args) {

		System.out.println("*** TestDataContainer ***");

		// Generate SequiturDataContainer
		SequiturDataContainer sequiturDataContainer = SequiturDataLoader.loadData(TestDataActions.terminalFile, TestDataActions.nonterminalFile);
		
		// Generate DataContainer for visualization
		DataContainer dataContainer = new DataContainer();
		// Fills the freshly created, empty dataContainer from the loaded Sequitur data; this has
		// to happen before any action is constructed, because every filter and sorter below is
		// given this container.
		SequiturDataTranlation.translateSequiturDataForVisualization(sequiturDataContainer, dataContainer);
		
		
		System.out.println("\n*** Filtering and sorting tests for terminal elements ***");
		
		System.out.println("--> Performing filter for terminals:");
		// Each terminal filter is configured through setParameter and then run alone with the
		// no-argument perform(); the printed list is what that call returns.
		TerminalFilterById idFilter = new TerminalFilterById(dataContainer);
		idFilter.setParameter(104458, 108025);
		System.out.println("\tidFilter         --> Elements: " + idFilter.perform());
		
		TerminalFilterByName nameFilter = new TerminalFilterByName(dataContainer);
		nameFilter.setParameter("get");
		System.out.println("\tnameFilter       --> Elements: " + nameFilter.perform());
		
		TerminalFilterByOccurrence occurrenceFilter = new TerminalFilterByOccurrence(dataContainer);
		occurrenceFilter.setParameter(4, 17);
		System.out.println("\toccurrenceFilter --> Elements: " + occurrenceFilter.perform());
		
		TerminalFilterByUsedInRule usedInRuleFilter = new TerminalFilterByUsedInRule(dataContainer);
		usedInRuleFilter.setParameter(10);
		System.out.println("\tusedInRuleFilter --> Elements: " + usedInRuleFilter.perform());
		
		TerminalFilterByCallsOfRule callsOfRuleFilter = new TerminalFilterByCallsOfRule(dataContainer);
		callsOfRuleFilter.setParameter(10);
		System.out.println("\tcallsOfRuleFilter --> Elements: " + callsOfRuleFilter.perform());
		
		// Filter
		List<Integer> filteredIds = dataContainer.getTerminalDataStructureIdList();
		// The initial capacity of 0 is only a starting size; the list grows as the filters are
		// added.
		List<DataActions> actions = new ArrayList<>(0);
		// callsOfRuleFilter runs alone above but is not added here, so this chain applies four
		// filters.
		actions.add(idFilter);
		actions.add(nameFilter);
		actions.add(occurrenceFilter);
		actions.add(usedInRuleFilter);
		
		System.out.println("--> Performing action list of filters for terminals:");
		// Each filter gets the previous filter's output as its input, so the final list is what is
		// left after idFilter, nameFilter, occurrenceFilter and usedInRuleFilter, in that order;
		// changing the order of the adds changes which list each filter sees.
		for(DataActions a : actions)
			filteredIds = a.perform(filteredIds);
		System.out.println("\tLength: " + filteredIds.size() + "; elements: " + filteredIds);
		printTerminalResults(dataContainer, filteredIds);
		
		// Sort
		System.out.println("--> Performing sorting for terminals:");
		// Assigned inside each println expression below; the assignment is evaluated before the
		// string is built, so the print helper that follows receives the same list that was just
		// printed.
		List<Integer> sortedIds = null;
		
		TerminalSorterByOccurrence occurrenceSorter = new TerminalSorterByOccurrence(dataContainer);
		// Each sorter is switched with setDecreasing before perform(), and the sorters run on
		// their own rather than on filteredIds.
		occurrenceSorter.setDecreasing();
		System.out.println("\toccurrenceSorter --> Elements: " + (sortedIds = occurrenceSorter.perform()));
		printTerminalResults(dataContainer, sortedIds);
		
		TerminalSorterByName nameSorter = new TerminalSorterByName(dataContainer);
		nameSorter.setDecreasing();
		System.out.println("\tnameSorter       --> Elements: " + (sortedIds = nameSorter.perform()));
		printTerminalResults(dataContainer, sortedIds);
		
		TerminalSorterById callIdSorter = new TerminalSorterById(dataContainer);
		callIdSorter.setDecreasing();
		System.out.println("\tcallIdSorter     --> Elements: " + (sortedIds = callIdSorter.perform()));
		printTerminalResults(dataContainer, sortedIds);
		
		System.out.println("\n*** Filtering and sorting tests for non-terminal elements (rules) ***");
		
		System.out.println("--> Performing filter for non-terminals:");
		// Besides its own setting, this filter is turned on with setActive(true) before it runs,
		// as is multNtFilter; the other non-terminal filters get no such call.
		NonTerminalFilterByEqualityOfOccurrencyInTraces equalNtFilter = new NonTerminalFilterByEqualityOfOccurrencyInTraces(dataContainer);
		equalNtFilter.setEqualOccurrency();
		equalNtFilter.setActive(true);
		System.out.println("\tequalNtFilter    --> Elements: " + (filteredIds = equalNtFilter.perform()));
		printNonTerminalResults(dataContainer, filteredIds);
		
		NonTerminalFilterByGrammarOccurrence goNtFilter = new NonTerminalFilterByGrammarOccurrence(dataContainer);
		goNtFilter.setParameter(1, 10);
		System.out.println("\tgoNtFilter       --> Elements: " + (filteredIds = goNtFilter.perform()));
		printNonTerminalResults(dataContainer, filteredIds);
		
		NonTerminalFilterById idNtFilter = new NonTerminalFilterById(dataContainer);
		idNtFilter.setParameter(0, 50);
		System.out.println("\tidNtFilter       --> Elements: " + (filteredIds = idNtFilter.perform()));
		printNonTerminalResults(dataContainer, filteredIds);
		
		NonTerminalFilterByInputOccurrence ioNtFilter = new NonTerminalFilterByInputOccurrence(dataContainer);
		ioNtFilter.setParameter(10, 50);
		System.out.println("\tioNtFilter       --> Elements: " + (filteredIds = ioNtFilter.perform()));
		printNonTerminalResults(dataContainer, filteredIds);
		
		NonTerminalFilterByLength lengthNtFilter = new NonTerminalFilterByLength(dataContainer);
		lengthNtFilter.setParameter(2, 4);
		System.out.println("\tlengthNtFilter   --> Elements: " + (filteredIds = lengthNtFilter.perform()));
		printNonTerminalResults(dataContainer, filteredIds);
		
		NonTerminalFilterByMultipliedTraces multNtFilter = new NonTerminalFilterByMultipliedTraces(dataContainer);
		// The third argument picks the INPUT constant of
		// NonTerminalFilterByMultipliedTraces.OccurrenceType, passed alongside the two numeric
		// values.
		multNtFilter.setParameter(1, 2, NonTerminalFilterByMultipliedTraces.OccurrenceType.INPUT);
		multNtFilter.setActive(true);
		System.out.println("\tmultNtFilter     --> Elements: " + (filteredIds = multNtFilter.perform()));
		printNonTerminalResults(dataContainer, filteredIds);
		
		NonTerminalFilterByOccurrenceInTrace oitNtFilter = new NonTerminalFilterByOccurrenceInTrace(dataContainer);
		oitNtFilter.setParameter(1, 17);
		System.out.println("\toitNtFilter      --> Elements: " + (filteredIds = oitNtFilter.perform()));
		printNonTerminalResults(dataContainer, filteredIds);

		NonTerminalFilterBySelectedCalls scNtFilter = new NonTerminalFilterBySelectedCalls(dataContainer);
		// The selection is passed as a new ArrayList copied from the fixed-size list that
		// Arrays.asList returns for the two ids.
		scNtFilter.setParameter(new ArrayList<>(Arrays.asList(107639, 107965)));
		System.out.println("\tscNtFilter       --> Elements: " + (filteredIds = scNtFilter.perform()));
		printNonTerminalResults(dataContainer, filteredIds);
		// Replaces the selection after the standalone run; because this same instance is added to
		// the chain below, the chained run uses this new selection rather than the one whose
		// result was just printed.
		scNtFilter.setParameter(new ArrayList<>(Arrays.asList(108026)));
		
		// Filter
		filteredIds = dataContainer.getNonTerminalDataStructureIdList();
		// filteredIds was reset just before to the container's full non-terminal id list,
		// discarding the standalone results; the terminal action list is replaced by a new one,
		// not cleared.
		actions = new ArrayList<>(0);
		actions.add(equalNtFilter);
		actions.add(goNtFilter);
		actions.add(idNtFilter);
		actions.add(ioNtFilter);
		actions.add(lengthNtFilter);
		actions.add(multNtFilter);
		actions.add(oitNtFilter);
		actions.add(scNtFilter);
		
		System.out.println("--> Performing action list of filters for non-terminals:");
		// All eight non-terminal filters are chained here, each receiving the list returned by the
		// previous one, and each uses its settings as last set above.
		for(DataActions a : actions)
			filteredIds = a.perform(filteredIds);
		System.out.println("\tLength: " + filteredIds.size() + "; elements: " + filteredIds);
		printNonTerminalResults(dataContainer, filteredIds);
		
		// Sort
		System.out.println("--> Performing sorter for non-terminals:");
		
		// Like the terminal ones, the non-terminal sorters each run alone with perform() after
		// setDecreasing, not on the chained filter result.
		NonTerminalSorterById idNtSorter = new NonTerminalSorterById(dataContainer);
		idNtSorter.setDecreasing();
		System.out.println("\tidNtSorter       --> Elements: " + (sortedIds = idNtSorter.perform()));
		printNonTerminalResults(dataContainer, sortedIds);
		
		NonTerminalSorterByName nameNtSorter = new NonTerminalSorterByName(dataContainer);
		nameNtSorter.setDecreasing();
		System.out.println("\tnameNtSorter     --> Elements: " + (sortedIds = nameNtSorter.perform()));
		printNonTerminalResults(dataContainer, sortedIds);
		
		NonTerminalSorterByInputOccurrence ioNtSorter = new NonTerminalSorterByInputOccurrence(dataContainer);
		ioNtSorter.setDecreasing();
		System.out.println("\tioNtSorter       --> Elements: " + (sortedIds = ioNtSorter.perform()));
		printNonTerminalResults(dataContainer, sortedIds);
		
		NonTerminalSorterByGrammarOccurrence goNtSorter = new NonTerminalSorterByGrammarOccurrence(dataContainer);
		goNtSorter.setDecreasing();
		System.out.println("\tgoNtSorter       --> Elements: " + (sortedIds = goNtSorter.perform()));
		printNonTerminalResults(dataContainer, sortedIds);
		
		NonTerminalSorterByOccurrenceInTrace oitNtSorter = new NonTerminalSorterByOccurrenceInTrace(dataContainer);
		oitNtSorter.setDecreasing();
		System.out.println("\toitNtSorter      --> Elements: " + (sortedIds = oitNtSorter.perform()));
		printNonTerminalResults(dataContainer, sortedIds);
		
		NonTerminalSorterByLength lengthNtSorter = new NonTerminalSorterByLength(dataContainer);
		lengthNtSorter.setDecreasing();
		System.out.println("\tlengthNtSorter   --> Elements: " + (sortedIds = lengthNtSorter.perform()));
		printNonTerminalResults(dataContainer, sortedIds);
		

		System.out.println("--> END OF THE TEST PROGRAMM");
	}

}
