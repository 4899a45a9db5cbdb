package app.selravio.locker;

import android.content.Intent;

import app.selravio.launcher.theme.weather.lib.weatherservice.WeatherManager;
import app.selravio.locker.activity.PreviewActivity2;

import com.talvadex.dynamicload.internal.DLPluginManager;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;

import unnamed.ComponentRegistry;
import unnamed.DefaultThemes;
import unnamed.FileUtils;
import unnamed.LockerSettings;
import unnamed.StorageDirs;
import unnamed.ThemeManager;

/**
 * The lock-screen app as a new process starts it. Robolectric keeps static fields from one test to
 * the next, so the singletons that hold the theme state are dropped before each start.
 */
public class FreshLockerApp extends LockerApp {

    /** The bundled theme: the theme app, shipped in assets/theme by the build. */
    public static final String BUNDLED = "app.selravio.launcher.theme.skyscraperview.weather";
    /** The second theme the build makes for the tests (src/test/themes/night). */
    public static final String NIGHT = "app.selravio.theme.night";

    @Override
    public void onCreate() {
        if (instance != null) { // an earlier test's app
            dropSingletons();
        }
        super.onCreate();
    }

    public static void dropSingletons() {
        ReflectionHelpers.setStaticField(ThemeManager.class, "sInstance", null);
        ReflectionHelpers.setStaticField(DLPluginManager.class, "sInstance", null);
        ReflectionHelpers.setStaticField(ComponentRegistry.class, "instance", null);
        ReflectionHelpers.setStaticField(LockerSettings.class, "instance", null);
        ReflectionHelpers.setStaticField(WeatherManager.class, "instance", null);
    }

    /** Places the night theme's APK in the theme folder and loads the folder as the app start does. */
    public static void placeNightTheme() throws IOException {
        FileUtils.copy(new File("target/test-themes/" + NIGHT + ".apk"),
                new File(StorageDirs.getThemeDir() + NIGHT + ".apk"));
        DefaultThemes.init();
    }

    /** The preview of an installed theme, as the theme list opens it. */
    public static ActivityController<PreviewActivity2> openPreview(String pkg, boolean canBeDeleted) {
        Intent intent = new Intent(instance, PreviewActivity2.class).putExtra("pkg", pkg)
                .putExtra("source", 0).putExtra("can be deleted", canBeDeleted);
        return Robolectric.buildActivity(PreviewActivity2.class, intent).setup();
    }
}
