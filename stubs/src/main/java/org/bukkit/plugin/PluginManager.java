// Stand-in for the Bukkit API (no registry serves it): keeps the plugins by name and hands
// events to the listeners' @EventHandler methods.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;

public class PluginManager {
    /** The loaded plugins by name, in load order; the stand-in server fills it. */
    public final Map<String, Plugin> plugins = new LinkedHashMap<>();
    /** The enabled ones. */
    public final Map<Plugin, Boolean> enabled = new LinkedHashMap<>();

    public void registerEvents(Listener listener, Plugin plugin) {
        // Registers for a disabled plugin too, which Bukkit refuses with an exception.
        for (Method m : listener.getClass().getMethods()) {
            if (m.isAnnotationPresent(EventHandler.class) && m.getParameterCount() == 1) {
                try {
                    ((HandlerList) m.getParameterTypes()[0].getMethod("getHandlerList").invoke(null)).register(plugin, listener, m);
                } catch (ReflectiveOperationException ex) {
                    throw new IllegalArgumentException("No handler list for " + m, ex);
                }
            }
        }
    }

    public void callEvent(Event event) {
        event.getHandlers().call(event);
    }

    public Plugin getPlugin(String name) {
        return plugins.get(name);
    }

    public void disablePlugin(Plugin plugin) {
        if (enabled.remove(plugin) != null) {
            plugin.onDisable();
            HandlerList.unregisterAll(plugin);
        }
    }
}
