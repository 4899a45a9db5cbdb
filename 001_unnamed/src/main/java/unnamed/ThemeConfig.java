package unnamed;

import android.widget.RelativeLayout;

/**
 * A theme's settings: where it comes from (source type 0 = plugin APK, 1 = installed theme app),
 * its widget and where the lock screen places it. Saved by ThemeConfigStore.
 */
public class ThemeConfig {
    public int sourceType;
    public String packageName;
    /** The provider the lock screen hosts: the host's proxy for a plugin, the theme's own else. */
    public String providerClassName;
    public String widgetPackageName;
    public String widgetClassName;
    public String settingClassName;
    public String previewClassName;
    public String title;
    /** A RelativeLayout rule for the widget, and its margins in pixels. */
    public int alignRule = RelativeLayout.CENTER_HORIZONTAL;
    public int marginTop = 50;
    public int marginLeft = 0;

    public static boolean isValidSource(int sourceType) {
        return sourceType == 0 || sourceType == 1;
    }
}
