package ruletree.sequitur.io;

/**
 * Dieses Beispiel soll dem Nutzer demonstrieren wie er die TerminalFile, NichtTerminalFile 
 * laden kann und als einen SequiturDataContainer bekommt.
 */
public class TestSequiturDataLoader {

	/**
	 * Both paths are relative to the working directory, so the program must be started from the
	 * directory that holds data.
	 */
	private final static String TERMINAL_FILE = "data/SystemCalls100000New.csv";
	private final static String NONTERMINAL_FILE = "data/C000-0031_grammarwithexpansions_notopened.csv";
	
	/**
	 * Default-Konstruktor von TestSequiturDataLoader
	 */
	public TestSequiturDataLoader() {
		
	}

	/**
	 * main-methode
	 */
	public static void main(String[] args) {
		System.out.println("*** TestSequiturDataLoader ***");
		SequiturDataContainer data = SequiturDataLoader.loadData(TERMINAL_FILE, NONTERMINAL_FILE);
		
		SequiturDebugPlotter.print(data, SequiturDebugPlotter.RULES);
		// These values go through print(Object), so each is shown under its runtime class name.
		SequiturDebugPlotter.print(data.getMaxGrammerOccurrence());
		SequiturDebugPlotter.print(data.getMaxInputOccurrence());
		SequiturDebugPlotter.print(data.getNumberOfTraces());
	}
}
