/*
 * Stand-in for prefuse's own VisualItemTableTest, which no registry serves: a small test of
 * prefuse.visual.VisualTable, run against the real prefuse jar.
 */
package test.prefuse.data;

import junit.framework.TestCase;
import prefuse.Visualization;
import prefuse.data.Table;
import prefuse.visual.VisualItem;
import prefuse.visual.VisualTable;

public class VisualItemTableTest extends TestCase {

	public void testVisualItemsFollowTheTable() {
		Table t = new Table();
		t.addColumn("x", int.class);
		t.addRow();
		t.addRow();
		Visualization vis = new Visualization();
		VisualTable vt = vis.addTable("table", t);
		assertEquals(2, vt.getRowCount());
		VisualItem item = vis.getVisualItem("table", t.getTuple(1));
		item.setX(12.5);
		item.setFillColor(0xff00ff00);
		assertEquals(12.5, item.getX(), 0.0);
		assertEquals(0xff00ff00, item.getFillColor());
		t.addRow();
		assertEquals(3, vt.getRowCount());
	}
}
