/*
 * Reloads the whole server for senders holding system.reload, broadcasting a message before and
 * after the reload, while others get a refusal message. It always returns true, so Bukkit never
 * prints the usage text.
 */
package eu.QuaveTra.knockback.commands;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class ReloadCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if(sender.hasPermission("system.reload")) {
            Bukkit.broadcastMessage("§cDer Server wird reloadet!");
            Bukkit.reload();
            Bukkit.broadcastMessage("§aDer Server wurde reloadet!");
        } else {
            sender.sendMessage("Du stinkst!");
        }

        return true;
    }

}
