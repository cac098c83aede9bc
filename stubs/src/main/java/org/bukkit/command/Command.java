// Stand-in of the Bukkit API (stubs/): a command, as the executor is handed it.
package org.bukkit.command;

public class Command {
}
