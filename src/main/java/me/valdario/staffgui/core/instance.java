/*
 * Static holder for the running plugin, set in onEnable and cleared in onDisable.
 */
package me.valdario.staffgui.core;

import me.valdario.staffgui.Main;

import org.bukkit.event.Listener;

public class instance implements Listener{

	public static Main instance;
	
	public static Main getInstance(){
		return instance;
	}
	
	
}
