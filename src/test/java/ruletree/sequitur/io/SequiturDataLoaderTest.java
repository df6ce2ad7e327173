/*
 * Checks SequiturDataLoader, which reads a call file and a grammar file into a
 * SequiturDataContainer, and SequiturDataTranlation, which turns that into the DataContainer the
 * views use. Translation expands rules that name other rules into flat call lists and records, for
 * each call, the rules that hold it. Small grammars are written to temporary files to cover rule
 * ids below the smallest call id, a call id that is not a number, missing files and the lookup
 * table after reorder.
 */
package ruletree.sequitur.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;

import ruletree.TestData;
import ruletree.datahandling.DataContainer;

public class SequiturDataLoaderTest {

	/**
	 * Writes the lines to a temporary file removed when the JVM exits, and returns its path for
	 * the loader.
	 */
	private static String write(String... _lines) throws Exception {
		File f = File.createTempFile("ruletree", ".csv");
		f.deleteOnExit();
		Files.write(f.toPath(), Arrays.asList(_lines));
		return f.getPath();
	}

	@Test
	public void loadsAndTranslatesTheShippedGrammar() {
		SequiturDataContainer data = SequiturDataLoader.loadData(TestData.TERMINAL_FILE, TestData.grammar("C000-0031"));
		assertEquals(32, data.getNonTerminalMap().size());
		assertEquals(3, data.getNumberOfTraces());
		assertEquals(7, data.getMaxGrammerOccurrence());
		assertEquals(35, data.getMaxInputOccurrence());

		DataContainer container = new DataContainer();
		// Translation must run on the loaded data before rules can be read from the DataContainer.
		SequiturDataTranlation.translateSequiturDataForVisualization(data, container);
		// 23 -> 11 10 104703, 11 -> 3 1, 3 -> 107965 100690 100012, 1 -> 107965 108026
		assertEquals(Arrays.asList(107965, 100690, 100012, 107965, 108026, 107112, 101905, 103580, 104703),
				container.getNonTerminalDataStructureById(23).getIncludedCallList());
		// The call string ends with a space after each name.
		assertEquals("NtQueryVolumeInformationFile NtDuplicateObject NtMapViewOfSection ",
				container.getNonTerminalCallString(10));
		// Call 103580 sits in rule 23 only through rule 10, so the rule list also holds rules that
		// contain a call through nested rules.
		assertTrue(container.getTerminalDataStructureById(103580).getRuleList().contains(23));
	}

	@Test
	public void idsBelowTheSmallestCallIdAreRules() throws Exception {
		// Ids 1 and 7 lie below the smallest call id, 500, so they are read as rules; blank lines
		// separate the rule entries.
		SequiturDataContainer data = SequiturDataLoader.loadData(write("500;open", "600;close"),
				write("1 -> 500 600;2;4;2/2;true", "", "7 -> 1 1 600;1;1;1/2;false", ""));
		assertEquals(2, data.getTerminalMap().size());
		DataContainer container = new DataContainer();
		SequiturDataTranlation.translateSequiturDataForVisualization(data, container);
		// Rule 7 expands each reference to rule 1 into 500 600, then adds its own 600.
		assertEquals(Arrays.asList(500, 600, 500, 600, 600), container.getNonTerminalDataStructureById(7).getIncludedCallList());
		// a call is counted once for each place it holds in a rule
		assertEquals(Arrays.asList(1, 7, 7, 7), container.getTerminalDataStructureById(600).getRuleList());
		assertTrue(container.getNonTerminalDataStructureById(1).getEqualOccurrence());
		assertEquals(2, container.getNumberOfTraces());
	}

	@Test(expected = NumberFormatException.class)
	public void aCallIdThatIsNoNumberStopsTheLoad() throws Exception {
		// The call id x1 cannot be parsed, and the NumberFormatException is not caught by the
		// loader.
		SequiturDataLoader.loadData(write("x1;open"), write("1 -> 500;1;1;1/1;true"));
	}

	@Test
	public void missingFilesGiveAnEmptyContainer() {
		// Paths that do not exist give an empty container instead of an exception.
		SequiturDataContainer data = SequiturDataLoader.loadData("data/none.csv", "data/none2.csv");
		assertTrue(data.getTerminalMap().isEmpty());
		assertTrue(data.getNonTerminalMap().isEmpty());
	}

	@Test
	public void reorderedLookupTableFindsEveryKeyType() {
		SequiturDataContainer data = SequiturDataLoader.loadData(TestData.TERMINAL_FILE, TestData.grammar("C000-0031"));
		// reorder is called before the lookup table is queried by key.
		data.reorder();
		for (int key : data.getNonTerminalMap().keySet()) {
			assertEquals(SequiturDataContainer.StoreType.nonTerminal, data.getLookupTableElementKeyType(key));
		}
		// Id 2 is neither a rule nor a call of this grammar, so it is reported as not available.
		assertEquals(SequiturDataContainer.StoreType.notAvailable, data.getLookupTableElementKeyType(2));
		assertEquals(SequiturDataContainer.StoreType.terminal, data.getLookupTableElementKeyType(103580));
	}
}
