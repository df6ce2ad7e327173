/*
 * Collects the JUnit 3 test classes for visual item tables, cascaded tables, tables, graphs and
 * trees into one suite; addTestSuite makes a test of each class's test methods.
 */
package test.prefuse.data;

import junit.framework.Test;
import junit.framework.TestSuite;

public class All_PrefuseData_Tests {

	public static Test suite() {
		TestSuite suite = new TestSuite("Test for test.prefuse.data");

		suite.addTestSuite(VisualItemTableTest.class);
		suite.addTestSuite(CascadedTableTest.class);
		suite.addTestSuite(TableTest.class);
		suite.addTestSuite(GraphTest.class);
		suite.addTestSuite(TreeTest.class);

		return suite;
	}

}
