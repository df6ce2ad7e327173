/*
 * Drives the TestVisUI window through its tables, arc panel, concept tree and knowledge label.
 * Every test opens a new window in setUp and disposes it afterwards, and both steps and each test
 * body run through invokeAndWait on the Swing event thread. The tests select rows by id, read the
 * rule table column that holds ids, and compare the result with a list filtered by hand from the
 * container.
 */
package ruletree.visualization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.datatransfer.Clipboard;
import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import knowledge.MappedRule;
import ruletree.TestData;
import ruletree.datahandling.DataContainer.KnowledgeState;
import ruletree.datahandling.dragAndDrop.MappedRuleTransferable;
import ruletree.datahandling.programConstants;
import ruletree.datahandling.history.UndoRedoHistoryBuffer;
import ruletree.datahandling.tree.model.ConceptTreeModel;

public class TestVisUITest {

	private TestVisUI ui;

	@Before
	public void open() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			ui = new TestVisUI();
			ui.setVisible(true);
		});
	}

	@After
	public void close() throws Exception {
		SwingUtilities.invokeAndWait(() -> ui.dispose());
	}

	/**
	 * Scans the rows for the given id and selects the first match; a missing id fails the test.
	 */
	private static void select(JTable _table, int _idColumn, int _id) {
		for (int row = 0; row < _table.getRowCount(); row++) {
			if (((Integer) _table.getValueAt(row, _idColumn)) == _id) {
				_table.setRowSelectionInterval(row, row);
				return;
			}
		}
		throw new AssertionError("no row for " + _id);
	}

	private List<Integer> ruleIds() {
		List<Integer> ids = new ArrayList<>();
		for (int row = 0; row < ui.sequenceOverviewTable.getRowCount(); row++) {
			// Column 4 of the rule table holds the rule id.
			ids.add((Integer) ui.sequenceOverviewTable.getValueAt(row, 4));
		}
		return ids;
	}

	/**
	 * Keeps the ids whose expanded call list contains the call, in their given order, as the
	 * expected result of a call selection.
	 */
	private List<Integer> rulesHolding(List<Integer> _ids, int _call) {
		List<Integer> result = new ArrayList<>();
		for (int id : _ids) {
			if (ui.dataContainer.getNonTerminalDataStructureById(id).getIncludedCallList().contains(_call)) {
				result.add(id);
			}
		}
		return result;
	}

	@Test
	public void selectingARuleShowsItsCallsAndArcs() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			assertEquals("2 full / 20 partial / 18 not known", ui.knowledgeLabel.getText());
			select(ui.sequenceOverviewTable, 4, 41);
			List<Integer> calls = ui.dataContainer.getNonTerminalDataStructureById(41).getIncludedCallList();
			assertEquals(calls.size(), ui.sequenceDetailTable.getRowCount());
			for (int row = 0; row < calls.size(); row++) {
				assertEquals(calls.get(row), ui.sequenceDetailTable.getValueAt(row, 1));
			}
			// Paints the panel at 120 by 500 and counts pixels in column 10 that differ from the
			// background; any such pixel shows that arcs were drawn.
			BufferedImage image = TestData.paint(ui.arcPanel, 120, 500);
			int drawn = 0;
			for (int y = 0; y < 500; y++) {
				drawn += image.getRGB(10, y) != ui.arcPanel.getBackground().getRGB() ? 1 : 0;
			}
			assertTrue("arcs are drawn", drawn > 0);
		});
	}

	@Test
	public void selectedCallsNarrowTheRulesWithUndoAndRedo() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			List<Integer> all = ruleIds();
			select(ui.singleCallOverviewTable, 2, 101642);
			List<Integer> first = ruleIds();
			assertEquals(rulesHolding(all, 101642), first);
			// The second selection narrows the rules already left by the first, so it is compared
			// against the first list, not against all rules.
			select(ui.singleCallOverviewTable, 2, 100287);
			List<Integer> second = ruleIds();
			assertEquals(rulesHolding(first, 100287), second);
			assertTrue(second.size() < first.size());

			ui.showResult(UndoRedoHistoryBuffer.undo());
			assertEquals(first, ruleIds());
			// A second undo leaves the rules shown after the first selection.
			ui.showResult(UndoRedoHistoryBuffer.undo());
			assertEquals(first, ruleIds());
			ui.showResult(UndoRedoHistoryBuffer.redo());
			assertEquals(second, ruleIds());
		});
	}

	@Test
	public void refreshAfterARuleIsAddedToAConceptRecountsTheStates() throws Exception {
		Path rules = Paths.get(programConstants.KNOWLEDGE_KNOWN_RULES_FILE);
		// The known rules file is read before the test and written back in finally, so the shipped
		// file is the same afterwards whatever the test stores.
		byte[] shipped = Files.readAllBytes(rules);
		try {
			SwingUtilities.invokeAndWait(() -> {
				select(ui.sequenceOverviewTable, 4, 2);
				Clipboard clipboard = new Clipboard("drag");
				// Copying the selected rule 2 through the table's TransferHandler into a private
				// clipboard yields the same MappedRule a drag would carry.
				ui.sequenceOverviewTable.getTransferHandler().exportToClipboard(ui.sequenceOverviewTable, clipboard, TransferHandler.COPY);
				MappedRule rule;
				try {
					rule = (MappedRule) clipboard.getContents(null).getTransferData(MappedRuleTransferable.MAPPEDRULE_DATA_FLAVOR);
				} catch (Exception e) {
					throw new AssertionError(e);
				}
				assertEquals("NtCreateFile > NtEnumerateKey", rule.getRuleCallValues());

				ConceptTreeModel model = (ConceptTreeModel) ui.tree.getModel();
				// The rule goes under concept 5, reached from the root of the tree model's
				// container.
				model.insertRuleNode(TestData.concept(model.getContainer().getRoot(), 5), rule,
						ui.dataContainer.getNonTerminalDataStructureList());
				// refreshUI recomputes the knowledge states, so rule 2 becomes fully known and the
				// label count rises from 2 to 3.
				ui.refreshUI();
				assertEquals(KnowledgeState.full, ui.dataContainer.getNonTerminalDataStructureById(2).getKnowledgeStateForRule());
				assertTrue(ui.knowledgeLabel.getText().startsWith("3 full / "));
			});
		} finally {
			Files.write(rules, shipped);
		}
	}
}
