/*
 * Loads terminal and grammar data, translates it into a new DataContainer and prints every rule
 * and then every terminal in ascending id order. While printing, it adds up each rule's
 * included-call count and each terminal's occurrence count, then prints both totals and whether
 * they match. It ends by printing the call names of rule id 2.
 */
package ruletree.datahandling;

import java.util.List;

import ruletree.sequitur.io.SequiturDataContainer;
import ruletree.sequitur.io.SequiturDataLoader;
import ruletree.sequitur.io.SequiturDataTranlation;

public class TestDataContainer {
	
	/**
	 * Both paths are relative to the working directory the program is started from.
	 */
	private static final String TERMINAL_FILE = "data/SystemCalls100000New.csv";
	private static final String NONTERMINAL_FILE = "data/C000-0073_grammarwithexpansions_notopened.csv";

	public static void main(String[] args) {
		
		System.out.println("*** TestDataContainer ***");
		
		SequiturDataContainer sequiturDataContainer = SequiturDataLoader.loadData(TERMINAL_FILE, NONTERMINAL_FILE);
		
		DataContainer dataContainer = new DataContainer();
		
		SequiturDataTranlation.translateSequiturDataForVisualization(sequiturDataContainer, dataContainer);
		
		// The loop prints position i as the label but looks records up by the id at that position.
		List<Integer> indicesNonTerminals =  dataContainer.getNonTerminalDataStructureIdList();
		int countNumberOfIncludedCallsInRules=0;
		for(int i=0;i<indicesNonTerminals.size();i++){
			System.out.println(String.format("%5d",i)+": "+dataContainer.getNonTerminalDataStructureById(indicesNonTerminals.get(i)));
			countNumberOfIncludedCallsInRules+=dataContainer.getNonTerminalDataStructureById(indicesNonTerminals.get(i)).getNumberOfIncludedCalls();
		}
		
		List<Integer> indicesTerminals =  dataContainer.getTerminalDataStructureIdList();
		int countGeneralCallOccurrence=0;
		for(int i=0;i<indicesTerminals.size();i++){
			System.out.println(String.format("%5d",i)+": "+dataContainer.getTerminalDataStructureById(indicesTerminals.get(i)));
			countGeneralCallOccurrence+=dataContainer.getTerminalDataStructureById(indicesTerminals.get(i)).getOccurrence();
		}
		
		// "isEqual" is true when the call entries over all rules add up to the same total as the
		// rule entries over all terminals.
		System.out.println("\ncountNumberOfIncludedCallsInRules: "+countNumberOfIncludedCallsInRules+
							"; countGeneralCallOccurrence: "+countGeneralCallOccurrence+
							"; isEqual: "+(countNumberOfIncludedCallsInRules==countGeneralCallOccurrence)+"\n");
		
		// Prints an empty line if no rule has id 2.
		System.out.println(dataContainer.getNonTerminalCallString(2));
		
		System.out.println("--> END OF THE TEST PROGRAMM");
	}
}
