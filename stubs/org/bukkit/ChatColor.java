// Stand-in for running this plug-in here: colour codes in chat text.
package org.bukkit;

import java.util.regex.Pattern;

public final class ChatColor {

    /** Turns the alternate character before a colour or format code into §. */
    public static String translateAlternateColorCodes(char altColorChar, String text) {
        // Keeps the code's case; Bukkit lowercases it.
        return text.replaceAll(Pattern.quote(String.valueOf(altColorChar)) + "([0-9a-fk-orA-FK-OR])", "§$1");
    }
}
