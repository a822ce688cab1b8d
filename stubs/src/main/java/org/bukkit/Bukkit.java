// Stand-in for the Bukkit API (no registry serves it): the static door to the running stand-in server.
package org.bukkit;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

import standin.StandInServer;

public final class Bukkit {

    /** The server that runs now; the stand-in server sets it when it starts. */
    public static StandInServer server;

    private Bukkit() {
    }

    public static PluginManager getPluginManager() {
        return server.pluginManager;
    }

    public static BukkitScheduler getScheduler() {
        return server.scheduler;
    }

    public static Player getPlayer(String name) {
        // Exact name only; Bukkit also matches a name prefix.
        return server.players.get(name);
    }

    public static World getWorld(String name) {
        return server.worlds.get(name);
    }

    public static int broadcastMessage(String message) {
        server.print("[*] " + message);
        return server.players.size();
    }
}
