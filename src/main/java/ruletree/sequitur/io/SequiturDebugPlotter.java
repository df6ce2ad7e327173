package ruletree.sequitur.io;

import java.util.List;

import ruletree.sequitur.io.SequiturDataContainer.KeyDescription;
import ruletree.sequitur.io.SequiturDataContainer.StoreType;

/**
 * This class provides methods for easy debugging at certain points.
 **/
public class SequiturDebugPlotter {

	/**
	 * Determines that the rules should be printed. */
	public static final int RULES = 0;
	/**
	 * Determines that the derivations should be printed. */
	public static final int DERIVATIONS = 1;
	/**
	 * Determines that the terminals should be printed. */
	public static final int TERMINALS = 2;
	/**
	 * Determines that the non-terminals should be printed. */
	public static final int NONTERMINALS = 3;
	/**
	 * Instance of this class. */
	private static SequiturDebugPlotter instance = null;
	/**
	 * Debug mode. Default ist set to true. */
	private static boolean debug = true;
	/**
	*	Enables printing of data with type <code>notAvailable</code> in every plot.
	**/
	private static boolean showNotAvailable = false;
	
	/**
	 * Returns an instance of this class. */
	public static SequiturDebugPlotter getInstance() {
		// Created lazily on first call. Every field and printing method is static, so the returned
		// object holds no state of its own.
		if (instance == null) {
			instance = new SequiturDebugPlotter();
		}
		return instance;
	}
	
	private SequiturDebugPlotter() {}
	
	/**
	 * Prints an object, e.g. a String or Double, as String to screen. 
	 * This method can be uses for easy debugging.
	 * @param obj 
	 * 		Object that should be printed to screen.
	 */
	public static void print(Object obj) {
		// Output is on by default until setDebug(false) is called. obj must not be null, because
		// getClass() is called on it.
		if(debug) {
			System.out.println("\n---------- " + obj.getClass() + " ----------");
			System.out.println("\t" + obj);
			System.out.println();
		}
	}
	
	/**
	 * Prints a whole list of objects, e.g. a String, to screen. 
	 * This method can be uses for easy debugging.
	 * @param obj
	 * 		An object list holding certain objects.
	 */
	public static void print(List<String> obj) {
		// This overload is chosen only when the argument's static type is List<String>; a list
		// typed as Object goes to print(Object). An empty list prints only the header and a blank
		// line.
		if(debug) {
			System.out.println("\n----------" + obj.getClass() + "<String> ----------");
			for(String s : obj) {
				System.out.println("\t" + s);
			}
			System.out.println();
		}
	}
	
	/**
	 * Prints data, which is stored in a <code>SequiturDataContainer</code>. The type of data can be determined by <code>type</code>.
	 * @param obj 
	 * 		A <code>SequiturDataContainer</code> object which contains informations about a <code>DerivedFileRuleSet</code>.
	 * @param type
	 * 		Determines, what kids of informations are to be printed.
	 * 		The following parameter can be used to determine output: 
	 * 		<ul>
	 * 		<li><code>RULES</code>: Prints all rules with mapping</li>
	 * 		<li><code>DERIVATIONS</code>: Prints all derivations with mapping</li>
	 * 		<li><code>TERMINALS</code>: Prints all terminals with mapping</li>
	 * 		<li><code>NONTERMINALS</code>: Prints all non-terminals with mapping</li>
	 *		</ul>
	 */
	public static void print(SequiturDataContainer obj, int type) {
		// type is expected to be one of RULES, DERIVATIONS, TERMINALS or NONTERMINALS.
		// Any other value prints nothing.
		if(debug) {
			switch (type) {
				case RULES:
					processRules(obj);
					break;
				case DERIVATIONS:
					processDerivations(obj);
					break;
				case TERMINALS:
					processTerminals(obj);
					break;
				case NONTERMINALS:
					processNonTerminals(obj);
					break;
				default:
			}
		}
	}
	
	
	/**
	 * Prints frequency related data; only <code>DERIVATIONS</code> is supported.
	 */
	public static void print(SequiturDataContainer obj, int type, int frequency) {
		// Any type other than DERIVATIONS prints nothing.
		if(debug) {
			switch (type) {
				case DERIVATIONS:
					processDerivations(obj, frequency);
					break;
				default:
			}
		}
	}
	
	
	
