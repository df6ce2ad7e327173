/*
 * Keeps the non-terminal ids whose input occurrence, read from the container, lies in an inclusive
 * range, in input order with duplicates kept. setParameter sets the range, and with no argument
 * perform() filters the container's full non-terminal id list. Each run stores its input copy and
 * result in inherited fields, which getInput, getResult and getActionResult read back.
 */
package ruletree.datahandling.actions.filtering;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ruletree.datahandling.DataContainer;
import ruletree.datahandling.actions.ActionResult;
import ruletree.datahandling.actions.DataActions;

public class NonTerminalFilterByInputOccurrence extends DataActions {
    /**
     * Both bounds start at -1, so before setParameter only an occurrence of exactly -1 passes.
     */
    private int min = -1;
    private int max = -1;

    public NonTerminalFilterByInputOccurrence(DataContainer _container) {
        super(_container);
        actionCategory = ActionCategory.nonTerminal;
    }

    public void setParameter(int _min, int _max) {
        // Reversed bounds are swapped, so (8, 3) and (3, 8) both keep occurrences 3 through 8.
        if (_min > _max) {
            min = _max;
            max = _min;
        } else {
            min = _min;
            max = _max;
        }
    }

    @Override
    public List<Integer> perform() {
        return perform(container.getNonTerminalDataStructureIdList());
    }

    @Override
    public List<Integer> perform(List<Integer> _list) {

        inputList = new ArrayList<Integer>(_list);

        resultList = new ArrayList<Integer>(0);

        int id = 0;

        for (int i = 0; i < inputList.size(); i++) {

            id = inputList.get(i);

            // Both bounds are inclusive; an id with occurrence 3 passes the range 3 to 8.
            if ((container
                    .getNonTerminalDataStructureById(id).getInputOccurrence() >= min
                    && container.getNonTerminalDataStructureById(
                    id).getInputOccurrence() <= max)) {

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
