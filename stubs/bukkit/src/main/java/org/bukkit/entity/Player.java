// Stand-in for the Bukkit API (see README).
package org.bukkit.entity;

import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.permissions.Permission;

public interface Player extends OfflinePlayer, CommandSender {
	/**
	 * Unlike Bukkit, no hasPermission(String) overload here.
	 */
	boolean hasPermission(Permission perm);

	InventoryView openInventory(Inventory inventory);
}
