package com.talvadex.dynamicload.internal;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;

import com.talvadex.dynamicload.exception.BadPluginException;
import com.talvadex.dynamicload.exception.NoPluginFoundException;
import com.talvadex.utils.PluginThemeParser;
import com.talvadex.utils.ThemeInfo;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * The host's registry of plugin APKs (themes that are not installed): each loaded APK gives a
 * {@link DLPluginPackage} with its resources and a dex class loader whose parent is the host's
 * class loader, so the plugin shares the host's copy of this engine. One plugin is the current
 * theme; the proxies run its widget provider and service.
 */
public class DLPluginManager {

    private static DLPluginManager sInstance;

    private final Context mContext;
    private final LinkedHashMap<String, DLPluginPackage> mPackages = new LinkedHashMap<>();
    private String mCurrentTheme;

    private DLPluginManager(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized DLPluginManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new DLPluginManager(context);
        }
        return sInstance;
    }

    /**
     * The instance made by an earlier {@link #getInstance(Context)}, or null before that.
     */
    public static synchronized DLPluginManager getInstance() {
        return sInstance;
    }

    public synchronized boolean isLoad(String packageName) {
        return packageName != null && mPackages.containsKey(packageName);
    }

    /**
     * Loads the APK at {@code path} (again, if its package was loaded before). A missing file or
     * one that is no APK throws NoPluginFoundException; so does an APK whose resources or code
     * cannot be opened (with a BadPluginException as the cause).
     */
    public void loadApk(String path) throws NoPluginFoundException {
        if (path == null || !new File(path).isFile()) {
            throw new NoPluginFoundException("No plugin file: " + path);
        }
        PackageManager pm = mContext.getPackageManager();
        PackageInfo info = pm.getPackageArchiveInfo(path, 0);
        if (info == null || info.packageName == null) {
            throw new NoPluginFoundException("Not a plugin APK: " + path);
        }
        try {
            DLPluginPackage pluginPackage = new DLPluginPackage(createResources(path, info),
                    createClassLoader(path));
            synchronized (this) {
                mPackages.put(info.packageName, pluginPackage);
            }
        } catch (BadPluginException e) {
            throw new NoPluginFoundException("Cannot load plugin " + path, e);
        }
    }

    private Resources createResources(String path, PackageInfo info) throws BadPluginException {
        info.applicationInfo.sourceDir = path;
        info.applicationInfo.publicSourceDir = path;
        try {
            return mContext.getPackageManager().getResourcesForApplication(info.applicationInfo);
        } catch (Exception e) {
            throw new BadPluginException("No resources in " + path, e);
        }
    }

    private ClassLoader createClassLoader(String path) throws BadPluginException {
        try {
            // Android 14 loads no code from a writable file.
            new File(path).setReadOnly();
            String dexDir = mContext.getDir("dex", Context.MODE_PRIVATE).getAbsolutePath();
            return new DexClassLoader(path, dexDir, null, mContext.getClassLoader());
        } catch (Exception e) {
            throw new BadPluginException("No code in " + path, e);
        }
    }

    public synchronized DLPluginPackage getPackage(String packageName) {
        return packageName == null ? null : mPackages.get(packageName);
    }

    /**
     * The loaded plugins' package names, in load order.
     */
    public synchronized ArrayList<String> getCachedApkPkgName() {
        return new ArrayList<>(mPackages.keySet());
    }

    public synchronized void removeApk(String packageName) {
        mPackages.remove(packageName);
        if (packageName != null && packageName.equals(mCurrentTheme)) {
            mCurrentTheme = null;
        }
    }

    public synchronized void setCurrentTheme(String packageName) {
        mCurrentTheme = packageName;
    }

    public synchronized String getCurrentTheme() {
        return mCurrentTheme;
    }

    /**
     * What the current plugin's xml/locker_favorites names; with no plugin loaded as the current
     * theme, the host's own (a plugin app that runs standalone hosts itself).
     */
    public ThemeInfo getCurrentThemeInfo() {
        if (isLoad(getCurrentTheme())) {
            return new PluginThemeParser().getPluginTheme(this);
        }
        return new PluginThemeParser().getPluginTheme(mContext.getResources(),
                mContext.getPackageName());
    }

    /**
     * Loads a class of the current plugin through its class loader (the host's own without one).
     */
    public Class<?> loadPluginClass(String className) throws ClassNotFoundException {
        DLPluginPackage pluginPackage = getPackage(getCurrentTheme());
        ClassLoader loader = pluginPackage != null ? pluginPackage.classLoader
                : mContext.getClassLoader();
        return loader.loadClass(className);
    }
}
