/*
 * Editable panel for an ID3v2 tag. Each constructor creates the text components, empty or filled
 * from a tag, and standardInit then lays them out with a track panel and two copy buttons. showTag
 * copies the tag into the fields and storeTag copies the fields back, so the tag changes only when
 * storeTag is called. The copy buttons get no actions here; the holder attaches them after
 * construction, once populateMainPanel has created them.
 */
package org.lansano.gui;

import info.clearthought.layout.TableLayout;

import java.awt.BorderLayout;
import java.awt.LayoutManager;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.lansano.adapter.WampID3v2;

public class ID3v2Info extends JPanel{
	JCheckBox checkID3v2;
	JTextField textTitle;
	JTextField textTrck;
	JTextField textArtist;
	JTextField textAlbum;
	JTextField textYear;
	JTextField textGenre;
	JTextArea textComment;
	JTextField textComposer;
	JTextField textOrgArtist;
	JTextField textCopyright;
	JTextField textUrl;
	JTextField textEncoded;
	/**
	 * Both buttons stay null until createPanelButtons runs during construction.
	 */
	JButton buttonCopyFrom;
	JButton buttonCopyTo;

	public ID3v2Info(){
		super();
		checkID3v2 = new JCheckBox("ID3v2 Tag");
		checkID3v2.setSelected(false);
		// The box was just unselected, so for the empty constructor this always disables the panel
		// itself.
		if(!checkID3v2.isSelected()){
			this.setEnabled(false);
		}
		textTitle = new JTextField();
		textTrck = new JTextField();
		textArtist = new JTextField();
		textAlbum = new JTextField();
		textYear = new JTextField();
		textGenre = new JTextField();
		textComment = new JTextArea();
		textComposer = new JTextField();
		textOrgArtist = new JTextField();
		textCopyright = new JTextField();
		textUrl = new JTextField();
		textEncoded = new JTextField();
		// Must follow the field creation, because the layout step adds each field to the panel.
		standardInit();
		}

	public ID3v2Info(WampID3v2 v2){
		checkID3v2 = new JCheckBox("ID3v2 Tag");
		checkID3v2.setSelected(true);
		// The track field is sized for about three columns of text, and its number is shown
		// through String.valueOf.
		textTrck = new JTextField(String.valueOf(v2.getTrack()),3);
		textTitle = new JTextField(v2.getTitle());
		textArtist = new JTextField(v2.getArtist());
		textAlbum = new JTextField(v2.getAlbum());
		textYear = new JTextField(String.valueOf(v2.getYear()));
		textGenre = new JTextField(v2.getGenre());
		textComment = new JTextArea(v2.getComment());
		textComposer = new JTextField(v2.getComposer());
		textOrgArtist = new JTextField(v2.getOrigArtist());
		textCopyright = new JTextField(v2.getCopyright());
		textUrl = new JTextField(v2.getURL());
		textEncoded = new JTextField(v2.getEncodedBy());
		// Unlike the empty constructor, this one leaves the panel enabled.
		standardInit();
	}

	/**
	 * Shows the tag's values in the fields, dropping edits not stored yet.
	 */
	void showTag(WampID3v2 v2){
		textTrck.setText(String.valueOf(v2.getTrack()));
		textTitle.setText(v2.getTitle());
		textArtist.setText(v2.getArtist());
		textAlbum.setText(v2.getAlbum());
		textYear.setText(String.valueOf(v2.getYear()));
		textGenre.setText(v2.getGenre());
		textComment.setText(v2.getComment());
		textComposer.setText(v2.getComposer());
		textOrgArtist.setText(v2.getOrigArtist());
		textCopyright.setText(v2.getCopyright());
		textUrl.setText(v2.getURL());
		textEncoded.setText(v2.getEncodedBy());
	}

	/**
	 * Stores the fields into the tag; track and year must be numbers.
	 */
	void storeTag(WampID3v2 v2){
		// Track is parsed first: text such as " 7 " trims to 7. Empty or non-numeric text throws
		// NumberFormatException before any field is stored.
		v2.setTrack(Integer.parseInt(textTrck.getText().trim()));
		v2.setTitle(textTitle.getText());
		v2.setArtist(textArtist.getText());
		v2.setAlbum(textAlbum.getText());
		// A bad year throws only after track, title, artist and album are already set on the tag.
		v2.setYear(Integer.parseInt(textYear.getText().trim()));
		v2.setGenre(textGenre.getText());
		v2.setComment(textComment.getText());
		v2.setComposer(textComposer.getText());
		v2.setOrigArtist(textOrgArtist.getText());
		v2.setCopyright(textCopyright.getText());
		v2.setURL(textUrl.getText());
		v2.setEncodedBy(textEncoded.getText());
	}

