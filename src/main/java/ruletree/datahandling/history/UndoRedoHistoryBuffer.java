package ruletree.datahandling.history;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import ruletree.datahandling.DataContainer;
import ruletree.datahandling.actions.ActionResult;
import ruletree.datahandling.actions.DataActions;

/**
 * @brief Performs all the action on the data container what can be undone and redone. The class
 * is a singleton with a predefined buffer for all these actions. It directly manages the two
 * index lists actualTerminalList and actualNonTerminalList that contains the actual result
 * of performed actions.
 * 
 * @details A performed action will add the action to the history of actions and handle this, so
 * that the performed actions and the size of the history is managed. The UndoRedoBuffer
 * manages therefore all the different Actions performed.
 */
public class UndoRedoHistoryBuffer {

	// members
	
	/**
	 * Minimal history size during initialization.
	 */
	private final static int MIN_HISTORY_SIZE = 2;
	/**
	 * Maximal history size during initialization.
	 */
	private final static int MAX_HISTORY_SIZE = 50;
	/**
	 * Instance for the singleton.
	 */
	private static UndoRedoHistoryBuffer instance = null;
	/**
	 * Members used to store the actions until their deletion or until reaching the limit.
	 */
	private static List<DataActions> history = null;
	/**
	 * Max length of the history.
	 */
	private static int maxLength;
	/**
	 * Tells if the history buffered has been initialized.
	 */
	private static boolean init = false;	
	/**
	 * The actual index of the history.
	 */
	private static int actualHistoryIndex = 0;
	/**
	 * The length of the actual history, which could be changed by adding actions or removing history elements.
	 */
	private static int actualHistoryLength = 0;
	/**
	 * Index list used to filter and display terminal elements, will be changed for
	 * every performed, undo or redo action.
	 */
	private static List<Integer> actualTerminalList = null;
	/**
	 * Index list used to filter and display nonterminal elements, will be changed for
	 * every performed, undo or redo action.
	 */
	private static List<Integer> actualNonTerminalList = null;
	/**
	 * Actual data structure of the program.
	 */
	private static DataContainer container = null;
	
	
	/**
	 * Don't allow to instantiate this class normally, only singleton possible.
	 */
	private UndoRedoHistoryBuffer() { }

	
	/**
	 * Returns the singleton instance.
	 * @return The singleton for the UndoRedoHistoryBuffer.
	 */
	public static UndoRedoHistoryBuffer getInstance() {
		// All state is static, and initializeHistory works without ever calling this method.
		if (null == instance) {
			instance = new UndoRedoHistoryBuffer();
		}
		return instance;
	}

	/**
	 * Initialize a history buffer used to add actions and use them for undo and redo for
	 * operations modifying the visualization or filters of data.
	 * @param _container Container with all visualization data.
	 * @param _historySize The initial history size, clamped to the range from 2 to 50.
	 */
	public static void initializeHistory(DataContainer _container, int _historySize) {
		container = _container;
		// A fresh list drops every earlier entry, including any that could still be redone.
		history = new LinkedList<DataActions>();
		maxLength = _historySize;
		actualHistoryIndex = 0;
		actualHistoryLength = 0;
		// just to be sure about the size
		if (MIN_HISTORY_SIZE > _historySize) {
			// A size of 1 becomes 2 and a size of 80 becomes 50.
			maxLength = MIN_HISTORY_SIZE;
		} else if (MAX_HISTORY_SIZE < _historySize) {
			maxLength = MAX_HISTORY_SIZE;
		}
		// set the new actual lists 
		actualTerminalList = new ArrayList<Integer>(container.getTerminalDataStructureIdList());
		actualNonTerminalList = new ArrayList<Integer>(container.getNonTerminalDataStructureIdList());
		// init is set last. Until it is set, addAction refuses to run.
		init = true;
	}
	
	
	/**
	 * Returns the Data container loaded from the flat files for this instance.
	 * @return The data container instance.
	 */
	public static DataContainer getDataContainer() {
		return container;
	}
	
	
	/**
	 * Performs an action of changing data, filter data or mark data on the actual list of its
	 * category and adds it to the history.
	 * 
	 * @param _action Method added to a history, if size of history reaches the maxLength, first elements
	 * 		  will be removed.
	 * @return The result of the last action in the history or null if the instance has not been initialized.
	 * 
	 */
	public static ActionResult addAction(DataActions _action) {
		
		// an error occurred if the history is not initialized
		if (false == init) {
			System.out.println("ERROR: History is not initialized!");
			return null;
		}
		
		// perform the _action on the list of its category and add it to the history
		if (DataActions.ActionCategory.nonTerminal == _action.getActionCategory()) {
			// perform refresh of non-terminal list
			System.out.println("Adding non-terminal action!");
			// The action filters the current result of its own category only, so the list of the
			// other category is left as it was.
			actualNonTerminalList = new ArrayList<Integer>( _action.perform(actualNonTerminalList) );
			appendActionToHistory(_action);
		} else if (DataActions.ActionCategory.terminal == _action.getActionCategory()) {
			// perform refresh of terminal list
			System.out.println("Adding terminal action!");
			actualTerminalList = new ArrayList<Integer>( _action.perform(actualTerminalList) );
			appendActionToHistory(_action);
		}
		
		// get last element of the history	
		int index = history.size()-1;		
		// The result is read back from the last history entry. After appendActionToHistory, the
		// index always points there.
		return new ActionResult(history.get(index).getActionCategory(), history.get(index).getResult());
	}
	
