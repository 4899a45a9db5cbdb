/*
 * Stand-in for the home-screen app app.selravio.launcher, which is not in the tree (a host program):
 * only its theme service, the one that theme APKs and the lock-screen app bind with the action
 * app.selravio.launcher.remote_service. Its binder (ThemeBinder, a LauncherServiceStub of the theme
 * app) keeps in memory what a launcher keeps: the applied theme, the installed theme packages found
 * on the device, the package a theme was applied from, the callbacks registered with it. It draws
 * no home screen.
 */
package app.selravio.launcher.remote;

import android.app.Service;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.IBinder;

import app.selravio.launcher.LauncherServiceStub;
import app.selravio.launcher.launcherutil.LauncherUtils;

import java.util.ArrayList;
import java.util.List;

public class LauncherRemoteService extends Service {
    public static final String ACTION = "app.selravio.launcher.remote_service";
    public static final String LAUNCHER_PACKAGE = "app.selravio.launcher";
    /** Theme APKs for this launcher are packages under this name. */
    public static final String THEME_PACKAGE_PREFIX = LAUNCHER_PACKAGE + ".theme.";
    public static final int VERSION_CODE = 1;

    private ThemeBinder binder;

    @Override
    public void onCreate() {
        super.onCreate();
        binder = new ThemeBinder(this);
        binder.reloadThemes();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public static class ThemeBinder extends LauncherServiceStub {
        private final Context context;
        /** The applied theme; the launcher's own package stands for its built-in look. */
        private String currentTheme = LAUNCHER_PACKAGE;
        private String sourcePackage;
        private final List<String> installedThemes = new ArrayList<String>();
        private final List<IBinder> callbacks = new ArrayList<IBinder>();

        public ThemeBinder(Context context) {
            this.context = context;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /** Applies an installed package's theme; a package that is not installed changes nothing. */
        @Override
        public synchronized void applyTheme(String packageName) {
            if (!LauncherUtils.isPackageInstalled(context, packageName)) {
                return;
            }
            currentTheme = packageName;
            if (!installedThemes.contains(packageName)) {
                installedThemes.add(packageName);
            }
        }

        /** Applies themePackage and remembers the package that asked for it. */
        @Override
        public synchronized void applyThemeWithSource(String themePackage, String source) {
            applyTheme(themePackage);
            if (themePackage != null && themePackage.equals(currentTheme)) {
                sourcePackage = source;
            }
        }

        @Override
        public synchronized void clearCache() {
            installedThemes.clear();
        }

        @Override
        public synchronized String getCurrentTheme() {
            return currentTheme;
        }

        @Override
        public synchronized List getInstalledThemes() {
            return new ArrayList<String>(installedThemes);
        }

        @Override
        public String getLauncherPackage() {
            return LAUNCHER_PACKAGE;
        }

        /** The themes in the order the launcher's theme picker shows their previews. */
        @Override
        public synchronized List getPreviewList() {
            return new ArrayList<String>(installedThemes);
        }

        @Override
        public synchronized String getSourcePackage() {
            return sourcePackage;
        }

        /** 1 while a theme package is applied, 0 with the launcher's built-in look. */
        @Override
        public synchronized int getStatus() {
            return LAUNCHER_PACKAGE.equals(currentTheme) ? 0 : 1;
        }

        /** The service name of the live wallpaper in use, or null with a still one. */
        @Override
        public String getWallpaperName() {
            WallpaperInfo info = WallpaperManager.getInstance(context).getWallpaperInfo();
            return info == null ? null : info.getServiceName();
        }

        @Override
        public int getVersionCode() {
            return VERSION_CODE;
        }

        /** Whether the applied theme is a theme package that is still installed. */
        @Override
        public synchronized boolean isThemeInstalled() {
            return !LAUNCHER_PACKAGE.equals(currentTheme) && LauncherUtils.isPackageInstalled(context, currentTheme);
        }

        /** Finds the installed theme packages again; an applied theme that is gone gives way to the built-in look. */
        @Override
        public synchronized void reloadThemes() {
            installedThemes.clear();
            for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
                if (info.packageName.startsWith(THEME_PACKAGE_PREFIX)) {
                    installedThemes.add(info.packageName);
                }
            }
            if (!LauncherUtils.isPackageInstalled(context, currentTheme)) {
                currentTheme = LAUNCHER_PACKAGE;
            } else if (!LAUNCHER_PACKAGE.equals(currentTheme) && !installedThemes.contains(currentTheme)) {
                installedThemes.add(currentTheme);
            }
        }

        @Override
        public synchronized void registerCallback(IBinder callback) {
            if (callback != null && !callbacks.contains(callback)) {
                callbacks.add(callback);
            }
        }

        @Override
        public synchronized void removeTheme(String packageName) {
            installedThemes.remove(packageName);
            if (currentTheme.equals(packageName)) {
                currentTheme = LAUNCHER_PACKAGE;
            }
        }

        @Override
        public void setLayoutMode(int mode) {
        }

        @Override
        public void setPreviewIndex(int index) {
        }
    }
}
