/*
 * Looks up the real display height by reflection and a package's version details, returning a
 * fallback value instead of throwing when a lookup fails.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;
import android.view.Display;

import java.lang.reflect.Method;

public class PackageUtils {

    public static int getRealHeight(Display display) {
        int realHeight = 0;
        DisplayMetrics dm = new DisplayMetrics();
        try {
            Class cls = Class.forName("android.view.Display");
            Method method = cls.getMethod("getRealMetrics", DisplayMetrics.class);
            // getRealMetrics fills dm with the full display size; any failure leaves realHeight at
            // 0.
            method.invoke(display, dm);
            realHeight = dm.heightPixels;
        } catch (Exception e) {
            // ignore any exception
        }
        return realHeight;
    }

    public static int getVersionCode(Context context, String pkg) {
        int versionCode = -1;
        try {
            // Any exception, such as an unknown package, leaves the result at -1.
            versionCode = context.getPackageManager()
                    .getPackageInfo(pkg, PackageManager.GET_UNINSTALLED_PACKAGES).versionCode;
        } catch (Exception ignore) {
            // ignore any exception
        }
        return versionCode;
    }

    public static String getVersionName(Context context) {
        String version = null;
        try {
            // Only a missing package is caught, giving null; other exceptions reach the caller.
            version = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_UNINSTALLED_PACKAGES).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // ignore any exception
        }
        return version;

    }
}
