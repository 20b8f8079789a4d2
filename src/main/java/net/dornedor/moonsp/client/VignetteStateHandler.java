/*
 * Holds a shared vignette strength and an on flag as plain static fields.
 */
package net.dornedor.moonsp.client;

public class VignetteStateHandler {
    public static float strength = 0.0f;
    public static boolean active = false;
}