	/**
	 * Turns off output for every print overload. The process methods are reached only through
	 * print, so they print nothing while this is false.
	 */
	public static void setDebug(boolean b) {
		debug = b;
	}
	
	
	/**
	 * Processes the derivations from obj object and prints them to screen.
	 * @param obj 
	 * 		A <code>SequiturDataContainer</code> object which contains informations about a <code>DerivedFileRuleSet</code>.
	 */
	private static void processDerivations(SequiturDataContainer obj) {
		// Each lookup table entry is printed as "key --> element". Nothing in this class assigns
		// showNotAvailable, so notAvailable entries stay hidden.
		System.out.println("\n----------" + obj.getClass() + " [Derivations] ----------");
		String str = null;
		KeyDescription kd = null;
		System.out.println("\tLookupTableSize: " + obj.getLookupTableSize());
		for (int i = 0; i < obj.getLookupTableSize(); i++) {
			kd = obj.getLookupTableElementKey(i);
			str = kd.getKey() + " --> ";
			switch (kd.getType()) {
				case terminal:
					System.out.println("\t" + str + obj.getTerminalElement(kd.getKey()));
					break;
				case nonTerminal:
					System.out.println("\t" + str + obj.getNonTerminalElement(kd.getKey()));
					break;
				case notAvailable:
					if(showNotAvailable) System.out.println("\t" + str + "NOT AVAILABLE");
					break;
				default:
			}
		}
	}
	
	
	/**
	 * Prints the derivations whose occurrence (terminal) or input occurrence (non-terminal)
	 * equals <code>frequency</code>.
	 */
	private static void processDerivations(SequiturDataContainer obj, int frequency) {
		System.out.println("\n----------" + obj.getClass() + " [Derivations (frequency = " +frequency+")] ----------");
		String str = null;
		KeyDescription kd = null;
		System.out.println("\tLookupTableSize: " + obj.getLookupTableSize());
		for (int i = 0; i < obj.getLookupTableSize(); i++) {
			kd = obj.getLookupTableElementKey(i);
			str = kd.getKey() + " --> ";
			switch (kd.getType()) {
				case terminal:
					if(frequency == obj.getTerminalElement(kd.getKey()).getOccurrence())
						System.out.println("\t" + str + obj.getTerminalElement(kd.getKey()));
					break;
				case nonTerminal:
					if(frequency == obj.getNonTerminalElement(kd.getKey()).getInputOccurrence())
						System.out.println("\t" + str + obj.getNonTerminalElement(kd.getKey()));
					break;
				case notAvailable:
					if(showNotAvailable) System.out.println("\t" + str + "NOT AVAILABLE");
					break;
				default:
			}
		}
	}
	
	
	/**
	 * Processes the rules from obj object and prints them to screen.
	 * @param obj 
	 * 		A <code>SequiturDataContainer</code> object which contains informations about a <code>DerivedFileRuleSet</code>.
	 */
	private static void processRules(SequiturDataContainer obj) {
		System.out.println("\n----------" + obj.getClass() + " [Rules] ----------");
		String str = null;
		System.out.println("\tLookupTableSize: " + obj.getLookupTableSize());
		for (int i = 0; i < obj.getLookupTableSize(); i++) {
			// With showNotAvailable set, buildCallSequence returns "" for notAvailable entries,
			// and a line holding only a tab is printed.
			if(showNotAvailable || StoreType.notAvailable != obj.getLookupTableElementKeyType(i)) {
				str = buildCallSequence(obj, i);
				System.out.println("\t" + str);
			}
		}
	}
	
	
	/**
	 * Processes the terminals from obj object and prints them to screen.
	 * @param obj
	 * 		A <code>SequiturDataContainer</code> object which contains informations about a <code>DerivedFileRuleSet</code>.
	 */
	private static void processTerminals(SequiturDataContainer obj) {
		System.out.println("\n----------" + obj.getClass() + " [Terminal (Rule)] ----------");
		String str = null;
		System.out.println("\tLookupTableSize: " + obj.getLookupTableSize());
		for (int i = 0; i < obj.getLookupTableSize(); i++) {
			// Only terminal entries are printed, each ending with the trailing space added by
			// handleTerminalSequencePart.
			if (StoreType.terminal == obj.getLookupTableElementKeyType(i)) {
				str = handleTerminalSequencePart(obj, i);
				System.out.println("\t" + str);
			}
		}
	}
	
	
	/**
	 * Processes the non-terminals from obj object and prints them to screen.
	 * @param obj
	 * 		A <code>SequiturDataContainer</code> object which contains informations about a <code>DerivedFileRuleSet</code>.
	 */
	private static void processNonTerminals(SequiturDataContainer obj) {
		System.out.println("\n----------" + obj.getClass() + " [Non-Terminal (Rule)] ----------");
		System.out.println("\tLookupTableSize: " + obj.getLookupTableSize());
		for (int i = 0; i < obj.getLookupTableSize(); i++) {
			if (StoreType.nonTerminal == obj.getLookupTableElementKeyType(i)) {
				System.out.println("\t" + handleNonTerminalSequencePart(obj, i));
			}
		}
	}
	
	
	/**
	 * Builds a <code>String</code>, which contains the sequence of function calls
	 * of the lookup table entry at <code>index</code>; non-terminals are expanded recursively.
	 * 
	 * @param obj
	 * 		A <code>SequiturDataContainer</code> object which contains informations about a <code>DerivedFileRuleSet</code>.
	 * @param index
	 * 		The index, where <code>obj</code> has to query its lookup table.
	 * 
	 * @return Returns a sequence of function calls of a rule of this object.
	 */
	private static String buildCallSequence(SequiturDataContainer obj, int index) {
		// notAvailable entries, and any other type, fall through both checks and yield an empty
		// string.
		if (StoreType.nonTerminal == obj.getLookupTableElementKeyType(index)) {
			return handleNonTerminalSequencePart(obj, index);
		}
		if (StoreType.terminal == obj.getLookupTableElementKeyType(index)) {
			return handleTerminalSequencePart(obj, index);
		}
		return "";
	}
	
	
	/**
	 * Handles the branches of <code>index</code> and returns them as a string.
	 * 
	 * @param obj
	 * 		A <code>SequiturDataContainer</code> object which contains informations about a <code>DerivedFileRuleSet</code>.
	 * @param index
	 * 		The index, where <code>obj</code> has to query its lookup table.
	 * 
	 * @return Returns the branches of <code>index</code> as a single String.
	 */
	private static String handleNonTerminalSequencePart(SequiturDataContainer obj, int index) {
		String retVal = "";
		// Recursion ends only at terminal or notAvailable entries. No visited set is kept, so
		// rules must not refer back to themselves, directly or indirectly.
		List<Integer> call = obj.getNonTerminalElement(obj.getLookupTableElementKey(index).getKey()).getCallNumbers();
		for (Integer i: call) {
			// Call numbers are mapped to lookup table positions before recursing. Each terminal
			// part already ends in a space and another is added here. For example, a rule calling
			// terminals a and b gives "a  b  ".
			retVal += buildCallSequence(obj, obj.getLookupTableElementPosition(i)) + " ";
		}
		return retVal;
	}
	
	
	/**
	 * Returns the call of the terminal at <code>index</code> as a <code>String</code>.
	 * 
	 * @param obj
	 * 		A <code>SequiturDataContainer</code> object which contains informations about a <code>DerivedFileRuleSet</code>.
	 * @param index
	 * 		The index, where <code>obj</code> has to query its lookup table.
	 * 
	 * @return Returns the call of the terminal followed by a space.
	 */
	private static String handleTerminalSequencePart(SequiturDataContainer obj, int index) {
		// Returns the terminal's call text followed by a space.
		return obj.getTerminalElement(obj.getLookupTableElementKey(index).getKey()).getCall() + " ";
	}
}
