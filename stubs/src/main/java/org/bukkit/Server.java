// Stand-in for the Bukkit server, not the real API.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/** Loads plug-ins, hands them events and commands, and prints each outward effect as a line that it keeps. */
public class Server {
	public final List<String> lines = new ArrayList<>();
	public final Map<String, Command> commands = new HashMap<>();
	public final List<JavaPlugin> plugins = new ArrayList<>();
	public final File pluginsFolder;
	public final World world = new World();
	final CommandSender console = message -> log("to console: " + message);
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, Player> players = new HashMap<>();

	public Server(File pluginsFolder) {
		this.pluginsFolder = pluginsFolder;
		Bukkit.server = this;
	}

	public void log(String line) {
		lines.add(line);
		System.out.println(line);
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" ");
		Command command = commands.get(words[0].toLowerCase());
		// Commands no plug-in registered, such as say or give, are only logged here and return
		// false, while Bukkit would run them.
		if (command == null) {
			log("console ran: " + commandLine);
			return false;
		}
		return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	public Player getPlayer(String name) {
		// Any name yields a player, created on first use; Bukkit's getPlayer gives null for a
		// player who is not online.
		return players.computeIfAbsent(name, Player::new);
	}

	/** The shooter stands at the origin and the target DISTANCE blocks away; the projectile sits at the target's feet plus (dx, dy, dz). */
	public EntityDamageByEntityEvent shoot(String shooterName, String targetName, EntityType type, double damage,
			double distance, double dx, double dy, double dz) throws Exception {
		Player shooter = getPlayer(shooterName);
		Player target = getPlayer(targetName);
		shooter.teleport(new Location(0, 0, 0));
		target.teleport(new Location(distance, 0, 0));
		Projectile projectile = new Projectile(type, shooter);
		projectile.teleport(new Location(distance + dx, dy, dz));
		EntityDamageByEntityEvent event = new EntityDamageByEntityEvent(projectile, target, DamageCause.PROJECTILE, damage);
		pluginManager.callEvent(event);
		return event;
	}

	/** The console: arguments are plug-in jars; reads op, shoot and command lines from standard input. */
	public static void main(String[] args) throws Exception {
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		Server server = new Server(new File("plugins"));
		for (String jar : args) {
			JavaPlugin.load(server, new File(jar));
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		for (String line; (line = in.readLine()) != null;) {
			String[] words = line.trim().split(" +");
			try {
				if (words[0].equals("op")) {
					server.getPlayer(words[1]).setOp(true);
				} else if (words[0].equals("shoot")) {
					EntityDamageByEntityEvent event = server.shoot(words[1], words[2], EntityType.valueOf(words[3]),
							Double.parseDouble(words[4]), Double.parseDouble(words[5]), Double.parseDouble(words[6]),
							Double.parseDouble(words[7]), Double.parseDouble(words[8]));
					System.out.println("damage " + event.getDamage());
				} else if (!words[0].isEmpty()) {
					server.dispatchCommand(server.console, line.trim());
				}
			} catch (Exception e) {
				System.out.println("error: " + (e.getCause() != null ? e.getCause() : e));
			}
		}
		for (JavaPlugin plugin : server.plugins) {
			plugin.onDisable();
		}
	}
}
