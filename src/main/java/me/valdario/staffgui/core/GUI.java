/*
 * Builds and opens the staff inventory. cGUI splits the comma-separated Staffs entry of staff.yml,
 * matches each known offline player's UUID against it, and for each match joins GUI.yml templates
 * into a lore string filled with rank, online status and stored since time. createItem turns that
 * string into a player head in the next slot.
 */
package me.valdario.staffgui.core;

import java.util.ArrayList;

import me.valdario.staffgui.Main;
import me.valdario.staffgui.config.getter;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class GUI implements Listener{

	private transient getter ge = new getter();
	private transient getplugin gp = new getplugin();
	private Main plugin = instance.instance;
	/**
	 * Reset to -1 on each build, so the first match lands in slot 0.
	 */
	private int slot;
	
	@SuppressWarnings("deprecation")
	public void cGUI(Player p){
		// Without a Staffs key, no inventory opens.
		if(ge.getstaff("Staffs") == null){
			return;
		}
		String[] split = ge.getstaff("Staffs").split(",");
		Inventory inv = Bukkit.createInventory(null, 36, title());
		slot = -1;
		for(OfflinePlayer op : Bukkit.getServer().getOfflinePlayers()){
			for(String splitted : split){
				// The check uses contains, so an entry may hold text around the UUID, and a player
				// matched by two entries gets two heads.
				if(splitted.contains(op.getUniqueId().toString())){
					slot++;
					// Slots run from 0 to 35. The break leaves only the inner loop, so later
					// matches still increment slot and are skipped.
					if(slot > 35){
						break;
					}
					String group = "";
					if(gp.getGroup(op) == null){
						group = "UNRANKED";
					}
					else{
						group = gp.getGroup(op)[0];
					}
					String status = "";
					String mess = "";
					String smess = "";
					String since = "";
					String rank = "";
					// Each part stays empty unless its show_ flag is "true".
					if(ge.getGUI("GUI.show_rank").equalsIgnoreCase("true")){
						if(!group.equalsIgnoreCase("UNRANKED")){
							rank = ge.getGUI("GUI.rank_display");
						}
					}
					if(op.isOnline()){
						if(ge.getGUI("GUI.show_status").equalsIgnoreCase("true")){
							status = ge.getGUI("GUI.status_online");
							mess = ge.getGUI("GUI.on_status_display");
						}
						if(ge.getGUI("GUI.show_since").equalsIgnoreCase("true")){
							since = ge.getstaff("Since." + op.getUniqueId().toString());
							smess = ge.getGUI("GUI.on_since_display");							
						}
					}
					else{
						if(ge.getGUI("GUI.show_status").equalsIgnoreCase("true")){
							status = ge.getGUI("GUI.status_offline");
							mess = ge.getGUI("GUI.of_status_display");	
						}
						if(ge.getGUI("GUI.show_since").equalsIgnoreCase("true")){
							since = ge.getstaff("Since." + op.getUniqueId().toString());
							smess = ge.getGUI("GUI.of_since_display");	
						}
					}
					// The parts are joined with no separator, so lines come from %% markers that
					// createItem splits on. With the rank template "&7Rank: %rank%%%" and the
					// group Admin, the first line is "&7Rank: Admin". Damage value 3 selects the
					// player head.
					this.createItem(slot, Material.SKULL_ITEM, 1, 3, "&3"+op.getName().toString(), rank.replace("%rank%", group) + mess.replace("%status%", status) + smess.replace("%time%", since), inv, op);
				}
			}
		}
		p.openInventory(inv);
	}
	
	/**
	 * The staff inventory's title, by which the click listener knows it.
	 */
	public String title(){
		String guiname = ge.getGUI("GUI.name");
		// The length is measured before colour codes are translated, so '&' codes count toward the
		// 32-character inventory title limit.
		if(guiname.length() > 32){
			guiname = "&eStaffs:";
		}
		return plugin.colors(guiname);
	}
	
	@SuppressWarnings("deprecation")
	public void createItem(int slot, Material item, int antal, int data, String navn, String lore, Inventory inv, OfflinePlayer p) {
		ItemStack i = new ItemStack(item, antal, (short) data);
		if(i.getType() == Material.SKULL_ITEM){
			SkullMeta meta = (SkullMeta) i.getItemMeta();
			meta.setOwner(p.getName());
			meta.setDisplayName(plugin.colors(navn));
			// Lore with no %% becomes a single line. Every [ and ] is removed before colouring.
			String[] split = lore.split("%%");
			ArrayList<String> l = new ArrayList<String>();
			for(String splitted : split){
				l.add(plugin.colors(splitted.replace("[", "").replace("]", "")));
			}
			meta.setLore(l);
			i.setItemMeta(meta);
		}
		else{
			ItemMeta meta = i.getItemMeta();
			meta.setDisplayName(plugin.colors(navn));
			String[] split = lore.split("%%");
			ArrayList<String> l = new ArrayList<String>();
			for(String splitted : split){
				l.add(plugin.colors(splitted.replace("[", "").replace("]", "")));
			}
			meta.setLore(l);
			i.setItemMeta(meta);
		}
		inv.setItem(slot, i);
	}
	
	
	
}
