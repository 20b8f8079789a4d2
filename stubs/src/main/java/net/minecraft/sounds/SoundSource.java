// Stand-in for Minecraft's SoundSource: only the sources moonsp uses.
package net.minecraft.sounds;

public enum SoundSource { MASTER, HOSTILE, NEUTRAL, PLAYERS }
