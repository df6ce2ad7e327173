/*
 * Checks the slot values calculateHistogram returns for rule input occurrence, grammar occurrence
 * and sequence length. The helper builds a container with one rule per given input occurrence and
 * asks for a histogram with the given slot count. When the range from smallest to largest value
 * needs no more slots than requested, each value gets its own slot and the array is that long.
 * Wider ranges are grouped into classes, and each slot holds its class count divided by the class
 * width.
 */
package ruletree.datahandling.histogram;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

import ruletree.TestData;
import ruletree.datahandling.DataContainer;
import ruletree.datahandling.histogram.HistogramGenerator.ContainerData;

public class HistogramGeneratorTest {

	/**
	 * One rule for each input occurrence; its grammar occurrence is always 1.
	 */
	private static double[] histogram(int _slots, int... _inputOccurrences) {
		DataContainer c = new DataContainer();
		for (int i = 0; i < _inputOccurrences.length; i++) {
			// The second constructor argument is the grammar occurrence and the third the input
			// occurrence, as the grammar test below relies on.
			c.addNewNonTerminalDataStructure(i, c.new NonTerminalDataStructure(i, 1, _inputOccurrences[i], 1, 1, true));
		}
		return new HistogramGenerator(c, _slots).calculateHistogram(ContainerData.InputOccurrence);
	}

	@Test
	public void histogramOfTheShippedRulesCountsEveryRule() {
		DataContainer c = TestData.load("C000-0166");
		double[] values = new HistogramGenerator(c, 100).calculateHistogram(ContainerData.InputOccurrence);
		// input occurrences span 2 to 43, one slot per value
		assertEquals(42, values.length);
		// The slot values add up to the 40 rules of this container, so every rule is counted once.
		assertEquals(40.0, Arrays.stream(values).sum(), 0.0);
		double[] lengths = new HistogramGenerator(c, 100).calculateHistogram(ContainerData.SequenceLength);
		// five rules of two calls, one of 27
		assertEquals(5.0, lengths[0], 0.0);
		assertEquals(1.0, lengths[lengths.length - 1], 0.0);
	}

	@Test
	public void valuesFillOneSlotEachWhenTheRangeFits() {
		// Values 2, 2 and 4 span 2 to 4, three values for three slots: two rules at 2, none at 3,
		// one at 4.
		assertArrayEquals(new double[] { 2, 0, 1 }, histogram(3, 2, 2, 4), 0.0);
		// Values 2 and 3 span only two values, so the array has two slots although five were
		// requested.
		assertArrayEquals(new double[] { 1, 1 }, histogram(5, 2, 3), 0.0);
	}

	@Test
	public void widerRangesAverageTheirClasses() {
		// six values in three classes of two
		assertArrayEquals(new double[] { 1, 0.5, 1.5 }, histogram(3, 1, 2, 3, 5, 6, 6), 0.0);
		// five values in three classes of one, two and two
		assertArrayEquals(new double[] { 2, 0.5, 1 }, histogram(3, 1, 1, 2, 4, 5), 0.0);
	}

	@Test
	public void grammarOccurrenceIsReadFromTheRules() {
		DataContainer c = new DataContainer();
		c.addNewNonTerminalDataStructure(1, c.new NonTerminalDataStructure(1, 3, 9, 1, 1, true));
		c.addNewNonTerminalDataStructure(2, c.new NonTerminalDataStructure(2, 5, 9, 1, 1, true));
		// Grammar occurrences 3 and 5 span three values, giving one rule at 3, none at 4 and one
		// at 5; the shared input occurrence 9 plays no part.
		assertArrayEquals(new double[] { 1, 0, 1 }, new HistogramGenerator(c, 3).calculateHistogram(ContainerData.GrammarOccurrence), 0.0);
	}
}
