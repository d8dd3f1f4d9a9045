package org.lansano.archoslib;

import junit.framework.Test;
import junit.framework.TestSuite;

/**
 * Entry point for running this package's tests as one suite.
 */
public class AllTests {

	/**
	 * Builds the suite of the library writer's tests; a new test class has to be added here to
	 * run with it.
	 */
	public static Test suite() {
		TestSuite suite = new TestSuite("Test for org.lansano.archoslib");
		//$JUnit-BEGIN$
		suite.addTestSuite(LibraryWriterTest.class);
		//$JUnit-END$
		return suite;
	}

}
