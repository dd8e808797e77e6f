// Stand-in for the Bukkit server, not the real API.
package org.bukkit.plugin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PluginDescriptionFile {
	private final Map<String, Object> yml;

	public PluginDescriptionFile(Map<String, Object> yml) {
		this.yml = yml;
	}

	public List<String> getAuthors() {
		List<String> authors = new ArrayList<>();
		// Only author is read; Bukkit also reads authors.
		if (yml.get("author") != null) {
			authors.add(yml.get("author").toString());
		}
		return authors;
	}

	public String getVersion() {
		return String.valueOf(yml.get("version"));
	}
}
