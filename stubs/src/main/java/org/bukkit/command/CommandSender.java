// Stand-in of the Bukkit API (stubs/): the console or a player. Prints what it is sent and keeps it.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

public class CommandSender {

    private final String name;
    private final boolean op;
    /** Every message this sender was sent, in order. */
    public final List<String> messages = new ArrayList<>();

    public CommandSender(String name, boolean op) {
        this.name = name;
        this.op = op;
    }

    public void sendMessage(String message) {
        System.out.println("[" + name + "] " + message);
        messages.add(message);
    }

    /** An op holds every permission. */
    public boolean hasPermission(String permission) {
        return op;
    }
}
