package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Watches the system keyguard after the user was sent to its settings: once its secure state differs
 * from the one at startWatching, watching stops and the callback (if any) is told.
 */
public class LockStateNotifier {
    private static final long CHECK_INTERVAL = 1000;
    private static final int MAX_CHECKS = 300;

    private static LockStateNotifier instance;

    private final KeyguardHelper keyguardHelper;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LockCallback callback;
    private boolean watching;
    private boolean secureAtStart;
    private int checksLeft;

    private final Runnable check = new Runnable() {
        @Override
        public void run() {
            notifyChanged();
            if (watching && --checksLeft > 0) {
                handler.postDelayed(this, CHECK_INTERVAL);
            } else {
                watching = false;
            }
        }
    };

    private LockStateNotifier(Context context) {
        keyguardHelper = KeyguardHelper.getInstance(context);
    }

    public static synchronized LockStateNotifier getInstance(Context context) {
        if (instance == null) {
            instance = new LockStateNotifier(context.getApplicationContext());
        }
        return instance;
    }

    public void setCallback(LockCallback callback) {
        this.callback = callback;
    }

    public void startWatching() {
        secureAtStart = keyguardHelper.isKeyguardSecure();
        watching = true;
        checksLeft = MAX_CHECKS;
        handler.removeCallbacks(check);
        handler.postDelayed(check, CHECK_INTERVAL);
    }

    public boolean isWatching() {
        return watching;
    }

    /** Checks the keyguard now; tells the callback once when it changed since startWatching. */
    public void notifyChanged() {
        if (!watching || keyguardHelper.isKeyguardSecure() == secureAtStart) {
            return;
        }
        watching = false;
        handler.removeCallbacks(check);
        LockCallback target = callback;
        callback = null;
        if (target != null) {
            target.onLockChanged();
        }
    }
}
