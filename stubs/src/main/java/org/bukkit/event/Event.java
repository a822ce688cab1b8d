// Stand-in for the Bukkit API (no registry serves it): what a server or plugin fires; each kind
// of event keeps its own HandlerList.
package org.bukkit.event;

public abstract class Event {
    /**
     * Any event can be cancelled here; Bukkit keeps this to Cancellable events.
     */
    private boolean cancelled;

    public abstract HandlerList getHandlers();

    /** Cancelling tells the server not to do what the event announces. */
    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
