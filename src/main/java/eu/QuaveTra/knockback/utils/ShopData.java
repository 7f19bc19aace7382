/*
 * Pairs a shop id with its two items; ShopConfig builds one for each shop.yml entry.
 */
package eu.QuaveTra.knockback.utils;

import org.bukkit.inventory.ItemStack;

/**
 * One entry of shop.yml: the item a player gets and the item the shop shows for it.
 */
public class ShopData {

	/**
	 * The shop.yml key, parsed as a number.
	 */
	private int id;
	private ItemStack item;
	private ItemStack shopItem;

	public ShopData(int id, ItemStack item, ItemStack shopItem) {
		this.id = id;
		this.item = item;
		this.shopItem = shopItem;
	}

	public int getId() {
		return id;
	}

	public ItemStack getItem() {
		return item;
	}

	public ItemStack getShopItem() {
		return shopItem;
	}
}
