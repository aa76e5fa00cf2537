// Stand-in for the Bukkit API (see README).
package org.bukkit;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemFactory;
import org.bukkit.plugin.PluginManager;

/**
 * Bukkit's Server declares many more methods.
 */
public interface Server {
	PluginManager getPluginManager();

	OfflinePlayer[] getOfflinePlayers();

	ItemFactory getItemFactory();

	Inventory createInventory(InventoryHolder owner, int size, String title);
}
