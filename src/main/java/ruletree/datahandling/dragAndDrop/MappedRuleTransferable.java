/*
 * Wraps one MappedRule so AWT drag and drop can carry it between components: it offers a single
 * flavor, and the drop side reads that flavor list and casts what getTransferData returns back to
 * MappedRule.
 */
package ruletree.datahandling.dragAndDrop;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

import knowledge.MappedRule;

/**
 * These class implements a rule to transfer it.
 */
public class MappedRuleTransferable implements Transferable {

    public static final DataFlavor MAPPEDRULE_DATA_FLAVOR;

    static {
        MAPPEDRULE_DATA_FLAVOR = new DataFlavor( MappedRule.class, "knowledge/MappedRule");
    }

    private MappedRule rule;

    public MappedRuleTransferable( MappedRule rule ) {
        this.rule = rule;
    }

    @Override
    public DataFlavor[] getTransferDataFlavors() {
        return new DataFlavor[]{MAPPEDRULE_DATA_FLAVOR};
    }

    @Override
    public boolean isDataFlavorSupported( DataFlavor f ) {
        // Only a flavor equal to the shared constant counts, so a target checking the offered
        // flavors accepts just this one.
        return f.equals( MAPPEDRULE_DATA_FLAVOR );
    }


    @Override
    public Object getTransferData( DataFlavor f ) throws
            UnsupportedFlavorException, IOException {
        return rule;
    }
}
