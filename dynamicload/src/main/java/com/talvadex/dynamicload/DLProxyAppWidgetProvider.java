package com.talvadex.dynamicload;

import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.talvadex.dynamicload.internal.DLPluginManager;

/**
 * The host's app widget provider: hands every broadcast it gets to the current plugin's provider
 * (the appwidget {@code className} of its xml/locker_favorites), loaded through the plugin's class
 * loader.
 */
public class DLProxyAppWidgetProvider extends AppWidgetProvider {

    private static final String TAG = "DLProxyAppWidgetProvider";

    @Override
    public void onReceive(Context context, Intent intent) {
        DLPluginManager manager = DLPluginManager.getInstance(context);
        String className = manager.getCurrentThemeInfo().mProvider;
        try {
            AppWidgetProvider provider =
                    (AppWidgetProvider) manager.loadPluginClass(className).newInstance();
            provider.onReceive(context, intent);
        } catch (Exception e) {
            Log.e(TAG, "No plugin widget provider " + className, e);
        }
    }
}
