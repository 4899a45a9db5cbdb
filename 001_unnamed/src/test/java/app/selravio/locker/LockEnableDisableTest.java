package app.selravio.locker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.telephony.TelephonyManager;

import app.selravio.locker.views.FullScreenDetector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LockEnableDisableTest extends LockScreenTestBase {

    /** Whether the screen (ScreenMonitor) and calls (LockScreenReceiver) are followed. */
    private boolean watched() {
        boolean screen = !shadowOf(app).getReceiversForIntent(new Intent(Intent.ACTION_SCREEN_OFF)).isEmpty();
        boolean calls = !shadowOf(app).getReceiversForIntent(
                new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)).isEmpty();
        assertEquals(screen, calls);
        return screen;
    }

    @Test
    public void turningTheLockerOnInTheRunningServiceStartsLockingAndStoppingUndoesIt() {
        settings().setLockerEnabled(false);
        startService();
        assertFalse(watched());
        assertTrue(keyguardEnabled());

        settings().setLockerEnabled(true);
        startService();
        assertTrue(watched());
        assertFalse(keyguardEnabled());
        assertTrue(windows().contains(FullScreenDetector.getInstance(app)));

        service.destroy();
        assertFalse(watched());
        assertTrue(keyguardEnabled());
        assertFalse(windows().contains(FullScreenDetector.getInstance(app)));
        screenOff();
        assertNull(lockView());
    }
}
