/*
 * Holds two id-keyed sets of records: terminals, each a call name with the rule numbers it appears
 * in, and non-terminals (rules), each with the call ids it includes plus occurrence counters and a
 * knowledge state. Records are added to hash maps by id, and each add drops the matching sorted id
 * list. That list is rebuilt from the map keys on the next index-based access, so index i always
 * means the i-th smallest id. Three running maxima only ever grow, and getNonTerminalCallString
 * resolves a rule's call ids to terminal names across both maps.
 */
package ruletree.datahandling;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataContainer {
	
	/**
	 * New rules start in state not; only setKnowledgeStateForRule or the copy constructor gives a
	 * rule another state.
	 */
	public enum KnowledgeState{
		full,partial,not;
	}
	
	/**
	 * This is a non-static inner class, so an instance can only be built through an enclosing
	 * DataContainer.
	 */
	public final class TerminalDataStructure {
		
		private int id;
		private String call;
		/**
		 * Duplicates are kept, and getOccurrence counts entries, so a call listed twice for one
		 * rule counts twice.
		 */
		private List<Integer> usedInRules = null;
		
		public TerminalDataStructure(int _id,String _call){
			// Starts with an empty list so addRuleNumber can be called right away.
			this(_id,_call,new ArrayList<Integer>(0));
		}
		
		/**
		 * The given list is stored by reference, so later changes the caller makes to it show up
		 * here.
		 */
		public TerminalDataStructure(int _id,String _call,ArrayList<Integer> _usedInRules){
			this.id=_id;
			this.call=_call;
			this.usedInRules=_usedInRules;
		}

		/**
		 * The rule list is copied into a new ArrayList, so adding to the copy does not change the
		 * source.
		 */
		public TerminalDataStructure(TerminalDataStructure _tds) {
			this.id = _tds.getCallId();
			this.call = _tds.getCallName();
			this.usedInRules = new ArrayList<Integer>(_tds.getRuleList());
		}

		public void addRuleNumber(int _number){
			usedInRules.add(_number);
		}
		
		public void setRuleList(ArrayList<Integer> _usedInRules){
			usedInRules = null;
			usedInRules = _usedInRules;
		}

		/**
		 * Returns -1 when _i is past the end; with three rule numbers, _i = 3 gives -1.
		 */
		public int getRuleNumber(int _i){
			if(usedInRules.size()>_i)
				return usedInRules.get(_i);
			else
				return -1;
		}
		
		/**
		 * Returns a read-only view that still reflects later addRuleNumber calls.
		 */
		public List<Integer> getRuleList() {
			return Collections.unmodifiableList(usedInRules);
		}
		
		public String getCallName() {
			return call;
		}
		
		public int getCallId() {
			return id;
		}
		
		/**
		 * Returns -1 only when the list is null, which setRuleList(null) can cause, and otherwise
		 * returns the number of entries.
		 */
		public int getOccurrence() {
			if(usedInRules!=null)
				return usedInRules.size();
			else
				return -1;
		}
		
		@Override
		public String toString(){
			// Left-aligns the name in a 45-character column so the ID fields of printed rows line
			// up.
			return  "Name: \t"+String.format("%-45s",call)+
					"ID: \t"+id+
					"\t occurrence: \t"+usedInRules.size()+
					"\t usedInRules: \t"+usedInRules; 
		}
		
	}
	
	/**
	 * Also a non-static inner class, so it needs an enclosing DataContainer instance.
	 */
	public final class NonTerminalDataStructure {
		
		private int ruleNumber;
		private List<Integer> includedCalls;
		private int grammarOccurrence;
		private int inputOccurrence;
		/**
		 * This field and the next one are printed together as "in/of" by toString.
		 */
		private int occurrenceInTraces;
		private int occurrenceOfTraces;
		private boolean equalOccurrence;
		/**
		 * Both non-copy constructors set this to not through the seven-argument constructor.
		 */
		private KnowledgeState knowledgeState;

		
		
		public NonTerminalDataStructure(int _ruleNumber, int _grammarOccurrence, int _inputOccurrence,
				int _occurrenceInTraces, int _occurrenceOfTraces, boolean _equalOccurrence) {
			// Delegates with an empty list, so calls are added later through addCallNumber or
			// setIncludedCallList.
			this(_ruleNumber,new ArrayList(0),_grammarOccurrence,_inputOccurrence,_occurrenceInTraces,
					_occurrenceOfTraces,_equalOccurrence);
		}
		
		
		public NonTerminalDataStructure(int _ruleNumber, List<Integer> _includedCalls, int _grammarOccurrence,
				int _inputOccurrence, int _occurrenceInTraces, int _occurrenceOfTraces, boolean _equalOccurrence) {
			this.ruleNumber = _ruleNumber;
			// Stored by reference, not copied.
			this.includedCalls = _includedCalls;
			this.grammarOccurrence = _grammarOccurrence;
			this.inputOccurrence = _inputOccurrence;
			this.occurrenceInTraces = _occurrenceInTraces;
			this.occurrenceOfTraces = _occurrenceOfTraces;
			this.equalOccurrence = _equalOccurrence;
			this.knowledgeState=KnowledgeState.not;
		}

		
		public NonTerminalDataStructure(NonTerminalDataStructure _ntds) {
			this.ruleNumber = _ntds.getRuleNumber();
			// Copies the call list and carries the knowledge state over, unlike the other
			// constructors, which reset it to not.
			this.includedCalls = new ArrayList<Integer>(_ntds.getIncludedCallList());
			this.grammarOccurrence = _ntds.getGrammarOccurrence();
			this.inputOccurrence = _ntds.getInputOccurrence();
			this.occurrenceInTraces = _ntds.getOccurrenceInTraces();
			this.occurrenceOfTraces = _ntds.getOccurrenceOfTraces();
			this.equalOccurrence = _ntds.getEqualOccurrence();
			this.knowledgeState = _ntds.getKnowledgeStateForRule();
		}


		public void addCallNumber(int _number){
			includedCalls.add(_number);
		}
		
		public void setKnowledgeStateForRule(KnowledgeState _knowledgeState) {
			this.knowledgeState=_knowledgeState;
		}
		
		/**
		 * Replaces the list reference; the new list is not copied.
		 */
		public void setIncludedCallList(ArrayList<Integer> _callList){
			includedCalls = null;
			includedCalls = _callList;
		}
		public void setGrammarOccurrence(int _grammarOccurrence) {
			this.grammarOccurrence = _grammarOccurrence;
		}

		public void setInputOccurrence(int _inputOccurrence) {
			this.inputOccurrence = _inputOccurrence;
		}

		public void setOccurrenceInTraces(int _occurrenceInTraces) {
			this.occurrenceInTraces = _occurrenceInTraces;
		}

		public void setOccurrenceOfTraces(int _occurrenceOfTraces) {
			this.occurrenceOfTraces = _occurrenceOfTraces;
		}

		public void setEqualOccurrence(boolean _equalOccurrence) {
			this.equalOccurrence = _equalOccurrence;
		}
		
		public int getRuleNumber() {
			return ruleNumber;
		}
		
		public KnowledgeState getKnowledgeStateForRule() {
			return knowledgeState;
		}
		
		/**
		 * Returns -1 when _i is past the end of the call list.
		 */
		public int getCallNumber(int _i){
			if(includedCalls.size()>_i)
				return includedCalls.get(_i);
			else
				return -1;
		}
		
		/**
		 * Gives 0 when the list is null, where getNumberOfIncludedCalls would call size on null.
		 */
		public int getNumberOfCalls(){
			return includedCalls!=null?includedCalls.size():0;
		}
		
		public List<Integer> getIncludedCallList() {
			return Collections.unmodifiableList(includedCalls);
		}
		
		/**
		 * Joins the ids with commas and no trailing comma. The pre-increment counts the elements
		 * seen so far, so only the last one matches size: [4, 7, 9] gives "4,7,9", and an empty
		 * list gives "".
		 */
		public String getIncludedCallString(){
			String callString="";
			int iterator=0;
			for(Integer call:includedCalls)
				callString += (++iterator!=includedCalls.size()?call.toString()+",":call.toString());
			return callString;
		}
		
		public int getNumberOfIncludedCalls(){
			return includedCalls.size();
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
		
		public boolean getEqualOccurrence() {
			return equalOccurrence;
		}

		
		@Override
		public String toString(){
			// The fields after the rule number carry no labels, so a reader must know their order:
			// grammar, input, in/of traces, equal flag.
			return  "RuleNumber: \t"+ruleNumber+
					";\t "+grammarOccurrence+
					";\t "+inputOccurrence+
					";\t "+occurrenceInTraces+"/"+occurrenceOfTraces+
					";\t "+equalOccurrence+
					";\t NumberOfIncludedCalls: \t"+includedCalls.size()+
					";\t includedCalls:"+includedCalls;
		}
		
		
	}
	
	/**
	 * A null index list means "stale"; the index-based methods rebuild it before use.
	 */
	private Map<Integer, TerminalDataStructure> terminalMap = null;
	private List<Integer> terminalIndexList = null;
	
	private Map<Integer, NonTerminalDataStructure> nonTerminalMap = null;
	private List<Integer> nonTerminalIndexList = null;
	
	/**
	 * These three only grow through their setters and start at 0.
	 */
	private int maxGrammarOccurrence;
	private int maxInputOccurrence;
	private int numberOfTraces;
	
	public DataContainer(){
		this.terminalMap = new HashMap<Integer, TerminalDataStructure>(0);
		this.terminalIndexList = new ArrayList<Integer>(0);
		
		this.nonTerminalMap = new HashMap<Integer, NonTerminalDataStructure>(0);
		this.nonTerminalIndexList = new ArrayList<Integer>(0);
		
		this.numberOfTraces = 0;
		this.maxInputOccurrence = 0;
		this.maxGrammarOccurrence = 0;
	}


	/**
	 * Keeps the larger value: at 5, passing 3 keeps 5 and passing 8 stores 8, so negative inputs
	 * never replace the starting 0.
	 */
	public void setMaxGrammarOccurrence(int _number) {
		if(this.maxGrammarOccurrence<_number)
			this.maxGrammarOccurrence=_number;
	}
	
	public void setMaxInputOccurrence(int _number) {
		if(this.maxInputOccurrence<_number)
			this.maxInputOccurrence=_number;
	}
	
	public void setNumberOfTraces(int _number) {
		if(this.numberOfTraces<_number)
			this.numberOfTraces=_number;
	}
		
	/**
	 * Putting an existing id replaces the old record, and the terminal count does not change.
	 */
	public synchronized void addNewTerminalDataStructure(int _id,TerminalDataStructure _structure){
		terminalMap.put(_id,_structure);
		// the sorted index list is rebuilt lazily on next access
		terminalIndexList=null;
	}
	
	/**
	 * Clearing the index list makes the next index access include the new id in sorted order.
	 */
	public synchronized void addNewNonTerminalDataStructure(int _id,NonTerminalDataStructure _structure){
		nonTerminalMap.put(_id,_structure);
		nonTerminalIndexList=null;
	}
	
	public int getMaxGrammarOccurrence() {
		return maxGrammarOccurrence;
	}
	
	public int getMaxInputOccurrence() {
		return maxInputOccurrence;
	}
	
	public int getNumberOfTraces() {
		return numberOfTraces;
	}
	
	public int getNumberOfTerminals(){
		return terminalMap.size();
	}
	
	
	/**
	 * A read-only view of the live map, so later additions show through it.
	 */
	public Map<Integer, NonTerminalDataStructure> getNonTerminalDataStructure(){
		return Collections.unmodifiableMap(nonTerminalMap);
	}
	
	/**
	 * Builds a snapshot of the values in HashMap iteration order, which is not sorted by id; use
	 * the id list for ordered access.
	 */
	public List<NonTerminalDataStructure> getNonTerminalDataStructureList(){
		ArrayList<NonTerminalDataStructure> ntdlist=new ArrayList<NonTerminalDataStructure>(nonTerminalMap.values());
		return Collections.unmodifiableList(ntdlist);
	}
	
	public synchronized TerminalDataStructure getTerminalDataStructureById(int _id){
		return terminalMap.get(_id);
	}
	
	public synchronized NonTerminalDataStructure getNonTerminalDataStructureById(int _id){
		return nonTerminalMap.get(_id);
	}
	
	/**
	 * Index _i is a position among ids sorted ascending; a position outside the list makes
	 * List.get throw IndexOutOfBoundsException.
	 */
	public synchronized TerminalDataStructure getTerminalDataStructureByIndex(int _i){
		if(terminalIndexList==null)
			terminalIndexList = convertMapToList(terminalMap);
		return terminalMap.get(terminalIndexList.get(_i));
	}

	public synchronized NonTerminalDataStructure getNonTerminalDataStructureByIndex(int _i){
		if(nonTerminalIndexList==null)
			nonTerminalIndexList = convertMapToList(nonTerminalMap);
		return nonTerminalMap.get(nonTerminalIndexList.get(_i));
	}

	
	/**
	 * Scans the sorted ids linearly for a match: with ids [3, 8, 15], id 8 gives 1 and id 4 gives
	 * -1.
	 */
	public synchronized int getTerminalDataStructureIndexById(int _i){
		if(terminalIndexList==null)
			terminalIndexList = convertMapToList(terminalMap);
		for(int i=0;i<terminalIndexList.size();i++)
			if(terminalIndexList.get(i)==_i)
				return i;
		return -1;
	}
	
	
	/**
	 * The view wraps the cached list object, and an add replaces that object, so a view taken
	 * earlier keeps showing the old ids.
	 */
	public synchronized List<Integer> getTerminalDataStructureIdList(){
		if(terminalIndexList==null)
			terminalIndexList = convertMapToList(terminalMap);
		return Collections.unmodifiableList(terminalIndexList);
	}
	
	public synchronized List<Integer> getNonTerminalDataStructureIdList(){
		if(nonTerminalIndexList==null)
			nonTerminalIndexList = convertMapToList(nonTerminalMap);
		return Collections.unmodifiableList(nonTerminalIndexList);
	}
	
	/**
	 * Forces a rebuild even when the cached list is present and returns a view of the new list.
	 */
	public synchronized List<Integer> resetTerminalDataStructureIndexList(){
		terminalIndexList = convertMapToList(terminalMap);
		return Collections.unmodifiableList(terminalIndexList);
	}

	public synchronized List<Integer> resetNonTerminalDataStructureIndexList(){
		nonTerminalIndexList = convertMapToList(nonTerminalMap);
		return Collections.unmodifiableList(nonTerminalIndexList);
	}
	
	/**
	 * Returns "" for an unknown rule id; otherwise each terminal name is followed by a space, so
	 * two calls give "name1 name2 " with a trailing space.
	 */
	public String getNonTerminalCallString(int _id) {

		if(!nonTerminalMap.containsKey(_id))
			return "";
		
		List<Integer> calls = nonTerminalMap.get(_id).getIncludedCallList();
		
		String str="";
		
		for(int i=0;i<calls.size();i++)
			str+=terminalMap.get(calls.get(i)).getCallName()+" ";
		
		return str;
	}


	/**
	 * Copies the keys and sorts them ascending; this sorted order defines every index used by the
	 * container.
	 */
	private static <T> List<Integer> convertMapToList(Map<Integer, T> _map){
		List<Integer> list = new ArrayList<Integer>(_map.keySet());
		Collections.sort(list);
		return list;
	}
	
}
