package ruletree.datahandling.tree.model;

import java.util.List;

import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import knowledge.Concept;
import knowledge.KnowledgeContainer;
import knowledge.MappedRule;

import ruletree.datahandling.DataContainer;
import ruletree.datahandling.programConstants;

/**
 * Serves a Concept hierarchy to a JTree. A concept with sub-concepts shows those, and a concept
 * without sub-concepts shows its rules as the leaves.
 */
public class ConceptTreeModel implements TreeModel {
	private Concept concept = null;
	private KnowledgeContainer container = null;

	public ConceptTreeModel(KnowledgeContainer knowledgeContainer) {
		concept = knowledgeContainer.getRoot();
		container = knowledgeContainer;
	}

	@Override
	// Return the root of the tree.
	public Object getRoot() {
		return concept;
	}
	
	public KnowledgeContainer getContainer() {
		return container;
	}
	
	/**
	 * The concept is set before the rule is added so it is filed under the parent. The rule set is
	 * then saved to the known rules file and the knowledge state is rechecked against the given list.
	 */
	public void insertRuleNode(Concept parent , MappedRule rule ,List<DataContainer.NonTerminalDataStructure> ntdsList) {
		rule.setConcept(parent);
		container.addRule(rule);
		container.saveRules(programConstants.KNOWLEDGE_KNOWN_RULES_FILE);
		container.checkKnowledgeStateWithDatabaseRules(ntdsList);
	}

	@Override
	// Return the actual child. Has the Object child more than one node,
	// it is used the list to get exactly the right one.
	public Object getChild(Object parent, int index) {
		if (parent instanceof Concept) {
			Concept con = (Concept) parent;
			// getChildCount uses the same branch, so an index is only valid for the kind of
			// children this concept shows.
			if(con.hasChild()) {
				return con.getChildren().get(index);
			}else {
				return container.getRulesByConcept(con).get(index);
			}
		} else {
			return new Object();
		}
	}

	@Override
	// Return the number of childs have the given treenode.
	public int getChildCount(Object parent) {
		if (parent instanceof Concept) {
			Concept con = (Concept) parent;
			// A concept's own rules are counted only when it has no sub-concepts.
			if(con.hasChild()) {
				return con.getChildren().size();
			}else {
				return container.getRulesByConcept(con).size();
			}			
		} else {
			return 0;
		}
	}

	@Override
	// Return true if the passed in object represent a leaf.
	public boolean isLeaf(Object node) {
		// Only rules are leaves. A concept with no sub-concepts and no rules still counts as
		// expandable.
		if(node instanceof MappedRule) {
			return true;
		}
		return false;
	}

	@Override
	public void valueForPathChanged(TreePath path, Object newValue) {
	}

	@Override
	// Child indices are not tracked; always returns 0.
	public int getIndexOfChild(Object parent, Object child) {
		return 0;
	}

	@Override
	public void removeTreeModelListener(TreeModelListener l) {

	}

	@Override
	public void addTreeModelListener(TreeModelListener l) {

	}
}
