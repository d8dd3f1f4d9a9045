package org.lansano.adapter;

import junit.framework.Assert;
import junit.framework.TestCase;

import org.lansano.MP3File;

public class WampTest extends TestCase {
	private Wamp amp;

	/**
	 * @see junit.framework.TestCase#setUp()
	 */
	protected void setUp() throws Exception {
		super.setUp();
		this.amp = new Wamp(new MP3File("test_data/winampfileinfo/TestMP3.mp3"));
	}

	/**
	 * A value set on one side is found on the other after the copy.
	 */
	public void testCopyToId3v1() {
		this.amp.v2.setArtist("Copied Artist");
		this.amp.copyToId3v1();
		Assert.assertEquals("Copied Artist", this.amp.v1.getArtist());
	}

	public void testCopyToId3v2() {
		this.amp.v1.setTrack(3);
		this.amp.copyFromId3v1();
		Assert.assertEquals(3, this.amp.v2.getTrack());
	}
}
