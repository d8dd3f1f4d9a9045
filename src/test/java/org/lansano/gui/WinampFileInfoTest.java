/*
 * Drives the tag editor window without user input on a temporary copy of the test MP3. It edits
 * the title and presses Update, then reloads the file from disk to confirm the change was saved.
 */
package org.lansano.gui;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import junit.framework.Assert;
import junit.framework.TestCase;

import org.lansano.MP3File;

public class WinampFileInfoTest extends TestCase {

	/**
	 * A title edited in the window reaches the file when Update is pressed.
	 */
	public void testUpdateWritesTitle() throws Exception {
		File copy = File.createTempFile("edit", ".mp3");
		try {
			Files.copy(new File("test_data/winampfileinfo/TestMP3.mp3").toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
			WinampFileInfo editor = new WinampFileInfo(new MP3File(copy.getPath()));
			editor.v2Info.textTitle.setText("Edited Title");
			// The click runs the button's action, which must write the tag to disk.
			editor.updateButton.doClick();
			MP3File back = new MP3File(copy.getPath());
			Assert.assertEquals("Edited Title", back.getID3v2().getTitle());
			// The track number must survive, so Update keeps the fields that were not edited.
			Assert.assertEquals(7, back.getID3v2().getTrack());
		} finally {
			copy.delete();
		}
	}
}
