/*
 * Stand-in for prefuse's own CascadedTableTest, which no registry serves: a small test of
 * prefuse.data.CascadedTable, run against the real prefuse jar.
 */
package test.prefuse.data;

import junit.framework.TestCase;
import prefuse.data.CascadedTable;
import prefuse.data.Table;
import prefuse.data.expression.parser.ExpressionParser;

public class CascadedTableTest extends TestCase {

	public void testFilterFollowsParentChanges() {
		Table parent = new Table();
		parent.addColumn("x", int.class);
		for (int i = 0; i < 6; i++) {
			parent.setInt(parent.addRow(), "x", i);
		}
		CascadedTable even = new CascadedTable(parent, ExpressionParser.predicate("x % 2 = 0"));
		assertEquals(3, even.getRowCount());
		parent.setInt(parent.addRow(), "x", 8);
		assertEquals(4, even.getRowCount());
		parent.setInt(1, "x", 10);
		assertEquals(5, even.getRowCount());
	}
}
