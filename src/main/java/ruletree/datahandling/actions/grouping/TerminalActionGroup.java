package ruletree.datahandling.actions.grouping;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import ruletree.datahandling.actions.ActionResult;
import ruletree.datahandling.actions.DataActions;

/**
 * This class contains the filtering instances in a list. It perform these
 * filter via their {@link DataActions#perform()} method according to
 * the {@link TerminalActionGroup#filterMethod} member of this class.
 *
 */
public class TerminalActionGroup {

    /**
     * The ways the results of the filters are combined, chosen with setFilterMethod.
     */
    public enum FilterMethod {
        and,
        or
    }

    private FilterMethod filterMethod = FilterMethod.and;
    /**
     * This stays null until perform() has run once. getResult() returns it unchanged.
     */
    private ActionResult actionResult = null;

    private List<DataActions> filterList = null;

    public TerminalActionGroup() {
        filterList = new ArrayList<>(0);
    }

    /**
     * It add the given filter action to the {@link TerminalActionGroup#filterList}
     * if it categorized as a filtering method.
     * @param _dataAction The currently used filtering method
     */
    public void add(DataActions _dataAction) {
        // Actions whose type is not filtering are ignored without notice, so the group may stay
        // empty.
        if (DataActions.ActionType.filtering == _dataAction.getActionType()) {
            filterList.add(_dataAction);
        }
    }

    /**
     * It execute all of the filtering method specified in the
     * {@link TerminalActionGroup#filterList}.
     * It creates an {@link ActionResult} object and calls the selected
     * filter algorithm according to the {@link TerminalActionGroup#filterMethod}
     * member value. The default one is the `and`.
     * @return An {@link ActionResult} object
     */
    public ActionResult perform() {
        if (FilterMethod.and == filterMethod) {
            // Each call re-runs every filter, replacing both the cached result and each filter's
            // own input and result lists.
            actionResult = new ActionResult(DataActions.ActionCategory.terminal, andFiltering());
            return actionResult;
        }
        actionResult = new ActionResult(DataActions.ActionCategory.terminal, orFiltering());
        return actionResult;
    }

    public ActionResult getResult() {
        return actionResult;
    }

    /**
     * It sets the filter method between more filtering actions.
     * There are possible values: and, or. The default is the and.
     * @param _method The currently used algorithm.
     */
    public void setFilterMethod(FilterMethod _method) {
        filterMethod = _method;
    }

    /**
     * ANDed filtering actions. The results are combined with the
     * `inner join' algorithm.
     * @return A list container that contains the id of the selected terminal data.
     */
    private List<Integer> andFiltering() {
        List<Integer> list = new ArrayList<>();

        // At least one filter is required, because get(0) throws IndexOutOfBoundsException on an
        // empty group. Only the first filter's result is the base, so its order decides the output
        // order.
        list = filterList.get(0).perform();

        for (int i=1; i < filterList.size(); i++) {
            // Each join can only shrink the list, e.g. [1,2,3] and [3,1] give [1,3].
            list = listInnerJoin(list, filterList.get(i).perform());
        }
        return list;
    }

    /**
     * ORed filtering actions. It uses a set to remove the
     * multiple occurrence from the list.
     * @return A list container that contains the id of the selected terminal data.
     */
    private List<Integer> orFiltering() {
        List<Integer> list = new ArrayList<>();

        for (DataActions s : filterList) {
            // Each filter's perform() with no argument starts from the container's full terminal
            // list, not from the previous filter's output.
            list.addAll(s.perform());
        }

        HashSet<Integer> hs = new HashSet<>();
        hs.addAll(list);
        list.clear();
        // HashSet iteration order is unspecified, so the ORed result should not be relied on to be
        // sorted or to follow input order.
        list.addAll(hs);

        return list;
    }

    /**
     * The realization of the inner join method to iterates the
     * lists and match the common elements of them and adds
     * to the new list.
     * @param orig The old container of elements
     * @param other The freshly created container of elements
     * @return A list of common elements between the two parameters
     */
    private List<Integer> listInnerJoin(List<Integer> orig, List<Integer> other) {
        List<Integer> temp = new ArrayList<>();
        int origValue;

        for (int i=0; i < orig.size(); i++) {
            origValue = orig.get(i);

            for (int j=0; j < other.size(); j++) {
                // origValue is a primitive int, so the Integer from other unboxes and the
                // comparison is by value, not by reference.
                if (origValue == other.get(j)) {
                    temp.add(origValue);
                    // The break adds each orig element at most once, but duplicates already in
                    // orig stay, e.g. [2,2] joined with [2] gives [2,2]. The join costs orig size
                    // times other size.
                    break;
                }
            }
        }
        return temp;
    }
}
