package ruletree.datahandling.patternSearch;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
   Arc-Diagram Pattern Search
   
   This class is an implementation of algorithmen to search from left and right for matching 
   elements from the same context at different position in the list. To make it easy a pattern list 
   for the arc diagram, the pattern search implemented in this class returns a list under a specific
   structure.
   
 */
public class ArcDiagramPatternSearch {

	
	/**
	 * Enables the two right-to-left passes; their arcs use the same left-to-right orientation as
	 * the first passes, so duplicates merge in the result set.
	 */
	private static final boolean REVERSE_ORDER = true;


	/**
	 * One repetition: the block of size elements at start occurs again at end. It is an inner
	 * class, so creating one needs an enclosing instance, which getInstance() supplies.
	 */
	public class ArcData implements Comparable<ArcData> {

		public int start;
		public int end;
		public int size;
		
		protected ArcData () {}
		
		public ArcData (int _start, int _end, int _size) {
			
			start = _start;
			end = _end;
			size = _size;			
		}

		@Override
		public boolean equals(Object _other) {
			
			Debugger.print("SET: Check the new entry");
			// Check for self-comparison
			if ( _other == this ) return true;
			// Check for null and class
			if ( (_other == null) || ( _other.getClass() != this.getClass() ) ) return false;
			
			// Cast to the appropriate type
			// This cast cannot fail since the test above checked the class
			ArcData other = (ArcData)_other;			
			
			// Compare all values
				if (!( (other.start == start) && 
					     (other.end == end) &&
					     (other.size == size) ) )		return false;
			
			return true;
		}
		
	 @Override
		public int hashCode() {
				// Uses the same three fields as equals, so equal arcs hash alike; e.g. start 1,
				// end 4, size 2 gives 30000 + 800 + 2 = 30802.
				return (int) (start * 30000.0 + end * 200.0 + size);
		}

		/**
		 * Orders by size only; set membership is decided by equals and hashCode, not by this.
		 */
		@Override
		public int compareTo(ArcData _other) {
			if (_other.size > size)
				return -1;
			if (_other.size == size)
				return 0;
			return 1;
		}
	}
	
	private static ArcDiagramPatternSearch instance = null;

	protected ArcDiagramPatternSearch () {}

