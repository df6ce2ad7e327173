/*
 * Checks that each call sorter and each rule sorter returns the id list ordered by the key a
 * reference comparator reads from the container, first ascending and then, after setDecreasing, in
 * exact reverse. The check helper builds the expected order and compares it with perform(). A
 * third test sorts an explicit copy of the rule ids and checks that neither that copy nor the
 * sorter's stored input is reordered.
 */
package ruletree.datahandling.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.function.Function;

import org.junit.Test;

import ruletree.TestData;
import ruletree.datahandling.DataContainer;
import ruletree.datahandling.actions.sorting.NonTerminalSorterByEqualityOfOccurrenceInTraces;
import ruletree.datahandling.actions.sorting.NonTerminalSorterByGrammarOccurrence;
import ruletree.datahandling.actions.sorting.NonTerminalSorterById;
import ruletree.datahandling.actions.sorting.NonTerminalSorterByInputOccurrence;
import ruletree.datahandling.actions.sorting.NonTerminalSorterByLength;
import ruletree.datahandling.actions.sorting.NonTerminalSorterByName;
import ruletree.datahandling.actions.sorting.NonTerminalSorterByOccurrenceInTrace;
import ruletree.datahandling.actions.sorting.TerminalSorterById;
import ruletree.datahandling.actions.sorting.TerminalSorterByName;
import ruletree.datahandling.actions.sorting.TerminalSorterByOccurrence;

public class SorterTest {

	/**
	 * Loaded per test instance, so every test method starts from the same unsorted container.
	 */
	private final DataContainer c = TestData.load("C000-0073");

	/**
	 * Ascending is a stable sort by the key; decreasing is its reverse.
	 */
	private <K extends Comparable<K>> void check(DataActions _sorter, List<Integer> _ids, Function<Integer, K> _key) {
		List<Integer> expected = new ArrayList<>(_ids);
		// List.sort is stable, so ties keep their place in the id list; the sorter must also keep
		// tied ids in input order for the lists to be equal.
		expected.sort(Comparator.comparing(_key));
		assertEquals(expected, _sorter.perform());
		try {
			// The setter is reached by reflection so that the helper can take any DataActions
			// whose concrete class has a public no-argument setDecreasing; a class without one
			// fails the test with an AssertionError wrapping the reflection exception.
			_sorter.getClass().getMethod("setDecreasing").invoke(_sorter);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
		// Reversing the stable list also reverses ties, so the decreasing result must be the exact
		// mirror: keys a=1, b=1, c=2 sort to [a, b, c] and are expected as [c, b, a].
		Collections.reverse(expected);
		assertEquals(expected, _sorter.perform());
	}

	@Test
	public void terminalSortersOrderByTheirKey() {
		List<Integer> ids = c.getTerminalDataStructureIdList();
		check(new TerminalSorterById(c), ids, id -> c.getTerminalDataStructureById(id).getCallId());
		check(new TerminalSorterByName(c), ids, id -> c.getTerminalDataStructureById(id).getCallName());
		check(new TerminalSorterByOccurrence(c), ids, id -> c.getTerminalDataStructureById(id).getOccurrence());
	}

	@Test
	public void nonTerminalSortersOrderByTheirKey() {
		List<Integer> ids = c.getNonTerminalDataStructureIdList();
		check(new NonTerminalSorterById(c), ids, id -> c.getNonTerminalDataStructureById(id).getRuleNumber());
		// The key is the rule's call string, so rules are compared as Strings, letter by letter.
		check(new NonTerminalSorterByName(c), ids, id -> c.getNonTerminalCallString(id));
		check(new NonTerminalSorterByInputOccurrence(c), ids, id -> c.getNonTerminalDataStructureById(id).getInputOccurrence());
		check(new NonTerminalSorterByGrammarOccurrence(c), ids, id -> c.getNonTerminalDataStructureById(id).getGrammarOccurrence());
		check(new NonTerminalSorterByOccurrenceInTrace(c), ids, id -> c.getNonTerminalDataStructureById(id).getOccurrenceInTraces());
		check(new NonTerminalSorterByLength(c), ids, id -> c.getNonTerminalDataStructureById(id).getNumberOfIncludedCalls());
		check(new NonTerminalSorterByEqualityOfOccurrenceInTraces(c), ids, id -> c.getNonTerminalDataStructureById(id).getEqualOccurrence());
	}

	@Test
	public void sortingLeavesTheInputUntouched() {
		List<Integer> input = new ArrayList<>(c.getNonTerminalDataStructureIdList());
		NonTerminalSorterByLength sorter = new NonTerminalSorterByLength(c);
		sorter.setDecreasing();
		// Sorts the copy passed in, not the list the sorter read from the container in its
		// constructor.
		List<Integer> sorted = sorter.perform(input);
		// The copy still holds the container's order, so sorting returned a new list instead of
		// reordering its argument.
		assertEquals(c.getNonTerminalDataStructureIdList(), input);
		assertEquals(input, sorter.getInput());
		// Only the first and last entries are compared: in decreasing order the first rule must
		// hold at least as many calls as the last.
		assertTrue(c.getNonTerminalDataStructureById(sorted.get(0)).getNumberOfIncludedCalls()
				>= c.getNonTerminalDataStructureById(sorted.get(sorted.size() - 1)).getNumberOfIncludedCalls());
	}
}
