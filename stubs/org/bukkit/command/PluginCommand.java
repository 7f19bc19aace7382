// Stand-in for running this plug-in here: a command from a plug-in's plugin.yml, run by its executor.
package org.bukkit.command;

import org.bukkit.plugin.Plugin;

public class PluginCommand extends Command {

    public final Plugin plugin;
    private final String usage;
    private CommandExecutor executor;

    public PluginCommand(Plugin plugin, String usage) {
        this.plugin = plugin;
        this.usage = usage;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    /** An executor returning false gets the usage from plugin.yml sent, where there is one. */
    public void execute(CommandSender sender, String label, String[] args) {
        // No permission test comes first, as it does in Bukkit.
        if (!executor.onCommand(sender, this, label, args) && usage != null) {
            for (String line : usage.replace("<command>", label).split("\n")) {
                sender.sendMessage(line);
            }
        }
    }
}
