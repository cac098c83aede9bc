// Stand-in of the Bukkit API (stubs/): the colours the plugin sends.
package org.bukkit;

public enum ChatColor {
    GREEN('a'), YELLOW('e'), RED('c'), DARK_RED('4');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
