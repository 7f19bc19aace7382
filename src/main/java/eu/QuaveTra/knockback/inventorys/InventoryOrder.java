/*
 * Builds a nine-slot inventory showing one player's saved item layout. For each of six items it
 * asks the slot store for that player's slot number and places the item there once the number
 * arrives.
 */
package eu.QuaveTra.knockback.inventorys;

import eu.QuaveTra.knockback.KnockBack;
import eu.QuaveTra.knockback.utils.ItemCreator;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;

public class InventoryOrder {

    private KnockBack plugin;

    public InventoryOrder(KnockBack plugin){
        this.plugin = plugin;
    }

    /**
     * Slots are filled inside callbacks, so each item appears only when its slot is known. Cached
     * slots are placed at once, uncached ones whenever the database callback runs, and none is
     * placed if the player has no stored row.
     */
    public Inventory getInventory(UUID uuid){
        Inventory inv = Bukkit.createInventory(null, 9, "§cInventar §8» §7Sortierung");

        plugin.getInventorySlots().getArrow(uuid, arrow -> {
            inv.setItem(arrow, new ItemCreator(Material.ARROW).setAmount(1).build());
        });

        plugin.getInventorySlots().getBow(uuid, bow -> {
            inv.setItem(bow, new ItemCreator(Material.BOW).addEnchantment(Enchantment.DURABILITY, 2, true).addItemFlags(ItemFlag.HIDE_ENCHANTS).setAmount(1).setUnbreakable(true).build());
        });

        plugin.getInventorySlots().getStick(uuid, stick -> {
            // Stick and block come from the player's selected items in the player data, so the
            // layout shows the current choice rather than a fixed item.
            inv.setItem(stick, plugin.getData().getPlayerDatas().get(uuid).getSelectedStick().getItem());
        });

        plugin.getInventorySlots().getStone(uuid, stone -> {
            inv.setItem(stone, plugin.getData().getPlayerDatas().get(uuid).getSelectedBlock().getItem());
        });

        plugin.getInventorySlots().getCobweb(uuid, web -> {
            inv.setItem(web, new ItemCreator(Material.WEB).setAmount(1).build());
        });

        plugin.getInventorySlots().getEnderpearl(uuid, enderpearl -> {
            inv.setItem(enderpearl, new ItemCreator(Material.ENDER_PEARL).setAmount(1).build());
        });

        return inv;
    }

}
