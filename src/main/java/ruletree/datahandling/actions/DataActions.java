package ruletree.datahandling.actions;

import java.util.List;

import ruletree.datahandling.DataContainer;

/**
 * Base for the filters and sorters. Each works on one DataContainer; perform() runs on its own,
 * perform(list) takes an id list, as in a chain.
 */
public abstract class DataActions {
	
	// Enumerations
	public enum ActionCategory {
		terminal,
		nonTerminal
	}
	
	public enum ActionType {
		filtering,
		sorting
	}

	
	// Variables
	protected List<Integer> resultList;
	protected List<Integer> inputList;
	protected DataContainer container;
	protected ActionCategory actionCategory;
	
	
	/**
	 * resultList and inputList start as null; perform(list) of each action sets them.
	 */
	public DataActions(DataContainer _container) {
		// Set input
		this.container = _container;
		// Init fields
		this.resultList = null;
		this.inputList = null;
	}
	
	/**
	 * Returns which category this action is (terminal or non-terminal)
	 */
	public abstract ActionCategory getActionCategory();

	public abstract List<Integer> perform();
	
	public abstract List<Integer> perform(List<Integer> _list);
	
	public abstract List<Integer> getResult();
	
	public abstract List<Integer> getInput();
	
	public abstract ActionResult getActionResult();

	public abstract ActionType getActionType();
	
}
