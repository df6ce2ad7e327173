/*
 * Declares relative paths to the CSV data files and the XML knowledge base files as shared string
 * constants.
 */
package ruletree.datahandling;

/**
 * Stores program constants
 * 
 *
 */
public interface programConstants {
	/**
	 * Interface fields are implicitly public, static and final, so these modifiers change nothing.
	 */
	public final static String TERMINAL_FILE = "data/SystemCalls100000New.csv";
	public final static String NONTERMINAL_FILE = "data/C000-0134_grammarwithexpansions_notopened.csv";

	// Files for xml based knowledge base
	public final static String KNOWLEDGE_TAXONOMY_FILE = "knowledge_files/taxonomy.xml";
	public final static String KNOWLEDGE_KNOWN_RULES_FILE = "knowledge_files/rules.xml";
}
