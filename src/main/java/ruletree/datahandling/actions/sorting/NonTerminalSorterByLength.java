package ruletree.datahandling.actions.sorting;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import ruletree.datahandling.DataContainer;
import ruletree.datahandling.actions.ActionResult;
import ruletree.datahandling.actions.DataActions;

/**
 * Class to sort a list of non-terminals by length.
 */
public class NonTerminalSorterByLength extends DataActions {
    /**
     * Defaults to ascending order until setDecreasing is called.
     */
    private boolean increasing = true;

    @Override
    public ActionType getActionType() {
        return ActionType.filtering;
    }

    /**
     * Constructor, calls the constructor of the base class with the given data container as argument.
     *
     * @param _container data container
     */
    public NonTerminalSorterByLength(final DataContainer _container) {
        super(_container);
        this.actionCategory = ActionCategory.nonTerminal;
    }

    /**
     * Function that changes sorting to increasing order.
     */
    public void setIncreasing() {
        increasing = true;
    }

    /**
     * Function that changes sorting to decreasing order.
     */
    public void setDecreasing() {
        increasing = false;
    }

    /**
     * Function that starts the sorting of non-terminals.
     *
     * @return sorted list
     */
    @Override
    public List<Integer> perform() {
        // Sorts every non-terminal id the container holds.
        return perform(container.getNonTerminalDataStructureIdList());
    }

    /**
     * Function that starts the sorting of non-terminals.
     *
     * @param _list list of ids
     * @return sorted list
     */
    @Override
    public List<Integer> perform(final List<Integer> _list) {
        // Separate copy so getInput keeps the list as passed, even if the caller changes it later.
        inputList = new ArrayList<Integer>(_list);
        // Sorting a copy leaves the caller's list unchanged and permits unmodifiable input.
        resultList = new ArrayList<Integer>(_list);
        Collections.sort(resultList, new Comparator<Integer>() {
            @Override
            public int compare(final Integer o1, final Integer o2) {
                DataContainer c = container;
                // Length here means the number of included calls of each looked-up non-terminal.
                // Every id must resolve in the container. Equal lengths keep their input order
                // because the sort is stable. For example, a=4, b=2, c=4 gives b, a, c.
                if (c.getNonTerminalDataStructureById(o1).getNumberOfIncludedCalls() < c.getNonTerminalDataStructureById(o2).getNumberOfIncludedCalls()) {
                    return -1;
                }
                if (c.getNonTerminalDataStructureById(o1).getNumberOfIncludedCalls() > c.getNonTerminalDataStructureById(o2).getNumberOfIncludedCalls()) {
                    return 1;
                }
                return 0;
            }
        });
        // Reversing also reverses tied ids, so a=4, b=2, c=4 gives c, a, b.
        if (increasing == false) {
            Collections.reverse(resultList);
        }
        // A later perform replaces resultList, so views returned earlier show the older result.
        return Collections.unmodifiableList(resultList);
    }

    /**
     * Function that returns the resultList as unmodifiable list.
     *
     * @return Unmodifiable result list.
     */
    @Override
    public List<Integer> getResult() {
        return Collections.unmodifiableList(resultList);
    }

    /**
     * Function that returns the input of the Action.
     *
     * @return input of the Action
     */
    @Override
    public List<Integer> getInput() {
        return Collections.unmodifiableList(inputList);
    }

    /**
     * Function that returns the ActionCategory
     *
     * @return ActionCategory
     */
    @Override
    public ActionCategory getActionCategory() {
        return actionCategory;
    }

    /**
     * Function that returns an ActionResult object
     *
     * @return ActionResult
     */
    @Override
    public ActionResult getActionResult() {
        return new ActionResult(getActionCategory(), getResult());
    }
}
