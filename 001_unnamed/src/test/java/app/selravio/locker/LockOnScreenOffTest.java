package app.selravio.locker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;

import app.selravio.locker.activity.FakeActivity;
import app.selravio.locker.applocker.R;
import app.selravio.locker.views.ClassicLockScreenView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.LockScreenMediator;

@RunWith(RobolectricTestRunner.class)
public class LockOnScreenOffTest extends LockScreenTestBase {

    private static Intent phoneState(String state) {
        return new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, state);
    }

    @Test
    public void screenOffShowsTheLockOverlayAndStartsTheKeyBlocker() {
        startService();
        screenOff();

        ClassicLockScreenView lock = lockView();
        assertNotNull(lock);
        // no theme widget could be bound: the lock shows without one
        assertEquals(0, ((ViewGroup) lock.findViewById(R.id.widget)).getChildCount());
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(FakeActivity.class.getName(), started.getComponent().getClassName());

        screenOff();
        assertEquals(1, windows().stream().filter(v -> v instanceof ClassicLockScreenView).count());
    }

    @Test
    public void lockGivesWayToACallAndComesBackAfterItButNotAfterAnAlarm() {
        startService();
        screenOff();
        broadcast(phoneState(TelephonyManager.EXTRA_STATE_RINGING));
        assertNull(lockView());
        assertTrue(LockScreenMediator.getInstance(app).isLockScreenActive());
        broadcast(phoneState(TelephonyManager.EXTRA_STATE_IDLE));
        assertNotNull(lockView());

        broadcast(new Intent("com.android.deskclock.ALARM_ALERT"));
        assertNull(lockView());
        broadcast(phoneState(TelephonyManager.EXTRA_STATE_IDLE));
        assertNull(lockView());
    }
}
