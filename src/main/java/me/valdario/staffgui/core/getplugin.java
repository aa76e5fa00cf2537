package me.valdario.staffgui.core;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.event.Listener;

import ru.tehkode.permissions.PermissionUser;
import ru.tehkode.permissions.bukkit.PermissionsEx;

public class getplugin implements Listener{

	/**
	 * Reports PermissionsEx presence as "ja" or "nej"; any other name gives null.
	 */
	public String getPlugin(String t){
		if(t.equalsIgnoreCase("pex")){
			PermissionsEx perm = (PermissionsEx) Bukkit.getPluginManager().getPlugin("PermissionsEx");
			if(perm==null){
				return "nej";
			}
			else{
				return "ja";
			}
		}
		return null;
	}
	
	/**
	 * Null when PermissionsEx is absent or the user is unknown; GUI then shows UNRANKED.
	 */
	public String[] getGroup(OfflinePlayer op){
		if(getPlugin("pex")=="ja"){
			PermissionUser user = PermissionsEx.getUser(op.getName());
			if(user==null){
				return null;
			}
			String[] re = user.getGroupsNames();
			return re;
		}
		return null;
	}	
}