	/**
	 * Performs a undo on the last executed action until we reach the oldest action.
	 * @return The list of the undone action's category as it was before that action, or null if we are already at the oldest action.
	 */
	public static ActionResult undo() {
		System.out.println("perform undo!");
		// Entry 0 can never be undone, so undo stops at the oldest kept action. For example, with
		// 4 entries at index 3, three undos reach index 0 and a fourth returns null.
		if ( (actualHistoryLength >= (actualHistoryIndex + 1)) && (actualHistoryIndex > 0) ) {
			// get result of the previous step: the category of the undone entry goes back to the
			// result of its last earlier entry, or to all ids of that category when there is none
			DataActions.ActionCategory category = history.get(actualHistoryIndex).getActionCategory();
			--actualHistoryIndex;
			List<Integer> previousList = DataActions.ActionCategory.nonTerminal == category ? container.getNonTerminalDataStructureIdList() : container.getTerminalDataStructureIdList();
			for (int i = 0; i <= actualHistoryIndex; i++) {
				if (category == history.get(i).getActionCategory()) {
					previousList = history.get(i).getResult();
				}
			}
			// The stored result is restored rather than recomputed. Only the actual list of this
			// category is replaced.
			ActionResult temp = new ActionResult(category, new ArrayList<Integer>(previousList));
			// update actual result lists
			if (DataActions.ActionCategory.nonTerminal == temp.getActionCategory()) {
				actualNonTerminalList = new ArrayList<Integer>(temp.getIndexList());
			} else if (DataActions.ActionCategory.terminal == temp.getActionCategory()){
				actualTerminalList = new ArrayList<Integer>(temp.getIndexList());
			}
			return temp;
		}
		return null;
	}
	
	/**
	 * Performs a redo on the last executed action, if no action is available we receive a null reference.
	 * @return The result list of the next action to process on the indexed lists of the data container.
	 */
	public static ActionResult redo() {
		System.out.println("perform redo!");
		// Redo needs entries after the index. These survive only until the next addAction removes
		// them. With 4 entries at index 0, three redos are possible.
		if ( (actualHistoryLength > (actualHistoryIndex + 1)) && (actualHistoryIndex >= 0) ) {
			// get result of the next step
			++actualHistoryIndex;
			ActionResult temp = new ActionResult(history.get(actualHistoryIndex).getActionCategory(), new ArrayList<Integer>(history.get(actualHistoryIndex).getResult()));
			// update actual result lists
			if (DataActions.ActionCategory.nonTerminal == temp.getActionCategory()) {
				actualNonTerminalList = new ArrayList<Integer>(temp.getIndexList());
			} else if (DataActions.ActionCategory.terminal == temp.getActionCategory()){
				actualTerminalList = new ArrayList<Integer>(temp.getIndexList());
			}	
			return temp;
		}	
		return null;
	}

	
	/**
	 * Gets the terminal result list of the history buffer, representing the list of actions 
	 * performed in the actual state of the history.
	 * 
	 * @return The actual result of all action in the history. 
	 */
	public static ActionResult getActualTerminalList() {	
		// A copy is returned, so callers cannot change the actual list through it.
		return new ActionResult( DataActions.ActionCategory.terminal, new ArrayList<Integer>(actualTerminalList) );		
	}
	
	/**
	 * Gets the none terminal result list of the history buffer, representing the list of actions 
	 * performed in the actual state of the history.
	 * 
	 * @return  The actual result of all action in the history.
	 */
	public static ActionResult getActualNonTerminalList() {
		return new ActionResult( DataActions.ActionCategory.nonTerminal, new ArrayList<Integer>(actualNonTerminalList) );
	}
	
	
	/**
	 * Adds an performed action to its list corresponding to the position. If the size of the history is max,
	 * than delete the history until its max length and add a new history after the current history position
	 * and delete all other operations.
	 * @param _action Valid method class needs no parameters.
	 */
	private static void appendActionToHistory(DataActions _action) {
		
		System.out.println("Adding action to the history!");
		// 1. remove elements from history regarding the position, and add the element
		actualHistoryLength = history.size();
		// first action
		
		if (true == history.isEmpty()) {
			System.out.println("--> 1.1 History is empty");
			// For the first action the length and the index are both 0. Neither branch below
			// matches, so this is the only add.
			history.add( _action );	
		}
		
		if (actualHistoryLength == (actualHistoryIndex+1)) {
			// add element
			System.out.println("--> 1.2 Add an element at the end");
			history.add( _action );
		} else if (actualHistoryLength > (actualHistoryIndex+1)) {
			// remove the elements after the current position of the history
			System.out.println("--> 1.3 Remove unneded history elements");	
			// Entries are removed from the back so that lower positions do not shift during the
			// loop. With length 4 and index 0, entries 3, 2 and 1 go.
			for (int i = (actualHistoryLength - 1); i > actualHistoryIndex; --i) {
				history.remove(i);
			}
			
			// add the new element
			history.add( _action );
		}
		
		// 2. delete oldest elements when the history exceeds max length
		actualHistoryLength = history.size();
		// With maxLength 10 and length 11, one entry is removed from the front. The index is
		// recomputed below, so it stays valid.
		if (actualHistoryLength > maxLength) {
			System.out.println("--> 2 Delete elements if history is to large");
			int numberToDelete = actualHistoryLength - maxLength;
			for (int i = 0; i < numberToDelete; ++i) {
				history.remove(0); // delete oldest element
			}			
		}
		
		// 3. set new actualHistoryIndex and actualHistoryLength
		System.out.println("--> 3 Set new index for history");
		actualHistoryLength = history.size();
		// The index always ends on the newest entry, so redo is never possible right after an add.
		actualHistoryIndex = actualHistoryLength - 1;
		System.out.println("Length: " + actualHistoryLength + "; Index: " + actualHistoryIndex + "; match: " + ((actualHistoryIndex + 1) == actualHistoryLength));
	}
}
