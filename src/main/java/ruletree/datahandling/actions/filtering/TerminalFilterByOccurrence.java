package ruletree.datahandling.actions.filtering;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ruletree.datahandling.DataContainer;
import ruletree.datahandling.actions.ActionResult;
import ruletree.datahandling.actions.DataActions;

/**
 * This class filters a {@link DataContainer} {@link List<Integer>} or the full {@link List<Integer>} terminal {@link DataContainer} 
 * instance and returns a list which contains the ids of element whose occurrence value between
 * given range.
 * 
 * @see TerminalFilterByOccurrence#setParameter
 */
public class TerminalFilterByOccurrence extends DataActions {

    /**
     * Until setParameter is called, only terminals with occurrence -1 pass.
     */
    private int min = -1;
    private int max = -1;

    public TerminalFilterByOccurrence(DataContainer _container) {
        super(_container);
        actionCategory = ActionCategory.terminal;
    }

    /**
     * It sets the inclusive range of the filter algorithm.
     * The bounds are swapped if given in reverse order.
     * @param _min The minimum value which define the range of filtering.
     * @param _max The maximum value which define the range of filtering.
     */
    public void setParameter(int _min, int _max) {
        // The range is inclusive after the swap, e.g. (10,2) keeps occurrences 2 through 10.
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
        return perform(container.getTerminalDataStructureIdList());
    }

    @Override
    public List<Integer> perform(List<Integer> _list) {
        // The input is copied, so later changes to the caller's list do not affect getInput().
        inputList = new ArrayList<>(_list);
        resultList = new ArrayList<>(0);

        int id = 0;
        for (int i = 0; i < inputList.size(); i++) {
            id = inputList.get(i);
            // The terminal is looked up twice per id. Every input id must resolve to a terminal in
            // the container.
            if (container.getTerminalDataStructureById(id).getOccurrence() >= min &&
                    container.getTerminalDataStructureById(id).getOccurrence() <= max) {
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
