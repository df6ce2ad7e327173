package ruletree.datahandling.dragAndDrop;

import evaluation.evalBench.EvaluationManager;

import java.awt.Point;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetContext;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;

import javax.swing.JTree;
import javax.swing.tree.TreePath;

import knowledge.Concept;
import knowledge.MappedRule;

import ruletree.datahandling.DataContainer;
import ruletree.datahandling.tree.model.ConceptTreeModel;
import ruletree.visualization.TestVisUI;

/**
 * These class implements a drop target from tree.
 */
public class TreeDropTarget implements DropTargetListener {

    DropTarget target;
    JTree targetTree;

    DataContainer dataContainer;

    TestVisUI vis;

    public TreeDropTarget (JTree tree, DataContainer dc, TestVisUI vis) {
        targetTree = tree;
        // Creating the DropTarget on the tree registers this listener for every drag event over
        // it.
        target = new DropTarget(targetTree, this);
        dataContainer = dc;
        this.vis = vis;
    }

    /**
     * This method returns an instance of the actual selected node.
     *
     * @param dtde DropTargetDragEvent.
     * @return Instance of the selected node.
     */
    private Concept getNodeForEvent(DropTargetDragEvent dtde) {
        // The closest row is used, not an exact hit. A pointer below the last row therefore maps
        // to the nearest row. Nodes that are not Concepts give null.
        Point p = dtde.getLocation();
        DropTargetContext dtc = dtde.getDropTargetContext();
        JTree tree = (JTree) dtc.getComponent();
        TreePath path = tree.getClosestPathForLocation(p.x, p.y);
        if (path.getLastPathComponent() instanceof Concept) {
            return (Concept) path.getLastPathComponent();
        }
        return null;
    }

    /**
     * This method is called by drag and event.
     *
     * @param dtde DropTargetDragEvent.
     */
    @Override
    public void dragEnter(DropTargetDragEvent dtde) {
        Concept node = getNodeForEvent(dtde);
        // Rules may only go onto concepts without children, so drags over parent concepts are
        // refused. Non-Concept nodes are accepted here, but drop ignores them.
        if (node != null && node.hasChild()) {
            dtde.rejectDrag();
        } else {
            // ACTION_COPY matches the COPY action offered by the table handler.
            dtde.acceptDrag(DnDConstants.ACTION_COPY);
        }
    }

    /**
     * This method act if a user hove over tree with dragged data.
     *
     * @param dtde DropTargetDragEvent.
     */
    @Override
    public void dragOver(DropTargetDragEvent dtde) {
        Concept node = getNodeForEvent(dtde);

        // Hovering over a refused parent expands it, so the user can reach its leaf children.
        if (node != null && node.hasChild()) {
            dtde.rejectDrag();
            Point pos = dtde.getLocation();
            TreePath tp = targetTree.getClosestPathForLocation(pos.x, pos.y);
            if (tp!=null) {
                targetTree.expandPath(tp);
            }
        } else {
            dtde.acceptDrag(DnDConstants.ACTION_COPY);

            Point pt = dtde.getLocation();
            TreePath parentpath = targetTree.getClosestPathForLocation(pt.x, pt.y);
            // The row under the pointer is selected to show where the rule would land.
            targetTree.setSelectionPath(parentpath);
        }
    }

    /**
     * This methode not do nothing.
     *
     * @param dtde DropTargetDragEvent.
     */
    @Override
    public void dropActionChanged(DropTargetDragEvent dtde) {}

    /**
     * This methode not do nothing.
     *
     * @param dte DropTargetEvent.
     */
    @Override
    public void dragExit(DropTargetEvent dte) {}

    /**
     * This method sets the dropped rule to the actual node.
     *
     * @param dtde DropTargetDropEvent.
     */
    @Override
    public void drop(DropTargetDropEvent dtde) {

        Point pt = dtde.getLocation();
        DropTargetContext dtc = dtde.getDropTargetContext();
        JTree tree = (JTree) dtc.getComponent();
        TreePath parentpath = tree.getClosestPathForLocation(pt.x, pt.y);

        // A drop on a node that is not a Concept leaves without changing the tree.
        if (!(parentpath.getLastPathComponent() instanceof Concept)) {
            return;
        }
        Concept parent = (Concept) parentpath.getLastPathComponent();
        if (parent.hasChild()) {
            System.out.println("rejectDrop");
            dtde.rejectDrop();
            return;
        }
        try {
            Transferable tr = dtde.getTransferable();
            DataFlavor[] flavors = tr.getTransferDataFlavors();
            for (int i = 0; i < flavors.length; i++) {
                if (tr.isDataFlavorSupported(flavors[i])) {
                    // acceptDrop must come before getTransferData for the AWT drop to hand over
                    // its data. Only the first supported flavor is used, and its data must be a
                    // MappedRule.
                    dtde.acceptDrop(DnDConstants.ACTION_COPY);
                    MappedRule rule = (MappedRule) tr.getTransferData(flavors[i]);

                    //Insert node data and refresh tree instance.
                    ConceptTreeModel model =
                            (ConceptTreeModel) tree.getModel();
                    model.insertRuleNode(parent, rule,
                            dataContainer.getNonTerminalDataStructureList());
                    // A new model is built over the same container and set on the tree, so the
                    // tree redraws with the inserted rule.
                    ConceptTreeModel ctm =
                            new ConceptTreeModel(model.getContainer());
                    tree.setModel(ctm);

                    //Set the changed node visible for user and as selected.
                    TreePath childPath = parentpath.pathByAddingChild(rule);
                    tree.scrollPathToVisible(childPath);
                    tree.setSelectionPath(childPath);
                    EvaluationManager.getInstance().log("Knowledge Base => Drop complete and added into Concept Model");
                    dtde.dropComplete(true);

                    //Refresh the GUI.
                    vis.refreshUI();

                    return;
                }
            }
            dtde.rejectDrop();
        } catch (Exception e) {
            e.printStackTrace();

            // The drop may already be accepted, so it is completed as failed, not rejected.
            dtde.dropComplete(false);
        }
    }
}
