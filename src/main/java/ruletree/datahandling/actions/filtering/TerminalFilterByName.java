package ruletree.datahandling.actions.filtering;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

import ruletree.datahandling.DataContainer;
import ruletree.datahandling.actions.ActionResult;
import ruletree.datahandling.actions.DataActions;

/**
 * This class filters a {@link DataContainer} {@link List<Integer>} or the full {@link List<Integer>} terminal 
 * {@link DataContainer} instance and returns a list which contains the ids of elements whose
 * call name matches the given {@link TerminalFilterByName#pattern} object.
 * 
 */

public class TerminalFilterByName extends DataActions {

    /**
     * Case sensitivity is fixed when the pattern is compiled, so setCaseSensitive must be called
     * before setParameter to take effect.
     */
    private Pattern pattern = Pattern.compile("");
    private boolean isCaseSensitive = false;

    public TerminalFilterByName(DataContainer _container) {
        super(_container);
        actionCategory = ActionCategory.terminal;
    }

    /**
     * It compiles the value of the parameter as a regular expression
     * into the member of the class, honouring the current case sensitivity.
     * @param _str The string of the pattern
     */
    public void setParameter(String _str) {
        if (isCaseSensitive) {
            // An invalid expression throws PatternSyntaxException, and the previous pattern stays
            // in place.
            pattern = Pattern.compile(_str);
        } else {
            pattern = Pattern.compile(_str, Pattern.CASE_INSENSITIVE);
        }
    }

    /**
     * Switch the case sensitivity on or off.
     * @param _b If `true`, it is sensitive, if `false` it isn't.
     */
    public void setCaseSensitive(boolean _b) {
        isCaseSensitive = _b;
    }
    
    @Override
    public List<Integer> perform() {
        return perform(container.getTerminalDataStructureIdList());
    }

    @Override
    public List<Integer> perform(List<Integer> _list) {
        // The input is copied, so later changes to the caller's list do not affect getInput().
        inputList = new ArrayList<>(_list);
        resultList = new ArrayList<>(0);

        int id = 0;
        for (int i = 0; i < inputList.size(); i++) {
            id = inputList.get(i);
            // find() matches anywhere in the name, e.g. "ab" matches "xaby". Use ^ and $ in the
            // pattern for a whole-name match. Every input id must resolve to a terminal in the
            // container.
            if (pattern.matcher(container.getTerminalDataStructureById(id).getCallName()).find()) {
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
