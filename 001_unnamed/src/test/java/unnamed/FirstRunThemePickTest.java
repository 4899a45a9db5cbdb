package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.Catalogue.BUNDLED;
import static unnamed.Catalogue.NIGHT;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import app.selravio.launcher.remote.LauncherRemoteService;
import app.selravio.locker.LockerApp;
import app.selravio.locker.activity.GuideActivity;
import app.selravio.locker.applocker.R;

import at.technikum.mti.fancycoverflow.FancyCoverFlow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FirstRunThemePickTest {

    @Test
    public void firstRunOpensThePickerWhoseTapAppliesAndKeepsTheTheme() throws Exception {
        Catalogue.placeNightTheme();
        ThemeManager.getInstance().applyTheme(0, NIGHT);
        LockerApp app = LockerApp.getInstance();

        Intent guide = shadowOf(Catalogue.openPreview(NIGHT, false).get()).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());
        assertFalse(LockerSettings.getInstance(app).isFirstRun());

        GuideActivity picker = Robolectric.buildActivity(GuideActivity.class, guide).setup().get();
        FancyCoverFlow covers = picker.findViewById(R.id.fancyCoverFlow);
        assertEquals(1, covers.getCount()); // the bundled themes
        assertNotNull(((CoverItem) covers.getItemAtPosition(0)).image);
        covers.performItemClick(null, 0, 0);

        assertEquals(BUNDLED, ThemeManager.getInstance().getCurrentPackage());
        assertEquals(BUNDLED, app.getSharedPreferences("default_theme_pref.conf", 0)
                .getString(DefaultThemes.PREF_DEFAULT_THEME_PACKAGE_NAME, null));
        assertTrue(picker.isFinishing());
    }

    @Test
    public void leavingThePickerWithBackGivesTheLauncherTheLockersTheme() throws Exception {
        LockerApp app = LockerApp.getInstance();
        LauncherRemoteService.ThemeBinder launcher = new LauncherRemoteService.ThemeBinder(app);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(LauncherRemoteService.ACTION).setPackage(LauncherRemoteService.LAUNCHER_PACKAGE),
                new ComponentName(LauncherRemoteService.LAUNCHER_PACKAGE, LauncherRemoteService.class.getName()),
                launcher);
        GuideActivity picker = Robolectric.buildActivity(GuideActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        picker.onBackPressed();
        assertEquals(app.getPackageName(), launcher.getCurrentTheme());
        assertTrue(picker.isFinishing());
    }
}
