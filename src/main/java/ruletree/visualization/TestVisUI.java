/*
 * Builds the main RuleTree window and keeps its views in step over one shared DataContainer. The
 * constructor fills the container from the call and grammar files, starts the undo history on it,
 * loads the taxonomy and known rules and marks each rule's knowledge state against them, then
 * creates the tables, histogram, knowledge tree and the tree and arc panels and wires their
 * listeners. Choosing a rule row fills the detail table and draws the tree and arcs for that
 * rule's calls. Choosing calls adds a rule filter to the history. Every filter, undo and redo
 * result goes through showResult, and refreshUI recounts the knowledge states and repaints.
 */
package ruletree.visualization;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Point;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import knowledge.KnowledgeContainer;

import ruletree.datahandling.DataContainer;
import ruletree.datahandling.programConstants;
import ruletree.datahandling.actions.ActionResult;
import ruletree.datahandling.actions.DataActions;
import ruletree.datahandling.actions.filtering.NonTerminalFilterBySelectedCalls;
import ruletree.datahandling.actions.filtering.TerminalFilterByCallsOfRule;
import ruletree.datahandling.dragAndDrop.TableDragTransferHandler;
import ruletree.datahandling.dragAndDrop.TreeDropTarget;
import ruletree.datahandling.histogram.HistogramGenerator;
import ruletree.datahandling.history.UndoRedoHistoryBuffer;
import ruletree.datahandling.patternSearch.ArcDiagramPatternSearch;
import ruletree.datahandling.tables.SequenceDetailTable;
import ruletree.datahandling.tables.SequenceOverviewTable;
import ruletree.datahandling.tables.SingleCallOverviewTable;
import ruletree.datahandling.tree.model.ConceptTreeModel;
import ruletree.datahandling.tree.renderer.ConceptCellRenderer;
import ruletree.sequitur.io.SequiturDataLoader;
import ruletree.sequitur.io.SequiturDataTranlation;
import valvoro.ArcPanel;
import valvoro.JChartPanel;
import valvoro.JTreePanel;

/**
 * Main window: loads the files named in programConstants and joins the tables, the histogram, the
 * tree and arc panels and the knowledge tree. The relative paths resolve against the working
 * directory.
 */
public class TestVisUI extends JFrame {

	private static final long serialVersionUID = 1L;

	/**
	 * The single data store read by every table, filter, drag handler and the history built below;
	 * it is filled in the constructor before any of them is created.
	 */
	DataContainer dataContainer = new DataContainer();
	KnowledgeContainer knowledgeContainer;

	SingleCallOverviewTable singleCallOverviewTable;
	SequenceOverviewTable sequenceOverviewTable;
	SequenceDetailTable sequenceDetailTable;
	JTreePanel treePanel = new JTreePanel();
	ArcPanel arcPanel = new ArcPanel();
	JTree tree;
	JLabel knowledgeLabel = new JLabel();

