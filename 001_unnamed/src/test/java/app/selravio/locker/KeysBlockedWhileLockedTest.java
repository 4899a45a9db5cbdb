package app.selravio.locker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.view.View;

import app.selravio.locker.activity.FakeActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KeysBlockedWhileLockedTest extends LockScreenTestBase {

    @Test
    public void backHomeAndVolumeAreSwallowedWhileLockedVolumeGoesThroughWithMusic() {
        startService();
        screenOff();
        FakeActivity blocker = Robolectric.buildActivity(FakeActivity.class).setup().get();
        // a view in the activity that records the keys that reach it
        final List<Integer> reached = new ArrayList<Integer>();
        View view = new View(blocker);
        view.setFocusableInTouchMode(true);
        view.setOnKeyListener((v, code, event) -> reached.add(code));
        blocker.setContentView(view);
        idle();
        assertTrue(view.requestFocus());

        for (int code : new int[] {KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_HOME, KeyEvent.KEYCODE_VOLUME_UP}) {
            assertTrue(blocker.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code)));
        }
        assertTrue(reached.isEmpty());
        assertFalse(blocker.isFinishing());

        shadowOf((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setIsMusicActive(true);
        blocker.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertEquals(1, reached.size());
        assertFalse(blocker.isFinishing());
    }

    @Test
    public void theBlockerStartedWithNoLockLeavesAtOnce() {
        startService();
        assertTrue(Robolectric.buildActivity(FakeActivity.class).setup().get().isFinishing());
    }
}
