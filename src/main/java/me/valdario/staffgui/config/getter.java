/*
 * Reads single string values from the three YAML files and reparses the file on every call, so
 * saved edits show up at once. A missing key or file gives null.
 */
package me.valdario.staffgui.config;

import java.io.File;

import me.valdario.staffgui.Main;
import me.valdario.staffgui.core.instance;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.Listener;

public class getter implements Listener{

	private Main plugin = instance.instance;
	
	public String getconfig(String get){
		File f = new File(plugin.getDataFolder(), "config.yml");
    	FileConfiguration cfg = YamlConfiguration.loadConfiguration(f);
    	return cfg.getString(get);
	}

	/**
	 * Keys are dot paths, so "GUI.name" reads name under the GUI section.
	 */
	public String getGUI(String get){
		File f = new File(plugin.getDataFolder(), "GUI.yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(f);
		return cfg.getString(get);
	}
	
	public String getstaff(String get){
		File f = new File(plugin.getDataFolder(), "staff.yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(f);
		return cfg.getString(get);
	}
	
}
