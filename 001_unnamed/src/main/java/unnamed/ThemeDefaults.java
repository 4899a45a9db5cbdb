/*
 * Holds shared static values: a class name string, this app's package name read from LockerApp at
 * class load, and one bitmap-filtering, dithering Paint.
 */
package unnamed;

import android.graphics.Paint;

import app.selravio.locker.LockerApp;

public class ThemeDefaults {
    public static String widgetProviderClassName = "com.talvadex.dynamicload.DLProxyAppWidgetProvider";
    public static String packageName;
    public static final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);

    static {
        packageName = LockerApp.getInstance().getPackageName();
    }
}
