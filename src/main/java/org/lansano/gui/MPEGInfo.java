package org.lansano.gui;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;

import org.lansano.adapter.WampMpegInfo;

public class MPEGInfo extends JPanel {
	
	public MPEGInfo(WampMpegInfo mpegInfo){
	
	setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),"MPEG info"));
	add(new JButton(this.getClass().toString()));
	
	}


}
