package ruletree.datahandling.actions.sorting;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import ruletree.datahandling.DataContainer;
import ruletree.datahandling.actions.ActionResult;
import ruletree.datahandling.actions.DataActions;

/**
 * Class for a sorting the list of terminals by id.
 */
public class TerminalSorterById extends DataActions {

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
    public TerminalSorterById(final DataContainer _container) {
        super(_container);
        this.actionCategory = ActionCategory.terminal;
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
     * Function that starts the sorting of terminals.
     *
     * @return sorted list
     */
    @Override
    public List<Integer> perform() {
        // Sorts every terminal id the container holds, using the terminal lookup rather than the
        // non-terminal one.
        return perform(container.getTerminalDataStructureIdList());
    }

    /**
     * Function that starts the sorting of terminals.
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
                // The key is the call id of each looked-up terminal, not the list's Integer value.
                // Every id must resolve as a terminal. Equal call ids keep their input order
                // because the sort is stable.
                if (c.getTerminalDataStructureById(o1).getCallId() < c.getTerminalDataStructureById(o2).getCallId()) {
                    return -1;
                }
                if (c.getTerminalDataStructureById(o1).getCallId() > c.getTerminalDataStructureById(o2).getCallId()) {
                    return 1;
                }
                return 0;
            }
        });
        // Reversing also reverses ties. For example, call ids a=7, b=3, c=7 give c, a, b.
        if (increasing == false) {
            Collections.reverse(resultList);
        }
        // A later perform replaces resultList, so views returned earlier still show the previous
        // order.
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
