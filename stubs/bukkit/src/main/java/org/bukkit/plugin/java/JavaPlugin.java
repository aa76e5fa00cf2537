// Stand-in for the Bukkit API (see README).
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
	private Server server;
	private File file;
	private File dataFolder;
	private Map<String, PluginCommand> commands;

	/**
	 * Called by the server before onEnable: the plugin's jar, its data folder and its commands from
	 * plugin.yml.
	 */
	public final void init(Server server, File file, File dataFolder, Map<String, PluginCommand> commands) {
		this.server = server;
		this.file = file;
		this.dataFolder = dataFolder;
		this.commands = commands;
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public PluginCommand getCommand(String name) {
		return commands.get(name);
	}

	public Server getServer() {
		return server;
	}

	public File getDataFolder() {
		return dataFolder;
	}

	/**
	 * A file of this plugin's own jar, or null when the jar has none.
	 */
	public InputStream getResource(String name) {
		try {
			return new URL("jar:" + file.toURI() + "!/" + name).openStream();
		} catch (IOException e) {
			return null;
		}
	}
}
