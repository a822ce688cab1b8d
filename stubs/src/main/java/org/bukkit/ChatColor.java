// Stand-in for the Bukkit API (no registry serves it): chat colour codes.
package org.bukkit;

public enum ChatColor {
    AQUA('b'), GOLD('6'), GRAY('7'), GREEN('a'), RED('c'), RESET('r'), WHITE('f'), YELLOW('e');

    private static final char COLOR_CHAR = '\u00A7';

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "" + COLOR_CHAR + code;
    }

    /** Turns altColorChar followed by a colour or format code into the real colour character. */
    public static String translateAlternateColorCodes(char altColorChar, String text) {
        // Keeps the code's case; Bukkit lowercases it.
        return text.replaceAll("(?i)" + java.util.regex.Pattern.quote("" + altColorChar) + "([0-9a-fk-or])", COLOR_CHAR + "$1");
    }
}
