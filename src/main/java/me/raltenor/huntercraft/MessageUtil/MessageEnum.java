/*
 * Maps message keys to unformatted String.format patterns. getMessageByKey scans every constant in
 * order and returns the first match, or an empty string when no key matches.
 */
package me.raltenor.huntercraft.MessageUtil;

public enum MessageEnum {

    INVALID_ARGS("command.invalid", "Invalid command used. Please use:"),

    // Game
    GAME_NOT_FOUND("game.notfound", "Game %s not found");

    private final String key;
    /**
     * A format pattern such as "Game %s not found", filled in later by MessageUtil with the
     * caller's arguments.
     */
    private final String message_unparsed;

    private MessageEnum(String k, String m) {
        key = k;
        message_unparsed = m;
    }

    public static String getMessageByKey(String key) {
        for (MessageEnum me : MessageEnum.values()) {
            if (me.getKey().equals(key)) {
                return me.getMessage();
            }
        }
        return "";
    }

    public String getKey() {
        return key;
    }

    public String getMessage() {
        return message_unparsed;
    }
}
