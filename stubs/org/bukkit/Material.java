// Stand-in for running this plug-in here: the item types that the plug-in and its shop.yml name.
package org.bukkit;

public enum Material {
    /**
     * Any other type name throws on valueOf here.
     */
    ARROW, BLAZE_ROD, BOW, ENDER_PEARL, FISHING_ROD, SANDSTONE, STICK, WEB, WOOL
}
