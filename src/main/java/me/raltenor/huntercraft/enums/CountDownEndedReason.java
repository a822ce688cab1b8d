/*
 * Why a game's countdown finished: it reached the start, or a player left.
 */
package me.raltenor.huntercraft.enums;

public enum CountDownEndedReason {

    START,
    PLAYER_LEFT;

}
