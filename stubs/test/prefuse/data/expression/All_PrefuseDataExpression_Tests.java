/*
 * Stand-in for prefuse's own test suite of prefuse.data.expression, which no registry serves: a small
 * test of that part, run against the real prefuse jar.
 */
package test.prefuse.data.expression;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import prefuse.data.Table;
import prefuse.data.expression.parser.ExpressionParser;
import prefuse.util.collections.IntIterator;

public class All_PrefuseDataExpression_Tests extends TestCase {

	public static Test suite() {
		return new TestSuite(All_PrefuseDataExpression_Tests.class, "Test for test.prefuse.data.expression");
	}

	public void testParsedPredicateSelectsRows() {
		Table t = new Table();
		t.addColumn("x", int.class);
		for (int i = 1; i <= 5; i++) {
			t.setInt(t.addRow(), "x", i);
		}
		int count = 0;
		for (IntIterator rows = t.rows(ExpressionParser.predicate("x > 2 AND x != 4")); rows.hasNext(); rows.nextInt()) {
			count++;
		}
		assertEquals(2, count);
		assertEquals(13, ExpressionParser.parse("3 * 4 + 1").getInt(null));
	}
}
