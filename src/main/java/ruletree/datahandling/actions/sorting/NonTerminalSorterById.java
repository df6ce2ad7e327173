package ruletree.datahandling.actions.sorting;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import ruletree.datahandling.DataContainer;
import ruletree.datahandling.actions.ActionResult;
import ruletree.datahandling.actions.DataActions;

/**
 * class for sorting a list of non-terminals by id.
 */
public class NonTerminalSorterById extends DataActions {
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
    public NonTerminalSorterById(final DataContainer _container) {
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
     * Function that starts the sorting of the non-terminals.
     *
     * @return sorted list
     */
    @Override
    public List<Integer> perform() {
        // Sorts every non-terminal id the container holds.
        return perform(container.getNonTerminalDataStructureIdList());
    }

    /**
     * Function that starts the sorting of the non-terminals.
     *
     * @param _list list of non-terminal ids
     * @return sorted list
     */
    @Override
    public List<Integer> perform(final List<Integer> _list) {
        // Separate copy so getInput keeps the list as passed, even if the caller changes it later.
        inputList = new ArrayList<Integer>(_list);
        // Sorting a copy leaves the caller's list unchanged and allows unmodifiable input.
        resultList = new ArrayList<Integer>(_list);
        Collections.sort(resultList, new Comparator<Integer>() {
            @Override
            public int compare(final Integer o1, final Integer o2) {
                DataContainer c = container;
                // The key is the rule number of each looked-up non-terminal, not the Integer id
                // itself. Every id must resolve in the container. Equal rule numbers keep their
                // input order because the sort is stable.
                if (c.getNonTerminalDataStructureById(o1).getRuleNumber() < c.getNonTerminalDataStructureById(o2).getRuleNumber()) {
                    return -1;
                }
                if (c.getNonTerminalDataStructureById(o1).getRuleNumber() > c.getNonTerminalDataStructureById(o2).getRuleNumber()) {
                    return 1;
                }
                return 0;
            }
        });
        // Reversing after the stable sort also reverses the order of ties. For example, rule
        // numbers a=2, b=1, c=2 give c, a, b.
        if (increasing == false) {
            Collections.reverse(resultList);
        }
        // A later perform replaces resultList, so views returned earlier keep the previous result.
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
