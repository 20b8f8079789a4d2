// Stand-in for Minecraft's Player: only what moonsp calls; inventory and food are plain fields.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public abstract class Player extends LivingEntity {
    public final List<ItemStack> inventory = new ArrayList<>();
    private final FoodData foodData = new FoodData();

    protected Player(Level level) {
        super(EntityType.PLAYER, level);
        m_7910_(0.1F);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Built on the mob set, so it holds follow range, which the game's player lacks, and lacks
        // attack speed and luck.
        return Mob.m_21552_().m_22268_(Attributes.f_22279_, 0.1).m_22268_(Attributes.f_22281_, 1.0);
    }

    /** Forge posts PlayerTickEvent around each player tick. */
    @Override
    public void m_8119_() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        super.m_8119_();
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }

    public boolean m_36356_(ItemStack stack) {
        if (stack.m_41619_()) return false;
        // Always appends a copy, with no merging or slot limit, where the game's inventory merges
        // and can refuse.
        inventory.add(stack.m_41777_());
        stack.m_41764_(0);
        return true;
    }

    public FoodData m_36324_() { return foodData; }

    public void m_5661_(Component message, boolean actionBar) {}
    public void m_6330_(SoundEvent sound, SoundSource source, float volume, float pitch) {}
    public void playNotifySound(SoundEvent sound, SoundSource source, float volume, float pitch) { m_6330_(sound, source, volume, pitch); }
}
