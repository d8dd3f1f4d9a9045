package org.lansano.archoslib;

import java.nio.ByteBuffer;

/**
 * A section of the library file.
 */
public abstract class Section {

	/**
	 * @return the section's bytes, from position 0 to the limit
	 */
	protected abstract ByteBuffer toByteBuffer();
}
