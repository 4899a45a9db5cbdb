package app.selravio.launcher.launcherutil;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.service.wallpaper.WallpaperService;
import android.text.TextUtils;

import java.util.List;

/** Package, home-screen and live-wallpaper helpers of the theme app. */
public final class LauncherUtils {

    /** Request code of the live-wallpaper picker started by setLiveWallpaper. */
    public static final int REQUEST_SET_LIVE_WALLPAPER = 111;

    private LauncherUtils() {
    }

    /** Whether a package of that name is installed. */
    public static boolean isPackageInstalled(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Shows the home screen: that of homePackage when given, else the default one. */
    public static void startHome(Context context, String homePackage) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (!TextUtils.isEmpty(homePackage)) {
            intent.setPackage(homePackage);
        }
        try {
            context.startActivity(intent);
        } catch (Exception ignored) {
        }
    }

    /** The live wallpaper this theme package brings, or null when it brings none. */
    public static ComponentName getWallpaperComponent(Context context) {
        Intent intent = new Intent(WallpaperService.SERVICE_INTERFACE);
        intent.setPackage(context.getPackageName());
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(intent, 0);
        if (services == null || services.isEmpty()) {
            return null;
        }
        ResolveInfo info = services.get(0);
        return new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name);
    }

    /**
     * Opens the system's live-wallpaper preview for component (result to the activity with request
     * code 111). False when no such screen could be started.
     */
    public static boolean setLiveWallpaper(Activity activity, ComponentName component) {
        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, component);
        try {
            activity.startActivityForResult(intent, REQUEST_SET_LIVE_WALLPAPER);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
