// Stand-in for the Bukkit server, not the real API.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin {
	private Server server;
	private PluginDescriptionFile description;
	private File dataFolder;
	private FileConfiguration config;

	/** Loads the plug-in in a jar or classes folder by its plugin.yml, registers its commands and enables it. */
	public static JavaPlugin load(Server server, File file) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { file.toURI().toURL() }, JavaPlugin.class.getClassLoader());
		URL url = loader.findResource("plugin.yml");
		if (url == null) {
			throw new IllegalArgumentException("no plugin.yml in " + file);
		}
		Map<String, Object> yml;
		try (InputStream in = url.openStream()) {
			yml = new Yaml().load(in);
		}
		JavaPlugin plugin = Class.forName((String) yml.get("main"), true, loader).asSubclass(JavaPlugin.class).newInstance();
		plugin.server = server;
		plugin.description = new PluginDescriptionFile(yml);
		plugin.dataFolder = new File(server.pluginsFolder, (String) yml.get("name"));
		if (yml.get("commands") instanceof Map) {
			for (Object name : ((Map<?, ?>) yml.get("commands")).keySet()) {
				server.commands.put(name.toString().toLowerCase(), new Command(name.toString()));
			}
		}
		server.plugins.add(plugin);
		plugin.onEnable();
		return plugin;
	}

	public Command getCommand(String name) {
		return server.commands.get(name.toLowerCase());
	}

	public Server getServer() {
		return server;
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	public FileConfiguration getConfig() {
		try {
			if (config == null) {
				// Unlike Bukkit, defaults from a bundled config.yml are not loaded.
				config = new FileConfiguration(new File(dataFolder, "config.yml"));
			}
			return config;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void saveConfig() {
		try {
			// Bukkit logs a failed save; this throws UncheckedIOException.
			getConfig().save();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void onEnable() {
	}

	public void onDisable() {
	}
}
