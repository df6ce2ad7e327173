/*
 * Keeps the terminal ids from an input list whose rule list contains the non-terminal id set with
 * setParameter; with no argument, perform uses every terminal id of the container. perform copies
 * the input, scans it in order, then sorts the matches and drops duplicates before storing them.
 * getInput, getResult and getActionResult then expose the stored lists read-only.
 */
package ruletree.datahandling.actions.filtering;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;

import ruletree.datahandling.DataContainer;
import ruletree.datahandling.actions.ActionResult;
import ruletree.datahandling.actions.DataActions;

/**
 * Filter the {@link List<Integer>} terminal {@link DataContainer} object
 * by the id of a {@link DataContainer.NonTerminalDataStructure}, keeping the terminals
 * whose rule list contains it. The result is sorted and free of duplicates.
 * 
 */
public class TerminalFilterByUsedInRule extends DataActions {

    /**
     * Until setParameter is called, the filter looks for -1 in each rule list.
     */
    private int rule = -1;

    public TerminalFilterByUsedInRule(DataContainer _container) {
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
        for (int i = 0; i < inputList.size(); i++) {
            id = inputList.get(i);
            // Every input id must resolve to a terminal structure, since its rule list is read
            // without a null check; rule is boxed and matched by equals.
            if (container.getTerminalDataStructureById(id).getRuleList().contains(rule)) {
                resultList.add(id);
            }
        }

        // The TreeSet sorts ascending and drops repeats, so matches [7,2,7] become [2,7].
        SortedSet<Integer> set = new TreeSet<>(resultList);
        // resultList is reassigned so that getResult and getActionResult return the sorted list.
        resultList = new ArrayList<>(set);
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
