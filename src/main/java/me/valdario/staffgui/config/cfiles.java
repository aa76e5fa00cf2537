/*
 * Prepares the three data files at startup and keeps their File handles and parsed YAML in static
 * fields. config.yml and GUI.yml are copied from the bundled resources only when they are missing,
 * so existing edits are kept, while staff.yml starts out empty. All three are then parsed, and any
 * failure is printed rather than thrown.
 */
package me.valdario.staffgui.config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import me.valdario.staffgui.core.instance;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.Listener;

public class cfiles implements Listener{
	
	public static File config;
	public static File gui;
	public static File staff;

	public static FileConfiguration configYaml;
	public static FileConfiguration guiYaml;
	public static FileConfiguration staffYaml;
	
	public static void createfiles(){
		config = new File(instance.instance.getDataFolder(), "config.yml");
		gui = new File(instance.instance.getDataFolder(), "GUI.yml");
		staff = new File(instance.instance.getDataFolder(), "staff.yml");
		
		if (!config.exists()) {
			// Creates the data folder so that the copy can open its output file.
			config.getParentFile().mkdirs();
			copy(instance.instance.getResource("config.yml"), config);
		}
		if (!gui.exists()) {
			gui.getParentFile().mkdirs();
			copy(instance.instance.getResource("GUI.yml"), gui);
		}
		// staff.yml has no bundled default, so it is created empty instead of copied.
		if (!staff.exists()) {
			try {
				staff.createNewFile();
			} catch (IOException e) {
				
				e.printStackTrace();
			}
		}
		
		configYaml = new YamlConfiguration();
		guiYaml = new YamlConfiguration();
		staffYaml = new YamlConfiguration();
		try {
			configYaml.load(config);
			guiYaml.load(gui);
			staffYaml.load(staff);
	        
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Streams the resource into the file in chunks of up to 1024 bytes until read reports the end,
	 * then closes both streams.
	 */
	public static void copy(InputStream in, File file) {
	    try {
	        OutputStream out = new FileOutputStream(file);
	        byte[] buf = new byte[1024];
	        int len;
	        while((len=in.read(buf))>0) {
	            out.write(buf,0,len);
	        }
	        out.close();
	        in.close();
	    } catch (Exception e) {
	        e.printStackTrace();
	    }
	}
}
