/*
 * Looks up a player's groups through PermissionsEx. getPlugin answers "ja" or "nej" for whether
 * PermissionsEx is loaded and null for other names, and getGroup returns group names only in the
 * "ja" case, otherwise null.
 */
package me.valdario.staffgui.core;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.event.Listener;

import ru.tehkode.permissions.PermissionUser;
import ru.tehkode.permissions.bukkit.PermissionsEx;

public class getplugin implements Listener{

	public String getPlugin(String name){
		if(name.equalsIgnoreCase("pex")){
			if(Bukkit.getPluginManager().getPlugin("PermissionsEx")==null){
				return "nej";
			}
			else{
				return "ja";
			}
		}
		return null;
	}
	
	public String[] getGroup(OfflinePlayer op){
		if(getPlugin("pex")=="ja"){
			PermissionUser user = PermissionsEx.getUser(op.getName());
			if(user==null){
				return null;
			}
			return user.getGroupsNames();
		}
		return null;
	}	
}
