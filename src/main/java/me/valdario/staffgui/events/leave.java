/*
 * On quit, refreshes "Since.<uuid>" to the current date for players with the staff permission. For
 * other players it removes their UUID from the comma-separated "Staffs" list. Unlike join, it
 * never adds anyone to the list.
 */
package me.valdario.staffgui.events;

import java.io.IOException;

import me.valdario.staffgui.Main;
import me.valdario.staffgui.config.edit;
import me.valdario.staffgui.config.getter;
import me.valdario.staffgui.core.date;
import me.valdario.staffgui.core.instance;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class leave implements Listener {

    private transient getter ge;
    private transient edit ed;
    private transient date da;

    private Main plugin;

    public leave() {
        ge = new getter();
        ed = new edit();
        da = new date();

        plugin = instance.instance;
    }

    @EventHandler(priority = EventPriority.HIGH)
    public void onLeave(final PlayerQuitEvent e) throws IOException {
        final Player p = e.getPlayer();
        // Permission is checked at quit time, so a player who lost it while online is dropped from
        // the list here.
        if (p.hasPermission(plugin.staff)) {
            // Both branches write the same value, so every staff quit overwrites the join date.
            if (ge.getstaff("Since") == null || ge.getstaff("Since").isEmpty()) {
                ed.editstaff("Since."+p.getUniqueId().toString(), da.getDate());
            } else {
                ed.editstaff("Since."+p.getUniqueId().toString(), da.getDate());
            }
        } else {
            if (ge.getstaff("Staffs") == null || ge.getstaff("Staffs").isEmpty()) {
                return;
            } else if (ge.getstaff("Staffs").contains(p.getUniqueId().toString())) {
                // Remove this player's UUID from the comma-separated staff list
                String staff = ge.getstaff("Staffs");
                // The separator-bearing forms are replaced before the bare UUID, so no stray ", "
                // is left. Removing the last of "a, b" gives "a".
                staff = staff.replace(", " + p.getUniqueId().toString(), "");
                staff = staff.replace(p.getUniqueId().toString() + ", ", "");
                staff = staff.replace(p.getUniqueId().toString(), "");
                ed.editstaff("Staffs", staff);
            }
        }
    }

}
