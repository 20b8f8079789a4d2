// Stand-in for no_moon's NoMoonModItems: only what moonsp calls.
package net.mcreator.nomoon.init;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class NoMoonModItems {
    public static final DeferredRegister<Item> REGISTRY = DeferredRegister.create(ForgeRegistries.ITEMS, "no_moon");
    public static final RegistryObject<Item> INSTRUCTIONS = REGISTRY.register("instructions", () -> new Item(new Item.Properties()));
}
