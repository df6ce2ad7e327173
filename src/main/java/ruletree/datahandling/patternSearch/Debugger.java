package ruletree.datahandling.patternSearch;

import java.util.List;

/**
 * First try for debugging the arc diagram pattern search. Not mature at all.
 *
 */
class Debugger {

	private static Debugger instance = null;
	/**
	 * Off by default, so print does nothing until setActive(true) is called.
	 */
	private static boolean active = false;
	
	protected Debugger () {}
	
	/**
	 * Static instance of this class.
	 * @return The current instance
	 */
	public static Debugger getInstance() {
			if (instance == null)
				instance = new Debugger();
			return instance;
	}

	public static void setActive(boolean _active) {
		active = _active;
	}
	
	/**
	 * Show the indicated message in Console.
	 * @param _msg
	 */
	public static void print(Object _msg) {
		if (active)
			System.out.println(_msg);
	}
	
	/**
	 * Overloads are picked by static type: a List<ArcData> comes here, while other lists such as
	 * List<Integer> go to print(Object).
	 */
	public static void print(List<ArcDiagramPatternSearch.ArcData> _result) {
		if (active) {
			System.out.println("\n--- New Result for Arcs ---");
			if (_result.size() != 0) {
				for (ArcDiagramPatternSearch.ArcData arc: _result) {
					System.out.println("\t" + arc.start + " to " + arc.end + " size " + arc.size) ;
				}
			} else {
				System.out.println("\tList is empty");
			}
			System.out.println("\n");
		}
	}
}
