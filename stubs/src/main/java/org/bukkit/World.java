// Stand-in for the Bukkit server, not the real API.
package org.bukkit;

public class World {
	public void playEffect(Location location, Effect effect, int data) {
		Bukkit.server.log("effect " + effect + " " + data + " at " + location);
	}
}
