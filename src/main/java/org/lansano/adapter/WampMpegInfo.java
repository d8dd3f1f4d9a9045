package org.lansano.adapter;

import org.lansano.MPEGInfo;

/**
 * This Class acts as an adapter between the Wamp3 Plugin framework and its interface and MPEGInfo.
 * It hands on the values of the MPEGInfo it is built with.
 * 
 */
public class WampMpegInfo {

	private final MPEGInfo info;

	/**
	 * @param info
	 */
	public WampMpegInfo(final MPEGInfo info) {
		this.info = info;
	}

	public String getVersion() {
		return this.info.getVersion();
	}

	public int getLayer() {
		return this.info.getLayer();
	}

	public int getBitrate() {
		return this.info.getBitrate();
	}

	public int getSamplingRate() {
		return this.info.getSamplingRate();
	}

	public String getChannelMode() {
		return this.info.getChannelMode();
	}
}
