/*
 * Reads every shop.yml entry into a pair of items and sorts it into the stick list or the block
 * list, keyed by its numeric id.
 */
package eu.QuaveTra.knockback.utils;

import eu.QuaveTra.knockback.KnockBack;
import eu.QuaveTra.knockback.enums.ShopType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.enchantments.Enchantment;

/**
 * The sticks and blocks of shop.yml, which is copied into the data folder on the first start.
 */
public class ShopConfig {

	private List<ShopData> stickDatas = new ArrayList<>();
	private List<ShopData> blockDatas = new ArrayList<>();

	public ShopConfig(KnockBack plugin) {
		plugin.saveResource("shop.yml", false);
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(new File(plugin.getDataFolder(), "shop.yml"));
		// Each top-level key is an id and must parse as an int; Type and Material must name enum
		// constants, or valueOf throws and the constructor fails.
		for (String id : cfg.getKeys(false)) {
			ShopType type = ShopType.valueOf(cfg.getString(id + ".Type"));
			Material material = Material.valueOf(cfg.getString(id + ".Material"));
			String name = ChatColor.translateAlternateColorCodes('&', cfg.getString(id + ".Name"));
			// A missing Amount reads as 0.
			ItemCreator item = new ItemCreator(material).setDisplayName(name).setAmount(cfg.getInt(id + ".Amount"));
			// Every stick knocks back.
			if (type == ShopType.STICK) {
				item.addEnchantment(Enchantment.KNOCKBACK, 1, true);
			}
			(type == ShopType.STICK ? stickDatas : blockDatas).add(new ShopData(Integer.parseInt(id), item.build(), new ItemCreator(material).setDisplayName(name).build()));
		}
	}

	public List<ShopData> getStickDatas() {
		return stickDatas;
	}

	public List<ShopData> getBlockDatas() {
		return blockDatas;
	}
}
