// Stand-in for Forge's BuildCreativeModeTabContentsEvent: only what moonsp calls.
package net.minecraftforge.event;

import java.util.function.Supplier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.Event;

public class BuildCreativeModeTabContentsEvent extends Event {
    private final ResourceKey<CreativeModeTab> tabKey;
    private final CreativeModeTab tab;

    public BuildCreativeModeTabContentsEvent(ResourceKey<CreativeModeTab> tabKey, CreativeModeTab tab) {
        this.tabKey = tabKey;
        this.tab = tab;
    }

    public ResourceKey<CreativeModeTab> getTabKey() { return tabKey; }

    public CreativeModeTab getTab() { return tab; }

    /**
     * Appends straight to the tab's display items; Forge's accept takes any ItemLike supplier.
     */
    public void accept(Supplier<? extends Item> item) { tab.displayItems.add(new ItemStack(item.get())); }
}
