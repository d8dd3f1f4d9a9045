/*
 * Fixed summary of an MPEG stream: GridLayout(0, 1) stacks four labels in one column. They show
 * version and layer, bitrate in kbit/s, sampling rate in Hz and channel mode.
 */
package org.lansano.gui;

import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.lansano.adapter.WampMpegInfo;

public class MPEGInfo extends JPanel {
	
	public MPEGInfo(WampMpegInfo mpegInfo){
	
	setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),"MPEG info"));
	setLayout(new GridLayout(0, 1));
	add(new JLabel("MPEG " + mpegInfo.getVersion() + " Layer " + mpegInfo.getLayer()));
	add(new JLabel(mpegInfo.getBitrate() + " kbit/s"));
	add(new JLabel(mpegInfo.getSamplingRate() + " Hz"));
	add(new JLabel(mpegInfo.getChannelMode()));
	
	}


}
