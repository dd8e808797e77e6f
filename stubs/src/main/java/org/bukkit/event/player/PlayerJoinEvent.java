// Stand-in for the Bukkit server, not the real API.
package org.bukkit.event.player;

public class PlayerJoinEvent {
}
