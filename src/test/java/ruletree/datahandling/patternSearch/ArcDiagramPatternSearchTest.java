/*
 * Checks the static getPatternIndizes, which returns ArcData arcs for blocks of calls that repeat
 * later in the same list. assertArcsMatch holds every arc to a size above one, blocks that do not
 * overlap, and equal contents at both ends. Further tests check that inputs without repetition,
 * including empty and null lists, give no arcs. They also check that larger arcs come before
 * smaller ones, on a shipped rule and on a long random sequence.
 */
package ruletree.datahandling.patternSearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.junit.Test;

import ruletree.TestData;
import ruletree.datahandling.DataContainer;
import ruletree.datahandling.patternSearch.ArcDiagramPatternSearch.ArcData;

public class ArcDiagramPatternSearchTest {

	/**
	 * Each arc joins two equal blocks of calls that do not overlap.
	 */
	private static void assertArcsMatch(List<Integer> _calls, List<ArcData> _arcs) {
		for (ArcData arc : _arcs) {
			// start + size <= end makes the second block begin at or after the end of the first,
			// so the two blocks do not overlap.
			assertTrue(arc.size > 1 && arc.start + arc.size <= arc.end);
			// Both ends are compared as sublists, so an arc reaching past the end of the list
			// fails with an index exception.
			assertEquals(_calls.subList(arc.start, arc.start + arc.size), _calls.subList(arc.end, arc.end + arc.size));
		}
	}

	@Test
	public void repeatedBlocksGiveArcsLargestFirst() {
		List<Integer> calls = Arrays.asList(107999, 102685, 105914, 107999, 102685, 105914);
		List<ArcData> arcs = ArcDiagramPatternSearch.getPatternIndizes(calls);
		assertEquals(ArcDiagramPatternSearch.getInstance().new ArcData(0, 3, 3), arcs.get(0));
		// Blocks of at least two that repeat without overlap are ABC, AB and BC, starting at 0, 0
		// and 1 and repeating three places later, which gives the three arcs.
		assertEquals(3, arcs.size());
		assertArcsMatch(calls, arcs);
	}

	@Test
	public void noRepetitionGivesNoArcs() {
		assertTrue(ArcDiagramPatternSearch.getPatternIndizes(Arrays.asList(0, 1, 2, 3, 4, 5, 6)).isEmpty());
		// A run of one repeated call yields no arcs.
		assertTrue(ArcDiagramPatternSearch.getPatternIndizes(Arrays.asList(0, 0, 0, 0, 0, 0, 0)).isEmpty());
		assertTrue(ArcDiagramPatternSearch.getPatternIndizes(new ArrayList<Integer>()).isEmpty());
		// A null list is accepted and gives an empty result, not an exception.
		assertTrue(ArcDiagramPatternSearch.getPatternIndizes(null).isEmpty());
	}

	@Test
	public void arcsOfTheShippedRulesJoinEqualBlocks() {
		DataContainer c = TestData.load("C000-0166");
		List<Integer> calls = c.getNonTerminalDataStructureById(41).getIncludedCallList();
		List<ArcData> arcs = ArcDiagramPatternSearch.getPatternIndizes(calls);
		assertFalse(arcs.isEmpty());
		assertArcsMatch(calls, arcs);
		// Sizes never grow from one arc to the next, so the list is ordered largest first.
		for (int i = 1; i < arcs.size(); i++) {
			assertTrue(arcs.get(i - 1).size >= arcs.get(i).size);
		}
	}

	@Test
	public void longSequencesOfFewCallsAreSearched() {
		// a sequence whose many equal-sized arcs once broke the sort
		Random random = new Random(16);
		List<Integer> calls = new ArrayList<>();
		for (int i = 0; i < 75; i++) {
			calls.add(107995 + random.nextInt(3));
		}
		List<ArcData> arcs = ArcDiagramPatternSearch.getPatternIndizes(calls);
		assertFalse(arcs.isEmpty());
		assertArcsMatch(calls, arcs);
		for (int i = 1; i < arcs.size(); i++) {
			assertTrue(arcs.get(i - 1).size >= arcs.get(i).size);
		}
	}
}
