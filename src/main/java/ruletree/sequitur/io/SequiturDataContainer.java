/*
 * Holds a parsed Sequitur grammar in three stores: terminals keyed by number with their call text,
 * non-terminals keyed by number with their list of called keys and occurrence statistics, and a
 * lookup table of KeyDescription entries saying whether a key is terminal or non-terminal. The add
 * methods fill these stores, and the loader sets the maximum occurrences and trace count through
 * setters, since the container computes none of them. After reorder() the lookup table index
 * equals the key, which the jump search in getLookupTableElementKeyType depends on because it
 * compares list positions with keys.
 */
package ruletree.sequitur.io;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SequiturDataContainer {
	
	//********************************************************
	//			ENUMERATION
	//********************************************************
	public enum StoreType {
		terminal,
		nonTerminal,
		/**
		 * notAvailable marks filler slots created by reorder() and the placeholder returned for
		 * out-of-range lookups, both with key -1.
		 */
		notAvailable;
	}
	
	
	//********************************************************
	//			EMBEDDED CLASSES
	//********************************************************
	/**
	 * This class contains the data structure of a terminal.
	 * <ul>
	 * 	<li><b>call:</b>				the system call (String)</li>
	 * 	<li><b>occurrence:</b>			the system call occerency (integer)</li>
	 * </ul>
	 */
	class TerminalDataStructure {
		
		private String call = null;
		private int occurrence = -1;
		
		public TerminalDataStructure(String _call, int _occurrence) {
			this.call = _call;
			this.occurrence = _occurrence;
		}
		
		public String getCall() {
			return call;
		}
		
		public int getOccurrence() {
			return occurrence;
		}
		
		public String toString() {
			return call
					+ " [occurency: " + occurrence + "]";
		}
	}
	
	/**
	 * This class contains the data structure of a non-terminal.
	 * <ul>
	 * 	<li><b>callNumbers:</b>			an index list to the called elements (List<Integer>)</li>
	 * 	<li><b>grammarOccurrence:</b>	occurency in the grammar (integer)</li>
	 * 	<li><b>inputOccurrence:</b>		occurency in all input datas (integer)</li>
	 * 	<li><b>occurrenceInTraces:</b>	number of traces the element occurs in (integer)</li>
	 *	<li><b>occurrenceOfTraces:</b>	total number of traces (integer)</li>
	 * 	<li><b>equalOccurrence:</b>		the element occured in all datasets once (boolean)</li>
	 * </ul>
	 */
	class NonTerminalDataStructure {
		
		/**
		 * The called keys can name terminals or further non-terminals; the constructor keeps the
		 * caller's list object, not a copy.
		 */
		private List<Integer> callNumbers = null;
		private int grammarOccurrence = -1;
		private int inputOccurrence = -1;
		private int occurrenceInTraces = -1;
		private int occurrenceOfTraces = -1;
		private boolean equalOccurrence = false;
		
		public NonTerminalDataStructure(List<Integer> _callNumbers, int _grammarOccurrence, int _inputOccurrence,
				int _occurrenceInTraces, int _occurrenceOfTraces,  boolean _equalOccurrence) {
			
			this.callNumbers = _callNumbers;
			this.grammarOccurrence = _grammarOccurrence;
			this.inputOccurrence = _inputOccurrence;
			this.occurrenceInTraces = _occurrenceInTraces;
			this.occurrenceOfTraces = _occurrenceOfTraces;
			this.equalOccurrence = _equalOccurrence;
		}
		
		public List<Integer> getCallNumbers() {
			return callNumbers;
		}
		public int getGrammarOccurrence() {
			return grammarOccurrence;
		}
		public int getInputOccurrence() {
			return inputOccurrence;
		}
		public int getOccurrenceInTraces() {
			return occurrenceInTraces;
		}
		
		public int getOccurrenceOfTraces() {
			return occurrenceOfTraces;
		}
		
		public boolean isOccurrenceInTracesEqual() {
			return equalOccurrence;
		}
		
		public String toString() {
			
			String str = "";
			
			// Called keys come first, then the statistics: keys [4, 7] with grammar 2, input 5, 3
			// of 10 traces and no equal occurrence give " 4 7 [inGrammar: 2, inInput: 5, in x of
			// y: 3/10, equal: false]".
			for(Integer i : callNumbers) {
				str = str + " " + i.toString();
			}
			
			str = str + " [inGrammar: " + grammarOccurrence + ", inInput: " + inputOccurrence + ", in x of y: " + occurrenceInTraces + "/" +occurrenceOfTraces+ ", equal: " + equalOccurrence + "]" ;
			
			return str;
		}
	}
	
	/**
	 * Pairs a key with its StoreType; the lookup table is a list of these, and a key of -1 with
	 * notAvailable marks an empty slot.
	 */
	class KeyDescription{
		int key;
		StoreType type;
		
		public KeyDescription(int _key, StoreType _type) {
			this.key = _key;
			this.type = _type;
		}
		
		public int getKey() {
			return key;
		}
		public StoreType getType() {
			return type;
		}
	}
	
	
	//*********************************************************
	//			ATTRIBUTE
	//*********************************************************
	private Map<Integer, TerminalDataStructure> terminalMap = null;
	private Map<Integer, NonTerminalDataStructure> nonTerminalMap = null;
	/**
	 * In insertion order until reorder() runs; afterwards the entry at index k describes key k.
	 */
	private List<KeyDescription> lookupTable = null;
	
	/**
	 * These totals start at 0 and change only through the setters.
	 */
	private int maxGrammarOccurrence = 0;
	private int maxInputOccurrence = 0;
	private int numberOfTraces = 0;
	
	
	//*********************************************************
	//			CONSTRUCTOR
	//*********************************************************
	public SequiturDataContainer() {
		terminalMap = new HashMap<Integer, TerminalDataStructure>(0);
		nonTerminalMap = new HashMap<Integer, NonTerminalDataStructure>(0);
		lookupTable = new ArrayList<KeyDescription>(0);
	}
	
	
	//*********************************************************
	//			SETTER
	//*********************************************************
	public void setMaxGrammerOccurrence(int _value) {
		this.maxGrammarOccurrence = _value;
	}
	
	public void setMaxInputOccurrence(int _value) {
		this.maxInputOccurrence = _value;
	}
	
	public void setNumberOfTraces(int _value) {
		this.numberOfTraces = _value;
	}
	
	public void addTerminalElement(int _key, TerminalDataStructure _structure) {
		// put replaces any earlier entry with the same key, whereas addLookupTableKey appends, so
		// one key can appear several times in the lookup table.
		terminalMap.put(_key, _structure);
	}
	
	public void addNonTerminalElement(int _key, NonTerminalDataStructure _structure) {
		nonTerminalMap.put(_key, _structure);
	}
	
	public void addLookupTableKey(int _key, StoreType _type) {
		lookupTable.add(new KeyDescription(_key, _type));
	}
	
	
	//*********************************************************
	//			GETTER
	//*********************************************************
	public Map<Integer, TerminalDataStructure> getTerminalMap() {
		return terminalMap;
	}
	
	public int getMaxGrammerOccurrence() {
		return maxGrammarOccurrence;
	}
	
	public int getMaxInputOccurrence() {
		return maxInputOccurrence;
	}
	
	public int getNumberOfTraces() {
		return numberOfTraces;
	}
	
	public Map<Integer, NonTerminalDataStructure> getNonTerminalMap() {
		return nonTerminalMap;
	}
	
	public List<KeyDescription> getLookupTable() {
		return lookupTable;
	}
	
	public TerminalDataStructure getTerminalElement(int _key) {
		if(terminalMap.containsKey(_key)) {
			return terminalMap.get(_key);
		}else {
			return null;
		}
	}
	
	public NonTerminalDataStructure getNonTerminalElement(int _key) {
		if(nonTerminalMap.containsKey(_key)) {
			return nonTerminalMap.get(_key);
		}else {
			return null;
		}
	}
	
	public int getLookupTableSize() {
		return lookupTable.size();
	}
	
	public KeyDescription getLookupTableElementKey(int _element) {
		
		// An index at or beyond the table size returns a fresh notAvailable placeholder instead of
		// throwing.
		if(lookupTable.size() > _element) {
			return lookupTable.get(_element);
		}else {
			return new KeyDescription(-1,StoreType.notAvailable);
		}
	}
	
	public int getLookupTableElementPosition(int _key) {
		
		// Linear scan returning the first index whose key matches, or -1; after reorder() this is
		// the key itself for every stored key.
		for(int p=0; p<lookupTable.size(); p++) {
			if(lookupTable.get(p).getKey() == _key) {
				return p;
			}
		}
		
		return -1;
	}
	
	public StoreType getLookupTableElementKeyType(int _key) {
		
		// Starts at half the table size (at least 1) with half that as the first step. For a
		// reordered table of 10 entries and key 8: position 5 is below 8, so step 2 gives 7; the
		// step drops to 1 and gives 8, where position equals key and entry 8's type is returned.
		int jumpSize = (lookupTable.size()/2) == 0 ? 1 : lookupTable.size()/2;
		int position = jumpSize;
		
		return searchForLookupTableElementKeyType(_key, (jumpSize/2) == 0 ? 1 : jumpSize/2, position);
	}
	
	
	//*********************************************************
	//			ORDERING AND SEARCH
	//*********************************************************
	
	// Rebuilds the lookup table so that each entry sits at the index of its key.
	public void reorder() {
		
		// max starts at 0, so the rebuilt table always has at least one slot.
		int max = 0;
		for(KeyDescription k : lookupTable) {
			if(k.getKey() > max){
				max = k.getKey();
			}
		}
		
		List<KeyDescription> orderedLookupTable = new ArrayList<SequiturDataContainer.KeyDescription>(0);
		
		// One placeholder per index from 0 to the largest key, so gaps between keys stay
		// notAvailable.
		for(int i=0; i < max+1; i++) {
			orderedLookupTable.add(new KeyDescription(-1,StoreType.notAvailable));
		}
		
		for(int i=0; i < lookupTable.size(); i++) {
			KeyDescription k = lookupTable.get(i);
			// Each entry is written at its key's index; with a duplicate key the entry found later
			// in the old list wins.
			orderedLookupTable.set(k.getKey(), k);
		}
		
		lookupTable = null;
		lookupTable = orderedLookupTable;
		// System.gc only requests a collection of the discarded list.
		System.gc();
	}
	
	
	
	/**
	 * Moves the position toward the key by the current step, halving the step down to a minimum of
	 * 1 and clamping the position to the range 0 to size-1; it returns only once the position
	 * equals the key.
	 */
	private StoreType searchForLookupTableElementKeyType(int _key, int _jumpSize, int _position) {
		
		//if smaller
		if(_position > _key) {
			return searchForLookupTableElementKeyType(_key, (_jumpSize/2) == 0 ? 1 : _jumpSize/2, 
					((_position-_jumpSize) < 0 ? 0 : (_position-_jumpSize)));
		//if higher
		}else if(_position < _key) {
			return searchForLookupTableElementKeyType(_key, (_jumpSize/2) == 0 ? 1 : _jumpSize/2, 
					((_position+_jumpSize) >= lookupTable.size() ? lookupTable.size()-1 : (_position+_jumpSize)));
		}
		
		// For a key that fell in a gap during reorder() this is notAvailable.
		return lookupTable.get(_position).getType();
	}
}
