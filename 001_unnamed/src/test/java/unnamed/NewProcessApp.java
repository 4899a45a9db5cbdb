package unnamed;

import app.selravio.locker.LockerApp;

import com.talvadex.dynamicload.internal.DLPluginManager;

import org.robolectric.util.ReflectionHelpers;

/**
 * Test helper (not a test): the lock-screen app as a new process starts it. Robolectric keeps static
 * fields from one test to the next, so the singletons holding theme state and settings are dropped
 * before each start.
 */
public class NewProcessApp extends LockerApp {
    @Override
    public void onCreate() {
        if (instance != null) { // an earlier test's app
            ReflectionHelpers.setStaticField(ThemeManager.class, "sInstance", null);
            ReflectionHelpers.setStaticField(DLPluginManager.class, "sInstance", null);
            ReflectionHelpers.setStaticField(ComponentRegistry.class, "instance", null);
            ReflectionHelpers.setStaticField(LockerSettings.class, "instance", null);
            ReflectionHelpers.setStaticField(ThemeDownloader.class, "instance", null);
        }
        super.onCreate();
    }
}
