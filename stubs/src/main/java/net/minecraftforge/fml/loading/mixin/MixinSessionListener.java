// Stand-in host: starts Mixin when JUnit opens its session, before test discovery loads any class.
package net.minecraftforge.fml.loading.mixin;

import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

public class MixinSessionListener implements LauncherSessionListener {
    @Override public void launcherSessionOpened(LauncherSession session) { MixinBootstrap.start(); }
}
