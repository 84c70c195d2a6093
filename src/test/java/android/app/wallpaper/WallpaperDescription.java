// Host fix, not app code: Robolectric 4.18.1's WallpaperManager shadow refers to this class, which
// the SDK 35 android-all jar lacks; without it WallpaperManager.getInstance() fails to load.
package android.app.wallpaper;

public final class WallpaperDescription {
}
