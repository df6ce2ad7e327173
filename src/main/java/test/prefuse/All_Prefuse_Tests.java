/*
 * Builds one JUnit 3 suite for the test.prefuse packages by nesting the suites of the data,
 * column, expression, IO, util and visual test groups.
 */
package test.prefuse;

import java.util.Locale;

import junit.framework.Test;
import junit.framework.TestSuite;

import test.prefuse.data.All_PrefuseData_Tests;
import test.prefuse.data.column.All_PrefuseDataColumn_Tests;
import test.prefuse.data.expression.All_PrefuseDataExpression_Tests;
import test.prefuse.data.io.All_PrefuseDataIO_Tests;
import test.prefuse.data.util.All_PrefuseDataUtil_Tests;
import test.prefuse.visual.All_PrefuseVisual_Tests;

public class All_Prefuse_Tests {

	/**
	 * Setting the default locale changes it for the whole JVM, so it stays US for the rest of the
	 * run.
	 */
	public static Test suite() {
		
		// use a fixed default locale for the tests
		Locale.setDefault(Locale.US);
		
		TestSuite suite = new TestSuite("Test for test.prefuse");

		// TestSuite runs its children in the order they are added here.
		suite.addTest(All_PrefuseData_Tests.suite());
		suite.addTest(All_PrefuseDataColumn_Tests.suite());
		suite.addTest(All_PrefuseDataExpression_Tests.suite());
		suite.addTest(All_PrefuseDataIO_Tests.suite());
		suite.addTest(All_PrefuseDataUtil_Tests.suite());
		suite.addTest(All_PrefuseVisual_Tests.suite());

		return suite;
	}

}
