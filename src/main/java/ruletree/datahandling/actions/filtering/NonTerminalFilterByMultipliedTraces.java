/*
 * Keeps the non-terminal ids whose input or grammar occurrence equals the container's trace count
 * times a whole multiplier in an inclusive range. setParameter fixes the range and which
 * occurrence is tested, and perform(list) dispatches on that choice to one of two private
 * routines. Both routines first shorten the multiplier range against the container's maximum
 * occurrence, then test each id against every remaining multiplier, keeping input order and
 * duplicates. With no argument, perform() filters only after setActive(true); otherwise it returns
 * the container's list unchanged and records nothing.
 */
package ruletree.datahandling.actions.filtering;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ruletree.datahandling.DataContainer;
import ruletree.datahandling.actions.ActionResult;
import ruletree.datahandling.actions.DataActions;

public class NonTerminalFilterByMultipliedTraces extends DataActions {
    private int max = -1;

    private int min = -1;

    public enum OccurrenceType {
        INPUT, GRAMMAR
    }

    private OccurrenceType type = OccurrenceType.INPUT;
    /**
     * Defaults to false, so a new filter lets everything through perform() until it is activated.
     */
    private boolean isActive = false;

    public NonTerminalFilterByMultipliedTraces(DataContainer _container) {
        super(_container);
        actionCategory = ActionCategory.nonTerminal;
    }

    /**
     * Falls back to testing input occurrence.
     */
    public void setParameter(int _min, int _max) {
        setParameter(_min, _max, OccurrenceType.INPUT);
    }

    public void setParameter(int _min, int _max, OccurrenceType _type) {
        // Reversed bounds are swapped, so (3, 1) means multipliers 1 through 3.
        if (_min > _max) {
            min = _max;
            max = _min;
        } else {
            min = _min;
            max = _max;
        }
        type = _type;
    }

    public void setActive(boolean _b) {
        isActive = _b;
    }

    @Override
    public List<Integer> perform() {

        if (isActive) {
            return perform(container.getNonTerminalDataStructureIdList());
        } else {
            return container.getNonTerminalDataStructureIdList();
        }
    }

    @Override
    public List<Integer> perform(List<Integer> _list) {

        // This form filters whether or not the filter is active; only the no-argument perform()
        // checks isActive.
        switch (type) {
            case INPUT:
                return Collections
                        .unmodifiableList(calculateMultForInputOccurrence(_list));
            case GRAMMAR:
                return Collections
                        .unmodifiableList(calculateMultForGrammarOccurrence(_list));
            default:
                return Collections
                        .unmodifiableList(calculateMultForGrammarOccurrence(_list));
        }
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

    private List<Integer> calculateMultForGrammarOccurrence(List<Integer> _list) {

        inputList = new ArrayList<Integer>(_list);

        resultList = new ArrayList<Integer>(0);

        int id = 0;

        // Example: 3 traces, maximum grammar occurrence 10, range 1 to 5: at i = 4 the product 12
        // exceeds 10, so internalMax becomes 3. The loop starts at min + 1, so internalMax never
        // drops below min.
        int internalMin = min;
        int internalMax = max;

        // cap the multiplier range at the largest grammar occurrence present
        for (int i = min + 1; i <= max; i++) {

            if ((container.getNumberOfTraces() * i) > container
                    .getMaxGrammarOccurrence()) {
                internalMax = i - 1;
                break;
            }
        }

        for (int i = 0; i < inputList.size(); i++) {

            id = inputList.get(i);

            boolean test = false;

            // An id is kept once any multiplier's product equals its occurrence; with the range 1
            // to 3 above, occurrences 3, 6 and 9 pass. With zero traces every product is 0, so
            // only occurrence 0 can pass.
            for (int j = internalMin; j <= internalMax; j++) {

                if (container.getNumberOfTraces() * j == container
                        .getNonTerminalDataStructureById(id).getGrammarOccurrence()) {

                    test = true;

                    break;
                }
            }

            if (test)
                resultList.add(id);
        }

        return resultList;
    }

    private List<Integer> calculateMultForInputOccurrence(List<Integer> _list) {

        inputList = new ArrayList<Integer>(_list);

        resultList = new ArrayList<Integer>(0);

        int id = 0;

        // Same capping as the grammar routine, but measured against the container's maximum input
        // occurrence.
        int internalMin = min;
        int internalMax = max;

        // cap the multiplier range at the largest input occurrence present
        for (int i = min + 1; i <= max; i++) {

            if ((container.getNumberOfTraces() * i) > container
                    .getMaxInputOccurrence()) {
                internalMax = i - 1;
                break;
            }
        }

        for (int i = 0; i < inputList.size(); i++) {

            id = inputList.get(i);

            boolean test = false;

            // Stops at the first matching multiplier, so each id is added at most once per
            // appearance in the input.
            for (int j = internalMin; j <= internalMax; j++) {

                if (container.getNumberOfTraces() * j == container
                        .getNonTerminalDataStructureById(id).getInputOccurrence()) {

                    test = true;

                    break;
                }
            }

            if (test)
                resultList.add(id);
        }

        return resultList;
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
