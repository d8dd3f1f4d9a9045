/*
 * Groups the adapter package's two test classes into one JUnit suite.
 */
package org.lansano.adapter;

import junit.framework.Test;
import junit.framework.TestSuite;

public class AllTests {

	public static Test suite() {
		TestSuite suite = new TestSuite("Test for org.lansano.adapter");
		//$JUnit-BEGIN$
		suite.addTestSuite(WampID3v2Test.class);
		suite.addTestSuite(WampTest.class);
		//$JUnit-END$
		return suite;
	}

}
