// Stand-in for the Bukkit server, not the real API.
package org.bukkit;

public class Note {
	public enum Tone {
		G, A, B, C, D, E, F
	}

	private final int octave;
	private final Tone tone;
	private final boolean sharped;

	public Note(int octave, Tone tone, boolean sharped) {
		this.octave = octave;
		this.tone = tone;
		this.sharped = sharped;
	}

	public String toString() {
		return "octave " + octave + " " + tone + (sharped ? " sharp" : "");
	}
}
