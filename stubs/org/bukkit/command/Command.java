// Stand-in for running this plug-in here: a command known to the server, as its executor is handed it.
package org.bukkit.command;

public class Command {
}
