// Stand-in for the Bukkit API (no registry serves it): a stack of items of one type.
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.PotionMeta;

public class ItemStack implements Cloneable {
    private final Material type;
    private final int amount;
    private final short damage;
    private ItemMeta meta;
    private final Map<Enchantment, Integer> enchantments = new HashMap<>();

    public ItemStack(int id, int amount, short damage) {
        this.type = Material.getMaterial(id);
        this.amount = amount;
        this.damage = damage;
        if (type != null) {
            meta = type == Material.POTION ? new PotionMeta() : new ItemMeta();
        }
    }

    public Material getType() {
        return type;
    }

    /** A copy of the meta; null for an item type this stand-in does not know. */
    public ItemMeta getItemMeta() {
        return meta == null ? null : meta.clone();
    }

    /**
     * Here it always gives true and throws on null; Bukkit's gives false for meta that does not
     * fit the type and clears the meta on null.
     */
    public boolean setItemMeta(ItemMeta meta) {
        this.meta = meta.clone();
        return true;
    }

    public void addUnsafeEnchantments(Map<Enchantment, Integer> enchantments) {
        this.enchantments.putAll(enchantments);
    }

    @Override
    public ItemStack clone() {
        try {
            ItemStack copy = (ItemStack) super.clone();
            copy.meta = getItemMeta();
            return copy;
        } catch (CloneNotSupportedException ex) {
            throw new AssertionError(ex);
        }
    }

    @Override
    public String toString() {
        return amount + " " + type + (damage != 0 ? ":" + damage : "") + (meta == null ? "" : " \"" + meta.getDisplayName() + "\"")
                + (enchantments.isEmpty() ? "" : " " + enchantments);
    }
}