	private void standardInit(){
        setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),"ID3v2"));
		populateMainPanel();
	}

	private void populateMainPanel(){
		// Four columns: labels, two narrow columns used by the year row, and a last column that
		// fills; most rows span columns 1 to 3.
		double[][] size = {{TableLayout.PREFERRED, 	//col 0 // LABELS
			TableLayout.PREFERRED, 	//col 1
			TableLayout.PREFERRED, 	//col 2
			TableLayout.FILL		//col 3
			},
		{TableLayout.PREFERRED, 	   //row 0 (checkbox - Track #)
		TableLayout.PREFERRED, 	   //row 1 (Title)
		TableLayout.PREFERRED, 	   //row 2 (Artist)
		TableLayout.PREFERRED, 	   //row 3 (Album)
		TableLayout.PREFERRED, 	   //row 4 (Year - Genre)
		TableLayout.FILL,          //row 5 (Comment)
		TableLayout.PREFERRED,     //row 6 (Composer)
		TableLayout.PREFERRED, 	   //row 7 (Orig. Artist)
		TableLayout.PREFERRED, 	   //row 8 (Copyright)
		TableLayout.PREFERRED, 	   //row 9 (URL)
		TableLayout.PREFERRED,     //row 10 (Encoded by)
		0.3,					   //space
		TableLayout.PREFERRED      //row 12 (copy to/from)
			}
		};
		// Row 5 is FILL, so the comment area takes the leftover height. The 0.3 row is a spacer
		// that takes a fraction of the space above the copy buttons.
		LayoutManager layout = new TableLayout(size);
		this.setLayout(layout);
		// The check box
		this.add(checkID3v2,"1, 0, l, c");
		// The Trck #
		JPanel panelTrack = createPanelTrck();
		// The track panel is right-aligned in the last column of the check box row.
		this.add(panelTrack,"3, 0, r, f");
		// Title and text box
		JLabel labelTitle = new JLabel("Title");
		this.add(labelTitle,"0, 1, r, t");
		// A constraint with four numbers spans from column 1, row 1 to column 3, row 1; elsewhere
		// the two letters set horizontal and vertical alignment.
		this.add(textTitle,"1, 1, 3, 1");
		// Artist
		JLabel labelArtist = new JLabel("Artist");
		this.add(labelArtist,"0, 2, r, t");
		this.add(textArtist,"1, 2, 3, 2");
 		// Album
		JLabel labelAlbum = new JLabel("Album");
		this.add(labelAlbum,"0, 3, r, t");
		this.add(textAlbum,"1, 3, 3, 3");
			// Year
		JLabel labelYear = new JLabel("Year");
		this.add(labelYear,"0, 4, r, t");
		// Year keeps its preferred width in column 1, so Genre can use columns 2 and 3 on the same
		// row.
		this.add(textYear,"1, 4, l, c");
			// Genre
		JLabel labelGenre = new JLabel("Genre");
		this.add(labelGenre,"2, 4, r, f");
		this.add(textGenre,"3, 4, f, f");
		//Comment
		JLabel labelComment = new JLabel("Comment");
		this.add(labelComment,"0, 5, r, t");
		JScrollPane scrollPaneComment = new JScrollPane(textComment,
		JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER); 
		// Line wrap pairs with the disabled horizontal scrollbar, so long comments wrap instead of
		// running sideways.
		textComment.setLineWrap(true);
		// Borrows a text field's font so the comment area matches the other fields.
		textComment.setFont(textComposer.getFont());
		this.add(scrollPaneComment, "1, 5, 3, 5");
		// Composer
		JLabel labelComposer = new JLabel("Composer");
		this.add(labelComposer,"0, 6, r, t");
		this.add(textComposer,"1, 6, 3, 6");
		// Orig. Artist
		JLabel labelOrgArtist = new JLabel("Orig. Artist");
		this.add(labelOrgArtist,"0, 7, r, t");
		this.add(textOrgArtist,"1, 7, 3, 7");
		// Copyright
		JLabel labelCopyright = new JLabel("Copyright");
		this.add(labelCopyright,"0, 8, r, t");
		this.add(textCopyright,"1, 8, 3, 8");
		// URL
		JLabel labelUrl = new JLabel("URL");
		this.add(labelUrl,"0, 9, r, t");
		this.add(textUrl,"1, 9, 3, 9");
		//Encoded by
		JLabel labelEncodedBy = new JLabel("Encoded by");
		this.add(labelEncodedBy,"0, 10, r, t");
		this.add(textEncoded,"1, 10, 3, 10");
		JPanel panelButtons = createPanelButtons();
		// Spans all four columns in the bottom row, below the spacer.
		this.add(panelButtons,"0, 12, 3, 12");
	}


	private JPanel createPanelTrck() {
		JPanel panel = new JPanel(new BorderLayout());
		JLabel labelTrack = new JLabel("Track #");
        // In left-to-right orientation the label goes west and the field east.
        panel.add(labelTrack, BorderLayout.BEFORE_LINE_BEGINS);
        panel.add(textTrck, BorderLayout.AFTER_LINE_ENDS);
		return panel;
	}

	private JPanel createPanelButtons() {
		// The FILL third column takes the extra width, so both buttons keep their preferred size
		// at the left.
		double[][] size = {{TableLayout.PREFERRED, 	//col 0
			TableLayout.PREFERRED, 	//col 1
			TableLayout.FILL,		//col 2
			},
		{TableLayout.PREFERRED, 	   //row 0 (copy buttons)
			}
		};
		LayoutManager layout = new TableLayout(size);
		JPanel panel = new JPanel(layout);
		buttonCopyFrom = new JButton("Copy from ID3v1");

		// Copy from sits in column 1 and copy to in column 0, so copy to shows first; the window
		// that holds the panel gives them their actions.
		panel.add(buttonCopyFrom, "1, 0, f, f");
		buttonCopyTo = new JButton("Copy to ID3v1");
		panel.add(buttonCopyTo, "0, 0, f, f");
		return panel;
	}

}
