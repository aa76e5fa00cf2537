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
	public static FileConfiguration staff2;
	private Main plugin = instance.instance;
	
	/**
	 * Reloads staff.yml, sets one key and saves at once, so getter.getstaff sees the change; a
	 * null value removes the key.
	 */
	public void editstaff(String edit1,String editwith){
		staff = new File(plugin.getDataFolder(), "staff.yml");
		staff2 = new YamlConfiguration();
		try {
			staff2.load(staff);
		} catch (IOException | InvalidConfigurationException e1) {
			e1.printStackTrace();
			if(staff.exists()){
				return;
			}
		}
		staff2.set(edit1,editwith);
		try {
			staff2.save(staff);
		} catch (IOException e) {
			
			e.printStackTrace();
		}
	}
	
	
	
}
