/*
 * Stand-in for a device class: Robolectric 4.18.1's WallpaperManager shadow names
 * android.app.wallpaper.WallpaperDescription, which Android SDK 35 (the host's android-all) lacks, so
 * WallpaperManager.getInstance fails without it. Nothing in the apps uses it.
 */
package android.app.wallpaper;

public final class WallpaperDescription {
}
