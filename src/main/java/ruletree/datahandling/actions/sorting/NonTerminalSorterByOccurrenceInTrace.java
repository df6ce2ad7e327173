package ruletree.datahandling.actions.sorting;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import ruletree.datahandling.DataContainer;
import ruletree.datahandling.actions.ActionResult;
import ruletree.datahandling.actions.DataActions;

/**
 * Class to sort a list of non-terminals by their occurrence in traces.
 */
public class NonTerminalSorterByOccurrenceInTrace extends DataActions {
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
    public NonTerminalSorterByOccurrenceInTrace(final DataContainer _container) {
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
     * Function that starts the sorting of the list of non-terminals.
     *
     * @return sorted list
     */
    @Override
    public List<Integer> perform() {
        return perform(container.getNonTerminalDataStructureIdList());
    }

    /**
     * Function that starts the sorting of the list of non-terminals.
     *
     * @param _list list of id's
     * @return sorted list
     */
    @Override
    public List<Integer> perform(final List<Integer> _list) {
        inputList = new ArrayList<Integer>(_list);
        resultList = new ArrayList<Integer>(_list);
        Collections.sort(resultList, new Comparator<Integer>() {
            @Override
            public int compare(final Integer o1, final Integer o2) {
                DataContainer c = container;
                if (c.getNonTerminalDataStructureById(o1).getOccurrenceInTraces() < c.getNonTerminalDataStructureById(o2).getOccurrenceInTraces()) {
                    return -1;
                }
                if (c.getNonTerminalDataStructureById(o1).getOccurrenceInTraces() > c.getNonTerminalDataStructureById(o2).getOccurrenceInTraces()) {
                    return 1;
                }
                return 0;
            }
        });
        if (increasing == false) {
            Collections.reverse(resultList);
        }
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
