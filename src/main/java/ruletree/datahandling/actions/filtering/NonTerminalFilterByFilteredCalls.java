/*
 * Keeps the non-terminal ids whose included-call list holds at least one of the configured call
 * ids, then sorts the kept ids in ascending order and drops duplicates. With no argument,
 * perform() filters the container's full non-terminal id list. Each run stores its input copy and
 * its result in inherited fields, which getInput, getResult and getActionResult read back.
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

public class NonTerminalFilterByFilteredCalls extends DataActions {
    private List<Integer> callList = new ArrayList<Integer>(0);

    public NonTerminalFilterByFilteredCalls(DataContainer _container) {
        super(_container);
        actionCategory = ActionCategory.nonTerminal;
    }

    public void setParameter(List<Integer> _callList) {

        // The list is kept by reference, so later changes the caller makes to it affect the next
        // run; an empty list makes every run return an empty result.
        callList = _callList;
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

            id = _list.get(i);

            for (int j = 0; j < callList.size(); j++) {

                if (container.getNonTerminalDataStructureById(
                        id).getIncludedCallList().contains(callList.get(j))) {

                    resultList.add(id);
                    // One matching call is enough, so the remaining calls are skipped for this id.
                    break;

                }

            }
        }

        // Passing through a TreeSet removes duplicates and sorts, e.g. input [7, 3, 7] with both
        // ids matching becomes [3, 7].
        SortedSet<Integer> set = new TreeSet<Integer>(resultList);
        resultList = new ArrayList<Integer>(set);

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
