/*
 * Keeps the non-terminal ids whose equal-occurrence flag, read from the container, matches the
 * filter's boolean, in input order with duplicates kept. With no argument, perform() filters the
 * container's full non-terminal id list only after setActive(true); otherwise it returns that list
 * unchanged and records nothing. Each filtering run stores its input copy and result in inherited
 * fields, which getInput, getResult and getActionResult read back.
 */
package ruletree.datahandling.actions.filtering;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ruletree.datahandling.DataContainer;
import ruletree.datahandling.actions.ActionResult;
import ruletree.datahandling.actions.DataActions;

public class NonTerminalFilterByEqualityOfOccurrencyInTraces extends DataActions {
    /**
     * Starts true, and setEqualOccurrency only sets it to true, so ids are kept when their flag is
     * true.
     */
    private boolean equal = true;
    /**
     * Defaults to false, so a new filter lets everything through perform() until it is activated.
     */
    private boolean isActive;

    public NonTerminalFilterByEqualityOfOccurrencyInTraces(
            DataContainer _container) {
        super(_container);
        actionCategory = ActionCategory.nonTerminal;
    }

    public void setEqualOccurrency() {
        equal = true;
    }

    public void setActive(boolean _b) {
        isActive = _b;
    }

    @Override
    public List<Integer> perform() {
        if (isActive) {
            return perform(container.getNonTerminalDataStructureIdList());
        } else {
            return container.getNonTerminalDataStructureIdList();
        }
    }

    @Override
    public List<Integer> perform(List<Integer> _list) {

        // Copying the argument keeps the recorded input unchanged if the caller later edits its
        // list.
        inputList = new ArrayList<Integer>(_list);

        resultList = new ArrayList<Integer>(0);

        int id = 0;
        for (int i = 0; i < inputList.size(); i++) {

            id = inputList.get(i);

            if (equal == container.getNonTerminalDataStructureById(
                    id).getEqualOccurrence()) {

                resultList.add(id);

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
