package app.selravio.launcher;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.widget.TextView;

import app.selravio.launcher.theme.lib.Ids;
import app.selravio.launcher.theme.lib.feedback.FeedbackService;
import app.selravio.launcher.theme.lib.feedback.NoneActivity;
import app.selravio.launcher.theme.skyscraperview.weather.R;

import com.umeng.analytics.MobclickAgent;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class UninstallFeedbackTest {

    private static final String LAUNCHER = "app.selravio.launcher";

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void installLauncherAndGmail() {
        LauncherHost.install(app);
        PackageInfo gmail = new PackageInfo();
        gmail.packageName = "com.google.android.gm";
        shadowOf(app.getPackageManager()).installPackage(gmail);
    }

    @Test
    public void theAppStartsTheServiceWhichReportsHomesAndWatchesRemovals() {
        ResolveInfo home = new ResolveInfo();
        home.activityInfo = new ActivityInfo();
        home.activityInfo.packageName = "com.example.home";
        home.activityInfo.name = "Home";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), home);
        app.onCreate();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(new ComponentName(app, FeedbackService.class), started.getComponent());

        int analytics = MobclickAgent.getRecords().size();
        Robolectric.buildService(FeedbackService.class, started).create();
        assertTrue(LauncherHost.analyticsSince(analytics)
                .contains("event:act_installed_homes:com.example.homefrom jdoe"));
        assertTrue(shadowOf(app).hasReceiverForIntent(removed(LAUNCHER)));

        ActivityManager.RunningAppProcessInfo service = new ActivityManager.RunningAppProcessInfo();
        service.processName = app.getPackageName() + ":cobo_service";
        shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(Collections.singletonList(service));
        app.onCreate();
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void onlyTheLaunchersRemovalOpensTheFeedbackActivity() {
        Robolectric.buildService(FeedbackService.class).create();
        app.sendBroadcast(removed("com.example.other"));
        app.sendBroadcast(removed(LAUNCHER).putExtra(Intent.EXTRA_REPLACING, true));
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(app).getNextStartedActivity());

        app.sendBroadcast(removed(LAUNCHER));
        ShadowLooper.idleMainLooper();
        assertEquals(NoneActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theDialogSendsFeedbackByGmailOrIsCancelled() {
        NoneActivity activity = Robolectric.buildActivity(NoneActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.uninstall_title), ((TextView) dialog.findViewById(Ids.title)).getText().toString());
        assertEquals(app.getString(R.string.uninstall_feedback), ((TextView) dialog.findViewById(Ids.message)).getText().toString());
        dialog.findViewById(Ids.left_btn).performClick();

        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("com.google.android.gm", mail.getPackage());
        assertEquals(app.getString(R.string.feedback_email_title), mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(app.getString(R.string.feedback_email_context, Build.BRAND + " " + Build.MODEL),
                mail.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(activity.isFinishing());

        ActivityController<NoneActivity> cancelled = Robolectric.buildActivity(NoneActivity.class).setup();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(Ids.right_btn).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(cancelled.get().isFinishing());
        assertNull(shadowOf(cancelled.get()).getNextStartedActivity());
    }

    private static Intent removed(String packageName) {
        return new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:" + packageName));
    }
}
