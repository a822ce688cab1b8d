/*
 * Sends colored chat messages to a player by key. Each public sender picks a color (green, gold or
 * red). sendMessageNow then resolves the key through MessageEnum, formats it with the arguments,
 * and sends it only when the result is not blank.
 */
package me.raltenor.huntercraft.MessageUtil;

import java.util.IllegalFormatException;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class MessageUtil {

    public static void sendMessage(Player player, String message, Object... args) {
        sendMessageNow(player, ChatColor.GREEN, message, args);
    }

    public static void sendWarning(Player player, String message, Object... args) {
        sendMessageNow(player, ChatColor.GOLD, message, args);
    }

    public static void sendSevere(Player player, String message, Object... args) {
        sendMessageNow(player, ChatColor.RED, message, args);
    }

    private static void sendMessageNow(Player player, ChatColor c, String message, Object... args) {
        String mes = parseMessage(message, args);
        // An unknown key or a bad format both come back as an empty string, so the player receives
        // nothing. Plain text passed as the message is treated as a key, finds no entry, and is
        // dropped.
        if (!mes.trim().isEmpty()) {
            player.sendMessage(c + mes);
        }
    }

    private static String parseMessage(String message, Object... args) {
        String mes = MessageEnum.getMessageByKey(message);

        try {
            // For example, key "game.notfound" with the argument "arena1" gives "Game arena1 not
            // found".
            return String.format(mes, args);
        } catch (IllegalFormatException e) {
            return "";
        }
    }
}
