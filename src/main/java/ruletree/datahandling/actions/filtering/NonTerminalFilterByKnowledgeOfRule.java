/*
 * Keeps the non-terminal ids whose rule knowledge state, read from the container, is one of the
 * states switched on by three flags, in input order with duplicates kept. setParameter sets the
 * flags, and with no argument perform() filters the container's full non-terminal id list. Each
 * run stores its input copy and result in inherited fields, which getInput, getResult and
 * getActionResult read back.
 */
package ruletree.datahandling.actions.filtering;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ruletree.datahandling.DataContainer;
import ruletree.datahandling.actions.ActionResult;
import ruletree.datahandling.actions.DataActions;

public class NonTerminalFilterByKnowledgeOfRule extends DataActions {
    /**
     * Set true in the constructor, so a new filter keeps the not, partial and full states alike.
     */
    private boolean notKnown;
    private boolean partialKnown = true;
    private boolean fullKnown = true;

    public NonTerminalFilterByKnowledgeOfRule(DataContainer _container) {
        super(_container);
        notKnown = true;
        actionCategory = ActionCategory.nonTerminal;
    }

    /**
     * Each flag switches its state on or off independently; with all three false every run returns
     * an empty list.
     */
    public void setParameter(boolean _notKnown, boolean _partialKnown,
                             boolean _fullKnown) {

        this.notKnown = _notKnown;
        this.partialKnown = _partialKnown;
        this.fullKnown = _fullKnown;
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

            id = inputList.get(i);

            // An id passes when its state matches any enabled flag; e.g. flags (false, true, true)
            // keep partial and full ids and drop not ids.
            if ((container.getNonTerminalDataStructureById(id)
                    .getKnowledgeStateForRule() == DataContainer.KnowledgeState.not && notKnown)
                    || (container.getNonTerminalDataStructureById(id)
                    .getKnowledgeStateForRule() == DataContainer.KnowledgeState.partial && partialKnown)
                    || (container.getNonTerminalDataStructureById(id)
                    .getKnowledgeStateForRule() == DataContainer.KnowledgeState.full && fullKnown)) {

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
