/*
 * Writes one key of staff.yml by rereading the file from disk, setting the value and saving it
 * back, so each call builds on what earlier calls saved.
 */
package me.valdario.staffgui.config;

import java.io.File;
import java.io.IOException;

import me.valdario.staffgui.Main;
import me.valdario.staffgui.core.instance;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.Listener;

public class edit implements Listener {

	public static File staff;
	public static FileConfiguration staffYaml;
	private Main plugin = instance.instance;
	
	public void editstaff(String key,String value){
		staff = new File(plugin.getDataFolder(), "staff.yml");
		staffYaml = new YamlConfiguration();
		try {
			staffYaml.load(staff);
		} catch (IOException | InvalidConfigurationException e) {
			e.printStackTrace();
			// When an existing file fails to load, the method returns without saving, which leaves
			// that file untouched. A missing file falls through and is written by the save.
			if(staff.exists()){
				return;
			}
		}
		staffYaml.set(key,value);
		try {
			staffYaml.save(staff);
		} catch (IOException e) {
			
			e.printStackTrace();
		}
	}
	
	
	
}
