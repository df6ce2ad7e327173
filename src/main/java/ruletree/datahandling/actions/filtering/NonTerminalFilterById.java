/*
 * Keeps the ids of the given list that fall inside an inclusive id range, in input order with
 * duplicates kept; the id value itself is compared, and the container is never asked for the
 * non-terminal. With no argument, perform() filters the container's full non-terminal id list.
 * Each run stores its input copy and result for the getters.
 */
package ruletree.datahandling.actions.filtering;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ruletree.datahandling.DataContainer;
import ruletree.datahandling.actions.ActionResult;
import ruletree.datahandling.actions.DataActions;

public class NonTerminalFilterById extends DataActions {
    /**
     * Both bounds start at -1, so before setParameter only the id -1 could pass.
     */
    private int startId = -1;
    private int endId = -1;

    public NonTerminalFilterById(DataContainer _container) {
        super(_container);
        actionCategory = ActionCategory.nonTerminal;
    }

    public void setParameter(int _startId, int _endId) {

        // Reversed bounds are swapped, so (12, 10) means ids 10 through 12.
        if (_startId > _endId) {
            startId = _endId;
            endId = _startId;
        } else {
            startId = _startId;
            endId = _endId;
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

            // Example: range 10 to 12 on input [12, 4, 10] gives [12, 10].
            if (id >= startId && id <= endId) {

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
