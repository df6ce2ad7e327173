/*
 * Checks the Swing tables built on the data container: the call table, the rule table, and how
 * each takes an ActionResult through performAction. The call table is filled from the history's
 * container and then reordered with sorters added through UndoRedoHistoryBuffer. For the call
 * table column 2 holds the call id and column 0 its occurrence. Further tests cover an empty
 * result arriving while a row sorter is active and the ids reported for selected rows.
 */
package ruletree.datahandling.tables;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import ruletree.TestData;
import ruletree.datahandling.DataContainer;
import ruletree.datahandling.actions.ActionResult;
import ruletree.datahandling.actions.DataActions;
import ruletree.datahandling.actions.sorting.TerminalSorterById;
import ruletree.datahandling.actions.sorting.TerminalSorterByOccurrence;
import ruletree.datahandling.history.UndoRedoHistoryBuffer;

public class TableTest {

	private final DataContainer container = TestData.load("C000-0073");

	@Test
	public void callTableShowsTheSortedHistoryResults() {
		UndoRedoHistoryBuffer.initializeHistory(container, 10);
		// The table reads the container held by the history, so it shows the same data the
		// history's actions return.
		SingleCallOverviewTable table = new SingleCallOverviewTable(UndoRedoHistoryBuffer.getDataContainer());
		assertEquals(container.getNumberOfTerminals(), table.getRowCount());

		TerminalSorterByOccurrence byOccurrence = new TerminalSorterByOccurrence(container);
		byOccurrence.setDecreasing();
		// The sorter is stored in the history first, and the returned result is handed to the
		// table, which takes the order from it.
		table.performAction(UndoRedoHistoryBuffer.addAction(byOccurrence));
		List<Integer> sorted = byOccurrence.getResult();
		for (int row = 0; row < table.getRowCount(); row++) {
			assertEquals(sorted.get(row), table.getValueAt(row, 2));
			assertEquals(container.getTerminalDataStructureById(sorted.get(row)).getOccurrence(), table.getValueAt(row, 0));
		}
		// After a decreasing sort the first row holds the largest occurrence, so it must equal the
		// column maximum.
		assertEquals(table.getValueAt(0, 0), table.getMaxValueFromTableColumn(0));

		TerminalSorterById byId = new TerminalSorterById(container);
		table.performAction(UndoRedoHistoryBuffer.addAction(byId));
		// An ascending id sort puts the first id of the container's list in the first row.
		assertEquals(container.getTerminalDataStructureIdList().get(0), table.getValueAt(0, 2));
	}

	@Test
	public void sortedRuleTableTakesAnEmptyResult() {
		SequenceOverviewTable rules = new SequenceOverviewTable(container, true);
		// A sort on column 3 stays active, so the empty result below has to replace the rows while
		// the sorter is in place.
		rules.getRowSorter().toggleSortOrder(3);
		rules.performAction(new ActionResult(DataActions.ActionCategory.nonTerminal, new ArrayList<Integer>()));
		assertEquals(0, rules.getRowCount());
	}

	@Test
	public void tablesReportTheIdsOfTheSelectedRows() {
		SingleCallOverviewTable calls = new SingleCallOverviewTable(container);
		calls.setRowSelectionInterval(1, 2);
		// Rows 1 to 2 inclusive map to subList(1, 3), whose end index is exclusive.
		assertEquals(container.getTerminalDataStructureIdList().subList(1, 3), calls.getSelectedCallIds());
		SequenceOverviewTable rules = new SequenceOverviewTable(container, true);
		rules.setRowSelectionInterval(3, 3);
		// The selected row's id is compared as an int, so the Integer from the list is unboxed
		// first.
		assertEquals((int) container.getNonTerminalDataStructureIdList().get(3), rules.getSelectedCallId());
		assertTrue(rules.getMaxValueFromTableColumn(0) >= rules.getMinValueFromTableColumn(0));
		// Column 0 of the rule table holds input occurrences, so its maximum is the container's
		// largest input occurrence.
		assertEquals(container.getMaxInputOccurrence(), rules.getMaxValueFromTableColumn(0));
	}
}
