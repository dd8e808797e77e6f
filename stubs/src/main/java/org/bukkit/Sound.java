// Stand-in for the Bukkit server, not the real API.
package org.bukkit;

public enum Sound {
	ORB_PICKUP
}
