package org.lansano;

/**
 * The values of an MPEG audio frame header: version, layer, bitrate, sampling rate and channel mode.
 */
public class MPEGInfo {

	/**
	 * kbit/s by bitrate index, for version 1 layers 1 to 3, version 2 and 2.5 layer 1, and their
	 * layers 2 and 3.
	 */
	private static final int[][] BITRATES = { { 0, 32, 64, 96, 128, 160, 192, 224, 256, 288, 320, 352, 384, 416, 448 },
			{ 0, 32, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320, 384 },
			{ 0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320 },
			{ 0, 32, 48, 56, 64, 80, 96, 112, 128, 144, 160, 176, 192, 224, 256 },
			{ 0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160 } };

	/**
	 * Hz by sampling rate index for version 1; halved for version 2, quartered for 2.5.
	 */
	private static final int[] SAMPLING_RATES = { 44100, 48000, 32000 };

	private static final String[] CHANNEL_MODES = { "stereo", "joint stereo", "dual channel", "mono" };

	private final String version;

	private final int layer, bitrate, samplingRate;

	private final String channelMode;

	/**
	 * Reads the four header bytes at data[at].
	 */
	MPEGInfo(final byte[] data, final int at) {
		// 3 is version 1, 2 is version 2, 0 is version 2.5
		int versionBits = data[at + 1] >> 3 & 3;
		this.version = versionBits == 3 ? "1" : versionBits == 2 ? "2" : "2.5";
		// Layer bits 3, 2 and 1 give layers 1, 2 and 3. isHeader rules out 0.
		this.layer = 4 - (data[at + 1] >> 1 & 3);
		// Row choice: version 1 uses rows 0 to 2 by layer. Versions 2 and 2.5 use row 3 for layer
		// 1 and row 4 otherwise. Example: version 1, layer 3, index 5 gives row 2 and 64.
		this.bitrate = BITRATES[versionBits == 3 ? this.layer - 1 : Math.min(this.layer + 2, 4)][(data[at + 2] & 0xFF) >> 4];
		// The shift is 0 for version 1, 1 for 2 and 2 for 2.5. Example: index 0 in version 2 gives
		// 22050.
		this.samplingRate = SAMPLING_RATES[data[at + 2] >> 2 & 3] >> (versionBits == 0 ? 2 : 3 - versionBits);
		// The top two bits of the fourth byte; 3 is mono.
		this.channelMode = CHANNEL_MODES[(data[at + 3] & 0xFF) >> 6];
	}

	/**
	 * Eleven sync bits set, and no reserved version, layer, bitrate or sampling rate.
	 */
	static boolean isHeader(final byte[] data, final int at) {
		// The version bits 01, layer 00, bitrate index 15 and sampling index 3 are refused, so the
		// table lookups stay in range.
		return (data[at] & 0xFF) == 0xFF && (data[at + 1] & 0xE0) == 0xE0 && (data[at + 1] & 0x18) != 0x08
				&& (data[at + 1] & 0x06) != 0 && (data[at + 2] & 0xF0) != 0xF0 && (data[at + 2] & 0x0C) != 0x0C;
	}

	public String getVersion() {
		return this.version;
	}

	public int getLayer() {
		return this.layer;
	}

	public int getBitrate() {
		return this.bitrate;
	}

	public int getSamplingRate() {
		return this.samplingRate;
	}

	public String getChannelMode() {
		return this.channelMode;
	}
}
