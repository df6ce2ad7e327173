/*
 * Collects filtering actions and merges their id lists into one ActionResult tagged nonTerminal.
 * With and, the default, the first action's ids are intersected with each later action's ids in
 * turn. With or, all results are joined and duplicates are dropped. Each action runs through its
 * no-argument perform on its own default input, so the actions never feed one another.
 */
package ruletree.datahandling.actions.grouping;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import ruletree.datahandling.actions.ActionResult;
import ruletree.datahandling.actions.DataActions;

public class NonTerminalActionGroup {
    
    public enum FilterMethod {
        and,
        or
    }
    
    private FilterMethod filterMethod = FilterMethod.and;
    private List<DataActions> filterList = null;
    
    public NonTerminalActionGroup() {
        filterList = new ArrayList<>(0);
    }
    
    /**
     * Any action whose type is not filtering is ignored without notice.
     */
    public void add(DataActions _dataAction) {
        if (DataActions.ActionType.filtering == _dataAction.getActionType()) {
            filterList.add(_dataAction);
        }
    }
    
    public ActionResult perform() {
        
        if (FilterMethod.and == filterMethod) {
            return new ActionResult(DataActions.ActionCategory.nonTerminal, andFiltering());
        } 

        return new ActionResult(DataActions.ActionCategory.nonTerminal, orFiltering());
    }
    
    public void setFilterMethod(FilterMethod _method) {
        filterMethod = _method;
    }
    
    private List<Integer> andFiltering() {
        List<Integer> list = new ArrayList<>();
        
        // At least one action must have been added, because get(0) on an empty list throws
        // IndexOutOfBoundsException.
        list = filterList.get(0).perform();
        
        for (int i=1; i < filterList.size(); i++) {
            // The running list keeps the first list's order and repeats; for example [4,2,4]
            // joined with [2,4] gives [4,2,4].
            list = listInnerJoin(list, filterList.get(i).perform());
        }
        return list;
    }
    
    private List<Integer> orFiltering() {
        List<Integer> list = new ArrayList<>();
        
        for (DataActions s : filterList) {
            list.addAll(s.perform());
        }
        
        // remove duplicates
        HashSet<Integer> hs = new HashSet<>();
        // After the HashSet, the order follows the set's iteration, not the order of the filters.
        hs.addAll(list);
        list.clear();
        list.addAll(hs);
        
        return list;
    }
    
    private List<Integer> listInnerJoin(List<Integer> orig, List<Integer> other) {
        List<Integer> temp = new ArrayList<>();
        int origValue;
 
        // The cost is size(orig) times size(other); break stops the search after the first match
        // for each orig element.
        for (int i=0; i < orig.size(); i++) {
            origValue = orig.get(i);
 
            for (int j=0; j < other.size(); j++) {
                // origValue is a primitive int, so the Integer unboxes and is compared by value.
                if (origValue == other.get(j)) {
                    temp.add(origValue);
                    break;
                }
            }
        }
        return temp;
    } 
}