	/**
	 * Returns the static instance of this class.
	 * @return The current static ArcDiagramPatternSearch instance
	 */
	public static ArcDiagramPatternSearch getInstance() {
			// Created on first use; it only serves as the enclosing object for ArcData.
			if (instance == null)
				instance = new ArcDiagramPatternSearch();
			return instance;
	}

	
	/**
	 * Method to search within the given list of integer values for matching groups of elements.
	 * @param _inputList		the input list with the integer values to search within
	 * @return A list with the result of the search. Each entry holds indices in the input list, which is representing a 
	 * group of arcs in the arc diagram.
	 */
	public static List<ArcData> getPatternIndizes(List<Integer> _inputList) {

		// The passes find the same arc more than once; the set keeps one copy of each, in
		// first-found order until the final sort.
		Set<ArcData> resultSet = new LinkedHashSet<ArcData>(0);
		List<ArcData> resultList = new ArrayList<ArcData>(0);
		
		// stop processing, if the input list is empty
		if ( (_inputList == null ) || (_inputList.size() == 0) ) {
			// resultSet is still empty here, so this returns an empty list.
			resultList.addAll(resultSet);
			Debugger.print("No data available for a check");
			return resultList;
		}
		
		// Stop process if all elements are equal
		boolean areAllEqual = true;
		for ( int i = 0; i < _inputList.size(); i++ ) {
			if (!( _inputList.get(0).equals(_inputList.get(i)) )) {
				areAllEqual = false;
				break;
			}
		}
		// A list of one repeated value, e.g. seven zeros, yields no arcs at all.
		if (areAllEqual) {
			Debugger.print("All elements are equal");
			return resultList;
		}
		
		int windowSize = 0;
		int windowStartId = 0;
		List<Integer> slidingWindow = null;
		int counter = 0;
		int checkPos = 0;
		boolean check = true;
		
		// Check from left to right one by one
		for (windowSize = (_inputList.size()/2); windowSize > 1; windowSize-- ) {
			slidingWindow = _inputList.subList(0, windowSize);

			Debugger.print(_inputList);
			Debugger.print(slidingWindow);

			// Candidates start right after the prefix, so the two blocks never overlap, and the
			// bound keeps checkPos + windowSize - 1 inside the list. E.g. 6 elements, window 3:
			// only checkPos 3.
			for (checkPos = windowSize; (checkPos < ( _inputList.size() - windowSize + 1 )); checkPos++) {

				Debugger.print("checkPos: " + checkPos + "; windowSize: " + windowSize);
				
				check = true;
				for (int i = 0; i < windowSize; i++) {

					Debugger.print("inputId: " + (checkPos + i) + "; value: " + _inputList.get(checkPos + i) + "; windowId: " + i + "; value: " + slidingWindow.get(i));

					if (_inputList.get(checkPos + i).equals(slidingWindow.get(i))) {
						continue;
					} else {
						Debugger.print("--- No Pattern Match");
						check = false;
						break;
					}
				}
					if (check) {
						Debugger.print("+++ MATCH");
						resultSet.add(getInstance().new ArcData( 0, checkPos, windowSize));
					}
			}
		}

		// Check from left to right with movement from the beginning 
		for (windowSize = (_inputList.size()/2), counter = 0; windowSize > 1; windowSize-- , counter++) {

			windowStartId = counter;
			slidingWindow = _inputList.subList(windowStartId, windowStartId + windowSize);

			Debugger.print(_inputList);
			Debugger.print(slidingWindow);

			for (checkPos = windowStartId + windowSize ; (checkPos < ( _inputList.size() - windowSize + 1 )); checkPos++) {

				Debugger.print("checkPos: " + checkPos + "; windowSize: " + windowSize);
				
				check = true;
				for (int i = 0; i < windowSize; i++) {

					Debugger.print("inputId: " + (checkPos + i) + "; value: " + _inputList.get(checkPos + i) + "; windowId: " + i + "; value: " + slidingWindow.get(i));

					if (_inputList.get(checkPos + i).equals(slidingWindow.get(i))) {
						continue;
					} else {
						Debugger.print("--- No Pattern Match");
						check = false;
						break;
					}
				}
				if (check) {
					Debugger.print("+++ MATCH");
					resultSet.add(getInstance().new ArcData( counter, checkPos, windowSize));
				}
			}
		}
		
	if (REVERSE_ORDER) {
		
		// Check from right to left one by one
		for (windowSize = (_inputList.size()/2); windowSize > 1; windowSize-- ) {

			int startId = _inputList.size() - windowSize;
			slidingWindow = _inputList.subList(startId, _inputList.size());

			Debugger.print(_inputList);
			Debugger.print(slidingWindow);

			// Candidates end at or before the suffix start. E.g. 7 elements, window 3: suffix
			// starts at 4, checkPos tries 1 then 0.
			for (checkPos = _inputList.size() - windowSize * 2; checkPos >= 0 ; checkPos--) {

				Debugger.print("checkPos: " + checkPos + "; windowSize: " + windowSize);
				
				check = true;
				for (int i = 0; i < windowSize; i++) {

					Debugger.print("inputId: " + (checkPos + i) + "; value: " + _inputList.get(checkPos + i) + "; windowId: " + i + "; value: " + slidingWindow.get(i));

					if (_inputList.get(checkPos + i).equals(slidingWindow.get(i))) {
						continue;
					} else {
						Debugger.print("--- No Pattern Match");
						check = false;
						break;
					}
				}
				if (check) {
					Debugger.print("+++ MATCH");
					// The earlier block is stored as start and the suffix as end, matching the
					// orientation of the left-to-right passes.
					resultSet.add(getInstance().new ArcData( checkPos, _inputList.size() - windowSize, windowSize) );
				}
			}
		}
		
		// Check from right to the left with movement from the last entry to the start of the list 
				for (windowSize = (_inputList.size()/2), counter = 0; windowSize > 1; windowSize-- , counter++) {

					// Every window here starts at size - size/2 and ends counter places before the
					// end. E.g. 7 elements: size 3 at [4,7), size 2 at [4,6).
					slidingWindow = _inputList.subList( _inputList.size() - windowSize - counter, _inputList.size() - counter);

					Debugger.print(_inputList);
					Debugger.print(slidingWindow);

					// checkPos + windowSize never passes size - size/2, so a candidate cannot
					// overlap the window.
					for (checkPos = _inputList.size() - windowSize * 2 - counter; checkPos >= 0 ; checkPos--) {

						Debugger.print("checkPos: " + checkPos + "; windowSize: " + windowSize);
						
						check = true;
						for (int i = 0; i < windowSize; i++) {

							Debugger.print("inputId: " + (checkPos + i) + "; value: " + _inputList.get(checkPos + i) + "; windowId: " + i + "; value: " + slidingWindow.get(i));

							if (_inputList.get(checkPos + i).equals(slidingWindow.get(i))) {
								continue;
							} else {
								Debugger.print("--- No Pattern Match");
								check = false;
								break;
							}
						}
						if (check) {
							Debugger.print("+++ MATCH");
							resultSet.add(getInstance().new ArcData( checkPos, _inputList.size() - windowSize - counter, windowSize) );
						}
					}
				}
	}
	
		resultList.addAll(resultSet);
		// Sorting is ascending by size; the reverse puts the largest arcs first.
		Collections.sort(resultList);
		Collections.reverse(resultList);

		return resultList;
	}

	/**
	 * A small test environment
	 * @param arg Not needed
	 */
	public static void main(String[] arg) {
		System.out.println("\n***** Pattern Matcher Test for Arc-Diagrams *****\n\n");
		List<Integer> input = null;
		Debugger.setActive(true);

		input = new ArrayList<Integer>();
		input.add(0);
		input.add(1);
		input.add(2);
		input.add(3);
		input.add(4);
		input.add(5);
		input.add(6);

		Debugger.print(getPatternIndizes(input));

		input = new ArrayList<Integer>();
		input.add(0);
		input.add(0);
		input.add(0);
		input.add(0);
		input.add(0);
		input.add(0);
		input.add(0);

		Debugger.print(getPatternIndizes(input));
		
		input = new ArrayList<Integer>();
		input.add(107999);
		input.add(102685);
		input.add(105914);
		input.add(107999);
		input.add(102685);
		input.add(105914);

		Debugger.print(getPatternIndizes(input));

		input = new ArrayList<Integer>();
		input.add(107737);
		input.add(107995);
		input.add(107783);
		input.add(107995);
		input.add(107783);
		input.add(107995);
		input.add(107783);

				Debugger.print(getPatternIndizes(input));
				
				input = new ArrayList<Integer>();
				input.add(1);
				input.add(2);
				input.add(2);
				input.add(3);
				input.add(2);
				input.add(2);
				input.add(5);

						Debugger.print(getPatternIndizes(input));
	}
}
