package org.lansano.adapter;

import org.lansano.MPEGInfo;

/**
 * This Class acts as an adapter between the Wamp3 Plugin framework and its interface and MPEGInfo.
 * So far it is only a dummy class.
 * 
 */
public class WampMpegInfo {

	/**
	 * PENDING_IMPLEMENT: implement a Constructor for WampMpegInfo
	 * 
	 * @param info
	 */
	public WampMpegInfo(final MPEGInfo info) {

	}

}
