/*
 * Keeps a comma-separated list of staff UUIDs under the "Staffs" key in step with joining players,
 * reading through getter and writing through edit. A player holding the plugin's staff permission
 * is appended if absent and has "Since.<uuid>" set to the current date. A player without it is
 * stripped from the list.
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
import org.bukkit.event.player.PlayerJoinEvent;

public class join implements Listener {

    private transient getter ge;
    private transient edit ed;
    private transient date da;

    private Main plugin;

    public join() {
        ge = new getter();
        ed = new edit();
        da = new date();

        // The plugin reference is read once here, so instance.instance must already be set when
        // this listener is built, or plugin.staff fails on every join.
        plugin = instance.instance;
    }

    @EventHandler(priority = EventPriority.HIGH)
    public void onJoin(final PlayerJoinEvent e) throws IOException {
        final Player p = e.getPlayer();
        if (p.hasPermission(plugin.staff)) {
            if (ge.getstaff("Staffs") == null || ge.getstaff("Staffs").isEmpty()) {
                ed.editstaff("Staffs", p.getUniqueId().toString());
            } else if (!ge.getstaff("Staffs").contains(p.getUniqueId().toString())) {
                ed.editstaff("Staffs", ge.getstaff("Staffs") + ", " + p.getUniqueId().toString());
            }


            // Both branches write the same value, so the date is overwritten on every staff join.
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
                // Order matters: stripping ", uuid" first handles middle and last entries ("a, b,
                // c" loses b to give "a, c"). The next step handles a first entry ("b, c" after
                // removing a). The bare replace clears a sole entry to "".
                staff = staff.replace(", " + p.getUniqueId().toString(), "");
                staff = staff.replace(p.getUniqueId().toString() + ", ", "");
                staff = staff.replace(p.getUniqueId().toString(), "");
                ed.editstaff("Staffs", staff);
            }
        }
    }

}
