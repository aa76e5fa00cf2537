/*
 * Handles the staff command: console senders get an error, players with the gui permission get the
 * staff inventory from GUI, and anyone else gets a denial.
 */
package me.valdario.staffgui.commands;

import me.valdario.staffgui.Main;
import me.valdario.staffgui.core.GUI;
import me.valdario.staffgui.core.instance;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

public class staff implements Listener,CommandExecutor {
	
	private transient GUI gu = new GUI();
	/**
	 * Read once, when the executor is built, so the holder must already be set.
	 */
	private transient Main plugin = instance.instance;
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(cmd.getName().equalsIgnoreCase("staff")){
			if(!(sender instanceof Player)){
				sender.sendMessage(plugin.colors("&cOnly players can use this command!"));
				return true;
			}
			Player p = (Player) sender;
			if(p.hasPermission(plugin.perm)){
				this.gu.cGUI(p);
				return true;
			}
			else{
				p.sendMessage(plugin.colors("&cYou don't have enough permissions!"));
				return true;
			}
		}
		// Returning false lets Bukkit show the usage message.
		return false;
	}

}
