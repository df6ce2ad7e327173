/*
 * Checks the text that SequiturDebugPlotter writes for a loaded grammar by capturing standard
 * output during one call. The print helper keeps only the tab-indented entry lines, so the asserts
 * can count rules and derivations and read single entries. With a frequency, only derivations with
 * that count are printed. With -1, only the calls are printed, since the loader gives them no
 * count.
 */
package ruletree.sequitur.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;

import ruletree.TestData;

public class SequiturDebugPlotterTest {

	private final SequiturDataContainer data = SequiturDataLoader.loadData(TestData.TERMINAL_FILE, TestData.grammar("C000-0031"));

	/**
	 * The entry lines the plotter prints, without header and size line.
	 */
	private List<String> print(int _type, Integer _frequency) {
		// The real output stream is kept and restored in finally, even if printing throws, so
		// later output is not lost in the buffer.
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer, true));
		try {
			if (_frequency == null) {
				SequiturDebugPlotter.print(data, _type);
			} else {
				SequiturDebugPlotter.print(data, _type, _frequency);
			}
		} finally {
			System.setOut(out);
		}
		// Entry lines start with a tab; the lookup table size line does too and is dropped, so
		// only entries are counted.
		return Arrays.stream(buffer.toString().split("\n"))
				.filter(l -> l.startsWith("\t") && !l.startsWith("\tLookupTableSize")).collect(Collectors.toList());
	}

	@Test
	public void nonTerminalsPrintOneLineForEachRule() {
		// A null frequency selects the two-argument print.
		List<String> lines = print(SequiturDebugPlotter.NONTERMINALS, null);
		assertEquals(data.getNonTerminalMap().size(), lines.size());
		// rule 0 -> 100690 102210
		assertEquals("\tNtCreateFile  NtEnumerateKey  ", lines.get(0));
	}

	@Test
	public void derivationsWithAFrequencyPrintTheMatchingEntries() {
		// rules 14, 16 and 21 occur 7 times in the input
		List<String> lines = print(SequiturDebugPlotter.DERIVATIONS, 7);
		assertEquals(3, lines.size());
		assertTrue(lines.get(0).startsWith("\t14 --> "));
		assertTrue(lines.get(2).startsWith("\t21 --> "));
		// the loader leaves every call without a count
		assertEquals(data.getLookupTableSize() - data.getNonTerminalMap().size(), print(SequiturDebugPlotter.DERIVATIONS, -1).size());
	}
}
