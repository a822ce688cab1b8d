// Stand-in for the Bukkit API (no registry serves it): the listeners of one kind of event, run
// LOWEST priority first.
package org.bukkit.event;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public class HandlerList {
    private static final List<HandlerList> ALL = new ArrayList<>();

    /** Each entry: the plugin, the listener and its method. */
    private final List<Object[]> handlers = new ArrayList<>();

    public HandlerList() {
        ALL.add(this);
    }

    public void register(Plugin plugin, Listener listener, Method method) {
        handlers.add(new Object[] {plugin, listener, method});
        handlers.sort(Comparator.comparing(h -> ((Method) h[2]).getAnnotation(EventHandler.class).priority()));
    }

    /** Drops every listener of the plugin, as a server does when it disables the plugin. */
    public static void unregisterAll(Plugin plugin) {
        for (HandlerList list : ALL) {
            list.handlers.removeIf(h -> h[0] == plugin);
        }
    }

    public void call(Event event) {
        for (Object[] h : new ArrayList<>(handlers)) {
            try {
                ((Method) h[2]).invoke(h[1], event);
            } catch (InvocationTargetException ex) {
                // as a server does: the error is reported and the other listeners still run
                Bukkit.server.print("error in " + ((Method) h[2]).getName() + ": " + ex.getCause());
            } catch (IllegalAccessException ex) {
                throw new IllegalStateException(ex);
            }
        }
    }
}
