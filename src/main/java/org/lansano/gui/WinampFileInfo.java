/*
 * Builds the file info and tag editor panel for one MP3 file. A Wamp model is made from the file,
 * and the ID3v1, ID3v2 and MPEG panels are built from that model's parts. populateMainPanel lays
 * them out and wires the buttons, which move data between the ID3v2 fields, the model and the
 * ID3v1 view. main shows the panel in a window for a test file.
 */
package org.lansano.gui;

import info.clearthought.layout.TableLayout;

import java.awt.BorderLayout;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.UIManager;

import org.lansano.MP3File;
import org.lansano.adapter.Wamp;

public class WinampFileInfo extends JPanel{
	private static JFrame frame;
	private JTextField theFilename;
	private ID3v1Info v1Info;
	ID3v2Info v2Info;
	private MPEGInfo mpegInfo;
	JButton updateButton;
	private JButton cancelButton;
	private JButton undoButton;
	Wamp theWampModel;

	public WinampFileInfo(MP3File theFile){
		theWampModel = new Wamp(theFile);
		theFilename = new JTextField(theFile.getFilePath());
		v1Info = new ID3v1Info(theWampModel.v1);
		v2Info = new ID3v2Info(theWampModel.v2);
		mpegInfo = new MPEGInfo(theWampModel.mpegInfo);
		// Runs last: it adds the panels built above and attaches listeners to v2Info's copy
		// buttons, which exist only after ID3v2Info is constructed.
		populateMainPanel();
	}

	public static void main(String[] args) {

		try {
			// Set before any component is created so the whole window uses the system look; on
			// failure the trace is printed and the default look stays.
			UIManager.setLookAndFeel(
				UIManager.getSystemLookAndFeelClassName());
		} catch (Exception e) { e.printStackTrace(); }

		MP3File theFile = new MP3File("test_data/winampfileinfo/TestMP3.mp3");
		System.out.println(theFile.getID3v2().getFrame("TIT2"));
		WinampFileInfo fileInfo = new WinampFileInfo(theFile);
		System.out.println(theFile.getID3v2().getFrame("TIT2"));
		frame = new JFrame("MPEG file info box + ID3 tag editor");
		frame.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					// Closing the window ends the program with status 0, as Cancel does.
					System.exit(0);
				}
		});
		frame.getContentPane().add(fileInfo,BorderLayout.CENTER);
		frame.pack();
		frame.setVisible(true);
	}

	private void populateMainPanel(){
		double[][] size = {{TableLayout.FILL, 	//col 0
			TableLayout.FILL, //col 1
			},
		{TableLayout.PREFERRED, 	   //row 0 (filename)
			TableLayout.FILL, //row 1 (ID3v1)
			TableLayout.FILL, //row 2 (MPEG info)
			TableLayout.PREFERRED  //row 3 (buttons)
			}
		};
		LayoutManager layout = new TableLayout(size);
		this.setLayout(layout);
		 theFilename.setEditable(false);
		// Buttons
		JPanel buttonPan = new JPanel();
		updateButton = new JButton("Update");
		updateButton.addActionListener(new ActionListener(){
		public void actionPerformed(ActionEvent arg0) {
				// The fields are stored into the tag before the file is written.
				v2Info.storeTag(theWampModel.v2);
				theWampModel.update();
			}
		});
		cancelButton = new JButton("Cancel");
		cancelButton.addActionListener(new ActionListener(){
		public void actionPerformed(ActionEvent arg0) {
				System.exit(0);
			}
		});
		undoButton = new JButton("Undo Changes");
		undoButton.addActionListener(new ActionListener(){
		public void actionPerformed(ActionEvent arg0) {
				// Fields go back to the model's ID3v2 values, which change only through Update,
				// Copy to or Copy from.
				v2Info.showTag(theWampModel.v2);
			}
		});
		v2Info.buttonCopyFrom.addActionListener(new ActionListener(){
		public void actionPerformed(ActionEvent arg0) {
				theWampModel.copyFromId3v1();
				v2Info.showTag(theWampModel.v2);
			}
		});
		v2Info.buttonCopyTo.addActionListener(new ActionListener(){
		public void actionPerformed(ActionEvent arg0) {
				// Edits are stored first so unsaved text reaches ID3v1; a non-numeric track or
				// year throws here and nothing is copied.
				v2Info.storeTag(theWampModel.v2);
				theWampModel.copyToId3v1();
				v1Info.showTag(theWampModel.v1);
			}
		});
		double[][] butPane = {
			{TableLayout.PREFERRED, 	//col 0
			TableLayout.PREFERRED, 		//col 1
			TableLayout.FILL, 			//col 2 - for spacing
			TableLayout.PREFERRED, 		//col 3
			},
		{TableLayout.FILL} 				//row 0
		};
		// The FILL column 2 pushes Undo to the right edge, away from Update and Cancel.
		buttonPan.setLayout(new TableLayout(butPane));
		buttonPan.add(updateButton,"0,0,f,f");
		buttonPan.add(cancelButton,"1,0,f,f");
		buttonPan.add(undoButton,"3,0,f,f");


		add(theFilename,"0, 0, 1, 0");
		add(v1Info,"0, 1, f, f");
		add(mpegInfo,"0, 2, f, f");
		// The ID3v2 panel fills column 1 from row 1 through the button row, beside the ID3v1, MPEG
		// and button rows of column 0.
		add(v2Info, "1, 1, 1, 3");
		add(buttonPan, "0,3,f,f");
	
	}
}
