package privoRix;

import java.awt.Dimension;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTree;

import knowledge.KnowledgeContainer;

import ruletree.datahandling.tree.model.ConceptTreeModel;

/**
 * Load a taxonomy and rules from the hard disk and display the combined
 * taxonomy and rule-tree structure
 * 
 *
 */
public class KnowledgeGuiDemo extends JFrame {

	private static KnowledgeContainer t = new KnowledgeContainer(null);

	public static void main(String[] args) {

		JFrame frame = new JFrame("TreeDemo");
		// Kernstück
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.setPreferredSize(new Dimension(1366, 768));

		t.loadTaxonomy("taxonomy.xml");
		t.loadRules("rules.xml");

		// Built only after both loads, so the tree shows taxonomy and rules combined.
		ConceptTreeModel conmod = new ConceptTreeModel(t);
		JTree tree = new JTree(conmod);
		JScrollPane treeView = new JScrollPane(tree);
		frame.add(treeView);
		// pack applies the 1366x768 preferred size before the frame becomes visible.
		frame.pack();
		frame.setVisible(true);
	}
}
