package org.lansano;

import junit.framework.Test;
import junit.framework.TestSuite;

public class AllTests {

	/**
	 * Builds the suite of the tag library's tests; a new test class has to be added here to run
	 * with it.
	 */
	public static Test suite() {
		// Only MP3FileTest is registered between the markers below.
		TestSuite suite = new TestSuite("Test for org.lansano");
		//$JUnit-BEGIN$
		suite.addTestSuite(MP3FileTest.class);
		//$JUnit-END$
		return suite;
	}

}
