// Stand-in for the Bukkit API (see README).
package org.bukkit.inventory;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
	private final Material type;
	private ItemMeta meta;

	/**
	 * Amount and damage are dropped, unlike Bukkit.
	 */
	public ItemStack(Material type, int amount, short damage) {
		this.type = type;
	}

	public Material getType() {
		return type;
	}

	public ItemMeta getItemMeta() {
		return meta != null ? meta : Bukkit.getServer().getItemFactory().getItemMeta(type);
	}

	public boolean setItemMeta(ItemMeta meta) {
		this.meta = meta;
		return true;
	}
}
