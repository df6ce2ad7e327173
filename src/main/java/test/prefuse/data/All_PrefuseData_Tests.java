package test.prefuse.data;

import junit.framework.Test;
import junit.framework.TestSuite;

public class All_PrefuseData_Tests {

	/**
	 * These fields cache the loaded classes, so later suite() calls skip Class.forName. They are
	 * package-private and not synchronized.
	 */
	static Class visualItemTableTestClass;
	static Class cascadedTableTestClass;
	static Class tableTestClass;
	static Class graphTestClass;
	static Class treeTestClass;
	
	public static Test suite() {
		TestSuite suite = new TestSuite("Test for test.prefuse.data");
	
		Class visualItemTableTest = visualItemTableTestClass;
		if (visualItemTableTest == null) {
			try {
				// Classes are loaded by name, so a renamed or missing test class fails only at run
				// time.
				visualItemTableTest = Class.forName("test.prefuse.data.VisualItemTableTest");
			}catch (ClassNotFoundException e) {
				// The checked exception is rethrown as an Error, so suite() needs no throws
				// clause. Only the message is kept, not the cause.
				throw new NoClassDefFoundError(e.getMessage());
			}
			visualItemTableTestClass = visualItemTableTest;
		}
		// Test classes are added in this order, and the suite runs them in the same order.
		suite.addTestSuite(visualItemTableTest);
	
		Class cascadedTableTest = cascadedTableTestClass;
		if (cascadedTableTest == null) {
			try {
				cascadedTableTest = Class.forName("test.prefuse.data.CascadedTableTest");
			}catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			cascadedTableTestClass = cascadedTableTest;
		}
		suite.addTestSuite(cascadedTableTest);
	
		Class tableTest = tableTestClass;
		if (tableTest == null) {
			try {
				tableTest = Class.forName("test.prefuse.data.TableTest");
			}catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			tableTestClass = tableTest;
		}
		suite.addTestSuite(tableTest);
	
		Class graphTest = graphTestClass;
		if (graphTest == null) {
			try {
				graphTest = Class.forName("test.prefuse.data.GraphTest");
			}catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			graphTestClass = graphTest;
		}
		suite.addTestSuite(graphTest);
	
		Class treeTest = treeTestClass;
		if (treeTest == null) {
			try {
				treeTest = Class.forName("test.prefuse.data.TreeTest");
			}catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			treeTestClass = treeTest;
		}
		suite.addTestSuite(treeTest);
	

		return suite;
	}

}
