package app.selravio.locker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;

import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.CrashHandler;
import unnamed.LockerSettings;
import unnamed.StorageDirs;

/** LockerApp.onCreate, run again as a new process runs it (the test app drops the singletons first). */
@RunWith(RobolectricTestRunner.class)
public class LockerAppStartTest {
    private static final long INSTALLED = 1000000000000L;
    private LockerApp app;
    private SharedPreferences prefs;

    @Before
    public void freshProcess() {
        app = (LockerApp) RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences("locker_settings", Context.MODE_PRIVATE);
        prefs.edit().clear().putLong("install_time", INSTALLED).putInt("rate_state", 2)
                .putBoolean("guide_done", true).commit();
        shadowOf(app).clearStartedServices();
    }

    @Test
    public void startOfAnotherVersionRunsEveryStepAndResetsSettingsButInstallTime() {
        prefs.edit().putInt("settings_version", 0).commit();
        File bundled = new File(StorageDirs.getThemeDir(), "app.selravio.launcher.theme.skyscraperview.weather.apk");
        bundled.delete();
        List<String> before = MobclickAgent.getRecords();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();

        app.onCreate();

        List<String> records = MobclickAgent.getRecords();
        assertEquals("online_config", records.get(before.size()));
        assertNotNull(LockerApp.getRequestQueue());
        assertNotSame(handler, Thread.getDefaultUncaughtExceptionHandler());
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
        LockerSettings settings = LockerSettings.getInstance(app);
        assertFalse(settings.needsReset(app));
        assertEquals(INSTALLED, settings.getInstallTime());
        assertEquals(0, settings.getRateState());
        assertFalse(settings.isGuideDone());
        assertEquals(LockScreenService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertTrue(bundled.isFile());
    }

    @Test
    public void startOfTheSameVersionKeepsSettings() {
        app.onCreate(); // first start: the version is recorded
        prefs.edit().putInt("rate_state", 2).putBoolean("guide_done", true).commit();

        app.onCreate();

        LockerSettings settings = LockerSettings.getInstance(app);
        assertEquals(2, settings.getRateState());
        assertTrue(settings.isGuideDone());
    }
}
