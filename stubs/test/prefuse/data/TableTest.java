/*
 * Stand-in for prefuse's own TableTest, which no registry serves: a small test of
 * prefuse.data.Table, run against the real prefuse jar.
 */
package test.prefuse.data;

import junit.framework.TestCase;
import prefuse.data.Table;

public class TableTest extends TestCase {

	public void testRowsAddSetAndRemove() {
		Table t = new Table();
		t.addColumn("call", String.class);
		t.addColumn("id", int.class);
		int a = t.addRow();
		int b = t.addRow();
		t.setString(a, "call", "NtOpenFile");
		t.setInt(b, "id", 100003);
		assertEquals(2, t.getRowCount());
		assertEquals("NtOpenFile", t.getString(a, "call"));
		assertEquals(100003, t.getInt(b, "id"));
		assertTrue(t.removeRow(a));
		assertEquals(1, t.getRowCount());
		assertFalse(t.isValidRow(a));
	}
}
