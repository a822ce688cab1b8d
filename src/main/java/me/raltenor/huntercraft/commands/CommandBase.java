/*
 * Base for the subcommand handlers, giving each one the plugin instance through the protected main
 * field.
 */
package me.raltenor.huntercraft.commands;

import me.raltenor.huntercraft.HunterCraft;

public class CommandBase {

    protected HunterCraft main;

    //constructor
    protected CommandBase(HunterCraft main) {
        this.main = main;
    }
}
