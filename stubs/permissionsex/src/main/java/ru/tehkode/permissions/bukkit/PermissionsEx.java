// Stand-in for the PermissionsEx plugin (see README): users and their groups come from
// plugins/PermissionsEx/permissions.yml, as users: NAME: group: [GROUP, ...].
package ru.tehkode.permissions.bukkit;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

import ru.tehkode.permissions.PermissionUser;

public class PermissionsEx extends JavaPlugin {
	private static Map<String, PermissionUser> users = new HashMap<>();

	@Override
	public void onEnable() {
		users = new HashMap<>();
		File file = new File(getDataFolder(), "permissions.yml");
		if (!file.exists()) {
			return;
		}
		try (InputStream in = new FileInputStream(file)) {
			Map<String, Map<String, Map<String, List<String>>>> yml = new Yaml().load(in);
			for (Map.Entry<String, Map<String, List<String>>> user : yml.get("users").entrySet()) {
				users.put(user.getKey(), new PermissionUser(user.getValue().get("group")));
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Null for a name the file does not hold.
	 */
	public static PermissionUser getUser(String name) {
		return users.get(name);
	}
}
