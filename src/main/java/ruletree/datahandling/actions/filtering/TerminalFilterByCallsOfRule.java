/*
 * Keeps the terminal ids from an input list that also appear in the included call list of one
 * non-terminal, whose id is set with setParameter before perform. With no argument, perform uses
 * every terminal id of the container. perform copies the input, walks the rule's call list in its
 * own order and stores both lists in inherited fields, which getInput, getResult and
 * getActionResult later expose read-only.
 */
package ruletree.datahandling.actions.filtering;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ruletree.datahandling.DataContainer;
import ruletree.datahandling.actions.ActionResult;
import ruletree.datahandling.actions.DataActions;

/**
 * This class filters a terminal id {@link List<Integer>} and returns a {@link List<Integer>} that
 * contains the id of every {@link DataContainer.TerminalDataStructure} which is in the included call list
 * of the given {@link DataContainer.NonTerminalDataStructure}.
 * 
 */
public class TerminalFilterByCallsOfRule extends DataActions {

    /**
     * Id of the non-terminal whose included calls are looked up; it stays 0 until setParameter is
     * called.
     */
    private int rule = 0;

    public TerminalFilterByCallsOfRule(DataContainer _container) {
        super(_container);
        actionCategory = ActionCategory.terminal;
    }
    
    public void setParameter(int _rule) {
        rule = _rule;
    }

    @Override
    public List<Integer> perform() {
        return perform(container.getTerminalDataStructureIdList());
    }

    @Override
    public List<Integer> perform(List<Integer> _list) {
        inputList = new ArrayList<>(_list);
        resultList = new ArrayList<>(0);

        int id = 0;
        // When the container returns no non-terminal for this id, the loop is skipped and the
        // result is empty.
        DataContainer.NonTerminalDataStructure ntdsTemp = container.getNonTerminalDataStructureById(rule);
        if (ntdsTemp != null) {
            List<Integer> list = ntdsTemp.getIncludedCallList();
            // The call list is walked, not the input, so the result follows the call list's order
            // and keeps its repeats; for example calls [5,3,5] with input [3,5,9] give [5,3,5].
            for (int i = 0; i < list.size(); i++) {
                id = list.get(i);
                if (inputList.contains(id)) {
                    resultList.add(id);
                }
            }
        }

        return Collections.unmodifiableList(resultList);
    }

    @Override
    public List<Integer> getResult() {
        return Collections.unmodifiableList(resultList);
    }

    @Override
    public List<Integer> getInput() {
        return Collections.unmodifiableList(inputList);
    }

    @Override
    public ActionCategory getActionCategory() {
        return actionCategory;
    }

    @Override
    public ActionResult getActionResult() {
        return new ActionResult(getActionCategory(), getResult());
    }

    @Override
    public ActionType getActionType() {
        return ActionType.filtering;
    }
}
