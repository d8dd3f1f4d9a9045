package org.lansano.archoslib;

import java.io.File;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * LibGUI should create a simple GUI to interact with the library. Especially
 * creating the library might be very convenient.
 */

public class LibraryGUI implements ChangeListener {

	/**
	 * The writer that creates an arclib out of a given directory.
	 */
	private LibraryWriter theLib;

	private DirectoryTraverser theTrav;

	JProgressBar progBar;

	/**
	 * Constructor: sets up the library writer and shows the progress window.
	 *
	 * @param workDirectory
	 *            - the Path of the starting directory for the library
	 */
	public LibraryGUI(final String workDirectory) {
		// The GUI listens to both the writer and the traverser and tells them apart by event
		// source in stateChanged.
		this.theLib = new LibraryWriter(new File(workDirectory));

		createAndShowGUI();

		this.theTrav = new DirectoryTraverser();

		this.theTrav.addChangeListener(this);
		this.theLib.addChangeListener(this);
	}

	/**
	 * Writes the library of the directory args[0] while the progress window shows how far it got.
	 */
	public static void main(final String[] args) {
		LibraryGUI gui = new LibraryGUI(args[0]);
		gui.theLib.write(gui.theTrav);
	}

	private void createAndShowGUI() {

		// initialize GUI
		JFrame.setDefaultLookAndFeelDecorated(true);

		JFrame frame = new JFrame("ARClib Progress");
		// Closing the progress window ends the whole JVM, including any library work still
		// running.
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

		// Create and set up the content pane.
		JComponent newContentPane = new JPanel();
		// The bar spans 0 to 100, matching the writer's percentage.
		JProgressBar pBar = new JProgressBar(0, 100);
		pBar.setStringPainted(true);
		this.progBar = pBar;
		newContentPane.add(new JLabel("Files processed:"));
		newContentPane.add(pBar);
		newContentPane.setOpaque(true); //content panes must be opaque
		frame.setContentPane(newContentPane);

		// Display the window.
		frame.pack();
		frame.setVisible(true);
	}

	/**
	 * Events are handled on the thread that fires them, which may not be the Swing event thread.
	 */
	public void stateChanged(ChangeEvent e) {
		if (e.getSource() == this.theLib) {
			progBar.setValue(this.theLib.getPercentage());
			progBar.setString((this.theLib.getProcessed()) + "/" + (this.theLib.getFileCount()) + " [" + this.theLib.getPercentage()
					+ "%]");
		} else {
			if (e.getSource() == this.theTrav) {
				progBar.setString(this.theTrav.getFoundFiles() + " files found");
			} else {
				// Events from any other source show that source's toString() in the bar.
				progBar.setString(e.getSource().toString());
			}
		}
	}

}
