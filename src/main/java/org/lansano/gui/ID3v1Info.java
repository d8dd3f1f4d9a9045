package org.lansano.gui;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;

import org.lansano.Id3v1Tag;

public class ID3v1Info extends JPanel {
	
	public ID3v1Info(Id3v1Tag v1){
		// Only a titled border and a placeholder button showing the class name; the tag argument
		// is not read.
		setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),"ID3v1"));
		add(new JButton(this.getClass().toString()));
	}


}
