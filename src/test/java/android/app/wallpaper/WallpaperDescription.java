package android.app.wallpaper;

/**
 * Robolectric 4.18.1's wallpaper shadow names this class from SDK 36, which the SDK 35 android-all
 * jar lacks; this empty stand-in lets the shadow load, so WallpaperManager works in tests.
 */
public final class WallpaperDescription {
}
