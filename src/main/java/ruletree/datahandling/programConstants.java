/*
 * Relative paths to the input data and knowledge files; classes that implement this interface can
 * use these names unqualified.
 */
package ruletree.datahandling;

public interface programConstants {

	public static final String TERMINAL_FILE = "data/SystemCalls100000New.csv";
	
	public static final String NONTERMINAL_FILE = "data/C000-0166_grammarwithexpansions_notopened.csv";
	public static final String KNOWLEDGE_TAXONOMY_FILE = "knowledge_files/taxonomy.xml";
	public static final String KNOWLEDGE_KNOWN_RULES_FILE = "knowledge_files/rules.xml";
	
}
