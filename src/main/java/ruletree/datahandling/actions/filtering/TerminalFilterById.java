package ruletree.datahandling.actions.filtering;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ruletree.datahandling.DataContainer;
import ruletree.datahandling.actions.ActionResult;
import ruletree.datahandling.actions.DataActions;

/**
 * This class filters a {@link DataContainer} {@link List<Integer>} or the full {@link List<Integer>} terminal 
 * {@link DataContainer} instance and returns a list which contains only the elements whose id
 * is between the given range.
 * 
 * @see TerminalFilterById#setParameter
 */
public class TerminalFilterById extends DataActions {

    /**
     * With both bounds at -1, only id -1 would pass until setParameter is called.
     */
    private int startId = -1;
    private int endId = -1;

    public TerminalFilterById(DataContainer _container) {
        super(_container);
        actionCategory = ActionCategory.terminal;
    }

    /**
     * The user can define the id range the {@link List<Integer>} will be filtered by.
     * The bounds are swapped if given in reverse order.
     * @param _startId - Starts with this id.
     * @param _endId - Ends with this id.
     */
    public void setParameter(int _startId, int _endId) {
        // Bounds are inclusive after the swap, e.g. (9,3) becomes 3..9 and keeps ids 3 and 9.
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
        return perform(container.getTerminalDataStructureIdList());
    }

    @Override
    public List<Integer> perform(List<Integer> _list) {
        // The input is copied, so later changes to the caller's list do not affect getInput().
        inputList = new ArrayList<>(_list);
        resultList = new ArrayList<>(0);

        int id = 0;
        // Input order and duplicate ids are kept, e.g. [8,3,8] with 3..9 gives [8,3,8].
        for (int i = 0; i < inputList.size(); i++) {
            id = inputList.get(i);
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
