package ruletree.datahandling.dragAndDrop;

import evaluation.evalBench.EvaluationManager;

import java.awt.datatransfer.Transferable;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.TransferHandler;

import knowledge.MappedCall;
import knowledge.MappedRule;

import ruletree.datahandling.DataContainer;
import ruletree.datahandling.tables.SequenceDetailTable;
import ruletree.datahandling.tables.SequenceOverviewTable;

/**
 * This handler can transfer data from different tables.
 */
public class TableDragTransferHandler extends TransferHandler {


    private JTable table;

    private DataContainer dc;

    public TableDragTransferHandler(JTable table, DataContainer dc) {

        this.table = table;
        this.dc = dc;
    }

    // #### START ---- Methode of parent class (TransferHandler).---- START ####
    @Override
    public int getSourceActions(JComponent c) {
        // Only copying is offered, so a drag never removes rows from the source table.
        return COPY;
    }

    @Override
    protected Transferable createTransferable(JComponent c) {

        // A transferable is built only for the table given to this handler. Any other component
        // falls through to null, and no drag starts.
        if (c == table) {
            if (table instanceof SequenceOverviewTable) {
                int row = table.getSelectedRow();
                // The overview table keeps the rule id in the last column of its model.
                int column = table.getModel().getColumnCount() - 1;
                //Reconstruction of the data structure: ID.
                Integer id = 0;
                // If that cell is not an Integer, the id stays 0 and the lookup below runs with id
                // 0.
                if (table.getValueAt(row, column) instanceof Integer) {
                    id = (Integer) table.getValueAt(row, column);
                }
                //List with all calls of the rule.
                ArrayList<MappedCall> callList =
                        new ArrayList<MappedCall>(0);
                //Get all detail informations of the selected ID.
                DataContainer.NonTerminalDataStructure ntds =
                        dc.getNonTerminalDataStructureById(id);

                //Fill new list with all values of called functions.
                for (Integer call :ntds.getIncludedCallList()) {
                    //Get name/value of the terminal symbol.
                    String value = dc.getTerminalDataStructureById(call).getCallName();
                    //Create new called function with key and value.
                    MappedCall mc = new MappedCall(call, value);
                    callList.add(mc);
                }

                // The dragged rule holds only its calls, in the order getIncludedCallList returns
                // them.
                MappedRule rule = new MappedRule();
                rule.setCall(callList.toArray(new MappedCall[callList.size()]));

                EvaluationManager.getInstance().log("SequenceOverviewTable => start Drag");

                return new MappedRuleTransferable( rule );

            } else if (table instanceof SequenceDetailTable) {
                // Each selected row becomes one call, in the order of the selected rows. Column 1
                // must hold an Integer id and column 0 a String name, or the casts throw
                // ClassCastException.
                int[] rows = table.getSelectedRows();
                ArrayList<MappedCall> callList =
                        new ArrayList<MappedCall>();
                for (int i = 0; i < rows.length; i++) {
                    int row = rows[i];
                    //Reconstruction of the data structure: ID and Name.
                    Integer key = (Integer) table.getValueAt(row, 1);
                    String value = (String) table.getValueAt(row, 0);
                    MappedCall mc = new MappedCall(key, value);
                    callList.add(mc);
                }

                MappedRule rule = new MappedRule();
                rule.setCall(callList.toArray(new MappedCall[callList.size()]));

                EvaluationManager.getInstance().log("SequenceDetailTable => start Drag");
                return new MappedRuleTransferable( rule );
            }
        }
        // Returning null here means no transfer is started.
        return null;
    }
    // #### END ---- Methode of parent class (TransferHandler).---- END ####

}
