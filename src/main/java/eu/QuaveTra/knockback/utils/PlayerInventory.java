/*
 * Rebuilds a player's hotbar: the inventory is emptied, then each item is placed in whatever slot
 * the plugin's InventorySlots hands to a callback for that player.
 */
package eu.QuaveTra.knockback.utils;

import eu.QuaveTra.knockback.KnockBack;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemFlag;

public class PlayerInventory {
	
	/**
	 * Read once when the class loads, so the plugin instance must already be set by then.
	 */
	private static KnockBack plugin = KnockBack.getInstance();
	
	public static void giveInventory(Player p){
		// Clearing first means items outside the slots filled below are removed.
		p.getInventory().clear();
		plugin.getInventorySlots().getArrow(p.getUniqueId(), slot ->{
			p.getInventory().setItem(slot, new ItemCreator(Material.ARROW).setAmount(1).build());
		});
		
		plugin.getInventorySlots().getBow(p.getUniqueId(), slot ->{
			p.getInventory().setItem(slot, new ItemCreator(Material.BOW).addEnchantment(Enchantment.DURABILITY, 2, true).addItemFlags(ItemFlag.HIDE_ENCHANTS).setAmount(1).setUnbreakable(true).build());
		});
		
		plugin.getInventorySlots().getStick(p.getUniqueId(), slot ->{
			// The stick and block items come from the player's stored data, so an entry must exist
			// for this UUID.
			p.getInventory().setItem(slot, plugin.getData().getPlayerDatas().get(p.getUniqueId()).getSelectedStick().getItem());
		});
		plugin.getInventorySlots().getStone(p.getUniqueId(), slot ->{
			p.getInventory().setItem(slot, plugin.getData().getPlayerDatas().get(p.getUniqueId()).getSelectedBlock().getItem());
		});
		
		plugin.getInventorySlots().getCobweb(p.getUniqueId(), slot ->{
			p.getInventory().setItem(slot, new ItemCreator(Material.WEB).setAmount(1).build());
		});
		
		plugin.getInventorySlots().getEnderpearl(p.getUniqueId(), slot ->{
			p.getInventory().setItem(slot, new ItemCreator(Material.ENDER_PEARL).setAmount(1).build());
		});
	}
}
