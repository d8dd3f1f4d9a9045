package org.lansano;

import java.net.URI;
import java.net.URISyntaxException;

/**
 * The user defined URL frame: encoding byte, terminated description, then the URL in ISO-8859-1.
 */
public class Id3FrameWXXX extends Id3Frame {

	public Id3FrameWXXX() {
		super("WXXX");
	}

	public String getDescription() {
		return this.body.length == 0 ? "" : decode(1, end(1), getEncoding());
	}

	/**
	 * @return the URL, or null when the frame holds none or it does not parse
	 */
	public URI getURL() {
		// The URL starts just behind the description's terminator and is always decoded as
		// ISO-8859-1, whatever the encoding byte says.
		String url = this.body.length == 0 ? "" : decode(next(1), this.body.length, 0);
		try {
			return url.length() == 0 ? null : new URI(url);
		} catch (URISyntaxException e) {
			return null;
		}
	}

	/**
	 * Text that parses as a URI becomes the URL; other text becomes the description, with no URL.
	 */
	public void setURL(final String text) {
		String description = getDescription();
		String url = "";
		try {
			// The URI is built only to test whether the text parses.
			new URI(text);
			url = text;
		} catch (URISyntaxException e) {
			description = text;
		}
		int encoding = encodingFor(description);
		// The URL goes in as ISO-8859-1 with no terminator after it. Only the description follows
		// the encoding byte.
		setBody(encoding, new byte[][] { encode(description, encoding), terminator(encoding), encode(url, 0) });
	}
}
