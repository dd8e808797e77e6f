// Stand-in for the Bukkit server, not the real API.
package org.bukkit.entity;

public enum EntityType {
	ARROW, SNOWBALL, EGG, PLAYER
}
