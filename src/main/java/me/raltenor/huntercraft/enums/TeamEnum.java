/*
 * A player's side within a game; NONE marks someone outside both teams.
 */
package me.raltenor.huntercraft.enums;

public enum TeamEnum {

    NONE,
    HUNTER,
    SOLDIER
}