	public TestVisUI() {
		super("RuleTree");

		// Loading has to come first, because the history buffer, the knowledge check and every
		// table below read the container filled here.
		SequiturDataTranlation.translateSequiturDataForVisualization(
				SequiturDataLoader.loadData(programConstants.TERMINAL_FILE, programConstants.NONTERMINAL_FILE), dataContainer);
		// Runs after the load, so the history starts on the already filled container.
		UndoRedoHistoryBuffer.initializeHistory(dataContainer, 10);

		// The taxonomy is loaded before the known rules. The check at the end stores a knowledge
		// state on each rule of the container, which the tables and the counters in refreshUI
		// later read.
		knowledgeContainer = new KnowledgeContainer(this);
		knowledgeContainer.loadTaxonomy(programConstants.KNOWLEDGE_TAXONOMY_FILE);
		knowledgeContainer.loadRules(programConstants.KNOWLEDGE_KNOWN_RULES_FILE);
		knowledgeContainer.checkKnowledgeStateWithDatabaseRules(dataContainer.getNonTerminalDataStructureList());

		singleCallOverviewTable = new SingleCallOverviewTable(dataContainer);
		sequenceOverviewTable = new SequenceOverviewTable(dataContainer, true);
		sequenceDetailTable = new SequenceDetailTable(dataContainer);
		// The histogram is calculated once, here, from the input occurrence of the loaded data;
		// nothing in this class recalculates it after a filter.
		JChartPanel histogram = new JChartPanel(new HistogramGenerator(dataContainer, 30)
				.calculateHistogram(HistogramGenerator.ContainerData.InputOccurrence), false);

		tree = new JTree(new ConceptTreeModel(knowledgeContainer));
		tree.setCellRenderer(new ConceptCellRenderer());
		// The drop target is created only for its effect on the tree and is not kept; it also gets
		// this frame and the shared container.
		new TreeDropTarget(tree, dataContainer, this);
		// Both rule tables can be dragged, and each one gets its own transfer handler, bound to
		// that table and the shared container.
		sequenceOverviewTable.setDragEnabled(true);
		sequenceOverviewTable.setTransferHandler(new TableDragTransferHandler(sequenceOverviewTable, dataContainer));
		sequenceDetailTable.setDragEnabled(true);
		sequenceDetailTable.setTransferHandler(new TableDragTransferHandler(sequenceDetailTable, dataContainer));

		// Acts only once the selection has settled. getValueIsAdjusting is true while the user is
		// still dragging over rows, and without this check the tree and arcs would be recomputed
		// for every row passed on the way.
		sequenceOverviewTable.getSelectionModel().addListSelectionListener(e -> {
			if (!e.getValueIsAdjusting()) showSelectedRule();
		});
		// The same settling check; each settled call selection adds one new filter action to the
		// history.
		singleCallOverviewTable.getSelectionModel().addListSelectionListener(e -> {
			if (!e.getValueIsAdjusting()) filterBySelectedCalls();
		});

		JButton undo = new JButton("Undo");
		// When the buffer returns null, showResult ignores it and no table changes.
		undo.addActionListener(e -> showResult(UndoRedoHistoryBuffer.undo()));
		JButton redo = new JButton("Redo");
		redo.addActionListener(e -> showResult(UndoRedoHistoryBuffer.redo()));

		// Calls with the histogram above them and the history buttons below
		JPanel buttons = new JPanel(new GridLayout(1, 2));
		buttons.add(undo);
		buttons.add(redo);
		JPanel calls = new JPanel(new BorderLayout());
		histogram.setPreferredSize(new Dimension(300, 100));
		calls.add(histogram, BorderLayout.NORTH);
		calls.add(new JScrollPane(singleCallOverviewTable), BorderLayout.CENTER);
		calls.add(buttons, BorderLayout.SOUTH);

		// Rules, the tree from the selected rule to its calls, and the arcs beside the calls
		JPanel rules = new JPanel();
		rules.setLayout(new BoxLayout(rules, BoxLayout.X_AXIS));
		rules.add(new JScrollPane(sequenceOverviewTable));
		// A fixed strip 80 pixels wide between the two rule tables. The maximum size keeps the
		// X-axis BoxLayout from widening it, while its height may still grow.
		treePanel.setPreferredSize(new Dimension(80, 0));
		treePanel.setMaximumSize(new Dimension(80, Integer.MAX_VALUE));
		rules.add(treePanel);
		rules.add(new JScrollPane(sequenceDetailTable));
		// The same kind of fixed strip, 120 pixels wide, for the arcs beside the detail table.
		arcPanel.setPreferredSize(new Dimension(120, 0));
		arcPanel.setMaximumSize(new Dimension(120, Integer.MAX_VALUE));
		rules.add(arcPanel);

		JPanel knowledge = new JPanel(new BorderLayout());
		knowledge.add(knowledgeLabel, BorderLayout.NORTH);
		knowledge.add(new JScrollPane(tree), BorderLayout.CENTER);
		knowledge.setPreferredSize(new Dimension(260, 0));

		// JFrame.add puts the panels on the content pane, whose default layout is BorderLayout, so
		// the three panels take the west, centre and east regions.
		add(calls, BorderLayout.WEST);
		add(rules, BorderLayout.CENTER);
		add(knowledge, BorderLayout.EAST);

		// This has to run last, because it reads the knowledge counters and repaints both rule
		// tables and the tree, and all of these must exist by now.
		refreshUI();
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setSize(1366, 768);
	}

