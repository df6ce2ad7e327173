/*
 * Checks on one grammar that the calls of all rules add up to the total occurrence of the calls,
 * and how the container answers for known and unknown ids.
 */
package ruletree.datahandling;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import ruletree.TestData;

public class DataContainerTest {

	@Test
	public void everyCallOfARuleIsCountedAtItsTerminal() {
		DataContainer container = TestData.load("C000-0073");
		int calls = 0;
		for (int id : container.getNonTerminalDataStructureIdList()) {
			calls += container.getNonTerminalDataStructureById(id).getNumberOfIncludedCalls();
		}
		int occurrences = 0;
		for (int id : container.getTerminalDataStructureIdList()) {
			occurrences += container.getTerminalDataStructureById(id).getOccurrence();
		}
		assertEquals(calls, occurrences);
		assertEquals("NtGetPlugPlayEvent NtReadFile ", container.getNonTerminalCallString(10));
		// An unknown rule id gives an empty call string, and an unknown call id gives index -1,
		// rather than an exception.
		assertEquals("", container.getNonTerminalCallString(9999));
		assertEquals(10, container.getNonTerminalDataStructureByIndex(container.getNonTerminalDataStructureIdList().indexOf(10)).getRuleNumber());
		assertEquals(-1, container.getTerminalDataStructureIndexById(42));
	}
}
