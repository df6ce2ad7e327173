/*
 * Holds, as interface constants, the relative paths of two CSV data files and two XML knowledge
 * files.
 */
package ruletree.datahandling;

public interface programConstants {
	final static String TERMINAL_FILE = "data/SystemCalls100000New.csv";
	final static String NONTERMINAL_FILE = "data/C000-0199_grammarwithexpansions_notopened.csv";
	final static String KNOWLEDGE_TAXONOMY_FILE = "knowledge_files/taxonomy.xml";
	final static String KNOWLEDGE_KNOWN_RULES_FILE = "knowledge_files/rules.xml";

}
