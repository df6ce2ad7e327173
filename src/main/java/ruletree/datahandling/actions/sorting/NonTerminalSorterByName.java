package ruletree.datahandling.actions.sorting;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import ruletree.datahandling.DataContainer;
import ruletree.datahandling.actions.ActionResult;
import ruletree.datahandling.actions.DataActions;

/**
 * Class for sorting a list of non-terminals by name.
 */
public class NonTerminalSorterByName extends DataActions {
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
    public NonTerminalSorterByName(final DataContainer _container) {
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
        // Sorting a copy keeps the caller's list unchanged and permits unmodifiable input.
        resultList = new ArrayList<Integer>(_list);
        Collections.sort(resultList, new Comparator<Integer>() {
            @Override
            public int compare(final Integer o1, final Integer o2) {
                DataContainer c = container;
                // Ordering follows String.compareTo, which is case-sensitive by character code. So
                // "Zeta" sorts before "alpha", and "ab" before "abc". Each id needs a non-null
                // call string. Identical strings keep their input order.
                return c.getNonTerminalCallString(o1).compareTo(c.getNonTerminalCallString(o2));
            }
        });
        // Reversing also reverses ids whose call strings are identical.
        if (increasing == false) {
            Collections.reverse(resultList);
        }
        // A later perform replaces resultList, so a view returned here keeps this result.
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
