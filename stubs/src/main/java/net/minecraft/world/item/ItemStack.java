// Stand-in for Minecraft's ItemStack: an item and a count.
package net.minecraft.world.item;

import net.minecraft.world.level.ItemLike;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack((Item) null, 0);
    private final Item item;
    private int count;

    public ItemStack(ItemLike item) { this(item, 1); }
    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.m_5456_();
        this.count = count;
    }

    public Item m_41720_() { return item; }
    public int m_41613_() { return count; }
    public boolean m_41619_() { return item == null || count <= 0; }
    public void m_41764_(int count) { if (this != f_41583_) this.count = count; }
    public void setCount(int count) { m_41764_(count); }
    public void m_41774_(int amount) { m_41764_(count - amount); }
    /**
     * Copies only the item and the count, whereas the game copies the stack's tag too.
     */
    public ItemStack m_41777_() { return m_41619_() ? f_41583_ : new ItemStack(item, count); }
    public ItemStack copy() { return m_41777_(); }

    @Override public String toString() { return count + " " + item; }
}
