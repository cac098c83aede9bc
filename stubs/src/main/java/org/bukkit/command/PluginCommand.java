// Stand-in of the Bukkit API (stubs/): a command that plugin.yml declares.
package org.bukkit.command;

import org.bukkit.ChatColor;

public class PluginCommand extends Command {

    private final String usage;
    private final String permission;
    private CommandExecutor executor;

    public PluginCommand(String usage, String permission) {
        this.usage = usage;
        this.permission = permission;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    /** Checks the permission, runs the executor, and sends the usage when it returns false. */
    public void execute(CommandSender sender, String label, String[] args) {
        if (permission != null && !sender.hasPermission(permission))
            sender.sendMessage(ChatColor.RED + "You don't have permission to use this command.");
        else if (!executor.onCommand(sender, this, label, args) && usage != null)
            sender.sendMessage(usage.replace("<command>", label));
    }
}
