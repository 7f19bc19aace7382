// Stand-in for running this plug-in here: the enchantments the plug-in gives, with their highest normal level.
package org.bukkit.enchantments;

/**
 * Bukkit's Enchantment is a class with many more enchantments; only these two exist here.
 */
public enum Enchantment {
    DURABILITY(3), KNOCKBACK(2);

    public final int maxLevel;

    Enchantment(int maxLevel) {
        this.maxLevel = maxLevel;
    }
}
