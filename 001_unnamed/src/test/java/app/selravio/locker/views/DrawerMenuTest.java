package app.selravio.locker.views;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import app.selravio.locker.LockScreenService;
import app.selravio.locker.activity.PreviewActivity2;
import app.selravio.locker.activity.SetNumPasswdActivity;
import app.selravio.locker.applocker.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import unnamed.LockerSettings;

@RunWith(RobolectricTestRunner.class)
public class DrawerMenuTest {
    private final PreviewActivity2 activity = Robolectric.buildActivity(PreviewActivity2.class,
            new Intent().putExtra("pkg", "app.selravio.theme.other").putExtra("source", 0)).setup().get();
    private final ShadowActivity shadow = shadowOf(activity);
    private final DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
    private final LockerSettings settings = LockerSettings.getInstance(activity);

    /** Lets the drawer's slide finish, as the frames that draw it would. */
    private void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void tap(int id) {
        activity.findViewById(id).performClick();
    }

    private int image(int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void switchesTurnTheLockerOnAndOffAndOpenThePinSetup() {
        activity.toggleDrawer();
        settle();
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        boolean on = settings.isLockerEnabled();
        shadow.clearStartedServices();
        tap(R.id.locker_switch_ll);
        assertEquals(!on, settings.isLockerEnabled());
        assertEquals(on ? R.drawable.switch_off : R.drawable.switch_on, image(R.id.locker_switch));
        Intent service = on ? shadow.getNextStoppedService() : shadow.getNextStartedService();
        assertEquals(LockScreenService.class.getName(), service.getComponent().getClassName());
        tap(R.id.locker_switch);
        assertEquals(on, settings.isLockerEnabled());

        assertEquals(R.drawable.switch_off, image(R.id.passswd_switch));
        shadow.clearNextStartedActivities();
        tap(R.id.pwd_switch_ll);
        Intent setup = shadow.getNextStartedActivity();
        assertEquals(SetNumPasswdActivity.class.getName(), setup.getComponent().getClassName());
        assertFalse(setup.hasExtra("LOCK_NUMBER_HAVE_SET"));

        // With a PIN set, the menu shows it when it opens again, and the old PIN is asked first.
        settings.savePasswd("2468");
        activity.toggleDrawer();
        settle();
        activity.toggleDrawer();
        settle();
        assertEquals(R.drawable.switch_on, image(R.id.passswd_switch));
        tap(R.id.passswd_switch);
        assertEquals(1, shadow.getNextStartedActivity().getIntExtra("LOCK_NUMBER_HAVE_SET", 0));
    }

    @Test
    public void entriesCloseTheMenuAndRateShareMailOrAbout() {
        shadow.clearNextStartedActivities();
        activity.toggleDrawer();
        settle();
        tap(R.id.menu_about);
        settle();
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        Dialog about = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) about.findViewById(R.id.message)).getText().toString().contains("Locker 1.0"));
        about.findViewById(R.id.left_btn).performClick();
        assertFalse(about.isShowing());

        tap(R.id.menu_rate);
        ShadowDialog.getLatestDialog().findViewById(R.id.left_btn).performClick();
        assertNull(shadow.getNextStartedActivity());
        tap(R.id.menu_rate);
        ShadowDialog.getLatestDialog().findViewById(R.id.right_btn).performClick();
        assertEquals("market://details?id=app.selravio.locker.applocker", shadow.getNextStartedActivity().getDataString());

        tap(R.id.menu_share);
        assertEquals("https://www.facebook.com/sample.page", shadow.getNextStartedActivity().getDataString());

        tap(R.id.menu_feedback);
        Intent mail = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals(activity.getString(R.string.menu_feedback) + "(1.0)", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Rom:" + Build.VERSION.RELEASE + "\nBrand:" + Build.MODEL));
    }
}
