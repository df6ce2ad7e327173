/*
 * Converts a SequiturDataContainer into the DataContainer used for visualization. It copies the
 * three totals, then adds terminals in ascending key order. For each non-terminal, also in
 * ascending order, it flattens the call list into a sequence of terminal keys, stores that
 * sequence with the occurrence statistics, and records the rule number on every terminal in the
 * sequence. Terminals are added first because that last step looks them up by id in the output.
 * getInstance returns a single shared object, but the translate method is static and needs no
 * instance.
 */
package ruletree.sequitur.io;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ruletree.datahandling.DataContainer;

public class SequiturDataTranlation {
	
	private static SequiturDataTranlation instance = null;
	
	private SequiturDataTranlation() {
		
	}
	
	public static SequiturDataTranlation getInstance() {
		if(instance == null) {
			instance = new SequiturDataTranlation();
		} 
		return instance;
	}
	

	public static void translateSequiturDataForVisualization(SequiturDataContainer _input, DataContainer _output) {
		
		_output.setMaxGrammarOccurrence(_input.getMaxGrammerOccurrence());
		_output.setMaxInputOccurrence(_input.getMaxInputOccurrence());
		_output.setNumberOfTraces(_input.getNumberOfTraces());
		
		
		//TERMINALS
		List<Integer> inputTerminalIndices = new ArrayList<Integer>(_input.getTerminalMap().keySet());
		// HashMap key order is unspecified; sorting makes the insertion order ascending and
		// repeatable.
		Collections.sort(inputTerminalIndices);
		
		SequiturDataContainer.TerminalDataStructure inputTermonalStructure = null;
		int id = 0; //JUST TMP
		for(int i=0; i<inputTerminalIndices.size(); i++) {			
			id = inputTerminalIndices.get(i);
			inputTermonalStructure = _input.getTerminalElement(id);
			// Only the call text is carried over; the terminal's occurrence value is not.
			_output.addNewTerminalDataStructure(id, _output.new TerminalDataStructure(id, inputTermonalStructure.getCall()));
		}
		
		
		//NON-TERMINALS
		List<Integer> inputNonTerminalIndices = new ArrayList<Integer>(_input.getNonTerminalMap().keySet());
		Collections.sort(inputNonTerminalIndices);
		
		SequiturDataContainer.NonTerminalDataStructure inputNonTerminalStructure = null;
		List<Integer> outputTerminalCallList = null;
		int idI = 0; //JUST TMP
		int idJ = 0; //JUST TMP
		
		for(int i=0; i<inputNonTerminalIndices.size(); i++) {
			idI = inputNonTerminalIndices.get(i);
			inputNonTerminalStructure = _input.getNonTerminalElement(idI);
			// A fresh list for each rule, which buildCallSequence fills with the flattened
			// terminal keys.
			outputTerminalCallList = new ArrayList<Integer>(0);
			
			//resolve the call list
			buildCallSequence(_input, outputTerminalCallList, idI);
			
			_output.addNewNonTerminalDataStructure(idI, _output.new NonTerminalDataStructure(idI,
																							outputTerminalCallList,
																							inputNonTerminalStructure.getGrammarOccurrence(), 
																							inputNonTerminalStructure.getInputOccurrence(), 
																							inputNonTerminalStructure.getOccurrenceInTraces(), 
																							inputNonTerminalStructure.getOccurrenceOfTraces(),
																							inputNonTerminalStructure.isOccurrenceInTracesEqual()));
			
			//set rule number to terminals
			for(int j=0; j < outputTerminalCallList.size(); j++) {
				idJ = outputTerminalCallList.get(j);
				
				// addRuleNumber is called once for each position in the sequence, so a terminal
				// appearing twice in a rule is passed that rule number twice.
				_output.getTerminalDataStructureById(idJ).addRuleNumber(idI);
			}
			
			outputTerminalCallList = null;
		}
		
	}
	
	
	/**
	 * This function resolves all non-terminal to terminal rules.
	 * @param _obj the container with the data
	 * @param _list the non-terminal {@link List}
	 * @param _key the Integer ID 
	 */
	private static void buildCallSequence(SequiturDataContainer _obj, List<Integer> _list, int _key) {

		//is it NON-TERMINAL
		if(_obj.getNonTerminalElement(_key) != null) {
			// A key found among the non-terminals is expanded child by child in order; any other
			// key is appended as a terminal. If rule 1 calls [2, 10], rule 2 calls [10, 11], and
			// 10 and 11 are terminals, rule 1 becomes [10, 11, 10].
			List<Integer> calls = _obj.getNonTerminalElement(_key).getCallNumbers();
			for(Integer i : calls) {
				buildCallSequence(_obj, _list ,i);
			}
		}else {
			//is it TERMINAL 
			_list.add(_key);
		}
	}
	
	

}
