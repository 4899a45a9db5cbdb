package app.selravio.launcher;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.LayerDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import app.selravio.launcher.theme.skyscraperview.weather.R;

import com.umeng.analytics.MobclickAgent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ThemeLandingPageTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void installLauncher() {
        LauncherHost.install(app);
    }

    @Test
    public void showsThePreviewAndBindsTheLauncher() {
        int analytics = MobclickAgent.getRecords().size();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        ViewPager pager = activity.findViewById(R.id.viewpager);
        assertEquals(1, pager.getAdapter().getCount());
        LayerDrawable framed = (LayerDrawable) ((ImageView) pager.getChildAt(0)).getDrawable();
        assertEquals(R.drawable.preview, shadowOf(framed.getDrawable(1)).getCreatedFromResId());
        assertEquals(View.GONE, activity.findViewById(R.id.indicator).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.need_home).getVisibility());
        assertTrue(activity.service instanceof LauncherServiceProxy);
        assertTrue(LauncherHost.analyticsSince(analytics).contains("event:open:" + app.getPackageName()));
    }

    @Test
    public void bindsAgainOnResumeAfterTheLauncherServiceWentAway() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(app).getBoundServiceConnections().get(0).onServiceDisconnected(null);
        assertNull(controller.get().service);

        controller.pause().resume();
        ShadowLooper.idleMainLooper();
        assertNotNull(controller.get().service);
    }

    @Test
    public void backGoesHomeAndLeavingTellsTheLauncher() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.btn_back).performClick();

        assertTrue(controller.get().isFinishing());
        assertEquals("app.selravio.launcher", shadowOf(app).getNextStartedActivity().getPackage());
        controller.pause();
        Intent opened = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals("app.selravio.launcher.theme.apk_action.OPENED", opened.getAction());
        assertEquals(app.getPackageName(), opened.getStringExtra("pkg"));
    }

    @Test
    public void titleOpenedFromTheLauncherOnlyFinishes() {
        Intent fromLauncher = new Intent(app, MainActivity.class).putExtra("from", "launcher");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, fromLauncher).setup().get();
        activity.findViewById(R.id.top_title).performClick();

        assertTrue(activity.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
