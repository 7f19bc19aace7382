/*
 * Wraps one ItemStack and the ItemMeta taken from it at construction; the meta steps collect on
 * that meta until build writes it back.
 */
package eu.QuaveTra.knockback.utils;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Builds an item step by step; each step returns the creator, so the calls chain.
 */
public class ItemCreator {

	private ItemStack item;
	private ItemMeta meta;

	public ItemCreator(Material material) {
		item = new ItemStack(material);
		// Meta changes stay on this copy until build, whereas setAmount changes the stack at once.
		meta = item.getItemMeta();
	}

	public ItemCreator setAmount(int amount) {
		item.setAmount(amount);
		return this;
	}

	public ItemCreator setDisplayName(String name) {
		meta.setDisplayName(name);
		return this;
	}

	/**
	 * With ignoreLevelRestriction true, the level may exceed the enchantment's usual maximum.
	 */
	public ItemCreator addEnchantment(Enchantment enchantment, int level, boolean ignoreLevelRestriction) {
		meta.addEnchant(enchantment, level, ignoreLevelRestriction);
		return this;
	}

	public ItemCreator addItemFlags(ItemFlag... flags) {
		meta.addItemFlags(flags);
		return this;
	}

	public ItemCreator setUnbreakable(boolean unbreakable) {
		meta.spigot().setUnbreakable(unbreakable);
		return this;
	}

	/**
	 * Returns the same stack on every call, so steps taken after a build also change an item
	 * already handed out.
	 */
	public ItemStack build() {
		item.setItemMeta(meta);
		return item;
	}
}
