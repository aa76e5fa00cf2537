package me.valdario.staffgui.events;

import me.valdario.staffgui.core.GUI;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

/**
 * Cancels every click in the staff inventory, known by its title, so no head can be taken out.
 */
public class click implements Listener {

    private transient GUI gu;

    public click() {
        gu = new GUI();
    }

    @EventHandler(priority = EventPriority.HIGH)
    public void onClick(final InventoryClickEvent e) {
        if (e.getInventory().getName().equals(gu.title())) {
            e.setCancelled(true);
        }
    }

}
