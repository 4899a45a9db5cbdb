package app.selravio.locker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import app.selravio.locker.applocker.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.LockerSettings;

/**
 * Leaving the main screen (Back twice) asks for a rating once, from the third day after install;
 * handing over to the preview (guide not done) does not.
 */
@RunWith(RobolectricTestRunner.class)
public class RatePromptTest {
    private static final long DAY = 24L * 60 * 60 * 1000;
    private Application app;
    private LockerSettings settings;

    @Before
    public void mainScreenInstalledDaysAgo() {
        app = RuntimeEnvironment.getApplication();
        settings = LockerSettings.getInstance(app);
        settings.setGuideDone(true);
        installedDaysAgo(3);
    }

    private void installedDaysAgo(int days) {
        app.getSharedPreferences("locker_settings", Context.MODE_PRIVATE).edit()
                .putLong("install_time", System.currentTimeMillis() - days * DAY - 60000).commit();
    }

    private MainActivity exitMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onBackPressed();
        main.onBackPressed();
        return main;
    }

    private Dialog ratePrompt(MainActivity main) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(main.getString(R.string.rate_message),
                ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        assertFalse(main.isFinishing());
        return dialog;
    }

    @Test
    public void rateNowRecordsItOpensTheStorePageAndExits() {
        MainActivity main = exitMain();
        Dialog dialog = ratePrompt(main);

        dialog.findViewById(R.id.right_btn).performClick();

        assertEquals(2, settings.getRateState());
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=app.selravio.locker.applocker", store.getDataString());
        assertFalse(dialog.isShowing());
        assertTrue(main.isFinishing());
    }

    @Test
    public void cancelRecordsItAndExits() {
        MainActivity main = exitMain();
        Dialog dialog = ratePrompt(main);

        dialog.findViewById(R.id.left_btn).performClick();

        assertEquals(1, settings.getRateState());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(dialog.isShowing());
        assertTrue(main.isFinishing());
    }

    @Test
    public void handingOverToThePreviewAsksNothing() {
        settings.setGuideDone(false);
        installedDaysAgo(5);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals(PreviewActivity2.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        for (Dialog shown : ShadowDialog.getShownDialogs()) { // the permission request alone
            assertFalse(main.getString(R.string.rate_message).equals(
                    ((TextView) shown.findViewById(R.id.message)).getText().toString()));
        }
        assertTrue(main.isFinishing());
    }

    @Test
    public void noPromptOnceAnsweredOrBeforeTheThirdDay() {
        settings.setRate(1);
        MainActivity answered = exitMain();
        assertTrue(answered.isFinishing());

        settings.setRate(0);
        installedDaysAgo(2);
        MainActivity early = exitMain();
        assertTrue(early.isFinishing()); // the prompt would have kept it open
    }
}
