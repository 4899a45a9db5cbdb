package app.selravio.locker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.BatteryManager;
import android.provider.CallLog;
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

    /** Locks, drags to the target at (dx, dy) times the pad's radius and gives the app that opened. */
    private Intent opened(float dx, float dy) {
        ClassicLockScreenView lock = lock();
        float radius = lock.findViewById(R.id.glow_pad_view).getHeight() / 2f;
        dragGlowPad(lock, dx * radius, dy * radius);
        return shadowOf(app).getNextStartedActivity();
    }

    /** The phone's call log or SMS store: a table with the columns the lock asks about. */
    public static class PhoneRows extends ContentProvider {
        SQLiteDatabase db;
        @Override public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE t (_id INTEGER PRIMARY KEY, type INTEGER, new INTEGER, read INTEGER)");
            return true;
        }
        @Override public Cursor query(Uri uri, String[] projection, String where, String[] args, String order) {
            return db.query("t", projection, where, args, null, null, order);
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String where, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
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
    public void missedCallsAndUnreadMessagesLeadToTheCallLogAndTheInbox() {
        PhoneRows calls = Robolectric.setupContentProvider(PhoneRows.class, CallLog.AUTHORITY);
        PhoneRows sms = Robolectric.setupContentProvider(PhoneRows.class, "sms");
        // two new missed calls beside a seen one and an incoming one; three unread messages and a read one
        calls.db.execSQL("INSERT INTO t (type, new) VALUES (3, 1), (3, 1), (3, 0), (1, 1)");
        sms.db.execSQL("INSERT INTO t (read) VALUES (0), (0), (0), (1)");
        assertEquals(CallLog.Calls.CONTENT_TYPE, opened(-1, 0).getType());
        assertEquals("vnd.android-dir/mms-sms", opened(0, -1).getType());

        calls.db.execSQL("UPDATE t SET new = 0 WHERE type = 3");
        sms.db.execSQL("UPDATE t SET read = 1");
        assertEquals(Intent.ACTION_DIAL, opened(-1, 0).getAction());
        assertTrue(opened(0, -1).hasCategory(Intent.CATEGORY_APP_MESSAGING));
        calls.db.close();
        sms.db.close();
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
