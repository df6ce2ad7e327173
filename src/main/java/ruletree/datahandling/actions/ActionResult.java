/*
 * Pairs an action category with a list of integer indices; the constructor stores both exactly as
 * given and the two getters return them.
 */
package ruletree.datahandling.actions;

import java.util.List;

public class ActionResult {

	private DataActions.ActionCategory category;
	private List<Integer> list = null;
	
	public ActionResult(DataActions.ActionCategory _category, List<Integer> _list) {
		this.category = _category;
		this.list = _list;
	}
	
	public DataActions.ActionCategory getActionCategory() {
		return category;
	}
	
	public List<Integer> getIndexList() {
		return list;
	}
}