	/**
	 * Recounts the knowledge states after a rule was added to a concept and repaints the tables.
	 */
	public void refreshUI() {
		// The counts are redone from the rules' current states before the label reads the three
		// counters, so the label always matches the latest states.
		knowledgeContainer.countKnowledgeStates(dataContainer.getNonTerminalDataStructureList());
		knowledgeLabel.setText(knowledgeContainer.getFullKnownRulesCounter() + " full / "
				+ knowledgeContainer.getPartKnownRulesCounter() + " partial / "
				+ knowledgeContainer.getNotKnownRulesCounter() + " not known");
		sequenceOverviewTable.repaint();
		sequenceDetailTable.repaint();
		tree.repaint();
	}

	/**
	 * Shows the calls of the selected rule, the tree from its row to them and their arcs.
	 */
	void showSelectedRule() {
		// -1 means that no row is selected; the tree and arc panels then keep their last drawing.
		if (sequenceOverviewTable.getSelectedRow() == -1) {
			return;
		}
		// A new filter is made on each selection and run directly, without the history, so undo
		// and redo never step through rule selections.
		TerminalFilterByCallsOfRule callsOfRule = new TerminalFilterByCallsOfRule(dataContainer);
		callsOfRule.setParameter(sequenceOverviewTable.getSelectedCallId());
		List<Integer> calls = callsOfRule.perform();
		// The detail table is fed from the same filter run whose call list drives the tree and arc
		// panels below.
		sequenceDetailTable.performAction(callsOfRule.getActionResult());

		// The tree starts at the left edge, at the vertical centre of the selected rule row, and
		// the panel is told the rule's call count, for example 3 for a rule of three calls.
		treePanel.setStartPoint(new Point(0, sequenceOverviewTable.getSelectedRowCenter()));
		treePanel.setNumberOfElements(calls.size());
		treePanel.setActive(true);
		// The pattern search result is copied into a new ArrayList before the arc panel gets it,
		// and the arc panel uses the same call count as the tree panel.
		arcPanel.setIndizes(new ArrayList<ArcDiagramPatternSearch.ArcData>(ArcDiagramPatternSearch.getPatternIndizes(calls)));
		arcPanel.setNumberOfElements(calls.size());
		arcPanel.setActive(true);
		treePanel.repaint();
		arcPanel.repaint();
	}

	/**
	 * Narrows the rules to those holding one of the selected calls.
	 */
	void filterBySelectedCalls() {
		List<Integer> selected = singleCallOverviewTable.getSelectedCallIds();
		// An empty selection adds nothing to the history and leaves the rule table as it is, so
		// clearing the call selection does not undo an earlier filter.
		if (selected.isEmpty()) {
			return;
		}
		NonTerminalFilterBySelectedCalls filter = new NonTerminalFilterBySelectedCalls(dataContainer);
		// The selected ids are copied into a new list before the filter gets them.
		filter.setParameter(new ArrayList<Integer>(selected));
		// The filter is recorded in the history, so undo can take it back, and its result is shown
		// right away.
		showResult(UndoRedoHistoryBuffer.addAction(filter));
	}

	/**
	 * Shows a history result in the table of its category; null changes nothing.
	 */
	void showResult(ActionResult _result) {
		if (_result == null) {
			return;
		}
		// Only nonTerminal results go to the rule table; a result of any other category, including
		// terminal, goes to the call table.
		if (DataActions.ActionCategory.nonTerminal == _result.getActionCategory()) {
			sequenceOverviewTable.performAction(_result);
		} else {
			singleCallOverviewTable.performAction(_result);
		}
	}

	public static void main(String[] args) {
		// The window is built and shown on the event dispatch thread, where Swing components must
		// be created and used.
		SwingUtilities.invokeLater(() -> new TestVisUI().setVisible(true));
	}
}
