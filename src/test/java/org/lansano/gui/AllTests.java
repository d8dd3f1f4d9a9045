package org.lansano.gui;

import junit.framework.Test;
import junit.framework.TestSuite;

/**
 * Entry point for running this package's tests as one suite.
 */
public class AllTests {

	/**
	 * Builds the suite of the window's tests; a new test class has to be added here to run with it.
	 */
	public static Test suite() {
		TestSuite suite = new TestSuite("Test for org.lansano.gui");
		//$JUnit-BEGIN$
		suite.addTestSuite(WinampFileInfoTest.class);
		//$JUnit-END$
		return suite;
	}

}
