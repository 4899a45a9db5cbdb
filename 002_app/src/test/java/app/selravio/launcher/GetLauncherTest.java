package app.selravio.launcher;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import app.selravio.launcher.theme.skyscraperview.weather.R;

import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.nio.file.Files;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Without the launcher, the theme app sends the user to the store for it. */
@RunWith(RobolectricTestRunner.class)
public class GetLauncherTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void recordsThisThemeAsTheSourceAndOpensTheStore() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.need_home).getVisibility());
        activity.findViewById(R.id.need_home).performClick();

        File file = new File(Environment.getExternalStorageDirectory(), "cobolauncher/.theme/source.json");
        JSONObject source = new JSONObject(new String(Files.readAllBytes(file.toPath()), "UTF-8"));
        assertEquals(app.getPackageName(), source.getString("source"));
        assertEquals(System.currentTimeMillis(), source.getLong("time"), 1000);
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("com.android.vending", store.getPackage());
        assertEquals("market", store.getData().getScheme());
    }

    @Test
    public void theGetButtonOpensTheStoreAndCountsAnInstall() {
        int analytics = MobclickAgent.getRecords().size();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView button = activity.findViewById(R.id.setter_theme);
        assertEquals(app.getString(R.string.get_home), button.getText().toString());
        button.performClick();

        assertEquals("com.android.vending", shadowOf(app).getNextStartedActivity().getPackage());
        assertTrue(LauncherHost.analyticsSince(analytics).contains("event:install:" + app.getPackageName()));
    }

    @Test
    public void withoutAStoreSaysSo() {
        shadowOf(app).checkActivities(true);
        Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.need_home).performClick();

        assertEquals(app.getString(R.string.no_gp), ShadowToast.getTextOfLatestToast());
    }
}
