/*
 * Supplies a theme's parsed configuration and its wallpaper drawable.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public interface ThemeSource {
    ThemeConfig getConfig();

    Drawable getWallpaper();
}
