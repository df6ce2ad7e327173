/*
 * Runs the JUnit 3 suite All_Prefuse_Tests through the text runner inside a JUnit 4 test, and
 * requires exactly ten tests to run and all of them to pass.
 */
package test.prefuse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import junit.framework.TestResult;

import org.junit.Test;

public class PrefuseSuiteTest {

	@Test
	public void allPrefuseSuitesRunAndPass() {
		TestResult result = junit.textui.TestRunner.run(All_Prefuse_Tests.suite());
		assertEquals(10, result.runCount());
		assertTrue(result.wasSuccessful());
	}
}
