// Stand-in for the Bukkit API (no registry serves it): what a server loads, enables and disables.
package org.bukkit.plugin;

import org.bukkit.command.CommandExecutor;

public interface Plugin extends CommandExecutor {
    PluginDescriptionFile getDescription();

    void onEnable();

    void onDisable();
}
