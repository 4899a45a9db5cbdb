package com.talvadex.dynamicload.internal;

import android.content.res.Resources;

/**
 * A loaded plugin APK: its package name, file, resources and the class loader of its code.
 */
public class DLPluginPackage {
    public final String packageName;
    public final String path;
    public final Resources resources;
    public final ClassLoader classLoader;

    public DLPluginPackage(String packageName, String path, Resources resources,
            ClassLoader classLoader) {
        this.packageName = packageName;
        this.path = path;
        this.resources = resources;
        this.classLoader = classLoader;
    }
}
