// Stand-in for the Bukkit API (no registry serves it): a sign's four lines; update() shows them.
package org.bukkit.block;

import org.bukkit.Bukkit;

public class Sign extends BlockState {
    private final String[] lines = {"", "", "", ""};

    Sign(Block block) {
        super(block);
    }

    public void setLine(int index, String line) {
        lines[index] = line;
    }

    public boolean update() {
        Bukkit.server.print("sign at " + block.getLocation() + ": " + text());
        return true;
    }

    public String[] getLines() {
        return lines.clone();
    }

    String text() {
        return String.join(" | ", lines);
    }
}
