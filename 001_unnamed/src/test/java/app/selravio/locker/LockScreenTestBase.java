package app.selravio.locker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import app.selravio.launcher.remote.LauncherRemoteService;
import app.selravio.locker.applocker.R;
import app.selravio.locker.views.ClassicLockScreenView;

import java.util.List;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import unnamed.LockerSettings;

/**
 * Shared steps of the lock-screen tests: the stand-in launcher bound where the service looks for it,
 * the overlay windows, the broadcasts, a drag on the glow pad.
 */
public abstract class LockScreenTestBase {
    protected Application app;
    protected ServiceController<LockScreenService> service;

    @Before
    public void bindLauncher() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(LauncherRemoteService.ACTION).setPackage(LauncherRemoteService.LAUNCHER_PACKAGE),
                new ComponentName(LauncherRemoteService.LAUNCHER_PACKAGE, LauncherRemoteService.class.getName()),
                new LauncherRemoteService.ThemeBinder(app));
    }

    protected LockerSettings settings() {
        return LockerSettings.getInstance(app);
    }

    /** Starts LockScreenService as the app does (startService), or starts it again. */
    protected void startService() {
        if (service == null) {
            service = Robolectric.buildService(LockScreenService.class).create();
        }
        service.startCommand(0, 1);
        idle();
    }

    protected void broadcast(Intent intent) {
        app.sendBroadcast(intent);
        idle();
    }

    protected void screenOff() {
        broadcast(new Intent(Intent.ACTION_SCREEN_OFF));
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected List<View> windows() {
        WindowManager wm = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        return ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
    }

    /** The glow-pad lock view in its overlay window, or null. */
    protected ClassicLockScreenView lockView() {
        for (View view : windows()) {
            if (view instanceof ClassicLockScreenView) {
                return (ClassicLockScreenView) view;
            }
        }
        return null;
    }

    protected boolean keyguardEnabled() {
        KeyguardManager km = (KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE);
        return shadowOf(km.newKeyguardLock("test")).isEnabled();
    }

    /** Drags the glow pad's handle from its middle by (dx, dy) and lets go. */
    protected static void dragGlowPad(ClassicLockScreenView lock, float dx, float dy) {
        View pad = lock.findViewById(R.id.glow_pad_view);
        float x = pad.getWidth() / 2f;
        float y = pad.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        idle();
    }
}
