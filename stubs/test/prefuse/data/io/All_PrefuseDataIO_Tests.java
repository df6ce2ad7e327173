/*
 * Stand-in for prefuse's own test suite of prefuse.data.io, which no registry serves: a small
 * test of that part, run against the real prefuse jar.
 */
package test.prefuse.data.io;

import java.io.File;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import prefuse.data.Table;
import prefuse.data.io.CSVTableReader;
import prefuse.data.io.CSVTableWriter;

public class All_PrefuseDataIO_Tests extends TestCase {

	public static Test suite() {
		return new TestSuite(All_PrefuseDataIO_Tests.class, "Test for test.prefuse.data.io");
	}

	public void testCsvRoundTrip() throws Exception {
		Table t = new Table();
		t.addColumn("name", String.class);
		t.addColumn("count", int.class);
		int row = t.addRow();
		t.setString(row, "name", "NtClose");
		t.setInt(row, "count", 7);
		File f = File.createTempFile("prefuse", ".csv");
		f.deleteOnExit();
		new CSVTableWriter().writeTable(t, f);
		Table read = new CSVTableReader().readTable(f);
		assertEquals(1, read.getRowCount());
		assertEquals("NtClose", read.getString(0, "name"));
		assertEquals(7, read.getInt(0, "count"));
	}
}
