/*
 * Stand-in for the home-screen app app.selravio.launcher, which is not in the tree (a host program):
 * only its theme service, the one that theme APKs and the lock-screen app bind with the action
 * app.selravio.launcher.remote_service. Its binder (ThemeBinder, a LauncherServiceStub of the theme
 * app) keeps in memory the applied theme; the members the apps don't call answer nothing. It draws
 * no home screen.
 */
package app.selravio.launcher.remote;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import app.selravio.launcher.LauncherServiceStub;
import app.selravio.launcher.launcherutil.LauncherUtils;

import java.util.List;

public class LauncherRemoteService extends Service {
    public static final String ACTION = "app.selravio.launcher.remote_service";
    public static final String LAUNCHER_PACKAGE = "app.selravio.launcher";

    private ThemeBinder binder;

    @Override
    public void onCreate() {
        super.onCreate();
        binder = new ThemeBinder(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public static class ThemeBinder extends LauncherServiceStub {
        private final Context context;
        /** The applied theme; the launcher's own package stands for its built-in look. */
        private String currentTheme = LAUNCHER_PACKAGE;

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
            if (LauncherUtils.isPackageInstalled(context, packageName)) {
                currentTheme = packageName;
            }
        }

        @Override
        public void applyThemeWithSource(String themePackage, String source) {
        }

        @Override
        public void clearCache() {
        }

        @Override
        public synchronized String getCurrentTheme() {
            return currentTheme;
        }

        @Override
        public List getInstalledThemes() {
            return null;
        }

        @Override
        public String getLauncherPackage() {
            return LAUNCHER_PACKAGE;
        }

        @Override
        public List getPreviewList() {
            return null;
        }

        @Override
        public String getSourcePackage() {
            return null;
        }

        @Override
        public int getStatus() {
            return 0;
        }

        @Override
        public String getWallpaperName() {
            return null;
        }

        @Override
        public int getVersionCode() {
            return 0;
        }

        @Override
        public boolean isThemeInstalled() {
            return false;
        }

        /** An applied theme whose package is gone gives way to the built-in look. */
        @Override
        public synchronized void reloadThemes() {
            if (!LauncherUtils.isPackageInstalled(context, currentTheme)) {
                currentTheme = LAUNCHER_PACKAGE;
            }
        }

        @Override
        public void registerCallback(IBinder callback) {
        }

        @Override
        public void removeTheme(String packageName) {
        }

        @Override
        public void setLayoutMode(int mode) {
        }

        @Override
        public void setPreviewIndex(int index) {
        }
    }
}
