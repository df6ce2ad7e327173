/*
 * Exercises the static UndoRedoHistoryBuffer with call filters by id range, name and occurrence
 * range and a rule filter by length over one test container. The buffer is shared state, so every
 * test calls initializeHistory first. addAction applies an action to the current list of its
 * category, stores the result and returns it. undo and redo step through the stored results and
 * return null past either end. Adding after an undo drops the redo entries, and call and rule
 * lists are tracked apart.
 */
package ruletree.datahandling.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.List;

import org.junit.Before;
import org.junit.Test;

import ruletree.TestData;
import ruletree.datahandling.DataContainer;
import ruletree.datahandling.actions.ActionResult;
import ruletree.datahandling.actions.DataActions;
import ruletree.datahandling.actions.filtering.NonTerminalFilterByLength;
import ruletree.datahandling.actions.filtering.TerminalFilterById;
import ruletree.datahandling.actions.filtering.TerminalFilterByName;
import ruletree.datahandling.actions.filtering.TerminalFilterByOccurrence;

public class UndoRedoHistoryBufferTest {

	private final DataContainer container = TestData.load("C000-0073");
	/**
	 * Filters are rebuilt with the same parameters before every test, so no test sees a filter
	 * changed by another.
	 */
	private TerminalFilterById id;
	private TerminalFilterByName name;
	private TerminalFilterByOccurrence occurrence;

	@Before
	public void setUp() {
		id = new TerminalFilterById(container);
		// Only calls whose ids lie in this range pass, and the later filters narrow that result
		// further.
		id.setParameter(104458, 108025);
		name = new TerminalFilterByName(container);
		name.setParameter("get");
		occurrence = new TerminalFilterByOccurrence(container);
		occurrence.setParameter(4, 12);
	}

	private List<Integer> add(DataActions _action) {
		// Returns only the ids of the stored result; the category of the ActionResult is dropped.
		return UndoRedoHistoryBuffer.addAction(_action).getIndexList();
	}

	@Test
	public void undoAndRedoWalkTheStoredResults() {
		// Holds up to ten entries, enough for the three filters of this test.
		UndoRedoHistoryBuffer.initializeHistory(container, 10);
		List<Integer> first = add(id);
		List<Integer> second = add(name);
		List<Integer> third = add(occurrence);
		// each action filters the result of the one before
		assertEquals(occurrence.perform(name.perform(id.perform())), third);

		// undo returns the result that becomes current, which getActualTerminalList then reports.
		assertEquals(second, UndoRedoHistoryBuffer.undo().getIndexList());
		assertEquals(second, UndoRedoHistoryBuffer.getActualTerminalList().getIndexList());
		assertEquals(first, UndoRedoHistoryBuffer.undo().getIndexList());
		// Once the first entry is current, undo returns null and leaves it current, since redo
		// afterwards returns the second result.
		assertNull(UndoRedoHistoryBuffer.undo());
		assertEquals(second, UndoRedoHistoryBuffer.redo().getIndexList());
		assertEquals(third, UndoRedoHistoryBuffer.redo().getIndexList());
		assertNull(UndoRedoHistoryBuffer.redo());
	}

	@Test
	public void addingAfterUndoDropsTheRedoEntries() {
		UndoRedoHistoryBuffer.initializeHistory(container, 10);
		List<Integer> first = add(id);
		add(name);
		add(occurrence);
		UndoRedoHistoryBuffer.undo();
		UndoRedoHistoryBuffer.undo();
		// After two undos the first result is current, so this occurrence filter starts a new
		// branch from it and the stored name and occurrence entries are gone.
		add(occurrence);
		assertNull(UndoRedoHistoryBuffer.redo());
		// The new branch has one entry above the first, so a single undo reaches the first result
		// again.
		assertEquals(first, UndoRedoHistoryBuffer.undo().getIndexList());
	}

	@Test
	public void eachCategoryFiltersAndUndoesOnlyItsOwnList() {
		UndoRedoHistoryBuffer.initializeHistory(container, 10);
		List<Integer> calls = add(id);
		NonTerminalFilterByLength length = new NonTerminalFilterByLength(container);
		length.setParameter(2, 3);
		// A rule filter changes the rule list only; the call list stays at the id filter's result.
		ActionResult rules = UndoRedoHistoryBuffer.addAction(length);
		assertEquals(DataActions.ActionCategory.nonTerminal, rules.getActionCategory());
		assertEquals(length.perform(), UndoRedoHistoryBuffer.getActualNonTerminalList().getIndexList());
		add(name);
		assertEquals(name.perform(id.perform()), UndoRedoHistoryBuffer.getActualTerminalList().getIndexList());
		// undo of the name filter brings the calls back to the id filter's result past the rule entry
		ActionResult undone = UndoRedoHistoryBuffer.undo();
		assertEquals(DataActions.ActionCategory.terminal, undone.getActionCategory());
		assertEquals(calls, undone.getIndexList());
		assertEquals(calls, UndoRedoHistoryBuffer.getActualTerminalList().getIndexList());
		assertEquals(length.perform(), UndoRedoHistoryBuffer.getActualNonTerminalList().getIndexList());
		// undo of the only rule filter shows every rule again and leaves the calls
		undone = UndoRedoHistoryBuffer.undo();
		assertEquals(DataActions.ActionCategory.nonTerminal, undone.getActionCategory());
		assertEquals(container.getNonTerminalDataStructureIdList(), UndoRedoHistoryBuffer.getActualNonTerminalList().getIndexList());
		assertEquals(calls, UndoRedoHistoryBuffer.getActualTerminalList().getIndexList());
	}

	@Test
	public void theInstanceKeepsAnInitializedHistory() {
		UndoRedoHistoryBuffer.initializeHistory(container, 10);
		// Fetching the instance after initialization does not reset it: the next add still works
		// on the initialized history.
		UndoRedoHistoryBuffer.getInstance();
		assertEquals(id.perform(), add(id));
	}

	@Test
	public void historyKeepsAtMostItsClampedSize() {
		// A requested size of 1 still keeps two entries: after three adds one undo reaches the
		// second result, and the first is gone, so the next undo is null.
		UndoRedoHistoryBuffer.initializeHistory(container, 1);
		add(id);
		List<Integer> second = add(name);
		add(occurrence);
		assertEquals(second, UndoRedoHistoryBuffer.undo().getIndexList());
		assertNull(UndoRedoHistoryBuffer.undo());
	}
}
