/*
 * Stand-in for the host: an SDK 36 class that Robolectric's WallpaperManager shadow names and the
 * SDK 35 jar lacks. Empty, it only lets the shadow load.
 */
package android.app.wallpaper;

public final class WallpaperDescription {
}
