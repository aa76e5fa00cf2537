/*
 * Sets up the plugin on enable by storing itself in the shared static holder, binding the staff
 * command, creating and loading the YAML files, and registering the join, click and leave
 * listeners. On disable it clears the holder.
 */
package me.valdario.staffgui;

import me.valdario.staffgui.commands.staff;
import me.valdario.staffgui.config.cfiles;
import me.valdario.staffgui.core.instance;
import me.valdario.staffgui.events.click;
import me.valdario.staffgui.events.join;
import me.valdario.staffgui.events.leave;

import org.bukkit.ChatColor;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin{
	public Permission staff = new Permission("staffgui.staff");
	public Permission perm = new Permission("staffgui.gui");
	public String link = "http://spigotmc.org";
	
	@Override
	public void onEnable(){
		// This must run first, because the command executor reads the holder when it is built and
		// the config loader reads it when it runs.
		instance.instance = this;
		
		//commands
		getCommand("staff").setExecutor(new staff());
		
		//config
		cfiles.createfiles();
		
		//events
		PluginManager pm = getServer().getPluginManager();
		pm.registerEvents(new join(), this);
		pm.registerEvents(new click(), this);
		pm.registerEvents(new leave(), this);	
	}
	
	@Override
	public void onDisable(){
		instance.instance = null;
	}
	
	/**
	 * Turns '&' codes into chat colours, so "&cNo" becomes a red "No".
	 */
	public String colors(String text){
		return ChatColor.translateAlternateColorCodes('&', text);
	}
	
}
