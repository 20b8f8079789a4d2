// Stand-in for Minecraft's Blocks: the vanilla blocks moonsp names, in the block registry.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.registries.ForgeRegistries;

public class Blocks {
    public static final Block AIR = register("air", new Block(BlockBehaviour.Properties.of()));
    public static final Block f_50493_ = register("dirt", new Block(BlockBehaviour.Properties.of().m_60913_(0.5F, 0.5F)));
    /** The vanilla block whose properties the chain block copies. */
    public static final Block f_50075_ = new Block(BlockBehaviour.Properties.of().m_60913_(5.0F, 6.0F));

    private static Block register(String name, Block block) {
        ForgeRegistries.BLOCKS.register(new ResourceLocation(name), block);
        return block;
    }
}
