/*
 * Application entry that sets up process-wide state once: the static instance, error logging,
 * online analytics config, a shared Volley RequestQueue and an installed crash handler. It then
 * resets the settings when needsReset says so, starts LockScreenService, begins watching theme
 * files, and initialises default themes, the theme manager and the widget holder. A HandlerThread
 * named "main_working" is started in a static initializer, and its Handler is exposed as
 * workerHandler for posting work off the main thread.
 */
package app.selravio.locker;

import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;

import com.android.volley.RequestQueue;
import com.umeng.analytics.MobclickAgent;

import unnamed.RequestQueueFactory;
import unnamed.AppWidgetHolder;
import unnamed.CrashHandler;
import unnamed.DefaultThemes;
import unnamed.ErrorLogger;
import unnamed.LockerSettings;
import unnamed.PackageUtils;
import unnamed.ThemeFileWatcher;
import unnamed.ThemeManager;

public class LockerApp extends Application {
    public static boolean mainVisible = false;
    public static boolean ready = false;

    public static LockerApp instance = null;
    private static boolean inBackground = false;

    ThemeManager themeManager;
    AppWidgetHolder widgetHolder;

    private ThemeFileWatcher fileWatcher;
    private static RequestQueue requestQueue;
    private CrashHandler crashHandler = null;

    private static final HandlerThread workerThread = new HandlerThread("main_working");

    static {
        // Static initializers run in textual order, so this block starts the thread before
        // workerHandler below reads its looper.
        workerThread.start();
    }

    public static final Handler workerHandler = new Handler(workerThread.getLooper());

    @Override
    public void onCreate() {
        super.onCreate();

        instance = this;

        ErrorLogger.init(this);
        MobclickAgent.updateOnlineConfig(this);
        requestQueue = RequestQueueFactory.create(instance);

        crashHandler = new CrashHandler();
        // The crash handler is tagged with the version code of this app's package, converted to a
        // string.
        crashHandler.install(String.valueOf(PackageUtils.getVersionCode(this, "app.selravio.locker.applocker")));

        LockerSettings settings = LockerSettings.getInstance(this);
        // The reset happens before startService, so the service's callbacks, which run later on
        // the main thread, read the reset settings.
        if (settings.needsReset(this)) {
            settings.reset();
        }

        startService(new Intent(this.getApplicationContext(), LockScreenService.class));
        fileWatcher = ThemeFileWatcher.getInstance();
        fileWatcher.startWatching();

        DefaultThemes.init();
        themeManager = ThemeManager.getInstance();
        widgetHolder = AppWidgetHolder.getInstance();

    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Android calls onTerminate only in emulated processes, so on devices the handler normally
        // stays installed for the life of the process.
        crashHandler.uninstall();
    }

    public static LockerApp getInstance() {
        return instance;
    }

    public static RequestQueue getRequestQueue() {
        return requestQueue;
    }

    public static void setInBackground(boolean inBg) {
        LockerApp.inBackground = inBg;
    }

}
