// Stand-in for the Bukkit API (no registry serves it): a player's 36 slots and 4 armour slots.
package org.bukkit.inventory;

import java.util.Arrays;

public class PlayerInventory {
    private final ItemStack[] contents = new ItemStack[36];
    private final ItemStack[] armor = new ItemStack[4];

    /** Puts each item in the first empty slot. */
    public void addItem(ItemStack... items) {
        // No merging into like stacks and no leftovers returned, unlike Bukkit; surplus items are
        // dropped.
        for (ItemStack item : items) {
            for (int i = 0; i < contents.length; i++) {
                if (contents[i] == null) {
                    contents[i] = item;
                    break;
                }
            }
        }
    }

    public void clear() {
        Arrays.fill(contents, null);
    }

    public ItemStack[] getContents() {
        return contents.clone();
    }

    public void setContents(ItemStack[] items) {
        fill(contents, items);
    }

    public ItemStack[] getArmorContents() {
        return armor.clone();
    }

    public void setArmorContents(ItemStack[] items) {
        fill(armor, items);
    }

    /** Copies items into slots, leaving the slots past them (all of them for null) empty. */
    private static void fill(ItemStack[] slots, ItemStack[] items) {
        if (items != null && items.length > slots.length) {
            throw new IllegalArgumentException("Invalid inventory size; expected " + slots.length + " or less");
        }
        Arrays.fill(slots, null);
        if (items != null) {
            System.arraycopy(items, 0, slots, 0, items.length);
        }
    }
}
