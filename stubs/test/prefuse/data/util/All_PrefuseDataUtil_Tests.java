/*
 * Stand-in for prefuse's own test suite of prefuse.data.util, which no registry serves: a small
 * test of that part, run against the real prefuse jar.
 */
package test.prefuse.data.util;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import prefuse.data.Table;
import prefuse.data.util.Index;

public class All_PrefuseDataUtil_Tests extends TestCase {

	public static Test suite() {
		return new TestSuite(All_PrefuseDataUtil_Tests.class, "Test for test.prefuse.data.util");
	}

	public void testIndexFindsRowByValue() {
		Table t = new Table();
		t.addColumn("id", int.class);
		for (int i = 0; i < 4; i++) {
			t.setInt(t.addRow(), "id", 100 + i * 10);
		}
		Index index = t.index("id");
		assertEquals(2, index.get(120));
		assertTrue(index.get(125) < 0);
	}
}
