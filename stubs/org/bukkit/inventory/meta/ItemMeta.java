// Stand-in for running this plug-in here: an item's name, enchantments, flags and unbreakable state.
package org.bukkit.inventory.meta;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;

public class ItemMeta {

    private String displayName;
    private final Map<Enchantment, Integer> enchants = new TreeMap<>();
    private final Set<ItemFlag> flags = EnumSet.noneOf(ItemFlag.class);
    private boolean unbreakable;

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public boolean addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction) {
        // A level over the maximum is clamped here, while Bukkit adds nothing and returns false;
        // Bukkit also returns true when an existing level changes.
        return enchants.put(enchantment, ignoreLevelRestriction ? level : Math.min(level, enchantment.maxLevel)) == null;
    }

    public void addItemFlags(ItemFlag... itemFlags) {
        flags.addAll(Arrays.asList(itemFlags));
    }

    public Spigot spigot() {
        return new Spigot();
    }

    public class Spigot {

        public void setUnbreakable(boolean value) {
            unbreakable = value;
        }
    }

    @Override
    public String toString() {
        return (displayName == null ? "" : " '" + displayName + "'") + (enchants.isEmpty() ? "" : " " + enchants)
                + (flags.isEmpty() ? "" : " " + flags) + (unbreakable ? " unbreakable" : "");
    }
}
