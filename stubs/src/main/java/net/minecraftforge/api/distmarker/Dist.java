// Stand-in for Forge's Dist: only what moonsp uses.
package net.minecraftforge.api.distmarker;

public enum Dist { CLIENT, DEDICATED_SERVER }
