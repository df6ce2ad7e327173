package ruletree.datahandling.actions.sorting;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import ruletree.datahandling.DataContainer;
import ruletree.datahandling.actions.ActionResult;
import ruletree.datahandling.actions.DataActions;

/**
 * Class for sorting the list of non-terminals by equality of occurrence in traces.
 */
public class NonTerminalSorterByEqualityOfOccurrenceInTraces extends DataActions {
    /**
     * Defaults to ascending order, so perform sorts ascending unless setDecreasing was called
     * beforehand.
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
    public NonTerminalSorterByEqualityOfOccurrenceInTraces(final DataContainer _container) {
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
        // Sorts every non-terminal id the container holds, not a filtered subset.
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
        // Kept as a separate copy so getInput still shows the list as passed, even if the caller
        // changes it later.
        inputList = new ArrayList<Integer>(_list);
        // Sorting a copy leaves the caller's list untouched and also works when that list is
        // unmodifiable.
        resultList = new ArrayList<Integer>(_list);
        Collections.sort(resultList, new Comparator<Integer>() {
            @Override
            public int compare(final Integer o1, final Integer o2) {
                DataContainer c = container;
                // In ascending order, non-terminals whose equal-occurrence flag is false come
                // first. Ids with the same flag compare equal and keep their input order, because
                // Collections.sort is stable. For example, a(true), b(false), c(true) gives b, a,
                // c.
                if (c.getNonTerminalDataStructureById(o1).getEqualOccurrence() == false && c.getNonTerminalDataStructureById(o2).getEqualOccurrence() == true) {
                    return -1;
                }
                if (c.getNonTerminalDataStructureById(o1).getEqualOccurrence() == true && c.getNonTerminalDataStructureById(o2).getEqualOccurrence() == false) {
                    return 1;
                }
                return 0;
            }
        });
        // Reversing also flips tied ids, so a(true), b(false), c(true) becomes c, a, b rather than
        // a, c, b.
        if (increasing == false) {
            Collections.reverse(resultList);
        }
        // A later perform call replaces resultList, so a view returned here keeps showing the
        // earlier result.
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
