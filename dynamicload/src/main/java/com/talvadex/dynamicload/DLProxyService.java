package com.talvadex.dynamicload;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.IBinder;
import android.util.Log;

import com.talvadex.dynamicload.internal.DLPluginManager;
import com.talvadex.dynamicload.internal.DLPluginPackage;

/**
 * The host's service: runs the current plugin's service (the appwidget {@code service} of its
 * xml/locker_favorites; with no plugin loaded, the host's own) inside itself. The plugin service is
 * loaded through the plugin's class loader, attached to this proxy, created, and gets this
 * service's start, bind and destroy calls. While it hosts a plugin, this service answers with the
 * plugin's resources, and stands for the plugin's application, so the plugin's code finds its own
 * strings, drawables and layouts.
 */
public class DLProxyService extends Service {

    private static final String TAG = "DLProxyService";

    private DLBasePluginService mPluginService;
    private DLPluginPackage mPluginPackage;

    @Override
    public void onCreate() {
        super.onCreate();
        DLPluginManager manager = DLPluginManager.getInstance(this);
        String className = manager.getCurrentThemeInfo().mService;
        try {
            mPluginService = (DLBasePluginService) manager.loadPluginClass(className).newInstance();
        } catch (Exception e) {
            Log.e(TAG, "No plugin service " + className, e);
            return;
        }
        mPluginPackage = manager.getPackage(manager.getCurrentTheme());
        mPluginService.attach(this);
        mPluginService.onCreate();
    }

    @Override
    public Resources getResources() {
        return mPluginPackage != null ? mPluginPackage.resources : super.getResources();
    }

    @Override
    public AssetManager getAssets() {
        return getResources().getAssets();
    }

    @Override
    public Context getApplicationContext() {
        return mPluginPackage != null ? this : super.getApplicationContext();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (mPluginService == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        return mPluginService.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mPluginService == null ? null : mPluginService.onBind(intent);
    }

    @Override
    public void onDestroy() {
        if (mPluginService != null) {
            mPluginService.onDestroy();
        }
        super.onDestroy();
    }
}
