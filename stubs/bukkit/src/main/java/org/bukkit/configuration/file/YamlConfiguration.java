// Stand-in for the Bukkit API (see README).
package org.bukkit.configuration.file;

import java.io.File;

public class YamlConfiguration extends FileConfiguration {

	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		try {
			config.load(file);
		} catch (Exception e) {
			// Unlike Bukkit, also traces missing files.
			e.printStackTrace();
		}
		return config;
	}
}
