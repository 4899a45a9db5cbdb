/*
 * Reports whether any running service belongs to a given package by comparing package names
 * against ActivityManager's list of running services.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import java.util.List;

public class ServiceChecker {
    public static final int sdkVersion = Integer.valueOf(Build.VERSION.SDK);

    public static boolean isCleanLockerRunning(Context context) {
        // Checks this app's own package.
        return isServiceRunning(context, context.getPackageName());
    }

    public static boolean isServiceRunning(Context context, String pkgName) {
        // A SecurityException from either query is swallowed, and the method then returns false.
        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

            // A short scan of at most 30 services runs first. Only when it misses does the second
            // call fetch every running service, so a match near the top returns without the full
            // list.
            List<ActivityManager.RunningServiceInfo> services = activityManager.getRunningServices(30);
            int count = services.size();

            for (int i = 0; i < count; ++i) {
                ActivityManager.RunningServiceInfo servInfo = services.get(i);
                if (servInfo.service.getPackageName().equals(pkgName)) {
                    return true;
                }
            }

            services = activityManager.getRunningServices(Integer.MAX_VALUE);
            count = services.size();

            for (int i = 0; i < count; ++i) {
                ActivityManager.RunningServiceInfo servInfo = services.get(i);
                if (servInfo.service.getPackageName().equals(pkgName)) {
                    return true;
                }
            }
        } catch (SecurityException e) {
        }

        return false;
    }
}
