package unnamed;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.CallLog;
import android.text.TextUtils;
import android.view.WindowManager;

import app.selravio.locker.activity.FakeActivity;
import app.selravio.locker.views.ClassicLockScreenView;
import app.selravio.locker.views.ClassicPasswdLockView;
import app.selravio.locker.views.LockScreenBaseView;

/**
 * Shows the lock screen as an overlay window over everything and takes it away again. The lock
 * starts as the glow-pad view (ClassicLockScreenView); when a PIN is set, a glow-pad target leads
 * to the PIN view (ClassicPasswdLockView) first. While a lock view is in the window, FakeActivity
 * sits under it and keeps the keys. The lock stays active while it is only hidden (a call, an
 * alarm) until it is unlocked.
 */
public class LockScreenViewManager {
    private static final String TAG = "LockScreenViewManager";

    /** Modes of the lock view: the glow pad, or the PIN view. */
    private static final int MODE_GLOW_PAD = 0;
    private static final int MODE_PASSWORD = 1;

    final Context context;
    private final LockScreenMediator mediator;
    private final WindowManager windowManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final WindowManager.LayoutParams windowParams = new WindowManager.LayoutParams();

    /** The view in the window; null while nothing is shown. */
    LockScreenBaseView lockView;
    /** The stored PIN when the lock was shown; empty when the glow pad alone unlocks. */
    String password;

    private boolean active = false;
    /** The app that a glow-pad target opens once the lock is gone. */
    private Intent pendingTarget;
    /** The last battery state broadcast, for a lock view made later. */
    private Intent batteryStatus;

    public LockScreenViewManager(Context context, LockScreenMediator mediator) {
        this.context = context;
        this.mediator = mediator;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
        windowParams.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        windowParams.format = PixelFormat.TRANSLUCENT;
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        windowParams.height = WindowManager.LayoutParams.MATCH_PARENT;
    }

    public boolean isShowing() {
        return lockView != null;
    }

    public boolean isActive() {
        return active;
    }

    public void showLockScreen() {
        if (isShowing()) {
            return;
        }
        Logger.info(TAG, "show lock screen");
        active = true;
        pendingTarget = null;
        password = LockerSettings.getInstance(context).getPassword();
        setLockView(new ClassicLockScreenView(context, mediator));
        FakeActivity.launch(context);
    }

    /** The lock gives way (a call, an alarm) but stays active. */
    public void hideLockScreen() {
        Logger.info(TAG, "hide lock screen");
        removeLockView();
        FakeActivity.finishCurrent(context);
    }

    public void reshowLockScreen() {
        if (active) {
            showLockScreen();
        }
    }

    /** Shows the lock with its window at (x, y) on the screen. */
    public void startAtPosition(int x, int y) {
        windowParams.x = x;
        windowParams.y = y;
        if (isShowing()) {
            windowManager.updateViewLayout(lockView, windowParams);
        } else {
            showLockScreen();
        }
    }

    /** Puts the glow-pad view or the PIN view in the window, while the lock is shown. */
    public void setMode(int mode) {
        if (!isShowing()) {
            return;
        }
        if (mode == MODE_PASSWORD) {
            ClassicPasswdLockView passwordView = new ClassicPasswdLockView(context, mediator);
            passwordView.setOnTriggerListener(new PasswdLockViewObserver(this));
            setLockView(passwordView);
        } else {
            setLockView(new ClassicLockScreenView(context, mediator));
        }
    }

    public void update() {
        if (isShowing()) {
            showCounts();
            handler.post(new LockScreenRefreshRunnable(this));
        }
    }

    public void handleIntent(Intent intent) {
        if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
            batteryStatus = intent;
            showBattery();
        }
    }

    /**
     * A glow-pad target was chosen: 4660 unlocks, 4661 / 4662 open the messages (4662: there are
     * unread ones), 4663 / 4664 the phone (4664: there are missed calls). With a PIN set, the PIN
     * view comes first.
     */
    public void dispatchAction(int action) {
        switch (action) {
            case 4661:
                pendingTarget = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_APP_MESSAGING);
                break;
            case 4662:
                pendingTarget = new Intent(Intent.ACTION_VIEW).setType("vnd.android-dir/mms-sms");
                break;
            case 4663:
                pendingTarget = new Intent(Intent.ACTION_DIAL);
                break;
            case 4664:
                pendingTarget = new Intent(Intent.ACTION_VIEW).setType(CallLog.Calls.CONTENT_TYPE);
                break;
            case 4660:
                pendingTarget = null;
                break;
            default:
                return;
        }
        if (!TextUtils.isEmpty(password)) {
            setMode(MODE_PASSWORD);
        } else {
            startPendingTarget();
            clearLockView();
            FakeActivity.finishCurrent(context);
        }
    }

    /** The PIN view took the right PIN: the app chosen on the glow pad, if any, opens now. */
    public static void onPasswordAccepted(LockScreenViewManager manager, String password) {
        Logger.info(TAG, "password accepted");
        manager.startPendingTarget();
    }

    /** Unlocked: the lock view leaves the window and the lock is no longer active. */
    public void clearLockView() {
        removeLockView();
        active = false;
        handler.post(new GcRunnable(this));
    }

    /** Back from the PIN view to the glow pad, with no app chosen. */
    public void restoreLockView() {
        pendingTarget = null;
        setMode(MODE_GLOW_PAD);
    }

    private void startPendingTarget() {
        Intent target = pendingTarget;
        pendingTarget = null;
        if (target != null) {
            IntentHelper.startActivitySafely(context, target);
        }
    }

    private void setLockView(LockScreenBaseView view) {
        removeLockView();
        lockView = view;
        windowManager.addView(view, windowParams);
        showBattery();
        showCounts();
    }

    private void removeLockView() {
        if (lockView == null) {
            return;
        }
        if (lockView instanceof ClassicLockScreenView) {
            ((ClassicLockScreenView) lockView).release();
        } else if (lockView instanceof ClassicPasswdLockView) {
            ((ClassicPasswdLockView) lockView).reset();
        }
        windowManager.removeView(lockView);
        lockView = null;
    }

    /** The battery text shows while the phone charges. */
    private void showBattery() {
        if (batteryStatus == null || !(lockView instanceof ClassicLockScreenView)) {
            return;
        }
        int level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        int scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        boolean plugged = batteryStatus.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0;
        ((ClassicLockScreenView) lockView).setBatteryStatus(plugged, scale > 0 ? level * 100 / scale : 0);
    }

    /** The glow pad's phone and SMS targets lead to the missed calls and the unread messages, if any. */
    private void showCounts() {
        if (!(lockView instanceof ClassicLockScreenView)) {
            return;
        }
        ClassicLockScreenView view = (ClassicLockScreenView) lockView;
        view.setCallSmsCount(1, count(CallLog.Calls.CONTENT_URI, CallLog.Calls.TYPE + " = ? AND "
                + CallLog.Calls.NEW + " = ?", String.valueOf(CallLog.Calls.MISSED_TYPE), "1"));
        view.setCallSmsCount(2, count(Uri.parse("content://sms/inbox"), "read = ?", "0"));
    }

    /** The rows of uri that match selection; 0 when the phone gives no answer (no permission, no provider). */
    private int count(Uri uri, String selection, String... selectionArgs) {
        Cursor cursor;
        try {
            cursor = context.getContentResolver().query(uri, new String[] {"_id"}, selection, selectionArgs, null);
        } catch (SecurityException | IllegalArgumentException e) {
            return 0;
        }
        if (cursor == null) {
            return 0;
        }
        try {
            return cursor.getCount();
        } finally {
            cursor.close();
        }
    }
}
