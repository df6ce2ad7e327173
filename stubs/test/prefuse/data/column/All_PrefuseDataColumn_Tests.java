/*
 * Stand-in for prefuse's own test suite of prefuse.data.column, which no registry serves: a small
 * test of that part, run against the real prefuse jar.
 */
package test.prefuse.data.column;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import prefuse.data.column.Column;
import prefuse.data.column.ColumnFactory;

public class All_PrefuseDataColumn_Tests extends TestCase {

	public static Test suite() {
		return new TestSuite(All_PrefuseDataColumn_Tests.class, "Test for test.prefuse.data.column");
	}

	public void testIntColumnStoresValuesAndGrows() {
		Column c = ColumnFactory.getColumn(int.class, 2);
		assertTrue(c.canSetInt());
		c.setInt(42, 1);
		assertEquals(42, c.getInt(1));
		c.setMaximumRow(5);
		assertEquals(5, c.getRowCount());
		assertEquals(42, c.getInt(1));
	}
}
