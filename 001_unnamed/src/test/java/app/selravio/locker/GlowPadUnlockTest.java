package app.selravio.locker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.BatteryManager;
import android.view.View;
import android.widget.TextView;

import app.selravio.locker.activity.FakeActivity;
import app.selravio.locker.applocker.R;
import app.selravio.locker.views.ClassicLockScreenView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.LockScreenMediator;

@RunWith(RobolectricTestRunner.class)
public class GlowPadUnlockTest extends LockScreenTestBase {

    private ClassicLockScreenView lock() {
        startService();
        screenOff();
        shadowOf(app).clearNextStartedActivities();
        return lockView();
    }

    @Test
    public void draggingToHomeUnlocksAndFinishesTheKeyBlocker() {
        ClassicLockScreenView lock = lock();
        FakeActivity blocker = Robolectric.buildActivity(FakeActivity.class).setup().get();
        float radius = lock.findViewById(R.id.glow_pad_view).getHeight() / 2f;

        dragGlowPad(lock, radius / 4, 0); // too short: nothing chosen
        dragGlowPad(lock, 0, radius); // towards the empty place
        assertNotNull(lockView());

        dragGlowPad(lock, radius, 0);
        assertNull(lockView());
        assertFalse(LockScreenMediator.getInstance(app).isLockScreenActive());
        assertTrue(blocker.isFinishing());
        assertFalse(keyguardEnabled()); // the system keyguard stays off while the locker is on
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void draggingToSmsUnlocksIntoTheMessagingApp() {
        ClassicLockScreenView lock = lock();
        dragGlowPad(lock, 0, -lock.findViewById(R.id.glow_pad_view).getHeight() / 2f);

        assertNull(lockView());
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, started.getAction());
        assertTrue(started.hasCategory(Intent.CATEGORY_APP_MESSAGING));
    }

    @Test
    public void batteryTextShowsWhileCharging() {
        ClassicLockScreenView lock = lock();
        TextView battery = lock.findViewById(R.id.battery_text);
        Intent status = new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_SCALE, 200)
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_USB);

        broadcast(status.putExtra(BatteryManager.EXTRA_LEVEL, 114));
        assertEquals(View.VISIBLE, battery.getVisibility());
        assertEquals(app.getString(R.string.battery_percent_msg, 57), battery.getText().toString());
        broadcast(status.putExtra(BatteryManager.EXTRA_LEVEL, 200));
        assertEquals(app.getString(R.string.battery_full_msg), battery.getText().toString());
        broadcast(status.putExtra(BatteryManager.EXTRA_PLUGGED, 0));
        assertEquals(View.GONE, battery.getVisibility());
    }
}
