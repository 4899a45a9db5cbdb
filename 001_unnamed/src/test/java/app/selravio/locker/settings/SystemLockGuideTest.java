package app.selravio.locker.settings;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.selravio.locker.LockerApp;
import app.selravio.locker.applocker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowKeyguardManager;

import unnamed.TwoButtonDialog;

@RunWith(RobolectricTestRunner.class)
public class SystemLockGuideTest {

    private final ShadowKeyguardManager keyguard = shadowOf((KeyguardManager)
            RuntimeEnvironment.getApplication().getSystemService(Context.KEYGUARD_SERVICE));

    /** The guide as the lock settings' "System lock guide" row opens it. */
    private ActivityController<GuideActivity> openFromSettings() {
        ThemePreferenceActivity settings = Robolectric.buildActivity(ThemePreferenceActivity.class).setup().get();
        LockSettingsScreenTest.tapRow(settings, "pref_first_use");
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(GuideActivity.class, intent).setup();
    }

    @Test
    public void buttonOpensSystemLockSettingsAndStatusShowsOnceItIsOff() {
        keyguard.setIsKeyguardSecure(true);
        ActivityController<GuideActivity> controller = openFromSettings();
        GuideActivity guide = controller.get();
        assertEquals(View.INVISIBLE, guide.findViewById(R.id.guide_sys_locker_status).getVisibility());

        guide.findViewById(R.id.guide_sys_locker).performClick();
        ShadowActivity.IntentForResult sent = shadowOf(guide).getNextStartedActivityForResult();
        assertEquals("com.android.settings.ChooseLockGeneric", sent.intent.getComponent().getClassName());

        keyguard.setIsKeyguardSecure(false);
        controller.pause().resume();
        assertEquals(View.VISIBLE, guide.findViewById(R.id.guide_sys_locker_status).getVisibility());

        LockerApp.mainVisible = true;
        guide.findViewById(R.id.start).performClick();
        assertTrue(guide.isFinishing());
    }

    @Test
    public void leavingWithTheSystemLockStillSetAsksFirst() {
        keyguard.setIsKeyguardSecure(true);
        GuideActivity guide = openFromSettings().get();

        LockerApp.mainVisible = true;
        guide.findViewById(R.id.start).performClick();
        TwoButtonDialog warning = (TwoButtonDialog) ShadowDialog.getLatestDialog();
        assertTrue(warning.isShowing());
        warning.findViewById(R.id.left_btn).performClick(); // no: stay
        assertFalse(warning.isShowing());
        assertFalse(guide.isFinishing());

        LockerApp.mainVisible = true;
        guide.findViewById(R.id.start).performClick();
        warning = (TwoButtonDialog) ShadowDialog.getLatestDialog();
        warning.findViewById(R.id.right_btn).performClick(); // yes: leave anyway
        assertFalse(warning.isShowing());
        assertTrue(guide.isFinishing());
    }
}
