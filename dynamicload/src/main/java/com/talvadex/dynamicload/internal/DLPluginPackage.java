package com.talvadex.dynamicload.internal;

import android.content.res.Resources;

/**
 * A loaded plugin APK: its resources and the class loader of its code.
 */
public class DLPluginPackage {
    public final Resources resources;
    public final ClassLoader classLoader;

    public DLPluginPackage(Resources resources, ClassLoader classLoader) {
        this.resources = resources;
        this.classLoader = classLoader;
    }
}
