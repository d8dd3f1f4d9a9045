package org.lansano.adapter;

import junit.framework.Assert;
import junit.framework.TestCase;

public class WampTest extends TestCase {
	private Wamp amp;

	/**
	 * @see junit.framework.TestCase#setUp()
	 */
	protected void setUp() throws Exception {
		super.setUp();

	}

	/**
	 * Fails on purpose after the call, since the copy methods do nothing yet.
	 */
	public void testCopyToId3v1() {
		this.amp.copyToId3v1();
		Assert.fail();
	}

	public void testCopyToId3v2() {
		this.amp.copyFromId3v1();
		Assert.fail();
	}
}
