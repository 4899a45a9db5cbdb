package app.selravio.locker;

import app.selravio.launcher.theme.weather.lib.weatherservice.WeatherManager;
import app.selravio.locker.activity.FakeActivity;
import app.selravio.locker.views.FullScreenDetector;

import com.android.volley.RequestQueue;
import com.talvadex.dynamicload.internal.DLPluginManager;

import org.robolectric.util.ReflectionHelpers;

import unnamed.ActivityTracker;
import unnamed.RequestQueueFactory;
import unnamed.AppWidgetHolder;
import unnamed.DownloadCore;
import unnamed.KeyguardHelper;
import unnamed.LockScreenMediator;
import unnamed.LockStateNotifier;
import unnamed.LockerSettings;
import unnamed.ThemeDownloader;
import unnamed.ThemeManager;

/**
 * The lock-screen app as a new process starts it: the application of every test of this module
 * (src/test/resources/robolectric.properties). Robolectric keeps static fields from one test to the
 * next, so the app's singletons, made for an earlier test's app, are dropped before each start.
 */
public class FreshLockerApp extends LockerApp {

    @Override
    public void onCreate() {
        // Only after an earlier test's app: before the first they are new, and ThemeManager can't be made yet.
        if (instance != null) {
            dropSingletons();
        }
        super.onCreate();
    }

    /** The app's singletons as a new process has them; also what a test calls to start the app again. */
    public static void dropSingletons() {
        RequestQueue requests = ReflectionHelpers.getStaticField(RequestQueueFactory.class, "queue");
        if (requests != null) {
            requests.stop(); // its threads
        }
        Object[] fields = {RequestQueueFactory.class, "queue", ThemeManager.class, "sInstance",
                DLPluginManager.class, "sInstance", AppWidgetHolder.class, "instance",
                LockerSettings.class, "instance", WeatherManager.class, "instance",
                ThemeDownloader.class, "instance", LockScreenMediator.class, "instance",
                KeyguardHelper.class, "instance", FullScreenDetector.class, "instance",
                LockStateNotifier.class, "instance", ActivityTracker.class, "sInstance",
                DownloadCore.class, "instance", FakeActivity.class, "currentActivity"};
        for (int i = 0; i < fields.length; i += 2) {
            ReflectionHelpers.setStaticField((Class<?>) fields[i], (String) fields[i + 1], null);
        }
        mainVisible = false;
    }
}
