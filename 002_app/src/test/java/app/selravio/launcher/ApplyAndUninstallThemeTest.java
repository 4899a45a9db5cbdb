package app.selravio.launcher;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import app.selravio.launcher.remote.LauncherRemoteService.ThemeBinder;
import app.selravio.launcher.theme.skyscraperview.weather.R;

import com.umeng.analytics.MobclickAgent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ApplyAndUninstallThemeTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ThemeBinder launcher;

    @Before
    public void installLauncher() {
        launcher = LauncherHost.install(app);
    }

    private MainActivity click(int button) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(button).performClick();
        return activity;
    }

    @Test
    public void applyMakesThisThemeCurrentInTheLauncher() {
        int analytics = MobclickAgent.getRecords().size();
        MainActivity activity = click(R.id.setter_theme);

        assertEquals(app.getPackageName(), launcher.getCurrentTheme());
        assertEquals(5, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        Intent home = shadowOf(app).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertEquals("app.selravio.launcher", home.getPackage());
        assertTrue(LauncherHost.analyticsSince(analytics).contains("event:apply:" + app.getPackageName()));
    }

    @Test
    public void applyOrUninstallWhileInUseOnlySaysSo() {
        launcher.applyTheme(app.getPackageName());
        MainActivity activity = click(R.id.setter_theme);
        assertEquals(app.getString(R.string.theme_is_using), ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());

        shadowOf(app).clearNextStartedActivities();
        ShadowToast.reset();
        click(R.id.btn_delete);
        assertEquals(app.getString(R.string.theme_is_using), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void uninstallAsksToDeleteThisPackage() {
        click(R.id.btn_delete);

        Intent delete = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, delete.getAction());
        assertEquals("package:" + app.getPackageName(), delete.getDataString());
    }
}
