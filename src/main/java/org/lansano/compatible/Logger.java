package org.lansano.compatible;

/**
 * Gives the library one global logger, handing on to java.util.logging's.
 */
public class Logger {

	/**
	 * This is the same instance java.util.logging returns as its global logger.
	 */
	public static final java.util.logging.Logger global = java.util.logging.Logger.getGlobal();
}
