// Stand-in for the Bukkit API (see README).
package org.bukkit.inventory;

public interface Inventory {
	void setItem(int index, ItemStack item);

	/**
	 * The title, as the 1.8 API names it.
	 */
	String getName();
}
