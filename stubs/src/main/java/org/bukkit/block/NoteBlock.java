// Stand-in for the Bukkit server, not the real API.
package org.bukkit.block;

import org.bukkit.Bukkit;
import org.bukkit.Note;

public class NoteBlock {
	private Note note;

	public void setNote(Note note) {
		this.note = note;
	}

	public void play() {
		Bukkit.getServer().log("note played: " + note);
	}
}
