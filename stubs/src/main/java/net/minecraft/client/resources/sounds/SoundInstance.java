// Stand-in for Minecraft's SoundInstance: moonsp only uses it as a type.
package net.minecraft.client.resources.sounds;

public interface SoundInstance {
}
