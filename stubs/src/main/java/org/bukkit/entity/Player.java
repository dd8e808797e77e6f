// Stand-in for the Bukkit server, not the real API.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.potion.PotionEffect;

public class Player extends Entity implements CommandSender {
	private final String name;
	private boolean op;

	public Player(String name) {
		super(EntityType.PLAYER);
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	public boolean hasPermission(String permission) {
		// Ops get every permission here; Bukkit checks each permission node.
		return op;
	}

	public void sendMessage(String message) {
		Bukkit.getServer().log("to " + name + ": " + message);
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		Bukkit.getServer().log("sound " + sound + " to " + name + " at " + location + " volume " + volume + " pitch " + pitch);
	}

	public World getWorld() {
		return Bukkit.getServer().world;
	}

	public void addPotionEffect(PotionEffect effect) {
		Bukkit.getServer().log(name + " gets " + effect);
	}
}
