// Stand-in for the Bukkit server, not the real API.
package org.bukkit;

public enum Effect {
	STEP_SOUND
}
