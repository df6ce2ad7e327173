/*
 * Holds the relative paths of the two CSV data inputs and the two XML knowledge files as shared
 * string constants.
 */
package ruletree.datahandling;

public interface programConstants {

    /**
     * Constant strings are inlined into the classes that use them, so those classes must be
     * recompiled after a path changes.
     */
    public static final String TERMINAL_FILE ="data/SystemCalls100000New.csv";
    public static final String NONTERMINAL_FILE = "data/C000-0031_grammarwithexpansions_notopened.csv";
    public static final String KNOWLEDGE_TAXONOMY_FILE = "knowledge_files/taxonomy.xml";
    public static final String KNOWLEDGE_KNOWN_RULES_FILE = "knowledge_files/rules.xml";


}
