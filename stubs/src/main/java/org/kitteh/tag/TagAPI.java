// Stand-in for TagAPI (no registry serves it), an optional plugin: asks the plugins which name
// tag a viewer sees above a player, and shows it.
package org.kitteh.tag;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class TagAPI extends JavaPlugin {

    public static void refreshPlayer(Player named, Player viewer) {
        PlayerReceiveNameTagEvent event = new PlayerReceiveNameTagEvent(viewer, named);
        Bukkit.getPluginManager().callEvent(event);
        Bukkit.server.print("tag: " + viewer.getName() + " sees " + named.getName() + " as " + event.getTag());
    }
}
