/*
 * Read-only panel that lists an ID3v1 tag. The constructor builds one right-aligned label and one
 * non-editable field per row, then showTag fills the fields. showTag can be called again later to
 * refresh them from a changed tag.
 */
package org.lansano.gui;

import info.clearthought.layout.TableLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.lansano.Id3v1Tag;

/**
 * Read-only view of the ID3v1 fields, a label and a field a row.
 */
public class ID3v1Info extends JPanel {

	/**
	 * Row order here must match the value order in showTag, because both are matched by index.
	 */
	private static final String[] LABELS = { "Title", "Artist", "Album", "Year", "Comment", "Track #", "Genre #" };

	private JTextField[] fields = new JTextField[LABELS.length];
	
	public ID3v1Info(Id3v1Tag v1){
		setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),"ID3v1"));
		double[] rows = new double[LABELS.length];
		java.util.Arrays.fill(rows, TableLayout.PREFERRED);
		setLayout(new TableLayout(new double[][] {{TableLayout.PREFERRED, TableLayout.FILL}, rows}));
		for (int i = 0; i < LABELS.length; i++) {
			add(new JLabel(LABELS[i]), "0, " + i + ", r, t");
			fields[i] = new JTextField();
			fields[i].setEditable(false);
			add(fields[i], "1, " + i);
		}
		// Runs last because it writes into the fields created above.
		showTag(v1);
	}

	/**
	 * Shows the tag's values in the fields.
	 */
	void showTag(Id3v1Tag v1){
		String[] values = { v1.getTitle(), v1.getArtist(), v1.getAlbum(), String.valueOf(v1.getYear()), v1.getComment(),
				String.valueOf(v1.getTrack()), String.valueOf(v1.getGenre()) };
		for (int i = 0; i < values.length; i++) {
			fields[i].setText(values[i]);
		}
	}
}
